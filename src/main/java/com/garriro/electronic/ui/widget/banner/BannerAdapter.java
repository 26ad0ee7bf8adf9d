package com.garriro.electronic.ui.widget.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the pages of a BannerNewLayout: one inflated item layout per entry, filled by convert.
 * mContext is the banner's context once the adapter is set on it.
 */
public abstract class BannerAdapter<T> {

    protected Context mContext;
    private final int mLayoutId;
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private BannerNewLayout mBannerLayout;

    public BannerAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    protected abstract void convert(BannerViewHolder holder, T item);

    /**
     * Replaces the entries; the list is copied. null clears the banner.
     */
    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mBannerLayout != null) {
            mBannerLayout.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    void attach(BannerNewLayout bannerLayout) {
        mBannerLayout = bannerLayout;
        mContext = bannerLayout.getContext();
    }

    int getCount() {
        return mData.size();
    }

    View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        convert(new BannerViewHolder(view), mData.get(position));
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(BannerAdapter adapter, View view, int position);
    }
}
