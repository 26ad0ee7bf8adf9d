/*
 * Shows coupons in the same row layout as TicketAdapter, but the price label states the coupon's
 * purchase or use status instead of a buy prompt. No child clicks are registered, so the label is
 * display only.
 */
package com.garriro.electronic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameCouponModel;
import com.garriro.electronic.utils.GlideImageLoader;

public class TicketDestoryAdapter extends AbsRecyclerAdapter<GameCouponModel, BaseViewHolder> {


    public TicketDestoryAdapter() {
        super(R.layout.item_ticket_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameCouponModel couponModel) {
        helper.setText(R.id.tv_name, couponModel.getName());
        GlideImageLoader.loadFitCenter(getContext(), (ImageView) helper.getView(R.id.pic), couponModel.getPic_url());
        // An empty status_remark shows "已购买", "未使用" is shown as is, and any other remark shows
        // "已使用". Each non-empty price is cut to an int, e.g. "9.5" gives 9.
        String price = TextUtils.isEmpty(couponModel.getPrice()) ? "" : String.valueOf((int) Double.parseDouble(couponModel.getPrice()));
        // With an empty price the label still has its frame, e.g. "已购买 - ¥".
        if (TextUtils.isEmpty(couponModel.getStatus_remark())) {
            helper.setText(R.id.price, "已购买 - " + price + "¥");
        } else if ("未使用".equals(couponModel.getStatus_remark())) {
            helper.setText(R.id.price, "未使用" + " - " + price + "¥");
        } else {
            helper.setText(R.id.price, "已使用" + " - " + price + "¥");
        }


    }
}
