/*
 * Base for the app's screens. onCreate fixes portrait orientation, registers the activity with the
 * shared ActivityManager, inflates the subclass layout, binds its views, and then calls the
 * initData, initView and initListener hooks in that order. onDestroy undoes each registration, so
 * the manager, EventBus and TUIKit no longer hold this activity. A TUIKit listener turns
 * forced-offline and expired-signature events into logout, which wipes saved preferences and
 * leaves only the entrance screen open. The keyboard helpers share one lazily fetched
 * InputMethodManager.
 */
package com.garriro.electronic.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.garriro.common.ActivityManager;
import com.garriro.common.utils.MyToast;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.ui.entrance.EntranceActivity;
import com.garriro.electronic.viewmodel.SettingsViewModel;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Returned by ButterKnife.bind and released in onDestroy so that the bound view fields are
     * cleared.
     */
    private Unbinder unbinder;
    public FragmentActivity activity;
    private InputMethodManager mInputMethodManager;
    private SettingsViewModel settingsViewModel;
    private IMEventListener mIMEventListener;
    /**
     * Only registers an observer on the view model's logout result; the IM logout and the cleanup
     * run when that result emits.
     */
    public void logout() {
        settingsViewModel.getLogoutResult().observe(this,(observer)->{
            ProfileManager.getInstance().logout(new ProfileManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    // Preferences are cleared first; then the entrance screen opens and every
                    // other tracked activity is closed, so back navigation cannot return to a
                    // logged-in screen.
                    SpUtils.getInstance(activity).clear();
                    setResult(RESULT_OK);
                    startActivity(EntranceActivity.class);
                    ActivityManager.getAppManager().finishAllExcept(EntranceActivity.class);
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        // Created before the IM listener below, because that listener calls logout, which needs
        // this view model.
        settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        // Registered so that finishAllExcept in logout can close this screen; it is removed again
        // in onDestroy.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up views in the inflated layout.
        unbinder = ButterKnife.bind(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        if (isEventBusEnabled()) {
            // EventBus rejects a subscriber that has no subscribe methods, so only subclasses that
            // declare them should enable this.
            EventBus.getDefault().register(this);
        }
        mIMEventListener = new IMEventListener() {
            @Override
            public void onForceOffline() {
                ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
                BaseActivity.this.logout();
            }
            @Override
            public void onUserSigExpired() {
                ToastUtil.toastLongMessage("账号已过期，请重新登录");
                BaseActivity.this.logout();
            }
        };
        // Each instance adds its own listener; the matching removal is in onDestroy.
        TUIKit.addIMEventListener(mIMEventListener);
        // The hooks run after binding and immersion setup, so subclasses can already use bound
        // views and the view model.
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Checks the same flags as onCreate; an override must return the same value both times, or
        // registration and unregistration will not match.
        if (isImmersionBarEnabled()) {
            ImmersionBar.destroy(this, null);
        }
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }

        if (mIMEventListener != null) {
            TUIKit.removeIMEventListener(mIMEventListener);
        }
        ActivityManager.getAppManager().removeActivity(this);
    }

    /**
     * By default immersion is on and EventBus is off; subclasses override these to change that.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {

    }

    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected void initData(){

    }

    /**
     * 初始化控件
     */
    protected void initView(){

    }
    /**
     * 设置监听器
     */
    protected void initListener(){

    }

    /**
     * A null bundle means the intent carries no extras.
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, requestCode, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showToast(int msgId) {
        showToast(getString(msgId));
    }

    protected void showToast(String msg) {
        MyToast.showToast(this, msg);
    }

    /**
     * Takes a View so that a layout can name it as a click handler.
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void finish() {
        // The keyboard is hidden on every finish, including the onBack path.
        super.finish();
        hideSoftKeyBoard();
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // Fetched once and reused by showSoftKeyBoard.
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && mInputMethodManager != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            localView.clearFocus();
        }
    }

    /**
     * 获取焦点 同时显示输入法
     *
     * @param editText
     */
    public void showSoftKeyBoard(EditText editText) {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (editText != null && mInputMethodManager != null) {
            // Focus must be on the field first, because showSoftInput only acts for the view that
            // has input focus.
            editText.requestFocus();
            // A flag of 0 requests an ordinary, non-forced show.
            mInputMethodManager.showSoftInput(editText, 0);
        }
    }
}
