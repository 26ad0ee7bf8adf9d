/*
 * Runs the password login screen plus two alternatives: one-tap number verification through the
 * verify helper, and third-party OAuth followed by an account bind. initialize wires the view
 * model's account cache, login result and bind result to the UI, then starts the one-tap flow at
 * once. Password, one-tap and bound third-party logins finish through login, which signs into the
 * IM kit and finishes the entrance activity; an unbound third-party account is sent to page 105
 * instead. The agreement checkbox, mirrored in isCheckeds, gates the confirm button and the
 * on-screen third-party buttons, while the one-tap page checks a stored isChecked preference.
 */
package com.garriro.electronic.ui.entrance;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.garriro.common.utils.SpUtils;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.cache.UserCache;
import com.garriro.electronic.global.App;
import com.garriro.electronic.global.Configs;
import com.garriro.electronic.share.SnsType;
import com.garriro.electronic.share.ThirdPartyAuthListener;
import com.garriro.electronic.share.UMengShareAPI;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.utils.DemoLog;
import com.garriro.electronic.verify_login.AuthPageConfig;
import com.garriro.electronic.verify_login.FullPortConfig;
import com.garriro.electronic.viewmodel.LoginViewModel;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment {
    public static final String UPDATE_MSG = "com.kouyuxia.android.UPDATE_MSG";

    @BindView(R.id.et_phone_number)
    AppCompatEditText et_phone_number;

    @BindView(R.id.et_password)
    AppCompatEditText et_password;

    @BindView(R.id.confirm)
    ComplexView confirm;

    @BindView(R.id.root_login_pwd)
    ViewGroup root_login_pwd;

    @BindView(R.id.btn_eye_pwd)
    ImageButton btn_eye_pwd;

    @BindView(R.id.register_text_license2)
    TextView register_text_license2;

    @BindView(R.id.register_cb_agree)
    CheckBox registerCbAgree;

    @BindView(R.id.login_license)
    TextView loginLicense;

    private LoginViewModel loginViewModel;

    private final AtomicBoolean isInit = new AtomicBoolean(false);
    UMVerifyHelper mPhoneNumberAuthHelper;//运营商提供的认证类
    private AuthPageConfig mUIConfig;   //自定义授权页面配置类

    /**
     * Profile from the last OAuth completion, kept so a bind result without a token can forward it
     * to page 105.
     */
    private SnsType snsType1;
    private String  snsUid1;
    private String  name1;
    private String  sex1;
    private String  headImg1;
    /**
     * Mirror of the agreement checkbox; false until the user checks it, so the third-party buttons
     * only toast until then.
     */
    private boolean isCheckeds;
    /**
     * Snapshot of the field texts taken by onChange and the checkbox listener; onClickConfirm
     * sends these values, not the fields' current text.
     */
    private String  phone;
    private String  password;


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Assigns a helper from getInstance and a new config on every call, so each run from
     * initialize or onClickNoneLogin replaces the fields the callbacks use.
     */
    private void initVerify() {
        //获取实例
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getEntranceActivity(), new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Both callbacks dismiss the loading dialog shown at the end of initVerify,
                // whichever way the token request ends.
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    mPhoneNumberAuthHelper.hideLoginLoading();
                    // Any other result code skips the login; a parsing error lands in the catch
                    // and is only printed.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功：" + s);
                        mUIConfig.release();
                        //处理成功的结果：用token进行一键登录
                        loginViewModel.getLoginResult().removeObservers(getViewLifecycleOwner());
                        loginViewModel.getLoginResult().observe(getViewLifecycleOwner(), resource -> {
                            if (resource.isSuccess()) {
                                mPhoneNumberAuthHelper.quitLoginPage();
                                login(true, resource.data.getAccid(), resource.data.getUserSig());
                            }
                            if (resource.isError()) {
                                showToast(resource.message);
                            }
                        });
                        // The token goes to the view model; its result reaches the observer above,
                        // which closes the auth page and calls login with init true.
                        loginViewModel.loginVerify(2, tokenRet.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // On failure the auth page and its config are torn down and the user stays on the
                // password screen.
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
                //获取失败则关闭认证页
                mPhoneNumberAuthHelper.quitLoginPage();
                mUIConfig.release();
            }
        });
        //设置秘钥信息(必要操作)
        mPhoneNumberAuthHelper.setAuthSDKInfo(Configs.AuthSDKInfo);
        //1、初始化--创建授权页面配置类并初始化
        mUIConfig = new FullPortConfig(getEntranceActivity(), mPhoneNumberAuthHelper, v -> {
            // This gate reads the stored isChecked preference, not isCheckeds; fl_wx leads to
            // otherLogin(1), fl_qq to otherLogin(2), and any other id does nothing.
            if(!SpUtils.getInstance(getActivity()).getBoolean("isChecked")){
                Toast.makeText(getActivity(), R.string.custom_toast, Toast.LENGTH_SHORT).show();
            }else{
                if (v.getId() == R.id.fl_wx) {
                    otherLogin(1);
                } else if (v.getId() == R.id.fl_qq) {
                    otherLogin(2);
                }
            }
        });
        //    2、调用配置方法--设置配置，开始自定义UI配置
        mUIConfig.configAuthPage();
        //获取登录token
        mPhoneNumberAuthHelper.getLoginToken(getEntranceActivity(), 5000);
        // Shown after the token request starts; the token callbacks are what dismiss it.
        DialogHelper.showLoadingDialog("正在唤起授权页..", getChildFragmentManager());
    }

    @Override
    protected void initialize() {

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Only the first cached account is used: it fills the phone field, the cursor goes after
        // its last character and the password row is shown; an empty list leaves the form
        // unchanged.
        loginViewModel.getAccountsCache().observe(this, accounts -> {
            if (!accounts.isEmpty()) {
                String prefetchPhoneNumber = accounts.get(0);
                et_phone_number.setText(prefetchPhoneNumber);
                et_phone_number.setSelection(prefetchPhoneNumber.length());
                root_login_pwd.setVisibility(View.VISIBLE);
            }
        });
        // Shows a loading dialog while loading and dismisses it on any other state; a success
        // calls login with init false, which opens MainActivity.
        loginViewModel.getLoginResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在登录..", getChildFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
            }
            if (resource.isSuccess()) {
                login(false, resource.data.getAccid(), resource.data.getUserSig());
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        loginViewModel.getLoginBindResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在登录..", getChildFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
            }
            if (resource.isSuccess()) {
                // An empty token means the third-party account has no binding yet, so the stored
                // OAuth profile goes to page 105; otherwise the user id is saved and the profile
                // manager logs in before the IM login.
                if (TextUtils.isEmpty(resource.data.getToken())) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                    getEntranceActivity().doPage(105,snsUid1,snsType1.value,name1,sex1,headImg1);
                } else {
                    mPhoneNumberAuthHelper.quitLoginPage();
                    SpUtils.getInstance(App.getInstance()).put("user_id", resource.data.getUser_id());
                    ProfileManager.getInstance().login(resource.data.getAccid(), resource.data.getUserSig(), resource.data.getNick_name(), resource.data.getAvatar(), new ProfileManager.ActionCallback() {
                        @Override
                        public void onSuccess() {
                            mPhoneNumberAuthHelper.quitLoginPage();
                            UserCache userCache = new UserCache(getContext());
                            // The login result is cached under the returned mobile only once the
                            // profile manager reports success.
                            userCache.saveLoginResult(resource.data.getMobile(), resource.data);
                            login(false, resource.data.getAccid(), resource.data.getUserSig());
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            showToast("登录失败");
                        }
                    });
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        initVerify();
        // Checking the box records agreement with the app; unchecking only disables confirm and
        // does not withdraw it.
        registerCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isCheckeds = isChecked;
                phone = et_phone_number.getText().toString();
                password = et_password.getText().toString();
                // Example: box checked, phone filled, password empty gives false, so confirm stays
                // disabled until all three hold.
                confirm.setEnabled(isCheckeds &&!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(password));
                if (isChecked) {
                    App.getInstance().acceptAgreement();
                }
            }
        });

    }

    /**
     * Recomputes the same confirm rule as the checkbox listener from the current texts, refreshing
     * the snapshot that onClickConfirm sends.
     */
    public void onChange(){
        phone = et_phone_number.getText().toString();
        password = et_password.getText().toString();
        confirm.setEnabled(isCheckeds &&!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(password));
    }
    @OnClick(R.id.btn_eye_pwd)
    public void onClickBtnEyePwd() {
        // Selected means the password is shown as plain text, unselected means it is masked.
        btn_eye_pwd.setSelected(!btn_eye_pwd.isSelected());
        if (btn_eye_pwd.isSelected()) {
            //显示密码
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //隐藏密码
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keeps the cursor after the last character once the transformation method changes.
        et_password.setSelection(et_password.getText().length());
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // The outcome arrives through the login result observer registered in initialize.
        loginViewModel.login(phone, password, "");
    }

    /**
     * These handlers only switch the entrance activity to a numbered page, except
     * onClickNoneLogin, which restarts the one-tap flow.
     */
    @OnClick(2131296436)
    public void onClickCodeLogin() {
        getEntranceActivity().doPage(101);
    }
    @OnClick(2131296467)
    public void onClickNoneLogin() {
        // Builds a new helper and config and brings up the auth page again.
        initVerify();
    }

    @OnClick(2131296474)
    public void onClickRegisterNow() {
        getEntranceActivity().doPage(102);
    }

    @OnClick(2131296475)
    public void onClickResetPassword() {
        getEntranceActivity().doPage(103);
    }

    private EntranceActivity getEntranceActivity() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        return (EntranceActivity) getActivity();
    }

    @OnClick(R.id.fl_wx)
    public void onClickWx() {
        // Unlike the auth page's gate, these buttons check isCheckeds from the on-screen checkbox.
        if(!isCheckeds){
            Toast.makeText(getActivity(), R.string.custom_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        otherLogin(1);
    }

    @OnClick(R.id.fl_qq)
    public void onClickQq() {
        if(!isCheckeds){
            Toast.makeText(getActivity(), R.string.custom_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        otherLogin(2);
    }
    private void otherLogin(int im){

        // On completion the bind request is sent and the profile is stored for the empty-token
        // case handled in the bind observer; errors and cancels only log and toast.
        UMengShareAPI.getInstance(getActivity()).doOAuth(getActivity(), SnsType.fromValue(im), new ThirdPartyAuthListener() {
            @Override
            public void onComplete(SnsType snsType, String snsUid, String name, String sex, String headImg) {
                loginViewModel.loginBind(snsUid, snsType.value);
                snsType1 = snsType;
                snsUid1 = snsUid;
                name1 = name;
                sex1 = sex;
                headImg1 = headImg;
            }

            @Override
            public void onError(SnsType snsType, Throwable throwable) {
                Log.e("TPL", "error=" + throwable.getMessage());
                showToast(throwable.getMessage());
            }

            @Override
            public void onCancel(SnsType snsType) {
                Log.d("TPL", "canceled");
                showToast("取消登录");
            }
        });

    }

    @OnClick(R.id.login_license)
    public void onClickBtnLincense() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        // The page address is read from preferences under user_url; the privacy handler below does
        // the same with private_url.
        bundle.putString("url", SpUtils.getInstance(getActivity()).getString("user_url"));
        startActivity(AboutUsActivity.class, bundle);
    }

    @OnClick(R.id.register_text_license2)
    public void onClickBtnLincense2() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("url", SpUtils.getInstance(getActivity()).getString("private_url"));
        startActivity(AboutUsActivity.class, bundle);
    }

    /**
     * init is true only from the one-tap flow, where the entrance activity is finished without
     * starting MainActivity from here.
     */
    final void login(boolean init, final String userId, final String userSig) {
        TUIKit.login(userId, userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // On IM failure only logs are written and the entrance activity stays open.
                Log.d("duan", "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                DemoLog.i(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                Log.d("duan", "im_onSuccess" + userId);
                // Posted as sticky so subscribers registered after this point still receive it.
                EventBus.getDefault().postSticky("user_info");
                if (!init)
                    getEntranceActivity().startActivity(MainActivity.class);
                getEntranceActivity().finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }
}
