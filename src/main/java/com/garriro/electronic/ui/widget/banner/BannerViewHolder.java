/*
 * Caches the views of one banner page by id, so repeated lookups skip findViewById.
 */
package com.garriro.electronic.ui.widget.banner;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one banner page's views, looked up once by id.
 */
public class BannerViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mItemView;

    BannerViewHolder(View itemView) {
        mItemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A missing id stores null and is looked up again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong target type fails where the caller uses the result.
        return (T) view;
    }

    public BannerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
