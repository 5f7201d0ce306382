// Stand-in for the Google Mobile Ads SDK's banner view: it holds the banner's place in the layout
// and loads nothing, as there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing here, unlike the SDK, which requests and displays a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
