/*
 * Adds a fixed gap after every item in a linear list. The gap goes below each item in a vertical
 * list and to its right otherwise, so the last item gets one too.
 */
package com.garriro.electronic.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int spacing;

    public LinearSpacingDecoration(int orientation, int spacing) {
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            // 设置底部边距
            outRect.bottom = spacing;
        } else {
            // 设置右边距
            outRect.right = spacing;
        }
    }
}
