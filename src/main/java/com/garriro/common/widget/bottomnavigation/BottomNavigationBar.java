/*
 * Lays out equal-width tabs in a horizontal row, building each tab in code from one item's icon,
 * title and optional badge. Items and the starting position are collected first, and initialise
 * turns them into views. initialise must run before any selection, because selection is bounded by
 * the titles it builds. The icon and title lists stay in step with the item list by index, and the
 * selected index is the only selection state. selectTabInternal changes that index and updates
 * icons and colours through showState.
 */
package com.garriro.common.widget.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab bar. Items are added with addItem and drawn by initialise(), each as an icon over its
 * title with an optional badge. selectTab reports to the listener like a tap does.
 */
public class BottomNavigationBar extends LinearLayout {

    /**
     * Title colour of every tab that is not selected.
     */
    private static final int INACTIVE_COLOR = 0xFF999999;

    private final List<BottomNavigationItem> mItems = new ArrayList<>();
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    /**
     * Read only by initialise; changing it later has no effect until initialise runs again.
     */
    private int mFirstSelectedPosition;
    /**
     * -1 means nothing is selected yet, so the first selection has no old tab to reset.
     */
    private int mSelectedPosition = -1;
    private OnTabSelectedListener mTabSelectedListener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Keeps a background given in layout XML and paints white otherwise.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        mItems.add(item);
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        mFirstSelectedPosition = position;
        return this;
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        mTabSelectedListener = listener;
    }

    /**
     * Builds the tab views from the added items and selects the first position without telling
     * the listener.
     */
    public void initialise() {
        // Clearing the views, both lists and the selection lets initialise run again without
        // duplicating tabs.
        removeAllViews();
        mIcons.clear();
        mTitles.clear();
        mSelectedPosition = -1;
        for (int i = 0; i < mItems.size(); i++) {
            BottomNavigationItem item = mItems.get(i);
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setText(item.mTitle);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(2);
            content.addView(title, titleParams);
            tab.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (item.mBadgeItem != null) {
                TextView badge = new TextView(getContext());
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                badge.setGravity(Gravity.CENTER);
                badge.setMinWidth(dp(16));
                badge.setPadding(dp(4), 0, dp(4), 0);
                // Anchored at the top centre of the tab, then shifted 24dp right of that centre
                // line and 4dp down.
                FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                badgeParams.leftMargin = dp(24);
                badgeParams.topMargin = dp(4);
                tab.addView(badge, badgeParams);
                // Binding applies the badge's current text, colours and visibility and lets later
                // setter calls update this view.
                item.mBadgeItem.bindView(badge);
            }
            // The click lambda captures a final copy of the loop index, so each tab reports its
            // own position.
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            // Zero width with weight 1 gives every tab an equal share of the bar's width.
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mIcons.add(icon);
            mTitles.add(title);
            // Each tab starts inactive; the selection below marks one of them active.
            showState(i, false);
        }
        // Passing false keeps the listener silent about the starting tab; a position outside
        // 0..count-1 leaves every tab inactive.
        selectTabInternal(mFirstSelectedPosition, false);
    }

    public void selectTab(int position) {
        selectTabInternal(position, true);
    }

    private void selectTabInternal(int position, boolean callListener) {
        // Out-of-range positions are ignored, including any call before initialise, when no titles
        // exist yet.
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        int oldPosition = mSelectedPosition;
        // Views change only on a real switch; reselecting the current tab redraws nothing.
        if (oldPosition != position) {
            if (oldPosition >= 0) {
                showState(oldPosition, false);
            }
            showState(position, true);
            mSelectedPosition = position;
        }
        if (callListener && mTabSelectedListener != null) {
            // Tapping the selected tab reports a reselect. A switch reports the old tab as
            // unselected, if there was one, and then reports the new tab as selected. Example:
            // moving from 0 to 2 calls onTabUnselected(0) and then onTabSelected(2).
            if (oldPosition == position) {
                mTabSelectedListener.onTabReselected(position);
            } else {
                if (oldPosition >= 0) {
                    mTabSelectedListener.onTabUnselected(oldPosition);
                }
                mTabSelectedListener.onTabSelected(position);
            }
        }
    }

    private void showState(int position, boolean active) {
        BottomNavigationItem item = mItems.get(position);
        // Without an inactive icon (resource 0), the active icon is shown in both states.
        int icon = active || item.mInactiveIconResource == 0 ? item.mActiveIconResource : item.mInactiveIconResource;
        mIcons.get(position).setImageResource(icon);
        // With no active colour set, the selected title is black.
        int activeColor = item.mActiveColorResource != 0 ? ContextCompat.getColor(getContext(), item.mActiveColorResource) : Color.BLACK;
        mTitles.get(position).setTextColor(active ? activeColor : INACTIVE_COLOR);
    }

    private int dp(int value) {
        // Same rounding as DensityUtil: 24dp at density 3 gives 72.5, which truncates to 72.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
