/*
 * Keeps a badge's text, colours, border and visibility, and pushes all of them to a bound TextView
 * whenever any one changes. Until bindView is called, each setter only stores its value; bindView
 * then applies everything at once. Each setter returns this, so calls can be chained.
 */
package com.garriro.common.widget.bottomnavigation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Text badge on a tab icon. Setters may be called before or after the bar is built; the badge
 * view follows them.
 */
public class TextBadgeItem {

    /**
     * Never null, because setText maps null to an empty string.
     */
    private String mText = "";
    private int mTextColor = Color.WHITE;
    private int mBackgroundColor = Color.RED;
    private int mBorderColor = Color.WHITE;
    /**
     * Stroke width in pixels, passed straight to the drawable's border.
     */
    private int mBorderWidth;
    private boolean mHidden;
    /**
     * Null until bindView; refresh does nothing while it is null.
     */
    private TextView mTextView;

    public TextBadgeItem setText(String text) {
        mText = text == null ? "" : text;
        refresh();
        return this;
    }

    public TextBadgeItem setTextColor(int color) {
        mTextColor = color;
        refresh();
        return this;
    }

    public TextBadgeItem setBackgroundColor(int color) {
        mBackgroundColor = color;
        refresh();
        return this;
    }

    public TextBadgeItem setBorderColor(int color) {
        mBorderColor = color;
        refresh();
        return this;
    }

    public TextBadgeItem setBorderWidth(int width) {
        mBorderWidth = width;
        refresh();
        return this;
    }

    public TextBadgeItem hide() {
        mHidden = true;
        refresh();
        return this;
    }

    public TextBadgeItem show() {
        mHidden = false;
        refresh();
        return this;
    }

    void bindView(TextView textView) {
        mTextView = textView;
        refresh();
    }

    private void refresh() {
        if (mTextView == null) {
            return;
        }
        // A fresh drawable is built on each refresh, so the view never shares a background with
        // another badge; the very large corner radius rounds the ends fully into a pill shape.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(1000f);
        background.setColor(mBackgroundColor);
        background.setStroke(mBorderWidth, mBorderColor);
        mTextView.setBackground(background);
        mTextView.setTextColor(mTextColor);
        mTextView.setText(mText);
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the tab.
        mTextView.setVisibility(mHidden ? View.GONE : View.VISIBLE);
    }
}
