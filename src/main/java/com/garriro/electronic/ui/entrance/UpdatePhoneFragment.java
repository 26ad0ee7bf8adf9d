/*
 * Runs the change-phone screen on the same LoginViewModel flow used for password reset. It shows
 * the first cached account in a text view, sends a verification code, and counts down before
 * another code can be requested. Confirm calls updatePhone. The outcome is read from the view
 * model's reset-password result, whose success branch restarts the entrance activity and posts a
 * sticky "user_info" event. onChange copies phone and code, which both click handlers later read.
 */
package com.garriro.electronic.ui.entrance;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;

public class UpdatePhoneFragment extends BaseFragment {

    /**
     * A plain TextView, so the current number is only displayed here, filled from the account
     * cache.
     */
    @BindView(R.id.et_phone_number)
    TextView et_phone_number;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.et_valid_code)
    AppCompatEditText et_valid_code;
    @BindView(R.id.cv_send_code)
    ComplexView cv_send_code;
    @BindView(R.id.confirm)
    ComplexView confirm;

    /**
     * Set by onChange from the trimmed text of et_password; this value is the one validated, sent
     * the code, and passed as updatePhone's second argument.
     */
    private String phone;
    private String code;

    private LoginViewModel loginViewModel;

    private EntranceActivity getEntranceActivity() {
        return (EntranceActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_phone;
    }

    @Override
    protected void initialize() {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.getAccountsCache().observe(this, accounts -> {
            // Only the first cached account is shown; an empty list leaves the view unchanged.
            if(!accounts.isEmpty()){
                String phoneNumber = accounts.get(0);
                et_phone_number.setText(phoneNumber);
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
        loginViewModel.getCodeCountDown().observe(this, count -> {
            if(count>0){
                cv_send_code.setText(count+"s后");
            } else{
                cv_send_code.setEnabled(true);
                cv_send_code.setText(R.string.btn_get_code);
            }
        });

        loginViewModel.getResetPasswordResult().observe(this, resource -> {
            if(resource.isSuccess()){
                //修改成功
                getEntranceActivity().startActivity(EntranceActivity.class);
                getEntranceActivity().finish();
                EventBus.getDefault().postSticky("user_info");
            }
            if(resource.isLoading()){

            }
            if(resource.isError()){
                showToast(resource.message);
            }
        });
    }

    public void onChange() {
        phone = et_password.getText().toString().trim();
        code = et_valid_code.getText().toString().trim();
        // Confirm needs both phone and code to be non-empty after trimming.
        confirm.setEnabled(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code));
    }

    @OnClick(R.id.cv_send_code)
    public void onClickSendCode() {
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_input_phone_number);
            return;
        }
        // Uses the same 11-digit check as the reset screen: a 1, then a digit from 3 to 9, then
        // nine more digits.
        if (!phone.matches("^(1[3-9])\\d{9}$")) {
            showToast("请输入正确的手机号");
            return;
        }
        loginViewModel.sendCode(phone, 4);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // The first argument is read from the displayed text view at click time; phone and code
        // come from the last onChange.
        loginViewModel.updatePhone(et_phone_number.getText().toString(),phone,code);
    }
}
