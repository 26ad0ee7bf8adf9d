// Stand-in for the umeng one-click login SDK (umverify): no carrier page; the token names the device's phone (system property device.phone).
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ENV_AVAILABLE = "600024";
    public static final String CODE_NO_SIM = "600007";
    public static final String TOKEN_PREFIX = "umverify:";

    private static UMVerifyHelper instance;
    private UMTokenResultListener tokenListener;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void setAuthSDKInfo(String info) {
    }

    /**
     * Ignored, as are the other UI and custom-view setters, since no auth page is shown; the real
     * SDK applies them to its page.
     */
    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /**
     * Succeeds whenever device.phone is set, with no network or carrier check as in the real SDK.
     */
    public void checkEnvAvailable(int type) {
        String phone = devicePhone();
        if (phone == null) {
            postFailed(ret(CODE_NO_SIM, "未检测到sim卡", null));
        } else {
            postSuccess(ret(CODE_ENV_AVAILABLE, "终端支持认证", null));
        }
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        String phone = devicePhone();
        postMain(() -> {
            if (listener == null) {
                return;
            }
            if (phone == null) {
                listener.onTokenFailed("", ret(CODE_NO_SIM, "未检测到sim卡", null));
            } else {
                // Always reports vendor CMCC whatever the SIM; the real SDK reports the actual
                // carrier.
                listener.onTokenSuccess("CMCC");
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        String phone = devicePhone();
        if (phone == null) {
            postFailed(ret(CODE_NO_SIM, "未检测到sim卡", null));
        } else {
            postSuccess(ret(CODE_SUCCESS, "获取token成功", TOKEN_PREFIX + phone));
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private static String devicePhone() {
        String phone = System.getProperty("device.phone");
        return TextUtils.isEmpty(phone) ? null : phone.trim();
    }

    private static String ret(String code, String msg, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (token != null) {
            o.addProperty("token", token);
        }
        return o.toString();
    }

    private void postSuccess(String json) {
        postMain(() -> {
            if (tokenListener != null) {
                tokenListener.onTokenSuccess(json);
            }
        });
    }

    private void postFailed(String json) {
        postMain(() -> {
            if (tokenListener != null) {
                tokenListener.onTokenFailed(json);
            }
        });
    }

    private static void postMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
