// Stand-in for TUIKit's FileUtil (TUIKit is not served by any registry): only the size lookup the app calls.
package com.tencent.qcloud.tim.uikit.utils;

import java.io.File;

public class FileUtil {

    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }
}
