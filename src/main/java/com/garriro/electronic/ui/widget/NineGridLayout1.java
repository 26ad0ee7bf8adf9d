/*
 * Lets the grid hold any ImageView type through a generic loader. Measuring and layout stay with
 * NineGridLayout, which works only from the child count.
 */
package com.garriro.electronic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

/**
 * NineGridLayout whose cells are any ImageView type the loader makes.
 */
public class NineGridLayout1 extends NineGridLayout {

    public NineGridLayout1(Context context) {
        super(context);
    }

    public NineGridLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This overload takes the generic loader and fills the grid the same way as the base method:
     * at most nine cells, and null gives none.
     */
    public <T extends ImageView> void setImageUrls(List<String> urls, ImageLoaderInterface<T> loader) {
        removeAllViews();
        int count = urls == null ? 0 : Math.min(urls.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            T imageView = loader.createImageView(getContext(), 0, 0);
            addView(imageView);
            loader.displayImage(getContext(), imageView, urls.get(i), i, urls);
        }
        requestLayout();
    }

    /**
     * The loader creates cells of type T and receives that same type back in displayImage.
     */
    public interface ImageLoaderInterface<T extends ImageView> {
        T createImageView(Context context, int width, int height);

        void displayImage(Context context, T imageView, String url, int index, List<String> list);
    }
}
