package com.garriro.electronic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Centre-cropped image cell with smaller rounded corners (4dp), for image grids and single feed
 * images.
 */
public class RoundAngleImageViews extends RoundAngleImageView {

    public RoundAngleImageViews(Context context) {
        this(context, null);
    }

    public RoundAngleImageViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 4 * getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }
}
