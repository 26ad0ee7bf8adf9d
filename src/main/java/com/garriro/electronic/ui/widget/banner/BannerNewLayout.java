/*
 * Shows banner pages in a ViewPager it creates and fills itself. An inner PagerAdapter takes its
 * count and page views from the BannerAdapter, and BannerAdapter.setNewData calls
 * notifyDataSetChanged to rebuild the pages.
 */
package com.garriro.electronic.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Swipeable banner: a ViewPager whose pages come from a BannerAdapter.
 */
public class BannerNewLayout extends FrameLayout {

    private final ViewPager mViewPager;
    private BannerAdapter<?> mAdapter;
    /**
     * Reports zero pages until an adapter is set.
     */
    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page view is built fresh by the BannerAdapter and added to the pager.
            View view = mAdapter.createView(container, position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged drop and recreate
            // all pages, so new data always shows.
            return POSITION_NONE;
        }
    };

    public BannerNewLayout(Context context) {
        this(context, null);
    }

    public BannerNewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * attach runs before the pager gets its adapter, so the BannerAdapter has its context and
     * banner before any page is created.
     */
    public void setAdapter(BannerAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Package-private; called by BannerAdapter when its data changes.
     */
    void notifyDataSetChanged() {
        mPagerAdapter.notifyDataSetChanged();
    }
}
