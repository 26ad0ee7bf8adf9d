package com.garriro.electronic.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.garriro.electronic.global.App;

public class ToastUtil {

    /**
     * Short toast on the application context. An empty message shows nothing.
     */
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
