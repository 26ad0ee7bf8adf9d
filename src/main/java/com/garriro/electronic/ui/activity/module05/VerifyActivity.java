/*
 * Hub screen for the verification flow: it loads the user's profile, the verification status list
 * and the app config through three ViewModels, then sends taps on three step rows and a top-right
 * button to follow-up screens. The profile held in info gates the steps: step 1 opens only while
 * no ID card is recorded, and step 2 sends users without one back to step 1. Screens started for a
 * result report back through onActivityResult, which refetches the profile or the status list so
 * the observers registered in initData and loadInfo refresh the shared fields.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.electronic.R;
import com.garriro.electronic.model.AppConfig;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.model.VerifyStatusBean;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.UnderReviewDialog;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;
import com.garriro.electronic.viewmodel.VerifyViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VerifyActivity extends BaseActivity {

    /**
     * Request codes tell onActivityResult which screen returned: this one for VerifyStep1Activity,
     * the next for VerifyStep2Activity.
     */
    private static int REQUEST_CODE_VERIFY = 10090;
    private static int REQUEST_CODE_VERIFY1 = 10080;

    @BindView(R.id.tv_card_verify)
    TextView tv_card_verify;

    VerifyViewModel verifyViewModel;
    private UserInfo info;
    /**
     * Filled by the verify-status observer and cleared before each refill, so a repeated result
     * replaces the list rather than appending to it. It is an ArrayList, so the Serializable cast
     * in onClickStep02 holds.
     */
    List<VerifyStatusBean> myList = new ArrayList<>();

    @OnClick(R.id.scl_step01)
    public void onClickStep01() {
        // Does nothing until the profile has loaded, and once an ID card is recorded step 1 counts
        // as done.
        if (info == null || !TextUtils.isEmpty(info.getId_card())) return;
        startActivityForResult(VerifyStep1Activity.class, REQUEST_CODE_VERIFY);
    }

    @OnClick(R.id.scl_step02)
    public void onClickStep02() {
        if (info == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putSerializable("list", (Serializable) myList);
        // Both branches pass the same bundle; the request code decides how onActivityResult reacts
        // when that screen returns.
        if (TextUtils.isEmpty(info.getId_card())) {
            startActivityForResult(VerifyStep1Activity.class, REQUEST_CODE_VERIFY, bundle);
        } else {
            startActivityForResult(VerifyStep2Activity.class, REQUEST_CODE_VERIFY1, bundle);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadInfo();

        verifyViewModel = ViewModelProviders.of(this).get(VerifyViewModel.class);

        // Only success and error are handled; a loading state leaves myList untouched.
        verifyViewModel.getVerifyStatusResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                myList.clear();
                myList.addAll(resource.data);
            }
            if (resource.isError()) {
                ToastUtil.showToast(resource.message);
            }
        });
        verifyViewModel.verifyStatus();

    }

    private void loadInfo() {
        UserInfoViewModel userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        userInfoViewModel.getUserInfoResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                info = resource.data;
                // The card label is only ever shown here and never hidden again, so a later
                // profile without an ID card leaves it visible.
                if (!TextUtils.isEmpty(info.getId_card())) {
                    tv_card_verify.setVisibility(View.VISIBLE);
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        userInfoViewModel.getUserInfo();

        AppConfigViewModel appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        appConfigViewModel.getAppConfigResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                AppConfig appConfig = resource.data;
                // peiwan_url stays null until this config arrives, and onClickRight passes
                // whatever value it holds at tap time.
                peiwan_url = appConfig.getPeiwan_url();
            }
        });
        appConfigViewModel.getLocalAppConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_VERIFY) {
                // Refetches through the same UserInfoViewModel instance, so the observer from
                // loadInfo replaces info and may reveal the card label.
                ViewModelProviders.of(this).get(UserInfoViewModel.class).getUserInfo();
            } else if (requestCode == REQUEST_CODE_VERIFY1) {
                new UnderReviewDialog().show(getSupportFragmentManager(), "under_review");
                verifyViewModel.verifyStatus();
            }
        }
    }

    @OnClick(R.id.scl_step03)
    public void onClickStep03() {
        startActivity(VerifyStep3Activity.class);
    }

    String peiwan_url;

    @OnClick(R.id.click_right)
    public void onClickRight() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "陪玩认证引导流程");
        bundle.putString("url", peiwan_url);
        startActivity(AboutUsActivity.class, bundle);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify;
    }
}
