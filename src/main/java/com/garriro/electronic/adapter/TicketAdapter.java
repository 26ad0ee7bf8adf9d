/*
 * Lists game coupons with an image, a name and a buy button whose label carries the price. Taps on
 * that button go to the caller.
 */
package com.garriro.electronic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameCouponModel;
import com.garriro.electronic.utils.GlideImageLoader;

/**
 * 优惠券列表
 */

public class TicketAdapter extends AbsRecyclerAdapter<GameCouponModel, BaseViewHolder> {
    public TicketAdapter() {
        super(R.layout.item_ticket_recycler);
        // The price view doubles as the buy button: its taps reach the child-click listener.
        addChildClickViewIds(R.id.price);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameCouponModel couponModel) {
        GlideImageLoader.loadFitCenter(getContext(), (ImageView) helper.getView(R.id.pic), couponModel.getPic_url());
        helper.setText(R.id.tv_name, couponModel.getName());
        // Only a non-empty price is shown. It must parse as a number and is cut to an int, so
        // "19.9" gives "马上购买 - 19¥". An empty price leaves the label unchanged.
        if (!TextUtils.isEmpty(couponModel.getPrice())) {
            helper.setText(R.id.price, "马上购买 - " + (int) Double.parseDouble(couponModel.getPrice()) + "¥");
        }

    }
}
