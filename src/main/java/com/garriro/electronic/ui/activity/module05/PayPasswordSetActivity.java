/*
 * Lets the user set a six-digit payment password, or change it when one already exists. initData
 * gets the view model and watches the edit result: it shows a loading dialog, toasts the outcome
 * and closes the screen on success. initView then watches whether a payment password is set and
 * switches the title, button text and old-password row to match. onTextChange copies the fields
 * into strings and enables the button. onClickConfirm compares those strings, verifies the old
 * password through the view model, and only then submits the new one.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.utils.LogUtils;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

public class PayPasswordSetActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.fl_password_old)
    FrameLayout fl_password_old;
    @BindView(R.id.et_password_old)
    AppCompatEditText et_password_old;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.et_password_)
    AppCompatEditText et_password_;

    /**
     * Mirrors the latest value from getOpenPayResult. True means a password exists, which shows
     * the old-password row, applies the three-field enable rule and selects the modify wording in
     * toasts.
     */
    private boolean isOpenPay;

    private String passwordOld;
    private String password;
    private String password_;

    private UserInfoViewModel userInfoViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_set;
    }

    @Override
    protected void initData() {
        // initView observes this view model too, so initData has to run before initView.
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);

        userInfoViewModel.getEditUserInfoResult().observe(this, resource -> {
            // A loading resource shows the dialog and any other state dismisses it. After that,
            // success closes the screen and an error appends the resource message to the toast.
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在提交..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }

            if (resource.isSuccess()) {
                showToast(isOpenPay ? "修改成功" : "设置成功");
                finish();
            }

            if (resource.isError()) {
                showToast((isOpenPay ? "修改失败" : "设置失败") + "，" + resource.message);
            }
        });
    }

    @Override
    protected void initView() {
        // The length filter caps the new passwords at 6 characters and onClickConfirm rejects
        // anything shorter, so exactly 6 are accepted.
        et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et_password_.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et_password.setText("");
        et_password_.setText("");

        /* 判断是否已经设置支付密码 */
        userInfoViewModel.getOpenPayResult().observe(this, isOpenPay -> {
            this.isOpenPay = isOpenPay;
            if (isOpenPay) {
                tv_bar_title.setText("修改支付密码");
                confirm.setText("确认修改");
                fl_password_old.setVisibility(View.VISIBLE);
            } else {
                tv_bar_title.setText("设置支付密码");
                confirm.setText("确认设置");
                fl_password_old.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the field text in the String fields that onClickConfirm later reads, so confirm works
     * from the text as it stood at the last watcher call.
     */
    public void onTextChange() {
        passwordOld = et_password_old.getText().toString();
        password = et_password.getText().toString();
        password_ = et_password_.getText().toString();

        if (isOpenPay) {
            confirm.setEnabled(!TextUtils.isEmpty(passwordOld) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(password_));
        } else {
            confirm.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(password_));
        }
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // Example: 123456 in both fields passes to the length check, 12345 in both fails it with a
        // toast, and 123456 against 123465 goes to the mismatch branch.
        if (TextUtils.equals(password, password_)) {
            if (password.length() < 6) {
                showToast("请输入长度为6的密码");
                return;
            }
            // passwordOld is sent even when the old-password row is hidden. Only a true result
            // calls editPayPassword, whose outcome arrives through the edit-result observer set up
            // in initData.
            userInfoViewModel.checkPayPwdResult(passwordOld).observe(this, aBoolean -> {
                if (aBoolean) {
                    userInfoViewModel.editPayPassword(password);
                } else {
                    showToast("密码不正确");
                }
            });
        } else {
            LogUtils.e("pwd and pwd_ mismatch");
            showToast("当前输入密码不一致");
        }
    }
}
