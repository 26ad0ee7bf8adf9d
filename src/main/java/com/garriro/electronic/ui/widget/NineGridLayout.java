/*
 * Lays out up to nine image cells. setImageUrls creates one child per url through the loader, and
 * onMeasure and onLayout size and place them from the child count alone. Cells share one square
 * size derived from the width, with mSpacing between them. One image spans two cells plus a gap,
 * and four images use two columns.
 */
package com.garriro.electronic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Grid of up to nine images in three columns (four images go two by two). A single image takes
 * two cells' width. Cells are built and filled by the ImageLoaderInterface.
 */
public class NineGridLayout extends ViewGroup {

    /**
     * Protected so NineGridLayout1 caps its cells the same way.
     */
    protected static final int MAX_COUNT = 9;
    private int mSpacing;

    public NineGridLayout(Context context) {
        super(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Re-lays out, since spacing enters both cell size and positions.
     */
    public void setSpacing(int spacing) {
        mSpacing = spacing;
        requestLayout();
    }

    /**
     * Rebuilds the cells, one per url up to nine. null or an empty list leaves the grid empty.
     */
    public void setImageUrls(List<String> urls, ImageLoaderInterface loader) {
        removeAllViews();
        // null gives no cells, and lists longer than nine are cut to the first nine.
        int count = urls == null ? 0 : Math.min(urls.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // Created with zero size; onMeasure sets the real size.
            RoundAngleImageViews imageView = loader.createImageView(getContext(), 0, 0);
            addView(imageView);
            loader.displayImage(getContext(), imageView, urls.get(i), i, urls);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Three cells and two gaps fill the width inside the padding. For example, width 330, no
        // padding and spacing 15 give (330 - 30) / 3 = 100. A too-narrow width clamps to 0.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 2 * mSpacing) / 3);
    }

    private int columns(int count) {
        // 1 image uses 1 column, 4 images use 2, and any other count uses 3.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int itemSize(int count, int cell) {
        // A single image spans two cells and the gap between them: 2 * 100 + 15 = 215 in the
        // example.
        return count == 1 ? cell * 2 + mSpacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int size = itemSize(count, cellSize(width));
        // Rows round up: 5 images in 3 columns give (5 + 2) / 3 = 2, and 4 images in 2 columns
        // give 2.
        int rows = count == 0 ? 0 : (count + columns(count) - 1) / columns(count);
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Example: 2 rows of 100 with one 15 gap give 215 plus vertical padding. With no cells the
        // height is 0.
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        // The width is the spec's size whatever its mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Recomputed from the laid-out width, which matches the width used in onMeasure.
        int size = itemSize(count, cellSize(r - l));
        int columns = columns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Cells fill row by row: index modulo columns gives the column, and index divided by
            // columns gives the row.
            int left = getPaddingLeft() + (i % columns) * (size + mSpacing);
            int top = getPaddingTop() + (i / columns) * (size + mSpacing);
            child.layout(left, top, left + size, top + size);
        }
    }

    public interface ImageLoaderInterface {
        RoundAngleImageViews createImageView(Context context, int width, int height);

        void displayImage(Context context, RoundAngleImageViews imageView, String url, int index, List<String> list);
    }
}
