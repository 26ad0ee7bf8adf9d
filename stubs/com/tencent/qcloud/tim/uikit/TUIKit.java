// Stand-in for TUIKit's TUIKit facade (TUIKit/IMSDK: not served / native libs). The messaging server this machine
// lacks is replaced by TUIKitImpl, which keeps users, conversations and messages in memory in the app's process.
// init() starts a fresh state (a new Application is a new process); callbacks arrive on the main thread.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {

    static Context sAppContext;
    static String sLoginUser;
    static final List<IMEventListener> sIMEventListeners = new ArrayList<>();

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        sLoginUser = null;
        sIMEventListeners.clear();
        TUIKitImpl.clearStore();
        ConversationManagerKit.getInstance().destroyConversation();
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (sAppContext == null) {
            main.post(() -> callback.onError("TUIKit", 6013, "sdk not init"));
            return;
        }
        if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(usersig)) {
            main.post(() -> callback.onError("TUIKit", 6017, "userID or userSig is empty"));
            return;
        }
        sLoginUser = userid;
        ConversationManagerKit.getInstance().onRefreshConversation();
        main.post(() -> callback.onSuccess(null));
    }

    public static void logout(IUIKitCallBack callback) {
        sLoginUser = null;
        ConversationManagerKit.getInstance().onRefreshConversation();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
        }
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static String getLoginUser() {
        return sLoginUser;
    }
}
