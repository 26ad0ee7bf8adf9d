/*
 * Shows a list of tag strings in ComplexView labels and forwards row taps, by position, to an
 * optional OnClickItemListenter.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

/**
 * 电竞派对标签选择
 */

public class RoomTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public interface OnClickItemListenter {
        void OnClickItemListen(int position);
    }

    private OnClickItemListenter onClickItemListenter;

    public void setOnClickItemListenter(OnClickItemListenter onClickItemListenter) {
        this.onClickItemListenter = onClickItemListenter;
    }

    public RoomTagAdapter() {
        super(R.layout.item_room_select_recycler);
        // Row taps are passed on only when a listener is set; without one they are ignored.
        setOnItemClickListener((adapter, view, position) -> {
                if (onClickItemListenter != null) {
                    onClickItemListenter.OnClickItemListen(position);
                }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, String tag) {
        // The tag string goes as is into the ComplexView label.
        ComplexView playMode = helper.getView(R.id.tv_game_mode);
        playMode.setText(tag);
    }
}
