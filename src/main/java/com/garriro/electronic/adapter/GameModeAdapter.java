/*
 * Shows GameModel.Mode entries as single-choice buttons, with one row marked selected. A tap
 * stores its position in select, rebinds every row so only that row looks selected, and then
 * passes the position to the optional listener. getSelectData reads the same index back, so the
 * caller sees the last tapped mode, or the first one before any tap.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameModel;

public class GameModeAdapter extends BaseQuickAdapter<GameModel.Mode, BaseViewHolder> {

    /**
     * Index of the selected row. It starts at 0, and nothing resets it when the data is replaced.
     */
    private int select;

    private OnClickItemListenter onClickItemListenter;

    public void setOnClickItemListenter(OnClickItemListenter onClickItemListenter) {
        this.onClickItemListenter = onClickItemListenter;
    }

    /**
     * Needs a non-empty list with select in range. On an empty list, List.get throws
     * IndexOutOfBoundsException.
     */
    public GameModel.Mode getSelectData() {
        return getData().get(select);
    }

    public GameModeAdapter() {
        super(R.layout.item_mode_select_recycler);
        setOnItemClickListener((adapter, view, i) -> {
            select = i;
            // A full refresh is needed because both the old and the new selected rows must rebind
            // to change their highlight.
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
        // Selection is worked out again on every bind, so a recycled view never keeps an old
        // highlight.
        view.setSelected(holder.getAdapterPosition() == select);
    }

    public interface OnClickItemListenter {
        void OnClickItemListen(int position);
    }
}
