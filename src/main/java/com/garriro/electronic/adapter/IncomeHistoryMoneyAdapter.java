/*
 * Money-change history rows built from MoneyListModel.ListBean, reusing the income history row
 * layout. Each row shows the creation time, the changed amount with a yuan sign, and the
 * description; the balance line is always hidden. A header can be inflated once and read back
 * through getHeader.
 */
package com.garriro.electronic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.MoneyListModel;

public class IncomeHistoryMoneyAdapter extends AbsRecyclerAdapter<MoneyListModel.ListBean, BaseViewHolder> {

    public IncomeHistoryMoneyAdapter() {
        super(R.layout.item_income_history_recycler);
    }


    @Override
    protected void convert(BaseViewHolder holder, MoneyListModel.ListBean item) {

        // Values are used as given, with no fallback when a field is empty.
        holder.setText(R.id.tv_date, item.getCreate_time())
                .setText(R.id.tv_withdrawal_amount, "¥" + item.getChange_money())
                .setText(R.id.tv_title, item.getIntro());
        // This model has no balance field to show, so the layout's balance line is always hidden.
        holder.setGone(R.id.tv_withdrawal_balance, true);
    }

    private View header;

    public void addHeader(Context context) {
        // Header is created only on the first call, and later calls do nothing.
        if (header == null) {
            header = LayoutInflater.from(context).inflate(R.layout.header_withdrawal_recycler, getRecyclerView(), false);
            setHeaderView(header);
        }
    }

    public View getHeader() {
        return header;
    }
}
