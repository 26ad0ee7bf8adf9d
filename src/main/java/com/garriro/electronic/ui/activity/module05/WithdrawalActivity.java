/*
 * Shows a withdrawal screen with a fixed title and confirm label. It also shows three preset
 * amounts, 20, 30 and 50, each as a styled number followed by the 金币 unit. The UserInfo from the
 * "info" extra is read at start-up.
 */
package com.garriro.electronic.ui.activity.module05;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.BindView;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.utils.SpanTextBuilder;

public class WithdrawalActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title) TextView tv_bar_title;
    @BindView(R.id.confirm) ComplexView confirm;
    @BindView(R.id.tv_amount_20) TextView tv_amount_20;
    @BindView(R.id.tv_wallet_balance) TextView tv_wallet_balance;
    @BindView(R.id.tv_amount_30) TextView tv_amount_30;
    @BindView(R.id.tv_amount_50) TextView tv_amount_50;
    private UserInfo info;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView() {
        info = (UserInfo) getIntent().getSerializableExtra("info");
        tv_bar_title.setText("提现");
        confirm.setText("申请提现");
        // Each label is built from two spans. The first is the number with the parsed color and
        // the other style arguments. The second is the unit with Color.TRANSPARENT and 0. This
        // lets the two parts of one TextView carry separate styling.
        tv_amount_20.setText(SpanTextBuilder.getBuilder()
                .append("20", Color.parseColor("#5855D9"), 50, Typeface.NORMAL, false)
                .append("金币", Color.TRANSPARENT, 0, Typeface.NORMAL, false)
                .build());
        tv_amount_30.setText(SpanTextBuilder.getBuilder()
                .append("30", Color.parseColor("#5855D9"), 50, Typeface.NORMAL, false)
                .append("金币", Color.TRANSPARENT, 0, Typeface.NORMAL, false)
                .build());
        tv_amount_50.setText(SpanTextBuilder.getBuilder()
                .append("50", Color.parseColor("#5855D9"), 50, Typeface.NORMAL, false)
                .append("金币", Color.TRANSPARENT, 0, Typeface.NORMAL, false)
                .build());
    }
}
