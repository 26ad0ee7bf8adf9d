package com.garriro.electronic.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

/**
 * Builds styled text piece by piece. For example
 * getBuilder().append("20", 0xFFF9A70D, 42, 0, true).append("币").build() gives a bold orange 42px
 * "20" followed by a plain "币".
 */
public class SpanTextBuilder {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public static SpanTextBuilder getBuilder() {
        return new SpanTextBuilder();
    }

    public SpanTextBuilder append(String text) {
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    /**
     * Appends text with a colour, a size in px and a Typeface style; 0 leaves each of them as the
     * view has it (so Color.TRANSPARENT, being 0, also means no colour). bold adds bold on top.
     */
    public SpanTextBuilder append(String text, int color, int textSize, int style, boolean bold) {
        int start = mBuilder.length();
        mBuilder.append(text == null ? "" : text);
        int end = mBuilder.length();
        if (color != 0) {
            mBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textSize > 0) {
            mBuilder.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style != Typeface.NORMAL) {
            mBuilder.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Appends a drawable as a square image of size px, marginLeft px from the text before it,
     * with the ImageSpan vertical alignment (0 bottom, 1 baseline).
     */
    public SpanTextBuilder append(Context context, int drawableRes, int size, int marginLeft, int verticalAlignment) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return this;
        }
        Drawable image = new InsetDrawable(drawable, marginLeft, 0, 0, 0);
        image.setBounds(0, 0, size + marginLeft, size);
        int start = mBuilder.length();
        mBuilder.append(" ");
        mBuilder.setSpan(new ImageSpan(image, verticalAlignment), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return mBuilder;
    }
}
