// Stand-in for the audio player (com.shuyu.waveview): no audio output here, so each clip plays as zero length: "prepared" (2), then "complete" (0).
package com.shuyu.waveview;

import android.content.Context;
import android.os.Handler;

public class AudioPlayer {

    public static final int HANDLER_COMPLETE = 0;
    public static final int HANDLER_PREPARED = 2;

    private final Handler handler;
    private boolean play;
    private boolean pause;

    public AudioPlayer(Context context, Handler handler) {
        this.handler = handler;
    }

    public void playUrl(String url) {
        play = true;
        pause = false;
        handler.sendEmptyMessage(HANDLER_PREPARED);
        handler.post(() -> {
            if (play && !pause) {
                play = false;
                handler.sendEmptyMessage(HANDLER_COMPLETE);
            }
        });
    }

    public void pause() {
        pause = true;
    }

    public void stop() {
        play = false;
        pause = false;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
