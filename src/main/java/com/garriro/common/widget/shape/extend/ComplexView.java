/*
 * Ties the view's alpha to its enabled flag, both at construction and on every setEnabled call.
 */
package com.garriro.common.widget.shape.extend;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Clickable shaped text button. A disabled button is drawn at half opacity.
 */
public class ComplexView extends AppCompatTextView {

    public ComplexView(Context context) {
        this(context, null);
    }

    public ComplexView(Context context, AttributeSet attrs) {
        // Passes the platform text view style attribute, so theme styling for text views still
        // applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ComplexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the starting alpha from whatever enabled state the superclass constructors left.
        setAlpha(isEnabled() ? 1f : 0.5f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
