/*
 * Application subclass that sets up third-party SDKs and holds app-wide state. The static
 * initializer runs once when the class loads, before any instance exists, and sets share-platform
 * keys, vector drawable support and SmartRefreshLayout defaults. The constructor publishes the
 * instance for getInstance. onCreate then configures video, IM, error info and the user cache, and
 * starts Umeng only if the agreement flag was saved before. logout clears the user cache, finishes
 * activities down to MainActivity and posts a login_invalid string on the default EventBus.
 */
package com.garriro.electronic.global;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.heytap.msp.push.HeytapPushManager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.TUIKitListenerManager;
import com.garriro.common.ActivityManager;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.cache.UserCache;
import com.garriro.electronic.net.core.ErrorInfo;
import com.garriro.electronic.ui.activity.MainActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class App extends Application {

    static {
        // Runs during class loading, so these keys are set before the constructor and onCreate.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.garriro.electronic.fileprovider");
        PlatformConfig.setWXFileProvider("com.garriro.electronic.fileprovider");
        //设置应用使用矢量图
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // 设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setEnableAutoLoadMore(true);
            layout.setEnableOverScrollDrag(false);
            layout.setEnableOverScrollBounce(true);
            layout.setEnableLoadMoreWhenContentNotFull(true);
            layout.setEnableScrollContentWhenRefreshed(true);
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
    }

    /**
     * Assigned in the constructor, so getInstance returns null until Android has created the
     * Application.
     */
    private static App instance;
    /**
     * Assigned only in onCreate, so logout requires onCreate to have run first.
     */
    private UserCache mUserCache;

    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
        ProfileManager.getInstance().initContext(this);
        // SDKAppID 占位
        TUIKit.init(this, 0, new ConfigHelper().getConfigs());
        registerCustomListeners();
        ErrorInfo.init(this);
        mUserCache = new UserCache(this);

        HeytapPushManager.init(this, true);
        // Umeng starts only when the stored "index" flag is true. The entrance writes it when the
        // user accepts the agreement, so Umeng is skipped until then.
        if (SpUtils.getInstance(this).getBoolean("index", false)) {
            initUmeng();
        }
    }

    /**
     * The entrance's agreement box was ticked: remembers it in "index" and starts Umeng.
     */
    public void acceptAgreement() {
        // The flag is saved before initUmeng runs, so later launches start Umeng from onCreate.
        SpUtils.getInstance(this).put("index", true);
        initUmeng();
    }

    /**
     * Starts Umeng: from onCreate once the agreement was accepted, and from acceptAgreement.
     */
    private void initUmeng() {
        // 初始化并设置log日志打开
        UMConfigure.setLogEnabled(true);
        // The arguments are the context, the app key, the channel "default", the phone device type
        // and a null push secret.
        UMConfigure.init(
                this,
                "YOUR_UMENG_APPKEY",
                "default",
                UMConfigure.DEVICE_TYPE_PHONE,
                null);
    }

    /**
     * Static because it touches no instance state; it registers a new HelloChatController and a
     * new nested HelloConversationController.
     */
    private static void registerCustomListeners() {
        // TUIKitListenerManager 是 RTC-IMSDK-TUIKit 组件感知外部事件的管理类
        // 聊天监听，点击头像，长按头像，长按消息等监听
        TUIKitListenerManager.getInstance().addChatListener(new HelloChatController());
        // 会话监听
        TUIKitListenerManager.getInstance().addConversationListener(new HelloChatController.HelloConversationController());
    }

    /**
     * 退出登录
     */
    public void logout() {
        mUserCache.logout();
        //关闭页面直到回到 MainActivity
        while (!isMain()) {
            ActivityManager.getAppManager().finishActivity();
        }
        // Posted only after the stack is back at MainActivity; the event is a bare String, so
        // subscribers must take a String and compare its value.
        EventBus.getDefault().post("login_invalid");
    }

    private boolean isMain() {
        return ActivityManager.getAppManager().currentActivity() instanceof MainActivity;
    }
}
