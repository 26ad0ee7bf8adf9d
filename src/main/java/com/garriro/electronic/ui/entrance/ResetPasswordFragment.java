/*
 * Drives the password-reset screen by observing a LoginViewModel for cached accounts, code-sending
 * state, a countdown and the reset result, and by forwarding user actions back to it. onChange is
 * called by the generated binding on every text edit and copies the trimmed field texts into
 * phone, password and code. The click handlers read only those copies, so they reflect the fields
 * as of the last edit. The send-code button is disabled after a successful send and re-enabled
 * when the countdown reaches zero.
 */
package com.garriro.electronic.ui.entrance;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordFragment extends BaseFragment {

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

    /**
     * Null until onChange first runs; TextUtils.isEmpty treats null as empty, so an early
     * send-code click only shows the hint.
     */
    private String phone;
    private String code;
    private String password;

    private LoginViewModel loginViewModel;

    private EntranceActivity getEntranceActivity() {
        return (EntranceActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    protected void initialize() {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Prefills the first cached account; setText fires the text watchers, so onChange also
        // refreshes phone and the confirm state. setSelection puts the cursor at the end.
        loginViewModel.getAccountsCache().observe(this, accounts -> {
            if(!accounts.isEmpty()){
                String phoneNumber = accounts.get(0);
                et_phone_number.setText(phoneNumber);
                et_phone_number.setSelection(phoneNumber.length());
            }
        });
        loginViewModel.getSendCodeState().observe(this, resource -> {
            if(resource.isSuccess()){
                showToast("发送成功");
                cv_send_code.setEnabled(false);
            }
            if(resource.isError()){
                showToast(resource.message);
            }
        });
        // For a count of 60 the button reads "60s后"; at zero or below it is enabled again with the
        // default label.
        loginViewModel.getCodeCountDown().observe(this, count -> {
            if(count>0){
                cv_send_code.setText(count+"s后");
            } else{
                cv_send_code.setEnabled(true);
                cv_send_code.setText(R.string.btn_get_code);
            }
        });

        // On success the entrance activity is started afresh and this one finished. The
        // "user_info" event is posted sticky, so subscribers that register later still receive it.
        loginViewModel.getResetPasswordResult().observe(this, resource -> {
            if(resource.isSuccess()){
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
                getEntranceActivity().startActivity(EntranceActivity.class);
                getEntranceActivity().finish();
                EventBus.getDefault().postSticky("user_info");
            }
            if(resource.isLoading()){
                DialogHelper.showLoadingDialog("",getChildFragmentManager());
            }
            if(resource.isError()){
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
                showToast(resource.message);
            }
        });
    }

    public void onChange() {
        phone = et_phone_number.getText().toString().trim();
        password = et_password.getText().toString().trim();
        code = et_valid_code.getText().toString().trim();
        // Confirm is enabled only when all three trimmed values are non-empty, so whitespace-only
        // input counts as empty.
        confirm.setEnabled(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(code));
    }

    @OnClick(R.id.cv_send_code)
    public void onClickSendCode() {
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_input_phone_number);
            return;
        }
        // Accepts exactly 11 digits with a leading 1 and a second digit from 3 to 9; for example
        // 13812345678 passes and 12812345678 fails.
        if (!phone.matches("^(1[3-9])\\d{9}$")) {
            showToast("请输入正确的手机号");
            return;
        }
        loginViewModel.sendCode(phone, 3);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // Performs no checks of its own and relies on confirm being enabled only when onChange
        // found all three values non-empty.
        loginViewModel.resetPassword(phone,1,password,code);
    }
}
