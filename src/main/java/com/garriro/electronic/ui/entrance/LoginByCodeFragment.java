/*
 * Signs a user in with a phone number and an SMS code. It requests a code and shows a countdown,
 * then logs in through LoginViewModel. On success it logs in to TUIKit with the user model from
 * ProfileManager, and only after that opens MainActivity. Confirm is enabled only while the
 * agreement box is checked and both fields are non-empty; onChange and the checkbox listener each
 * apply this rule. The two license links open AboutUsActivity with URLs read from SpUtils.
 */
package com.garriro.electronic.ui.entrance;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.garriro.common.utils.SpUtils;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.global.App;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.utils.DemoLog;
import com.garriro.electronic.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;

public class LoginByCodeFragment extends BaseFragment {
    @BindView(R.id.et_phone_number)
    AppCompatEditText et_phone_number;
    @BindView(R.id.et_valid_code)
    AppCompatEditText et_valid_code;

    @BindView(R.id.cv_send_code)
    ComplexView cv_send_code;
    @BindView(R.id.confirm)
    ComplexView confirm;

    @BindView(R.id.register_cb_agree)
    CheckBox registerCbAgree;
    @BindView(R.id.login_license)
    TextView loginLicense;
    @BindView(R.id.register_text_license2)
    TextView register_text_license2;
    /** 手机号 */
    private String phone;
    /** 短信验证码 */
    private String code;

    /** 是否同意协议 */
    private boolean isCheckeds;

    private LoginViewModel loginViewModel;


    private EntranceActivity getEntranceActivity() {
        return (EntranceActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_code;
    }

    @Override
    protected void initialize() {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // setText fires the phone watcher, so onChange caches the prefilled number. An empty list
        // leaves the field alone.
        loginViewModel.getAccountsCache().observe(this, accounts -> {
            if (!accounts.isEmpty()) {
                String account = accounts.get(0);
                et_phone_number.setText(account);
                et_phone_number.setSelection(account.length());
            }
        });
        // 获取验证码
        loginViewModel.getSendCodeState().observe(this, new Observer<Resource<Void>>() {
            @Override
            public void onChanged(Resource<Void> resource) {
                if (resource.isSuccess()) {
                    showToast("发送成功");
                    // Re-enabled only when the countdown observer sees zero or less.
                    cv_send_code.setEnabled(false);
                }
                if (resource.isError()) {
                    showToast(resource.message);
                }
            }
        });

        // 获取验证码倒计时
        loginViewModel.getCodeCountDown().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // For example, 30 shows "30s后"; 0 restores the enabled default button.
                if (integer > 0) {
                    cv_send_code.setText(integer + "s后");
                } else {
                    cv_send_code.setEnabled(true);
                    cv_send_code.setText(R.string.btn_get_code);
                }
            }
        });

        // Unlike a plain loading check, the dialog is dismissed only on success or error. Success
        // then waits for the IM login before it navigates.
        loginViewModel.getLoginResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在登录..", getChildFragmentManager());
            }
            if (resource.isSuccess()) {
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
                login();
            }
            if (resource.isError()) {
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
                showToast(resource.message);
            }
        });

        // Toggling the box fires no text watcher, so the fields are reread here to recompute
        // confirm. Checking also calls acceptAgreement; unchecking does not reverse it.
        registerCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckeds = isChecked;
                phone = et_phone_number.getText().toString().trim();
                code = et_valid_code.getText().toString().trim();
                confirm.setEnabled(isCheckeds && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
                if (isChecked) {
                    App.getInstance().acceptAgreement();
                }
            }
        });
    }

    // 登录腾讯云 IM
    private void login() {

        // Uses whatever UserModel ProfileManager holds at this point for the IM credentials.
        UserModel userModel = ProfileManager.getInstance().getUserModel();
        TUIKit.login(userModel.userId, userModel.userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // An IM failure is only logged. The loading dialog is already gone, and the user
                // stays on this screen with no toast.
                DemoLog.i(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // Sticky, so subscribers that register later still receive the most recent
                // "user_info" event.
                EventBus.getDefault().postSticky("user_info");
                getEntranceActivity().startActivity(MainActivity.class);
                getEntranceActivity().finish();
            }
        });
    }

    public void onChange() {
        phone = et_phone_number.getText().toString().trim();
        code = et_valid_code.getText().toString().trim();
        confirm.setEnabled(isCheckeds &&  !TextUtils.isEmpty(phone) &&  !TextUtils.isEmpty(code));
    }

    @OnClick(R.id.login_license)
    public void onClickBtnLincense() {
        Bundle bundles = new Bundle();
        bundles.putString("title","用户协议");
        // Reads the URL that EntranceActivity stores once the app config request succeeds.
        bundles.putString("url", SpUtils.getInstance(getActivity()).getString("user_url"));
        startActivity(AboutUsActivity.class,bundles);
    }

    @OnClick(R.id.register_text_license2)
    public void onClickBtnLincense2() {
        Bundle bundles = new Bundle();
        bundles.putString("title","隐私政策");
        bundles.putString("url",SpUtils.getInstance(getActivity()).getString("private_url"));
        startActivity(AboutUsActivity.class, bundles);
    }

    @OnClick(R.id.cv_send_code)
    public void onClickSendCode() {
        // phone is null until onChange or the checkbox listener runs, and isEmpty counts null as
        // empty.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_input_phone_number);
            return;
        }

        // Needs 11 digits starting with 1 and then 3 to 9. "15912345678" passes; "10912345678"
        // fails.
        if (!phone.matches("^(1[3-9])\\d{9}$")) {
            showToast("请输入正确的手机号");
            return;
        }

        // The outcome arrives through the getSendCodeState observer above.
        loginViewModel.sendCode(phone, 2);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // Passes an empty password, so this login relies on the cached phone and code alone.
        loginViewModel.login(phone, "", code);
    }


}
