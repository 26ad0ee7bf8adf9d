/*
 * Shows recharge records as rows holding the note, the creation time and the money, each as given
 * by RechargeHistory, and passes delete-button taps to the caller.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.RechargeHistory;

/**
 * 充值记录
 */

public class RechargeHistoryAdapter extends AbsRecyclerAdapter<RechargeHistory, BaseViewHolder> {
    public RechargeHistoryAdapter() {
        super(R.layout.item_recharge_history_recycler);
        // Taps on btn_delete reach the adapter's child-click listener with the row position, so
        // the caller can find which record to remove.
        addChildClickViewIds(R.id.btn_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeHistory rechargeHistory) {
        helper.setText(R.id.tv_recharge_type, rechargeHistory.getNote())
                .setText(R.id.tv_date, rechargeHistory.getCreate_time())
                .setText(R.id.tv_amount, rechargeHistory.getMoney());
    }
}
