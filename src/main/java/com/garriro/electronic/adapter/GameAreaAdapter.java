/*
 * A single-choice list of mode strings. A row click stores its position in select and rebinds
 * every row so only that row shows as selected. It then passes the position to an optional
 * listener.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

import org.jetbrains.annotations.NotNull;

public class GameAreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first item counts as chosen before any click.
     */
    private int select;

    /**
     * Needs non-empty data, and select is not adjusted when the data is replaced.
     */
    public String getSelectData() {
        return getData().get(select);
    }

    public interface OnClickItemListenter {
        void OnClickItemListen(int position);
    }

    private OnClickItemListenter onClickItemListenter;

    public void setOnClickItemListenter(OnClickItemListenter onClickItemListenter) {
        this.onClickItemListenter = onClickItemListenter;
    }

    public GameAreaAdapter() {
        super(R.layout.item_mode_select_recycler);
        setOnItemClickListener((adapter, view, position) -> {
            this.select = position;
            // A full rebind clears the highlight on the previously chosen row.
            notifyDataSetChanged();
            if (onClickItemListenter != null) {
                onClickItemListenter.OnClickItemListen(position);
            }
        });
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        ComplexView modeView = helper.getView(R.id.tv_game_mode);
        modeView.setText(item);
        // Selection is set on every bind, so recycled rows never keep a stale highlight.
        modeView.setSelected(helper.getAdapterPosition() == select);
    }

}
