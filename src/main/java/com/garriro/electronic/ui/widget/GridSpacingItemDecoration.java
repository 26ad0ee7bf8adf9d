/*
 * Adds spacing around data items in a grid RecyclerView, skipping the header and footer positions
 * that the Callback defines. For each child, getItemOffsets reads the span size and span count
 * from the GridLayoutManager and turns the adapter position into a data index. It picks the left
 * and right insets from the item's column and gives half the space to the top and half to the
 * bottom.
 */
package com.garriro.electronic.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Callback callback;

    public GridSpacingItemDecoration(int space, int spanCount, Callback callback) {
        this.space = space;
        this.callback = callback;

        if (this.callback == null) {
            throw new IllegalArgumentException("必须指定一个callback用来回调知道数据个数,头部个数,尾部个数");
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 0;
        int spanSize = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // 获取当前view占据几列
            spanSize = spanSizeLookup.getSpanSize(parent.getChildAdapterPosition(view));
            // 获取总列数
            spanCount = gridLayoutManager.getSpanCount();
        }

        // Subtracting the header count turns an adapter position into a data index: with 2
        // headers, adapter position 5 is data item 3.
        final int currentDataPosition = parent.getChildAdapterPosition(view) - callback.getHeaderCount();

        //  是数据,才处理间距
        if (currentDataPosition < 0 || currentDataPosition >= callback.getDataCount()) {
            // Headers and footers leave here with no offsets added.
            return;
        }

        // 获取当前 view 在第几列
        int gridPosition = (currentDataPosition + 1) % spanCount;

        // 设置 item 左右边距
        if (spanSize == spanCount) {
            // A full-width item gets the whole space on both sides.
            outRect.left = space;
        } else {
            // The column comes from the data index alone, so 1 is the first column and 0 the last.
            // With spanCount 3 and space 30, items 0, 1 and 2 get left/right insets of 30/10,
            // 20/20 and 10/30.
            if (gridPosition == 0) {
                outRect.left = space / spanCount;
            } else if (gridPosition == 1) {
                outRect.left = space;
            } else {
                outRect.left = space * 2 / spanCount;
            }
        }

        // 设置 item 上下边距
        outRect.top = space / 2;

        if (spanSize == spanCount) {
            outRect.right = space;
        } else {
            if (gridPosition == 0) {
                outRect.right = space;
            } else if (gridPosition == 1) {
                outRect.right = space / spanCount;
            } else {
                outRect.right = space * 2 / spanCount;
            }
        }

        // 设置底部边距
        outRect.bottom = space / 2;
    }

    /**
     * The header count and data count that mark which adapter positions hold data.
     */
    public interface Callback {
        int getHeaderCount();

        int getDataCount();
    }
}
