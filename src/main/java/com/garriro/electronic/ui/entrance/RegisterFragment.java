/*
 * Registration screen that collects a phone number, an SMS code and a password behind an agreement
 * checkbox. It registers the user through LoginViewModel. Confirm is enabled only when the box is
 * checked and all three trimmed inputs are non-empty. The same condition is recomputed both on
 * text edits (onChange) and on checkbox toggles. A successful result from getLoginResult closes
 * the loading dialog, opens MainActivity, finishes the entrance activity, posts a sticky
 * "user_info" event and stores the user id. The license links open AboutUsActivity with a title
 * and a URL read from SpUtils.
 */
package com.garriro.electronic.ui.entrance;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.utils.SpUtils;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.global.App;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment {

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

    @BindView(R.id.login_license)
    TextView loginLicense;
    @BindView(R.id.register_text_license2)
    TextView register_text_license2;
    @BindView(R.id.register_cb_agree)
    CheckBox registerCbAgree;
    @BindView(R.id.btn_eye_pwd)
    ImageButton btn_eye_pwd;
    /**
     * Filled by onChange and the checkbox listener; the click handlers read these fields rather
     * than the inputs.
     */
    private String phone, password, code;

    /**
     * Mirrors the checkbox so onChange can include the agreement in its enable check without
     * reading the view.
     */
    private boolean isCheckeds;


    private LoginViewModel loginViewModel;

    /**
     * Casts the host activity; this fragment must live inside an EntranceActivity.
     */
    private EntranceActivity getEntranceActivity() {
        return ((EntranceActivity) getActivity());
    }

    @Override
    protected void initialize() {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        loginViewModel.getSendCodeState().observe(this, resource -> {
            if (resource.isSuccess()) {
                showToast("发送成功");
                cv_send_code.setEnabled(false);
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // A positive tick shows the remaining seconds, e.g. 30 becomes "30s后"; zero or below
        // re-enables the button and restores its label.
        loginViewModel.getCodeCountDown().observe(this, integer -> {
            if (integer > 0) {
                cv_send_code.setText(integer + "s后");
            } else {
                cv_send_code.setEnabled(true);
                cv_send_code.setText(R.string.btn_get_code);
            }
        });

        // The loading state shows a dialog, and both success and error dismiss it, so each request
        // should end in one of those two states.
        loginViewModel.getLoginResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
                getEntranceActivity().startActivity(MainActivity.class);
                getEntranceActivity().finish();
                // Posted as sticky, so EventBus subscribers that register after this point still
                // receive "user_info".
                EventBus.getDefault().postSticky("user_info");
                // Reads resource.data on success, so a successful result must carry user data or
                // this line throws.
                SpUtils.getInstance(getContext()).put("user_id",resource.data.getUser_id());
            }
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("", getChildFragmentManager());

            }
            if (resource.isError()) {
                DialogHelper.dismissLoadingDialog(getChildFragmentManager());
                showToast( resource.message);
            }
        });

        // Toggling the checkbox fires no text watcher, so the listener re-reads the inputs and
        // recomputes the same enable condition as onChange.
        registerCbAgree.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheckeds=isChecked;
                        phone = et_phone_number.getText().toString().trim();
                        password = et_password.getText().toString().trim();
                        code = et_valid_code.getText().toString().trim();
                        confirm.setEnabled(isCheckeds && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code));
                        if (isChecked) {
                            // Checking calls acceptAgreement; unchecking only disables confirm and
                            // does not undo that call.
                            App.getInstance().acceptAgreement();
                        }

                    }
                });
    }

    public void onChange() {
        phone = et_phone_number.getText().toString().trim();
        password = et_password.getText().toString().trim();
        code = et_valid_code.getText().toString().trim();
        // Example: with the box checked, phone "139...", code "1234" and an empty password,
        // confirm stays disabled until a password is typed.
        confirm.setEnabled(isCheckeds && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code));
    }


    @OnClick({R.id.btn_eye_pwd})
    public void onClickBtnEyePwd() {
        // Flips the selected state first, then reads it back. Selected shows the password in plain
        // text; unselected masks it.
        btn_eye_pwd.setSelected(!btn_eye_pwd.isSelected());
        if (btn_eye_pwd.isSelected()) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation method is switched.
        et_password.setSelection(et_password.getText().length());
    }
    @OnClick(R.id.login_license)
    public void onClickBtnLincense() {

        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        // The URL comes from SpUtils under "user_url"; the privacy link below uses "private_url"
        // in the same way.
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

    @OnClick(R.id.cv_send_code)
    public void onClickSendCode() {
        // phone is null until onChange or the checkbox listener has run; TextUtils.isEmpty treats
        // that as empty and shows the hint.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_input_phone_number);
            return;
        }
        if (!phone.matches("^(1[3-9])\\d{9}$")) {

            showToast("请输入正确的手机号");
            return;
        }
        // Uses 1 as the second argument, where the reset-password screen passes 4 for the same
        // call.
        loginViewModel.sendCode(phone, 1);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // Checks the box again at click time, in addition to the enable condition that already
        // requires it.
        if (!registerCbAgree.isChecked()) {
            showToast("请勾选用户协议和隐私政策");
            return;
        }
        loginViewModel.register(phone, password, code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }
}
