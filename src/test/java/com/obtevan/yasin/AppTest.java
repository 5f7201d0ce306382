/*
 * Runs Robolectric tests on the app's entry flow. The first test checks that the package's launch
 * intent resolves to MainActivity and that its button starts and opens a_1. The second test checks
 * that a_2's Next opens a_3 and shows an interstitial. Each test first registers a 60-second media
 * entry for the track the built screen plays, so the shadow player can load it.
 */
package com.obtevan.yasin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The app's start and the interstitial that a_2's Next shows. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void launcherOpensMainActivityWhoseButtonReachesA1() {
        // The data source string matches the android.resource URI of the raw resource, and
        // MediaInfo(60000, 0) gives the track a 60000 ms duration with no preparation delay. This
        // test needs the track because it later builds a_1.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.obtevan.yasin/" + R.raw.bir),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obtevan.yasin");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.btnStart).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(a_1.class.getName(), started.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Building a_1 from the captured intent checks that the started screen actually comes up
        // and is not finishing.
        assertFalse(Robolectric.buildActivity(a_1.class, started).setup().get().isFinishing());
    }

    @Test
    public void a2NextOpensA3AndShowsTheInterstitial() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.obtevan.yasin/" + R.raw.iki),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity second = Robolectric.buildActivity(a_2.class).setup().get();
        second.findViewById(R.id.btnNext).performClick();
        assertEquals(a_3.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Showing the interstitial writes a log line under the tag InterstitialAd, so the first
        // entry must contain the configured ad unit id.
        String shown = ShadowLog.getLogsForTag("InterstitialAd").get(0).msg;
        assertTrue(shown.contains(second.getString(R.string.InterstitialAd_id)));
    }
}
