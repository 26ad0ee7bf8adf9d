/*
 * Lets the user bind a phone number by SMS code. It requests a code for the typed number, shows a
 * countdown on the send button, and then submits the code and phone with the openId, type,
 * nickname, sex and avatar held on EntranceActivity. Text watchers call onChange, which caches the
 * trimmed field values and enables or disables confirm. The click handlers read those cached
 * values, not the fields. LoginViewModel results come back through LiveData observers registered
 * in initialize, and these drive the toasts, the loading dialog and the move to MainActivity.
 */
package com.garriro.electronic.ui.entrance;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.viewmodel.LoginViewModel;

public class BindPhoneFragment extends BaseFragment {
    @BindView(R.id.et_phone_number)
    AppCompatEditText et_phone_number;
    @BindView(R.id.et_valid_code)
    AppCompatEditText et_valid_code;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;

    @BindView(R.id.cv_send_code)
    ComplexView cv_send_code;
    @BindView(R.id.confirm)
    ComplexView confirm;

    /** 手机号 */
    private String phone;
    /** 短信验证码 */
    private String code;
    /** 密码 */
    private String password;
    private boolean isOpenPay;

    private LoginViewModel loginViewModel;


    /**
     * Assumes the host is EntranceActivity; under any other activity the cast throws
     * ClassCastException.
     */
    private EntranceActivity getEntranceActivity() {
        return (EntranceActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initialize() {
        // Scoped to this fragment, so its send-code state, countdown and login result are not
        // shared with the other entrance fragments.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Prefills the first cached account and puts the cursor at its end. setText fires the
        // phone text watcher, so onChange runs and caches the phone without any typing. An empty
        // list leaves the field untouched.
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
                    // The button stays disabled until the countdown observer receives a value of
                    // zero or less.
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
                // A value of 12 shows "12s后". A value of 0 or less re-enables the button and
                // restores its default label.
                if (integer > 0) {
                    cv_send_code.setText(integer + "s后");
                } else {
                    cv_send_code.setEnabled(true);
                    cv_send_code.setText(R.string.btn_get_code);
                }
            }
        });

        // 登录
        loginViewModel.getLoginResult().observe(this, resource -> {
            // The dialog shows only while loading. Every other state, success and error included,
            // dismisses it.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在登录..", getChildFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
            }
            if (resource.isSuccess()) {
                // Finishing the entrance activity after starting MainActivity means back
                // navigation does not return here.
                getEntranceActivity().startActivity(MainActivity.class);
                getEntranceActivity().finish();
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
    }

    /**
     * Called on every edit of the phone and code fields. Confirm needs a non-empty phone and a
     * non-empty code; the password is read but not checked.
     */
    public void onChange() {
        phone = et_phone_number.getText().toString().trim();
        password = et_password.getText().toString().trim();
        code = et_valid_code.getText().toString().trim();
        confirm.setEnabled(!TextUtils.isEmpty(phone) &&  !TextUtils.isEmpty(code));
    }

    @OnClick(R.id.cv_send_code)
    public void onClickSendCode() {
        // phone stays null until onChange first runs. TextUtils.isEmpty treats null as empty, so
        // tapping before any input shows the hint toast.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_input_phone_number);
            return;
        }

        // Needs exactly 11 digits: a leading 1, then a digit from 3 to 9, then 9 more digits.
        // "13812345678" passes; "12812345678" and "1381234567" fail.
        if (!phone.matches("^(1[3-9])\\d{9}$")) {
            showToast("请输入正确的手机号");
            return;
        }

        loginViewModel.sendCode(phone, 4);
    }


    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // Uses the code and phone cached by onChange. The identity values come from
        // EntranceActivity's public fields, which the six-argument doPage fills.
        loginViewModel.loginNewThird(code, phone, getEntranceActivity().openId, getEntranceActivity().type, getEntranceActivity().nickname, getEntranceActivity().sex, getEntranceActivity().avatar);
    }
}
