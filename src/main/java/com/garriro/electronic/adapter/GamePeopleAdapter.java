/*
 * Single-choice list of plain strings drawn with the mode-select row layout. Tapping a row saves
 * its position, redraws all rows so only that one is highlighted, and reports the position to the
 * optional listener. getSelectData returns the string at the saved position, which is the first
 * string by default.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class GamePeopleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Current selection index, starting at 0 so the first row shows as chosen before any tap.
     */
    private int select;

    private OnClickItemListenter onClickItemListenter;

    public void setOnClickItemListenter(OnClickItemListenter onClickItemListenter) {
        this.onClickItemListenter = onClickItemListenter;
    }

    /**
     * The list must be non-empty; otherwise List.get throws IndexOutOfBoundsException.
     */
    public String getSelectData() {
        return getData().get(select);
    }

    public GamePeopleAdapter() {
        super(R.layout.item_mode_select_recycler);
        setOnItemClickListener((adapter, view, i) -> {
            select = i;
            // Full redraw so the previously selected row drops its highlight.
            notifyDataSetChanged();
            if (onClickItemListenter != null) {
                onClickItemListenter.OnClickItemListen(i);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ComplexView view = holder.getView(R.id.tv_game_mode);
        view.setText(item);
        view.setSelected(holder.getAdapterPosition() == select);
    }

    public interface OnClickItemListenter {
        void OnClickItemListen(int position);
    }
}
