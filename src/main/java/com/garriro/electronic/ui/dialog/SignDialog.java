/*
 * Shows a dialog with seven day slots built from a list of SignInfo entries and lets the user
 * sign. initialize gets a SignViewModel scoped to this fragment, observes the list result,
 * requests the list, and then observes the sign result. A loaded list replaces the contents of
 * data, and refreshUi paints the seven slots from it. A tap on any slot signs every entry that
 * reports it can be signed. A failed list load closes the dialog, while a failed sign only shows a
 * toast.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;
import com.garriro.electronic.model.SignInfo;
import com.garriro.electronic.viewmodel.SignViewModel;

import java.util.ArrayList;
import java.util.List;

public class SignDialog extends BaseDialogFragment {
    @BindView(R.id.fl_day1)
    FrameLayout fl_day1;

    @BindView(R.id.iv_signed_day1)
    ImageView iv_signed_day1;

    @BindView(R.id.tv_sign_day1)
    TextView tv_sign_day1;

    @BindView(R.id.fl_day2)
    FrameLayout fl_day2;

    @BindView(R.id.iv_signed_day2)
    ImageView iv_signed_day2;

    @BindView(R.id.tv_sign_day2)
    TextView tv_sign_day2;

    @BindView(R.id.fl_day3)
    FrameLayout fl_day3;

    @BindView(R.id.iv_signed_day3)
    ImageView iv_signed_day3;

    @BindView(R.id.tv_sign_day3)
    TextView tv_sign_day3;

    @BindView(R.id.fl_day4)
    FrameLayout fl_day4;

    @BindView(R.id.iv_signed_day4)
    ImageView iv_signed_day4;

    @BindView(R.id.tv_sign_day4)
    TextView tv_sign_day4;

    @BindView(R.id.fl_day5)
    FrameLayout fl_day5;

    @BindView(R.id.iv_signed_day5)
    ImageView iv_signed_day5;

    @BindView(R.id.tv_sign_day5)
    TextView tv_sign_day5;

    @BindView(R.id.fl_day6)
    FrameLayout fl_day6;

    @BindView(R.id.iv_signed_day6)
    ImageView iv_signed_day6;

    @BindView(R.id.tv_sign_day6)
    TextView tv_sign_day6;

    @BindView(R.id.fl_day7)
    FrameLayout fl_day7;

    @BindView(R.id.iv_signed_day7)
    ImageView iv_signed_day7;

    @BindView(R.id.tv_sign_day7)
    TextView tv_sign_day7;

    private SignViewModel signViewModel;
    /**
     * Kept final and refilled in place. refreshUi maps index 0 to the day1 views through index 6
     * to the day7 views.
     */
    private final List<SignInfo> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign;
    }

    @Override
    protected void initialize() {
        signViewModel = ViewModelProviders.of(this).get(SignViewModel.class);
        // Using this fragment as the lifecycle owner stops delivery once the dialog is destroyed.
        signViewModel.getSignInfoListResult().observe(this, result -> {
            if (result.isSuccess()) {
                // Clears the list before adding, so a repeated load replaces the days instead of
                // duplicating them.
                data.clear();
                data.addAll(result.data);
                refreshUi();
            }
            if (result.isError()) {
                showToast("签到信息获取失败，" + result.message);
                // Without a list there is nothing to show, so the dialog closes.
                // dismissAllowingStateLoss also works after the fragment's state has been saved.
                dismissAllowingStateLoss();
            }
        });
        signViewModel.getSignInfoList();
        signViewModel.getSignResult().observe(this, result -> {
            if (result.isSuccess()) {
                showToast("签到成功");
                // Re-renders from the current data list and does not request a new list.
                refreshUi();
            }
            if (result.isError()) {
                showToast("签到失败，" + result.message);
            }
        });
    }

    /**
     * All seven slots share this handler, so the tapped slot does not matter. With only the day 3
     * entry sign-enabled, tapping day 1 still signs day 3, and with two enabled entries two sign
     * calls go out.
     */
    @OnClick({R.id.fl_day1, R.id.fl_day2, R.id.fl_day3, R.id.fl_day4, R.id.fl_day5, R.id.fl_day6, R.id.fl_day7})
    public void onClickSign() {
        for (SignInfo info : data) {
            if (info.isSignEnable()) {
                signViewModel.sign(info);
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismissAllowingStateLoss();
    }

    private void refreshUi() {
        // The slots update only when exactly seven entries are present; any other count, including
        // an empty list, leaves the views as they were.
        if (data.size() == 7) {
            fl_day1.setEnabled(true);
            fl_day2.setEnabled(true);
            fl_day3.setEnabled(true);
            fl_day4.setEnabled(true);
            fl_day5.setEnabled(true);
            fl_day6.setEnabled(true);
            fl_day7.setEnabled(true);

            // A day that is signed or signable shows at full opacity, and any other day shows at
            // 0.5.
            fl_day1.setAlpha(data.get(0).isSigned() || data.get(0).isSignEnable() ? 1 : .5f);
            fl_day2.setAlpha(data.get(1).isSigned() || data.get(1).isSignEnable() ? 1 : .5f);
            fl_day3.setAlpha(data.get(2).isSigned() || data.get(2).isSignEnable() ? 1 : .5f);
            fl_day4.setAlpha(data.get(3).isSigned() || data.get(3).isSignEnable() ? 1 : .5f);
            fl_day5.setAlpha(data.get(4).isSigned() || data.get(4).isSignEnable() ? 1 : .5f);
            fl_day6.setAlpha(data.get(5).isSigned() || data.get(5).isSignEnable() ? 1 : .5f);
            fl_day7.setAlpha(data.get(6).isSigned() || data.get(6).isSignEnable() ? 1 : .5f);

            // Each label is the entry's getIntegral value followed by a fixed suffix.
            tv_sign_day1.setText(data.get(0).getIntegral() + "积分");
            tv_sign_day2.setText(data.get(1).getIntegral() + "积分");
            tv_sign_day3.setText(data.get(2).getIntegral() + "积分");
            tv_sign_day4.setText(data.get(3).getIntegral() + "积分");
            tv_sign_day5.setText(data.get(4).getIntegral() + "积分");
            tv_sign_day6.setText(data.get(5).getIntegral() + "积分");
            tv_sign_day7.setText(data.get(6).getIntegral() + "积分");

            // INVISIBLE rather than GONE keeps the badge's space, so the slot layout does not
            // shift when a day is signed.
            iv_signed_day1.setVisibility(data.get(0).isSigned() ? View.VISIBLE : View.INVISIBLE);
            iv_signed_day2.setVisibility(data.get(1).isSigned() ? View.VISIBLE : View.INVISIBLE);
            iv_signed_day3.setVisibility(data.get(2).isSigned() ? View.VISIBLE : View.INVISIBLE);
            iv_signed_day4.setVisibility(data.get(3).isSigned() ? View.VISIBLE : View.INVISIBLE);
            iv_signed_day5.setVisibility(data.get(4).isSigned() ? View.VISIBLE : View.INVISIBLE);
            iv_signed_day6.setVisibility(data.get(5).isSigned() ? View.VISIBLE : View.INVISIBLE);
            iv_signed_day7.setVisibility(data.get(6).isSigned() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
