/*
 * Lists VIP plans as selectable rows, with one selected index held in the adapter. convert
 * compares each row's layout position with that index to pick the price styling and the row's
 * selected state. setSelectPosition changes the index and redraws every row, so the previously
 * selected row is cleared.
 */
package com.garriro.electronic.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.model.VipInfo;
import com.garriro.electronic.utils.SpanTextBuilder;

/**
 * vip信息
 */
public class VipInfoAdapter extends BaseQuickAdapter<VipInfo, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected before any call; an index outside the list selects
     * no row.
     */
    private int selectPosition;

    public VipInfoAdapter() {
        super(R.layout.item_join_vip_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipInfo item) {
        boolean isSelected = selectPosition == holder.getLayoutPosition();
        holder.setText(R.id.tv_time_len, item.getName())
                .setText(R.id.tv_price, SpanTextBuilder.getBuilder()
                        .append("￥")
                        .append(item.getPrice(),
                                isSelected ? 0xFF543115 : 0xFFDDAE52
                                , DensityUtil.sp2px(getContext(), 20f), 0, true)
                        .build())
                .setText(R.id.tv_price_original, "￥" + item.getOrigin_price());
        ((TextView) holder.getView(R.id.tv_price_original)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Both branches are needed because rows are recycled: a view that was once selected must
        // be reset explicitly.
        if (isSelected) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
