/*
 * Sets up the full-screen portrait one-click login page. configAuthPage first clears earlier
 * custom views, then registers two text entries in the page body. It then applies a UI config with
 * hidden navigation and account switch, a transparent status bar, a portrait lock and the
 * user-agreement link read from SpUtils. The privacy box starts unchecked.
 */
package com.garriro.electronic.verify_login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

/**
 * Full-screen portrait auth page with WeChat and QQ login entries under the one-click button. The
 * entries carry the ids fl_wx and fl_qq, and a tap on either goes to the click listener.
 */
public class FullPortConfig extends AuthPageConfig {

    private final View.OnClickListener mClickListener;

    public FullPortConfig(Activity activity, UMVerifyHelper authHelper, View.OnClickListener clickListener) {
        super(activity, authHelper);
        mClickListener = clickListener;
    }

    @Override
    public void configAuthPage() {
        // Clearing both kinds of registered config first means a repeated configAuthPage call does
        // not leave entries from the previous call.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        addLoginEntry("wx_login", R.id.fl_wx, "微信登录");
        addLoginEntry("qq_login", R.id.fl_qq, "QQ登录");
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setNavHidden(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setSwitchAccHidden(true)
                .setLogBtnText("本机号码一键登录")
                .setAppPrivacyOne("《用户协议》", SpUtils.getInstance(mActivity).getString("user_url"))
                .setPrivacyState(false)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .create());
    }

    private void addLoginEntry(String name, int id, String text) {
        TextView entry = new TextView(mActivity);
        entry.setId(id);
        entry.setText(text);
        entry.setGravity(Gravity.CENTER);
        // The entry's tap is routed through the helper's custom interface to mClickListener with
        // the entry itself as the view, so the listener can tell the two entries apart by id.
        mAuthHelper.addAuthRegistViewConfig(name, new UMAuthRegisterViewConfig.Builder()
                .setView(entry)
                .setRootViewId(UMAuthRegisterViewConfig.RootViewId_ROOT_VIEW_ID_BODY)
                .setCustomInterface(context -> mClickListener.onClick(entry))
                .build());
    }
}
