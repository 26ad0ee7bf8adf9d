package com.garriro.electronic.verify_login;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Look of the one-click login (umverify) auth page. configAuthPage sets it up before the token is
 * requested; release removes the custom views again.
 */
public abstract class AuthPageConfig {

    protected final Activity mActivity;
    protected final UMVerifyHelper mAuthHelper;

    public AuthPageConfig(Activity activity, UMVerifyHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    public abstract void configAuthPage();

    public void release() {
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }
}
