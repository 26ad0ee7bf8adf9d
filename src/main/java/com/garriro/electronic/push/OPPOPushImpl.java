/*
 * Receives the heytap push SDK's result callbacks and only logs them through DemoLog. onError is
 * logged at error level and every other callback at info level, with its response code and values.
 * Nothing is stored or retried. createNotificationChannel stands apart from the callbacks and sets
 * up the channel that push notifications are shown in.
 */
package com.garriro.electronic.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.garriro.electronic.utils.DemoLog;
import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * OPPO (heytap) push registration callbacks; results are only logged.
 */
public class OPPOPushImpl implements ICallBackResultService {

    private static final String TAG = "OPPOPush";

    /**
     * Push messages are shown in this channel from Android O on.
     */
    public void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Creating an existing channel id again keeps the user's settings for it, so this
                // can run on every start; notifications reach it through the id push_message.
                manager.createNotificationChannel(new NotificationChannel("push_message", "推送消息",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        // The register ID appears only in this log line; nothing here keeps it.
        DemoLog.i(TAG, "onRegister code = " + responseCode + ", registerID = " + registerID);
    }

    @Override
    public void onUnRegister(int responseCode) {
        DemoLog.i(TAG, "onUnRegister code = " + responseCode);
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
        DemoLog.i(TAG, "onSetPushTime code = " + responseCode + ", pushTime = " + pushTime);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        DemoLog.i(TAG, "onGetPushStatus code = " + responseCode + ", status = " + status);
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        DemoLog.i(TAG, "onGetNotificationStatus code = " + responseCode + ", status = " + status);
    }

    @Override
    public void onError(int errorCode, String message) {
        // Errors are only logged; registration is not retried here.
        DemoLog.e(TAG, "onError code = " + errorCode + ", message = " + message);
    }
}
