/*
 * Income history rows built from IncomeModel. Each visible field falls back to a second model
 * field when the first is empty. A header view can be inflated once and attached above the list,
 * and getHeader exposes it so the caller can fill it in.
 */
package com.garriro.electronic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.IncomeModel;

public class IncomeHistoryAdapter extends AbsRecyclerAdapter<IncomeModel, BaseViewHolder> {

    public IncomeHistoryAdapter() {
        super(R.layout.item_income_history_recycler);
    }


    @Override
    protected void convert(BaseViewHolder holder, IncomeModel item) {

        // Uses create_time unless it is empty, then addtime. The amount uses change_money, or
        // price when change_money is empty: with change_money "" and price "5", the row shows
        // "¥5". The title uses intro, or title when intro is empty.
        holder.setText(R.id.tv_date, TextUtils.isEmpty(item.getCreate_time()) ? item.getAddtime() : item.getCreate_time())
                .setText(R.id.tv_withdrawal_amount, TextUtils.isEmpty(item.getChange_money()) ? "¥" + item.getPrice() : "¥" + item.getChange_money())
                .setText(R.id.tv_title, TextUtils.isEmpty(item.getIntro()) ? item.getTitle() : item.getIntro())
                .setText(R.id.tv_withdrawal_balance, "剩余金币：" + item.getMoney());
        // Hides the balance line when money is empty, so rows without a balance do not show a bare
        // label.
        holder.setGone(R.id.tv_withdrawal_balance, TextUtils.isEmpty(item.getMoney()));
    }

    /**
     * Null until addHeader runs.
     */
    private View header;

    public void addHeader(Context context) {
        // Guard keeps repeated calls from inflating and attaching a second header.
        if (header == null) {
            // Inflates with attachToRoot false so the RecyclerView's layout params apply, and lets
            // setHeaderView do the adding.
            header = LayoutInflater.from(context).inflate(R.layout.header_withdrawal_recycler, getRecyclerView(), false);
            setHeaderView(header);
        }
    }

    public View getHeader() {
        return header;
    }
}
