// Stand-in for umeng share/OAuth (com.umeng.socialize): profiles come from device properties device.wechat.* / device.qq.*.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads the account from system properties instead of asking the platform apps, which the real SDK
 * does.
 */
public class UMShareAPI {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Set<SHARE_MEDIA> authorized = new HashSet<>();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    private static String account(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "wechat";
            case QQ:
            case QZONE:
                return "qq";
            default:
                return null;
        }
    }

    private static String deviceValue(SHARE_MEDIA platform, String key) {
        String account = account(platform);
        if (account == null) {
            return null;
        }
        String value = System.getProperty("device." + account + "." + key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Checks a system property, not whether the platform app is installed as the real SDK does.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return deviceValue(platform, "uid") != null;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform) && deviceValue(platform, "uid") != null;
    }

    /**
     * No OAuth screen or app launch happens here, unlike the real SDK.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String uid = deviceValue(platform, "uid");
        postMain(() -> {
            if (uid == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用"));
                return;
            }
            authorized.add(platform);
            String name = deviceValue(platform, "name");
            String gender = deviceValue(platform, "gender");
            String icon = deviceValue(platform, "icon");
            Map<String, String> data = new HashMap<>();
            data.put("uid", uid);
            data.put("openid", uid);
            data.put("name", name);
            data.put("screen_name", name);
            data.put("gender", gender);
            data.put("iconurl", icon);
            data.put("profile_image_url", icon);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized.remove(platform);
        if (listener != null) {
            listener.onStart(platform);
            postMain(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
        }
    }

    /**
     * Empty here; the real SDK forwards the result to the pending auth or share callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void postMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
