/*
 * A single-choice list of maps, each row showing a center-cropped image and the map name. A row
 * click stores its position and rebinds every row so only that row's checkbox is selected.
 * getSelectData returns the chosen entry, which is the first one until a click; no outside
 * callback is notified.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameMapModel;
import com.garriro.electronic.utils.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

public class GameMapAdapter extends BaseQuickAdapter<GameMapModel.GameMapModels, BaseViewHolder> {
    /**
     * Defaults to 0, so the first map is selected before any click; getSelectData needs non-empty
     * data.
     */
    private int select;

    public GameMapModel.GameMapModels getSelectData() {
        return getData().get(select);
    }

    public GameMapAdapter() {
        super(R.layout.item_map_select_recycler);
        setOnItemClickListener((adapter, view, position) -> {
            this.select = position;
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GameMapModel.GameMapModels item) {
        ImageView iv_map_pic = helper.getView(R.id.iv_map_pic);
        GlideImageLoader.loadCenterCrop(getContext(),iv_map_pic,item.getImg());
        helper.setText(R.id.tv_map_name,item.getName());
        ImageView iv_checkbos = helper.getView(R.id.iv_checkbos);
        // The checkbox state is reset on every bind, so a recycled row never keeps a stale check.
        iv_checkbos.setSelected(helper.getAdapterPosition() == select);
    }

}
