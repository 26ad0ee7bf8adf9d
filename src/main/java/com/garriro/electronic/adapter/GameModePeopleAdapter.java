/*
 * Single-choice list of GameModel.Mode entries shown with the max-people row layout. A tap records
 * the position, refreshes all rows so only that row is selected, and notifies the optional
 * listener. getSelectData returns the entry at the stored index, which is the first entry until
 * the user taps.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameModel;

public class GameModePeopleAdapter extends BaseQuickAdapter<GameModel.Mode, BaseViewHolder> {
    /**
     * Selected position. It defaults to 0 and is not changed when the list data changes.
     */
    private int select;

    /**
     * Throws IndexOutOfBoundsException when the list is empty or select is past its end.
     */
    public GameModel.Mode getSelectData() {
        return getData().get(select);
    }

    private OnClickItemListenter onClickItemListenter;

    public void setOnClickItemListenter(OnClickItemListenter onClickItemListenter) {
        this.onClickItemListenter = onClickItemListenter;
    }

    public GameModePeopleAdapter() {
        super(R.layout.item_max_people_select_recycler);
        setOnItemClickListener((adapter, view, i) -> {
            select = i;
            // Rebinds every row, because the row that loses the selection has to be redrawn as
            // well.
            notifyDataSetChanged();

            if (onClickItemListenter != null) {
                onClickItemListenter.OnClickItemListen(i);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, GameModel.Mode item) {
        ComplexView view = holder.getView(R.id.tv_game_mode);
        view.setText(item.name);
        // Highlight comes from comparing this holder's position with select each time a row binds.
        view.setSelected(holder.getAdapterPosition() == select);
    }

    public interface OnClickItemListenter {
        void OnClickItemListen(int position);
    }
}
