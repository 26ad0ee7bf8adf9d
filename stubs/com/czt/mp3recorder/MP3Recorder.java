// Stand-in for the mp3 recorder (com.czt.mp3recorder): no microphone here, so a recording is an empty file.
package com.czt.mp3recorder;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    private final File file;
    private boolean recording;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void setErrorHandler(Handler handler) {
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        new FileOutputStream(file).close();
        recording = true;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setPause(boolean pause) {
    }

    public void stop() {
        recording = false;
    }
}
