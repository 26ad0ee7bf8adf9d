/*
 * Custom view that draws an on/off switch from mToggleOn. A tap flips the state, redraws and
 * notifies the listener. setToggleOn and setToggleOff redraw without notifying, so code can set
 * the state without a callback.
 */
package com.garriro.electronic.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap flips it and reports the new
 * state; setToggleOn and setToggleOff change it silently.
 */
public class LukeSwitchButton extends View {

    private static final int ON_COLOR = 0xFF5855D9;
    private static final int OFF_COLOR = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts off.
     */
    private boolean mToggleOn;
    private OnToggleChanged mListener;

    public LukeSwitchButton(Context context) {
        this(context, null);
    }

    public LukeSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LukeSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // The state changes and the view is redrawn before the listener runs, so the listener sees
        // the new value.
        setOnClickListener(v -> {
            mToggleOn = !mToggleOn;
            invalidate();
            if (mListener != null) {
                mListener.onToggle(mToggleOn);
            }
        });
    }

    public void setToggleOn() {
        mToggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        mToggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 44 by 24 dp (88 by 48 px at density 2). resolveSize lets an exact or
        // smaller parent spec override it.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A corner radius of half the height gives the track semicircular ends.
        float radius = height / 2f;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(mToggleOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The knob's centre sits one radius in from the right end when on, or from the left end
        // when off.
        float knobX = mToggleOn ? getWidth() - radius : radius;
        mPaint.setColor(Color.WHITE);
        // The knob is 2 dp smaller in radius than the track, leaving a coloured rim.
        canvas.drawCircle(knobX, radius, radius - 2 * getResources().getDisplayMetrics().density, mPaint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
