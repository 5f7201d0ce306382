/*
 * Plays one bundled audio track with a play/pause toggle, five-second skip buttons and a seek bar,
 * and opens neighbouring screens from the next, previous and back controls. A banner ad is loaded
 * on create. Clicks start or pause the shared player and call changeSeekbar, which copies the
 * position to the bar once a second while audio plays, and a drag on the bar seeks the player.
 * Each way out starts another activity, finishes this one and stops the player. onDestroy cancels
 * any pending tick before releasing the player.
 */
package com.obtevan.yasin;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class a_1 extends Activity {
    public ImageButton btnBackward;
    public ImageButton btnForward;
    public ImageButton btnNext;
    public ImageButton btnPlay;
    public ImageButton btnPlaylist;
    public ImageButton btnPrevious;
    private Handler handler;
    public AdView mAdView;
    private MediaPlayer mediaPlayer;
    private Runnable runnable;
    private SeekBar seekBar;
    /**
     * Skip step in milliseconds for the forward button; the backward field below uses the same
     * 5000 ms.
     */
    private int seekForwardTime = 5000;
    private int seekBackwardTime = 5000;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_1);
        this.mAdView = findViewById(R.id.adView);
        this.mAdView.loadAd(new AdRequest.Builder().build());
        this.btnPlay = findViewById(R.id.btnPlay);
        this.btnForward = findViewById(R.id.btnForward);
        this.btnBackward = findViewById(R.id.btnBackward);
        this.btnNext = findViewById(R.id.btnNext);
        this.btnPrevious = findViewById(R.id.btnPrevious);
        // The handler is created on the UI thread here, so the ticks posted by changeSeekbar run
        // on that thread and may update the bar.
        this.handler = new Handler();
        this.seekBar = findViewById(R.id.seekbar);
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.release();
        // The placeholder player is released and replaced by one built from the raw resource;
        // create returns it already prepared, so getDuration below is valid before any start.
        this.mediaPlayer = MediaPlayer.create(this, R.raw.bir);
        // The bar's range is the track length in milliseconds, so a progress value is a playback
        // position and can be passed straight to seekTo.
        this.seekBar.setMax(this.mediaPlayer.getDuration());
        this.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (a_1.this.mediaPlayer.isPlaying()) {
                    if (a_1.this.mediaPlayer != null) {
                        a_1.this.mediaPlayer.pause();
                        // Called after pause, so changeSeekbar writes the paused position once and
                        // posts no further tick.
                        a_1.this.changeSeekbar();
                        a_1.this.btnPlay.setImageResource(R.drawable.btn_play);
                    }
                } else if (a_1.this.mediaPlayer != null) {
                    a_1.this.mediaPlayer.start();
                    a_1.this.seekBar.setMax(a_1.this.mediaPlayer.getDuration());
                    // Called after start, so isPlaying is true and the once-a-second update loop
                    // begins.
                    a_1.this.changeSeekbar();
                    a_1.this.btnPlay.setImageResource(R.drawable.btn_pause);
                }
            }
        });
        this.btnForward.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                int currentPosition = a_1.this.mediaPlayer.getCurrentPosition();
                // Clamps at the end: at 58000 ms of a 60000 ms track, 63000 exceeds the duration,
                // so the player seeks to 60000.
                if (a_1.this.seekForwardTime + currentPosition <= a_1.this.mediaPlayer.getDuration()) {
                    a_1.this.mediaPlayer.seekTo(a_1.this.seekForwardTime + currentPosition);
                } else {
                    a_1.this.mediaPlayer.seekTo(a_1.this.mediaPlayer.getDuration());
                }
            }
        });
        this.btnBackward.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                int currentPosition = a_1.this.mediaPlayer.getCurrentPosition();
                // Clamps at the start: at 3000 ms, 3000 - 5000 is negative, so the player seeks to
                // 0.
                if (currentPosition - a_1.this.seekBackwardTime >= 0) {
                    a_1.this.mediaPlayer.seekTo(currentPosition - a_1.this.seekBackwardTime);
                } else {
                    a_1.this.mediaPlayer.seekTo(0);
                }
            }
        });
        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent i = new Intent(a_1.this, a_2.class);
                a_1.this.startActivity(i);
                a_1.this.finish();
                // Stop only halts audio; the player is released later in onDestroy, which finish
                // leads to.
                a_1.this.mediaPlayer.stop();
            }
        });
        this.btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent i = new Intent(a_1.this, MainActivity.class);
                a_1.this.startActivity(i);
                a_1.this.finish();
                a_1.this.mediaPlayer.stop();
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
                // The setProgress calls in changeSeekbar also fire this callback, so only user
                // drags seek the player; otherwise every tick would seek again to the position
                // just read.
                if (fromUser) {
                    a_1.this.mediaPlayer.seekTo(progress);
                }
            }
        });
    }

    /**
     * Copies the playback position to the bar and reschedules itself every 1000 ms while audio
     * plays. The loop ends on pause, or on the first tick after playback stops.
     */
    private void changeSeekbar() {
        // Cancelling the pending tick first keeps a single loop alive, so repeated play and pause
        // presses never stack several updates per second.
        this.handler.removeCallbacks(this.runnable);
        this.seekBar.setProgress(this.mediaPlayer.getCurrentPosition());
        if (this.mediaPlayer.isPlaying()) {
            this.runnable = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    a_1.this.changeSeekbar();
                }
            };
            this.handler.postDelayed(this.runnable, 1000L);
        }
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // The pending tick is cancelled before release so no later changeSeekbar call reads a
        // released player.
        this.handler.removeCallbacks(this.runnable);
        this.mediaPlayer.release();
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Back always opens MainActivity, the same target as the previous button.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
        this.mediaPlayer.stop();
        super.onBackPressed();
    }
}
