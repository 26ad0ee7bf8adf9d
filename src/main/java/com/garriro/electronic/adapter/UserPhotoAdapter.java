/*
 * Shows a grid of photo paths where an empty string marks the add-photo slot, drawn as a
 * placeholder with no delete button. Removal, counting and joining all read the same data list:
 * removeAt restores a trailing empty slot, getMaxSelectNum counts non-empty entries against
 * Constant.MAX_PHOTO, and buildData joins entries with commas.
 */
package com.garriro.electronic.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.global.Constant;
import com.garriro.electronic.utils.GlideImageLoader;

import java.util.List;

/**
 * 用户照片
 */
public class UserPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isShow;

    public UserPhotoAdapter(boolean isShow) {
        super(R.layout.item_user_photo_recycler);
        this.isShow = isShow;
        addChildClickViewIds(R.id.rl_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        if (TextUtils.isEmpty(item)) {
            holder.setImageResource(R.id.iv_photo, R.drawable.ic_pic_placeholder);
            holder.setVisible(R.id.rl_del, false);
        } else {
            GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_photo), item);
            holder.setVisible(R.id.rl_del, isShow);
        }
    }

    @Override
    public void removeAt(int position) {
        List<String> data = getData();
        // If the last entry is a real photo there is no add slot, so one is appended before the
        // removal; appending at the end leaves position pointing at the same item.
        if (!TextUtils.isEmpty(data.get(data.size() - 1))) {
            addData("");
        }
        super.removeAt(position);
    }


    public int getMaxSelectNum() {
        int count = 0;
        for (String item : getData()) {
            if (!TextUtils.isEmpty(item))
                count++;
        }
        // Example: if MAX_PHOTO were 9, entries [a, b, ""] give 9 - 2 = 7.
        return Constant.MAX_PHOTO - count;
    }

    public String buildData() {
        StringBuilder sb = new StringBuilder();
        // Empty add-slot entries are joined too, so ["a", "b", ""] yields "a,b,".
        for (int i = 0; i < getData().size(); i++) {
            if (i == getData().size() - 1) {
                sb.append(getData().get(i));
            } else {
                sb.append(getData().get(i));
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
