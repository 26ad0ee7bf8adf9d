/*
 * Lists service records: each row shows an avatar, nickname, creation time and three labelled
 * figures (people promoted, coins spent, order count). Taps on a row's delete button are passed to
 * the caller.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.ServiceListModel;
import com.garriro.electronic.utils.GlideImageLoader;

/**
 * 充值 -- 服务记录
 */

public class RechargeServiceAdapter extends AbsRecyclerAdapter<ServiceListModel, BaseViewHolder> {
    public RechargeServiceAdapter() {
        super(R.layout.item_service_history_recycler);
        // Taps on btn_delete reach the adapter's child-click listener with the row position.
        addChildClickViewIds(R.id.btn_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListModel rechargeHistory) {
        GlideImageLoader.loadAvatar(getContext(),((ImageView)helper.getView(R.id.iv_head)),rechargeHistory.getAvatar());
        // Figures are joined into fixed phrases. For example, user_count 5, money "12" and
        // order_count 3 show "推广5人", "消费：12金币" and "3订单". The time is read from the public
        // create_time field.
        helper.setText(R.id.tv_name, rechargeHistory.getNick_name())
                .setText(R.id.tv_time, rechargeHistory.create_time)
                .setText(R.id.tv_people, "推广" + rechargeHistory.getUser_count() + "人")
                .setText(R.id.tv_price, "消费：" + rechargeHistory.getMoney() + "金币")
                .setText(R.id.tv_order, rechargeHistory.getOrder_count() + "订单");
    }
}
