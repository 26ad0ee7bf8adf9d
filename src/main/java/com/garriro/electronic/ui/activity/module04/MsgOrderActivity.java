package com.garriro.electronic.ui.activity.module04;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;

//消息
public class MsgOrderActivity extends BaseActivity {


    @BindView(R.id.iv_msg_tz)
    TextView iv_msg_tz;
    @BindView(R.id.iv_msg_order)
    TextView iv_msg_order;
    /**
     * Unread counts come from the launching intent. A missing extra counts as 0 and hides the
     * badge.
     */
    private int msg1, msg2;


    @OnClick(R.id.ll_tz)
    public void onClickMsgTz() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // The request code tells onActivityResult which badge to hide: 10052 for notices, 10053
        // for orders.
        startActivityForResult(MsgOrderListActivity.class, 10052, bundle);
    }


    @OnClick(R.id.ll_order)
    public void onClickMsgOrder() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        startActivityForResult(MsgOrderListActivity.class, 10053, bundle);
    }


    @Override
    protected void initData() {
        super.initData();
        msg1 = getIntent().getIntExtra("msg1", 0);
        msg2 = getIntent().getIntExtra("msg2", 0);
        showVisable();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_order;
    }

    private void showVisable() {
        if (msg1 > 0) {
            iv_msg_tz.setVisibility(View.VISIBLE);
            // The badge is capped at two digits: 150 shows "99", and 7 shows "7".
            iv_msg_tz.setText(msg1 > 99 ? "99" : msg1 + "");
        } else {
            iv_msg_tz.setVisibility(View.GONE);
        }
        if (msg2 > 0) {
            iv_msg_order.setVisibility(View.VISIBLE);
            iv_msg_order.setText(msg2 > 99 ? "99" : msg2 + "");
        } else {
            iv_msg_order.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is what MsgOrderListActivity sets on both back paths. Only the badge is
        // hidden; msg1 and msg2 keep their values.
        if (resultCode == RESULT_OK && requestCode == 10052) {
            iv_msg_tz.setVisibility(View.GONE);
        }
        if (resultCode == RESULT_OK && requestCode == 10053) {
            iv_msg_order.setVisibility(View.GONE);
        }
    }
}
