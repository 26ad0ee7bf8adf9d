/*
 * Shows a grid or list of image URLs where exactly one entry is marked as selected. Tapping an
 * image moves the mark, and getSelectData returns the URL at that position.
 */
package com.garriro.electronic.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.utils.GlideImageLoader;

public class SelectltsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Selected position, starting at 0, so the first image is marked before any tap.
     */
    private int select;
    /**
     * Requires a non-empty list, since it indexes getData() at select directly.
     */
    public String getSelectData(){
        return getData().get(select);
    }

    public SelectltsAdapter() {
        super(R.layout.item_lts_select_recycler);
        // Only taps on the image view iv change the selection; whole-row clicks are not handled
        // here.
        addChildClickViewIds(R.id.iv);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                select = position;
                // Rebinds all rows so the old row hides its mark and the new one shows it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView checkMark = helper.getView(R.id.iv_01);
        View selectedFrame = helper.getView(R.id.iv_011);
        GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv), item);
        // Both the check mark iv_01 and the frame iv_011 are shown only for the selected row and
        // set to GONE elsewhere.
        if (helper.getAdapterPosition() == select) {
            checkMark.setVisibility(View.VISIBLE);
            selectedFrame.setVisibility(View.VISIBLE);
        } else {
            checkMark.setVisibility(View.GONE);
            selectedFrame.setVisibility(View.GONE);
        }
    }
}
