/*
 * Screen where the user enters a phone number, an SMS code and a new password, then submits them
 * through LoginViewModel. initialize() subscribes to the view model's cached accounts, send-code
 * state, countdown ticks and reset result, and turns each into UI changes. onChange copies the
 * three trimmed inputs into fields and enables confirm only when all three are non-empty. The
 * send-code and confirm handlers then read those fields.
 */
package com.garriro.electronic.ui.entrance;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.viewmodel.LoginViewModel;

public class PayPasswordFragment extends BaseFragment {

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

    private String phone, password, code;
    private boolean isOpenPay;

    private LoginViewModel loginViewModel;

    /**
     * Casts the host activity, so this fragment must be attached to an EntranceActivity or the
     * cast fails.
     */
    private EntranceActivity getEntranceActivity() {
        return ((EntranceActivity) getActivity());
    }

    @Override
    protected void initialize() {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        // Prefills the phone field from the first cached account and puts the cursor after its
        // last character; an empty list leaves the field as it is.
        loginViewModel.getAccountsCache().observe(this, accounts -> {
            if (!accounts.isEmpty()) {
                String account = accounts.get(0);
                et_phone_number.setText(account);
                et_phone_number.setSelection(account.length());
            }
        });
        // On a successful send, the button stays disabled until the countdown observer below
        // re-enables it.
        loginViewModel.getSendCodeState().observe(this, resource -> {
            if (resource.isSuccess()) {
                showToast("发送成功");
                cv_send_code.setEnabled(false);
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // Any positive tick shows the remaining seconds, e.g. 45 becomes "45s后". Zero or below
        // restores the button's label and enabled state.
        loginViewModel.getCodeCountDown().observe(this, integer -> {
            if (integer > 0) {
                cv_send_code.setText(integer + "s后");
            } else {
                cv_send_code.setEnabled(true);
                cv_send_code.setText(R.string.btn_get_code);
            }
        });
        loginViewModel.getResetPasswordResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                showToast("成功");
                // On success the whole entrance activity closes, not just this fragment.
                getEntranceActivity().finish();
            }
            if (resource.isError()) {
                showToast("失败，" + resource.message);
            }
        });
    }

    /**
     * The fields set here are the only source for phone, password and code. Until the first call
     * they are null, which TextUtils.isEmpty treats as empty.
     */
    public void onChange() {
        phone = et_phone_number.getText().toString().trim();
        password = et_password.getText().toString().trim();
        code = et_valid_code.getText().toString().trim();
        confirm.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code));
    }

    @OnClick(R.id.cv_send_code)
    public void onClickSendCode() {
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_input_phone_number);
            return;
        }
        // Accepts exactly 11 digits starting with 1 and then 3 to 9, e.g. "13912345678" passes and
        // "12912345678" fails.
        if (!phone.matches("^(1[3-9])\\d{9}$")) {

            showToast("请输入正确的手机号");
            return;
        }
        loginViewModel.sendCode(phone, 4);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // Confirm is enabled only after onChange saw all three values non-empty, so the trimmed
        // values sent here are non-empty.
        loginViewModel.resetPassword1(phone, 2, password, code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password;
    }
}
