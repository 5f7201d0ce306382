/*
 * Runs the same player checks against each of the three track screens, with each parameter row
 * giving the screen, its raw track, where Next leads and where Previous or Back leads. Before each
 * test, a 60000 ms media entry is registered, the screen's MediaPlayer is captured through the
 * shadow's create listener, and the screen is opened. The idle method advances the main looper's
 * clock, which runs the screen's queued bar updates and moves the shadow player's position forward
 * with it.
 */
package com.obtevan.yasin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player screens' jobs, tapped as a user would, on each of a_1, a_2 and a_3. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PlayerTest {
    private static final int DURATION = 60000;

    /**
     * Each row is screen, track resource, Next target and Previous/Back target, and the screen
     * class name is used as the test name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][] {
            {a_1.class, R.raw.bir, a_2.class, MainActivity.class},
            {a_2.class, R.raw.iki, a_3.class, a_1.class},
            {a_3.class, R.raw.uc, MainActivity.class, a_2.class},
        });
    }

    private final Class<? extends Activity> screen;
    private final int track;
    private final Class<?> next;
    private final Class<?> previous;
    private MediaPlayer player;
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private ImageButton play;
    private SeekBar bar;

    public PlayerTest(Class<? extends Activity> screen, int track, Class<?> next, Class<?> previous) {
        this.screen = screen;
        this.track = track;
        this.next = next;
        this.previous = previous;
    }

    @Before
    public void open() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.obtevan.yasin/" + track),
                new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // The listener overwrites player on every creation, so if a screen builds more than one
        // MediaPlayer, the field holds the last one built.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        openScreen();
    }

    private void openScreen() {
        controller = Robolectric.buildActivity(screen).setup();
        activity = controller.get();
        play = activity.findViewById(R.id.btnPlay);
        bar = activity.findViewById(R.id.seekbar);
    }

    private static void idle(int millis) {
        // Advancing the clock by a given number of milliseconds runs every Handler task due in
        // that span, including the screen's one-second bar ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int icon() {
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playAndPauseToggleTheTrackAndTheBarFollowsIt() {
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.btn_pause, icon());
        assertEquals(DURATION, bar.getMax());
        idle(3000);
        // Ticks fire at 1000, 2000 and 3000 ms after the play tap, so the bar reads 3000.
        assertEquals(3000, bar.getProgress());

        idle(500);
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btn_play, icon());
        // After 500 more ms the bar still shows 3000 until the pause tap calls changeSeekbar,
        // which writes the exact 3500 position without rescheduling, so the bar stays at 3500
        // during the next 5000 ms.
        assertEquals(3500, bar.getProgress());
        idle(5000);
        assertEquals(3500, bar.getProgress());
    }

    private int tap(int button) {
        activity.findViewById(button).performClick();
        idle(0);
        return player.getCurrentPosition();
    }

    @Test
    public void skipMovesFiveSecondsClampedToTheTrack() {
        play.performClick();
        // From 0, forward lands at 5000, and backward then returns to 5000 - 5000 = 0. No clock
        // time passes between the taps, so the position stays exact.
        assertEquals(5000, tap(R.id.btnForward));
        assertEquals(0, tap(R.id.btnBackward));

        player.seekTo(3000);
        idle(0);
        assertEquals(0, tap(R.id.btnBackward));
        player.seekTo(DURATION - 2000);
        idle(0);
        // From 58000, a forward skip would reach 63000, which is clamped to the 60000 duration.
        assertEquals(DURATION, tap(R.id.btnForward));
    }

    @Test
    public void draggingTheBarSeeksButItsOwnUpdatesDoNot() {
        play.performClick();
        bar.setProgress(20000);
        idle(0);
        // A programmatic setProgress reports fromUser as false, so the player stays at 0.
        assertEquals(0, player.getCurrentPosition());

        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        idle(0);
        // A tap at the bar's horizontal middle sets the progress to roughly half of 60000, which
        // is above 20000, and the player seeks to that same value.
        assertTrue(bar.getProgress() > 20000);
        assertEquals(bar.getProgress(), player.getCurrentPosition());
    }

    @Test
    public void nextPreviousAndBackStopPlaybackAndMoveOn() {
        assertMove(() -> activity.findViewById(R.id.btnNext).performClick(), next);
        // Each move finishes the screen, so a fresh screen and player are opened before the next
        // path is tested.
        openScreen();
        assertMove(() -> activity.findViewById(R.id.btnPrevious).performClick(), previous);
        openScreen();
        assertMove(() -> activity.onBackPressed(), previous);
    }

    private void assertMove(Runnable tap, Class<?> target) {
        play.performClick();
        tap.run();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Stopped but not yet released: the screen only finishes, so release must wait for
        // destruction.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        controller.pause().stop().destroy();
        // Driving the lifecycle through destroy runs onDestroy, whose release moves the shadow
        // player to END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
