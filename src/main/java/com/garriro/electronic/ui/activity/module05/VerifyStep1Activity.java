/*
 * Collects a real name and an ID card number, checks the number locally and submits both through
 * VerifyViewModel. isPass is the pivot: initView starts it from the ViewModel's stored real-name
 * flag and a successful submission sets it to true, after which the screen swaps its form for an
 * inflated stub and the confirm button simply returns RESULT_OK to the caller. initView reads
 * verifyViewModel, so initData must have assigned it first.
 */
package com.garriro.electronic.ui.activity.module05;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.utils.ValidateIdCardUtil;
import com.garriro.electronic.viewmodel.VerifyViewModel;

public class VerifyStep1Activity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.et_name)
    AppCompatEditText et_name;
    @BindView(R.id.et_id_card)
    AppCompatEditText et_id_card;
    @BindView(R.id.mViewStub)
    ViewStub mViewStub;

    private String realName;
    private String idCard;
    private UserInfo info;


    private VerifyViewModel verifyViewModel;

    private boolean isPass;

    @Override
    protected void initData() {
        info = (UserInfo) getIntent().getSerializableExtra("info");

        verifyViewModel = ViewModelProviders.of(this).get(VerifyViewModel.class);
        // The loading dialog is shown for loading states and dismissed for every other state, so a
        // success or an error always closes it.
        verifyViewModel.getVerifyStep01Result().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在提交..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                isPass = true;
                tv_bar_title.setText("认证成功");
                confirm.setText("立即完善技能信息");
                // A ViewStub leaves its parent once inflated, so this check makes inflation happen
                // at most once; inflating again would throw.
                if (mViewStub.getParent() != null) {
                    mViewStub.inflate();
                    // Hides every child of ll_root except the last; with four children, indices 0
                    // to 2 become GONE.
                    for (int i = 0; i < ll_root.getChildCount() - 1; i++) {
                        ll_root.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
            if (resource.isError()) {
                showToast("认证提交失败，" + resource.message);
            }
        });
    }

    @Override
    protected void initView() {
        isPass = verifyViewModel.getIsRealName();
        et_name.setText("");
        et_id_card.setText("");

        if (isPass) {
            tv_bar_title.setText("认证成功");
            confirm.setText("立即完善技能信息");
            if (mViewStub.getParent() != null) {
                mViewStub.inflate();
                for (int i = 0; i < ll_root.getChildCount() - 1; i++) {
                    ll_root.getChildAt(i).setVisibility(View.GONE);
                }
            }
        } else {
            tv_bar_title.setText("实名认证");
            confirm.setText("下一步");
        }
    }

    public void onTextChange() {
        realName = et_name.getText().toString();
        idCard = et_id_card.getText().toString();
        // Enabled when both fields have text, or always once verification has passed; a filled
        // name with an empty ID field leaves it disabled unless isPass is true.
        confirm.setEnabled(!(TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) || isPass);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        boolean isIdCard = ValidateIdCardUtil.isIDCard(idCard);
        // Once passed, the button only reports success back to the caller; VerifyActivity then
        // refetches the profile.
        if (isPass) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Only a number accepted by ValidateIdCardUtil reaches the server call; the name gets no
        // check beyond the emptiness test in onTextChange.
        if (!isIdCard) {
            showToast("身份证号码不正确");
            return;
        }
        verifyViewModel.verify(realName, idCard);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_step1;
    }
}
