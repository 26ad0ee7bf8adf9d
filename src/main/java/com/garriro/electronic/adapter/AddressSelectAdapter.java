/*
 * Renders saved addresses, one row each with name and phone, the full address, and a checkbox icon
 * that reflects whether the address is the default. Taps on the check area, delete and edit
 * controls go to whatever child-click listener the screen registers. When the list is empty, an
 * empty state offers a button for creating a new address.
 */
package com.garriro.electronic.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.model.Address;
import com.garriro.electronic.utils.SpanTextBuilder;

import org.jetbrains.annotations.NotNull;

public class AddressSelectAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    /**
     * Registering these ids makes the library report taps on them to the child-click listener
     * rather than as a row click.
     */
    public AddressSelectAdapter() {
        super(R.layout.item_address_recycler);
        addChildClickViewIds(R.id.ll_check);
        addChildClickViewIds(R.id.tv_delete);
        addChildClickViewIds(R.id.tv_edit);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Address item) {
        // The name is styled with its own color and a 16sp size converted to pixels. A space and
        // the mobile number follow in default style on the same line.
        helper.setText(R.id.tv_user_name, SpanTextBuilder.getBuilder()
                .append(item.getName(), 0xFF292621, DensityUtil.sp2px(getContext(), 16), 0, true)
                .append(" " + item.getMobile()).build());
        helper.setText(R.id.tv_address, getAddress(item));
        helper.setImageResource(R.id.iv_check, item.isDefault() ? R.drawable.ic_box_checked : R.drawable.ic_box_uncheck);
    }

    /**
     * Joins province, city, district and detail with single spaces; a null part is passed straight
     * to the builder.
     */
    private SpannableStringBuilder getAddress(Address item) {
        return SpanTextBuilder.getBuilder()
                .append(item.getProvince()).append(" ")
                .append(item.getCity()).append(" ")
                .append(item.getDistrict()).append(" ")
                .append(item.getDetail()).build();
    }

    /**
     * Wires the caller's listener to the empty view's new-address button. As with the base empty
     * view, inflation happens only once per adapter.
     */
    public void showEmptyView(View.OnClickListener listener) {
        if (getEmptyLayout() == null) {
            View emptyView = LayoutInflater.from(getRecyclerView().getContext())
                    .inflate(R.layout.layout_empty_address, (ViewGroup) getRecyclerView().getParent(), false);
            emptyView.findViewById(R.id.tv_new_address).setOnClickListener(listener);
            setEmptyView(emptyView);
        }
    }
}
