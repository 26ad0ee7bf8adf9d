/*
 * Holds at most one android MediaPlayer in an app-wide singleton built on the application context.
 * startPlay either resumes the paused clip with the same url, or tears down the current player and
 * prepares a new one asynchronously. The prepared callback then starts playback and the progress
 * loop on a main-thread handler. mPrepared and mPaused track the player's phase. stopPlay resets
 * them, releases the player and also runs on completion and on errors.
 */
package com.garriro.electronic.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * One shared player for voice clips. The listener set last hears the events; onPlaying reports
 * the milliseconds left every 200 ms. Starting the paused clip again resumes it.
 */
public class NPMediaPlayer {

    private static NPMediaPlayer instance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private NPMediaPlayListener mListener;
    private String mCurrentAudio;
    private boolean mPrepared;
    private boolean mPaused;

    /**
     * Reposts itself every 200 ms until it is removed; pausePlay, stopPlay and the completion
     * listener remove it.
     */
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onPlaying(getRemainedVoiceLength());
            }
            mHandler.postDelayed(this, 200);
        }
    };

    private NPMediaPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public static NPMediaPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new NPMediaPlayer(context);
        }
        return instance;
    }

    public void setListener(NPMediaPlayListener listener) {
        mListener = listener;
    }

    public void startPlay(String url) {
        if (url == null) {
            return;
        }
        // Resuming applies only to a paused player with an equal url. Any other url, or a call
        // while already playing, stops the current clip and starts over.
        if (mMediaPlayer != null && mPaused && url.equals(mCurrentAudio)) {
            mMediaPlayer.start();
            mPaused = false;
            mHandler.post(mProgress);
            return;
        }
        stopPlay();
        mCurrentAudio = url;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mListener != null) {
                mListener.onPrepare();
            }
            mp.start();
            mHandler.post(mProgress);
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgress);
            if (mListener != null) {
                mListener.onCompletion();
            }
            stopPlay();
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mListener != null) {
                mListener.onBufferingUpdate(percent);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            stopPlay();
            return true;
        });
        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(url));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopPlay();
        }
    }

    /**
     * True from startPlay until the clip is paused, stopped or finished, preparing included.
     */
    public boolean isPlaying() {
        return mMediaPlayer != null && !mPaused;
    }

    public String getCurrentAudio() {
        return mCurrentAudio;
    }

    public long getRemainedVoiceLength() {
        if (mMediaPlayer == null || !mPrepared) {
            return 0;
        }
        // Remaining time in milliseconds; for example, duration 12000 at position 4500 gives 7500,
        // and max keeps the value from going below 0.
        return Math.max(0, mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition());
    }

    public void pausePlay() {
        if (mMediaPlayer == null || mPaused) {
            return;
        }
        mHandler.removeCallbacks(mProgress);
        // A clip that is still preparing cannot be paused, so it is stopped instead, and the
        // listener gets onStop rather than onPause.
        if (mPrepared) {
            mMediaPlayer.pause();
            mPaused = true;
            if (mListener != null) {
                mListener.onPause();
            }
        } else {
            stopPlay();
        }
    }

    /**
     * Stops and frees the current clip, then tells the listener onStop. Nothing happens when no
     * clip is loaded.
     */
    public void stopPlay() {
        mHandler.removeCallbacks(mProgress);
        if (mMediaPlayer == null) {
            return;
        }
        // The fields are cleared before stop and release, so the onStop listener already sees no
        // clip loaded.
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        mCurrentAudio = null;
        mPrepared = false;
        mPaused = false;
        try {
            // stop throws IllegalStateException when the player's state does not allow it;
            // catching it lets release still run.
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        if (mListener != null) {
            mListener.onStop();
        }
    }

    public void releasePlayer() {
        stopPlay();
        // The listener is cleared after stopPlay, so onStop still reaches it one last time.
        mListener = null;
    }

    public interface NPMediaPlayListener {
        void onPrepare();

        void onPlaying(long remainedTime);

        void onPause();

        void onStop();

        void onCompletion();

        void onBufferingUpdate(int percent);
    }
}
