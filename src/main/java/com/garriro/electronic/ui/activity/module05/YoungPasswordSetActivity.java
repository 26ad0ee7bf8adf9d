/*
 * Runs a three-step screen for switching young mode on or off with a six-digit password. Step 0
 * shows an intro and a button whose label depends on whether the mode is on. Tapping it moves to
 * step 1, where the current password is entered to switch off, or to step 2, where a new password
 * is entered twice to switch on. The view model reports the current mode, which drives step 0, and
 * the result of each edit, which flips isOpen and either returns to step 0 or closes the screen.
 * index holds the step and gates both click and text handling.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garriro.common.utils.LogUtils;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

/**
 * @describe：青少年模式 --- 密码
 */
public class YoungPasswordSetActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.et_password_)
    AppCompatEditText et_password_;
    /**
     * Step titles, looked up by the same step number as index; titles[index] is read for steps 0
     * to 2, so the array needs at least three entries.
     */
    @BindArray(R.array.titles_young)String[] titles;

    /**
     * Current step: 0 for the intro, 1 for switching off with one field, 2 for switching on with
     * two fields. It starts at 0.
     */
    private int index;
    /**
     * Mirrors the mode state. It is set from the view model and toggled after each successful
     * edit, and stays false until the first value arrives.
     */
    private boolean isOpen;
    private UserInfoViewModel userInfoViewModel;
    /**
     * Last texts read by onTextChange: password is read only at step 2, and password_ at steps 1
     * and 2.
     */
    private String password,password_;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_young_password_set;
    }

    @Override
    protected void initData() {
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
    }

    @Override
    protected void initView() {
        // Caps both fields at six characters, so the later check for length under six amounts to
        // requiring exactly six.
        et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et_password_.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et_password.setText("");
        et_password_.setText("");
        // The first mode value redraws the current step (index 0 at start), and that is what first
        // sets the title and button text.
        userInfoViewModel.getYoungModeResult().observe(this, aBoolean -> {
            isOpen = aBoolean;
            changeTitleAndConfirmText(index);
        });
        userInfoViewModel.getEditUserInfoResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
                // The mode is toggled locally rather than re-read: a successful edit while closed
                // means the mode is now open, and the reverse.
                isOpen = !isOpen;
                if(isOpen){
                    showToast("青少年模式开启成功");
                    // Setting index to 0 before clearing the fields matters. Each clear fires
                    // onTextChange, which does nothing at step 0, so password and password_ are
                    // left as they were.
                    changeTitleAndConfirmText(0);
                    et_password.setText("");
                    et_password_.setText("");
                }else{
                    showToast("青少年模式关闭成功");
                    finish();
                }
            }
            if (resource.isError()) {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
                showToast(resource.message);
            }
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("",getSupportFragmentManager());
            }
        });
    }

    /**
     * Applies a step to the layout. At step 0 every child of ll_root except the last is shown and
     * the last is hidden; at steps 1 and 2 it is the reverse. The first password field's parent is
     * visible only at step 2 and is kept INVISIBLE rather than GONE otherwise, while tv_label
     * shows at every step except 2.
     */
    private void changeTitleAndConfirmText(int index) {
        this.index = index;
        tv_bar_title.setText(titles[index]);

        if (index == 0) {
            confirm.setText(isOpen ? R.string.btn_close_young : R.string.btn_open_young);
        } else {
            confirm.setText(R.string.btn_complete);
        }

        for (int i = 0; i < ll_root.getChildCount() - 1; i++) {
            ll_root.getChildAt(i).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        }
        ll_root.getChildAt(ll_root.getChildCount() - 1).setVisibility(index == 0 ? View.GONE : View.VISIBLE);

        ((ViewGroup) et_password.getParent()).setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        tv_label.setVisibility(index == 2 ? View.GONE: View.VISIBLE );
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm(){
        // Routes by mode and step. With the mode on, step 0 goes to step 1 and step 1 runs the
        // password check. With the mode off, step 0 goes to step 2 and step 2 compares the two
        // fields and saves.
        if (isOpen) {
            if (index == 0) {
                changeTitleAndConfirmText(1);
                // Recomputes the button state for step 1 from what is already in the second field,
                // since no text change may follow.
                onTextChange();
            } else {
                // Step 1 checks the typed password (password_) before switching the mode off with
                // an empty password. The LiveData is shared, so it is observed on the first tap only.
                LiveData<Boolean> check = userInfoViewModel.checkYoungPwdResult(password_);
                if (!check.hasObservers()) check.observe(this, it -> {
                    if (it) {
                        userInfoViewModel.editYoungMode("");
                    } else {
                        showToast("密码不正确");
                    }
                });
            }
        } else {
            if (index == 0) {
                changeTitleAndConfirmText(2);
            } else {
                // TextUtils.equals treats two nulls as equal, so the null check below is still
                // needed. For example, 123456 typed twice reaches editYoungMode, 12345 typed twice
                // gets the length toast, and 123456 with 123457 gets the mismatch toast.
                if (TextUtils.equals(password, password_)){
                    if (password == null || password.length()<6) {
                        showToast("请输入长度为6的密码");
                        return;
                    }
                    userInfoViewModel.editYoungMode(password);
                }else {
                    LogUtils.e("pwd and pwd_ differ");
                    showToast("当前输入密码不一致");
                }
            }
        }

    }

    @OnTextChanged({R.id.et_password, R.id.et_password_})
    public void onTextChange(){
        if (index == 2) {
            password = et_password.getText().toString();
            password_ = et_password_.getText().toString();
            confirm.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(password_));
        }else if(index == 1){
            password_ = et_password_.getText().toString();
            confirm.setEnabled(!TextUtils.isEmpty(password_));
        }
    }
}
