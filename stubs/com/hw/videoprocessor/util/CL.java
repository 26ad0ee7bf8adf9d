// Stand-in for the video processor's log switch (com.hw.videoprocessor.util).
package com.hw.videoprocessor.util;

public class CL {

    public static void setLogEnable(boolean enable) {
    }
}
