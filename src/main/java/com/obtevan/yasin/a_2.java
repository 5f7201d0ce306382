/*
 * Plays the R.raw.iki track with a play/pause toggle, five-second skip buttons and a seek bar, and
 * opens a_3 or a_1 from the next, previous and back controls. A banner ad is loaded on create, and
 * an interstitial ad is requested there too. The interstitial is shown when next is pressed, if it
 * has loaded by then. Clicks start or pause the shared player and call changeSeekbar, which copies
 * the position to the bar once a second while audio plays. Each way out finishes this activity and
 * stops the player. onDestroy cancels the pending tick and releases the player.
 */
package com.obtevan.yasin;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class a_2 extends Activity {
    public ImageButton btnBackward;
    public ImageButton btnForward;
    public ImageButton btnNext;
    public ImageButton btnPlay;
    public ImageButton btnPlaylist;
    public ImageButton btnPrevious;
    private Handler handler;
    public AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private MediaPlayer mediaPlayer;
    private Runnable runnable;
    private SeekBar seekBar;
    private int seekForwardTime = 5000;
    private int seekBackwardTime = 5000;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_2);
        this.mAdView = findViewById(R.id.adView);
        this.mAdView.loadAd(new AdRequest.Builder().build());
        this.mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource. Loading starts now, so the ad has the whole
        // time the screen is open to become ready.
        this.mInterstitialAd.setAdUnitId(getString(R.string.InterstitialAd_id));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.btnPlay = findViewById(R.id.btnPlay);
        this.btnForward = findViewById(R.id.btnForward);
        this.btnBackward = findViewById(R.id.btnBackward);
        this.btnNext = findViewById(R.id.btnNext);
        this.btnPrevious = findViewById(R.id.btnPrevious);
        this.handler = new Handler();
        this.seekBar = findViewById(R.id.seekbar);
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.release();
        // The placeholder player is released and replaced by one built from the raw resource;
        // create returns it prepared, so the duration is known before any start.
        this.mediaPlayer = MediaPlayer.create(this, R.raw.iki);
        // The range is the track length in milliseconds, so a progress value is a playback
        // position that seekTo accepts as is.
        this.seekBar.setMax(this.mediaPlayer.getDuration());
        this.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (a_2.this.mediaPlayer.isPlaying()) {
                    if (a_2.this.mediaPlayer != null) {
                        a_2.this.mediaPlayer.pause();
                        // Called after pause, so the bar gets the paused position once and the
                        // tick loop stops.
                        a_2.this.changeSeekbar();
                        a_2.this.btnPlay.setImageResource(R.drawable.btn_play);
                    }
                } else if (a_2.this.mediaPlayer != null) {
                    a_2.this.mediaPlayer.start();
                    a_2.this.seekBar.setMax(a_2.this.mediaPlayer.getDuration());
                    // Called after start, so the once-a-second update loop begins.
                    a_2.this.changeSeekbar();
                    a_2.this.btnPlay.setImageResource(R.drawable.btn_pause);
                }
            }
        });
        this.btnForward.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                int currentPosition = a_2.this.mediaPlayer.getCurrentPosition();
                // Clamps at the end: at 10000 ms of a 60000 ms track, 15000 fits, so the player
                // seeks there; at 57000 ms, 62000 does not, so it seeks to 60000.
                if (a_2.this.seekForwardTime + currentPosition <= a_2.this.mediaPlayer.getDuration()) {
                    a_2.this.mediaPlayer.seekTo(a_2.this.seekForwardTime + currentPosition);
                } else {
                    a_2.this.mediaPlayer.seekTo(a_2.this.mediaPlayer.getDuration());
                }
            }
        });
        this.btnBackward.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                int currentPosition = a_2.this.mediaPlayer.getCurrentPosition();
                // Clamps at the start: at 4999 ms the result would be -1, so the player seeks to
                // 0.
                if (currentPosition - a_2.this.seekBackwardTime >= 0) {
                    a_2.this.mediaPlayer.seekTo(currentPosition - a_2.this.seekBackwardTime);
                } else {
                    a_2.this.mediaPlayer.seekTo(0);
                }
            }
        });
        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent i = new Intent(a_2.this, a_3.class);
                a_2.this.startActivity(i);
                a_2.this.finish();
                a_2.this.mediaPlayer.stop();
                // The ad is shown only if loading has finished; otherwise a debug line is logged
                // and the move to a_3 goes ahead without an ad.
                if (a_2.this.mInterstitialAd.isLoaded()) {
                    a_2.this.mInterstitialAd.show();
                } else {
                    Log.d("TAG", "Geçiş reklamı henüz yüklenmedi");
                }
            }
        });
        this.btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent i = new Intent(a_2.this, a_1.class);
                a_2.this.startActivity(i);
                a_2.this.finish();
                a_2.this.mediaPlayer.stop();
            }
        });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // changeSeekbar's own setProgress calls also land here, so only user drags seek
                // the player.
                if (fromUser) {
                    a_2.this.mediaPlayer.seekTo(progress);
                }
            }
        });
    }

    /**
     * Writes the current position to the bar and, while playing, posts itself again after 1000 ms.
     * Removing the previous tick first keeps one loop at a time. A paused or stopped player ends
     * the loop on the next call.
     */
    private void changeSeekbar() {
        this.handler.removeCallbacks(this.runnable);
        this.seekBar.setProgress(this.mediaPlayer.getCurrentPosition());
        if (this.mediaPlayer.isPlaying()) {
            this.runnable = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    a_2.this.changeSeekbar();
                }
            };
            this.handler.postDelayed(this.runnable, 1000L);
        }
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // The tick is cancelled before release so no later changeSeekbar call reads a released
        // player.
        this.handler.removeCallbacks(this.runnable);
        this.mediaPlayer.release();
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Back always opens a_1, the same target as the previous button.
        Intent i = new Intent(this, a_1.class);
        startActivity(i);
        finish();
        this.mediaPlayer.stop();
        super.onBackPressed();
    }
}
