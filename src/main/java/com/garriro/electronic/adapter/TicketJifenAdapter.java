/*
 * Binds coupon items into rows showing an image, a name and an exchange label built from the
 * price, and can add one header view whose four clickable children all report to a single
 * listener. The price label is registered as a child click view, so taps on it reach the adapter's
 * child-click callback rather than only the item click.
 */
package com.garriro.electronic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameCouponModel;
import com.garriro.electronic.utils.GlideImageLoader;

/**
 * 代金券列表
 */
public class TicketJifenAdapter extends AbsRecyclerAdapter<GameCouponModel, BaseViewHolder> {

    private View header;

    public TicketJifenAdapter() {
        super(R.layout.item_ticket_jfrecycler);
        addChildClickViewIds(R.id.price);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameCouponModel item) {
        GlideImageLoader.loadFitCenter(getContext(), holder.getView(R.id.pic), item.getPic_url());
        holder.setText(R.id.tv_name, item.getName());
        // The price string is parsed as a double and cast to int, so "12.9" shows as 12. An empty
        // or null price skips the label, and a non-numeric price throws NumberFormatException.
        if (!TextUtils.isEmpty(item.getPrice()))
            holder.setText(R.id.price, "立即兑换 - " + (int) Double.parseDouble(item.getPrice()) + "¥");
    }

    public void addHeader(Context context, View.OnClickListener listener) {
        // Makes addHeader run once: later calls keep the first header and its listener.
        if (header != null) return;
        header = LayoutInflater.from(context).inflate(R.layout.header_integral_mall, getRecyclerView(), false);
        header.findViewById(R.id.cv_integral_detail).setOnClickListener(listener);
        header.findViewById(R.id.cv_integral_history).setOnClickListener(listener);
        header.findViewById(R.id.tv_click1).setOnClickListener(listener);
        header.findViewById(R.id.tv_click2).setOnClickListener(listener);

        setHeaderView(header);
    }

    public View getHeader() {
        return header;
    }
}
