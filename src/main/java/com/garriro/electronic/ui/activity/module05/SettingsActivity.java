/*
 * Runs the settings screen: it shows the total cache size, opens the password, phone, youth
 * protection, protocol, feedback and about pages, and performs logout. Logout is a chain of
 * callbacks: the SettingsViewModel result triggers the profile logout, its success triggers the
 * voice room logout, and that callback clears local state and returns to EntranceActivity. A
 * RESULT_OK from any activity started for a result here also starts logout.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.garriro.common.ActivityManager;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.entrance.EntranceActivity;
import com.garriro.electronic.utils.CacheUtils;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.SettingsViewModel;

public class SettingsActivity extends BaseActivity {

    /**
     * Shows the total cache size; it is set in initData and again after clearing.
     */
    @BindView(R.id.tv_ca)
    TextView tv_ca;

    private SettingsViewModel settingsViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData() {

        // onClickLogout uses this view model, so initData must have run before logout.
        settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        String cacheSoze = CacheUtils.getTotalCacheSize(activity); // 获取总缓存大小
        tv_ca.setText(cacheSoze);
    }

    public void onClickResetPassword(View view) {
        Bundle extras = new Bundle();
        // EntranceActivity gets a page number in the "page" extra; this handler passes 103 and the
        // next two pass 104 and 106.
        extras.putInt("page", 103);
        startActivity(EntranceActivity.class, extras);
    }
    public void onClickSetPayPassword(View view) {
        Bundle extras = new Bundle();
        extras.putInt("page", 104);
        startActivity(EntranceActivity.class, extras);

    }
    public void onClickSetPhone(View view) {
        Bundle extras = new Bundle();
        extras.putInt("page",106);
        startActivity(EntranceActivity.class,extras);
    }
    public void onClickOff(View view) {
        Bundle extras = new Bundle();

        // Started with request code 10526; onActivityResult does not check the code, only
        // RESULT_OK.
        startActivityForResult(OffAccountEnterActivity.class,10526);
    }

    public void onClickCheckUpdate(View view) {
    }

    public void onClickAboutUs(View view) {

        // ViewModelProviders returns the same instance for this activity, so repeated taps share
        // one LiveData.
        AppConfigViewModel appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);

        // The LiveData keeps its value, so the observer is added on the first tap only.
        if (!appConfigViewModel.getAppConfigResult().hasObservers())
        appConfigViewModel.getAppConfigResult().observe(this,result -> {

            // A failed result does nothing, so the tap has no visible effect.
            if(result.isSuccess()){
                Bundle extras = new Bundle();
                extras.putString("url", result.data.getUs_url());
                startActivity(AboutUsActivity.class,extras);
            }

        });

        // Loads the config; the result reaches the observer above, which opens AboutUsActivity.
        appConfigViewModel.getLocalAppConfig();

    }

    public void onClickProtectTeens(View view) {
        startActivity(YoungPasswordSetActivity.class);
    }

    public void onClickUserProtocol(View view) {
        Bundle extras = new Bundle();
        extras.putString("title", "用户协议");
        // The URL is read from the stored "user_url" preference; the next handler reads
        // "private_url" instead.
        extras.putString("url", SpUtils.getInstance(activity).getString("user_url"));
        startActivity(AboutUsActivity.class,extras);
    }

    public void onClickUserProtocol1(View view) {
        Bundle extras = new Bundle();
        extras.putString("title", "隐私政策");
        extras.putString("url", SpUtils.getInstance(activity).getString("private_url"));
        startActivity(AboutUsActivity.class,extras);
    }

    public void onClickClearCatch(View view) {
        CacheUtils.clearAllCache(activity);
        showToast("已清除全部缓存");
        // Recomputed after clearing, so the label shows what is left.
        String cacheSoze = CacheUtils.getTotalCacheSize(activity); // 获取总缓存大小
        tv_ca.setText(cacheSoze);
    }

    public void onClickFeedback(View view) {
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.cv_logout)
    public void onClickLogout() {
        // The logout runs in order: profile logout, then voice room logout, then local cleanup. If
        // the profile logout fails, nothing is cleared.
        // Each call of getLogoutResult logs out and sets the value, which reaches the observer
        // added by the first tap, so it is added on the first tap only.
        LiveData<Boolean> logoutResult = settingsViewModel.getLogoutResult();
        if (!logoutResult.hasObservers())
        logoutResult.observe(this, result -> ProfileManager.getInstance().logout(new ProfileManager.ActionCallback() {
            @Override
            public void onSuccess() {

                TRTCVoiceRoom.sharedInstance(activity).logout(new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {

                        // The callback ignores code and msg, so cleanup runs whether or not the
                        // voice room logout succeeded.
                        TUIKitImpl.unInit();
                        // keep the "index" flag across clearing the stored preferences
                        boolean index = SpUtils.getInstance(activity).getBoolean("index",false);
                        // Clearing removes every stored preference, including the ones holding the
                        // protocol URLs.
                        SpUtils.getInstance(activity).clear();
                        SpUtils.getInstance(activity).put("index",index);
                        // An empty UserModel replaces the logged-out user.
                        ProfileManager.getInstance().setUserModel(new UserModel());
                        setResult(RESULT_OK);
                        startActivity(EntranceActivity.class);
                        // Every other activity is finished, so only EntranceActivity remains.
                        ActivityManager.getAppManager().finishAllExcept(EntranceActivity.class);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only a toast is shown; the user stays logged in and on this screen.
                showToast("退出登录失败");
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the off-account screen's success straight into the normal logout chain.
        if (resultCode == RESULT_OK)onClickLogout();
    }
}
