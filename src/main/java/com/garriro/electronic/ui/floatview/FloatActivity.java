/*
 * Asks for permission to draw over other apps and reports the result to a listener. request stores
 * the listener in a static field and starts this activity in a new task. onCreate reports at once
 * if the permission is already granted; otherwise it opens the system overlay settings for this
 * package and checks again in onActivityResult. report clears the listener before calling it and
 * then finishes, so each request gets at most one onSuccess or onFail.
 */
package com.garriro.electronic.ui.floatview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Transparent screen that asks for the overlay permission and reports the outcome once.
 */
public class FloatActivity extends AppCompatActivity {
    private static final int REQUEST_OVERLAY = 1001;
    /**
     * Static so the listener passes from request to the new activity instance; a second request
     * before the first reports replaces it, and the first listener is never called.
     */
    private static PermissionListener sListener;

    public static void request(Context context, PermissionListener listener) {
        sListener = listener;
        Intent intent = new Intent(context, FloatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Settings.canDrawOverlays(this)) {
            report(true);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_OVERLAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY) {
            report(Settings.canDrawOverlays(this));
        }
    }

    private void report(boolean granted) {
        PermissionListener listener = sListener;
        sListener = null;
        if (listener != null) {
            if (granted) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }
        finish();
    }
}
