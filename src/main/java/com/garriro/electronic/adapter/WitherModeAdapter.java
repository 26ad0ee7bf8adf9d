/*
 * Shows amounts as single-choice rows with 金币 appended, tracking the tapped position in select. A
 * tap stores the position, redraws all rows so only that one shows its check icon, then notifies
 * the optional listener. getSelectData returns the string at the stored position.
 */
package com.garriro.electronic.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;

public class WitherModeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public void setOnClickItemListenter(OnClickItemListenter onClickItemListenter) {
        this.onClickItemListenter = onClickItemListenter;
    }

    public interface OnClickItemListenter {
        void OnClickItemListen(int position);
    }

    private OnClickItemListenter onClickItemListenter;

    public String getSelectData() {
        // Before any tap select is 0, so this returns the first entry; on an empty list get(0)
        // throws IndexOutOfBoundsException.
        return getData().get(select);
    }

    private int select;

    public WitherModeAdapter() {
        super(R.layout.item_jiangjin);
        setOnItemClickListener((adapter, view, position) -> {
            select = position;
            notifyDataSetChanged();
            if (onClickItemListenter != null) onClickItemListenter.OnClickItemListen(position);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_amount_20, item + "金币");
        ImageView ivSelect = holder.getView(R.id.iv_select);
        ivSelect.setSelected(holder.getAdapterPosition() == select);
        ivSelect.setVisibility(ivSelect.isSelected() ? View.VISIBLE : View.GONE);
    }
}
