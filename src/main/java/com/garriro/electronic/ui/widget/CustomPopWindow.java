/*
 * Builds a PopupWindow from a layout resource. PopupWindowBuilder collects the layout id, focus
 * and outside-touch flags, and create inflates the layout and wraps it in a PopupWindow sized to
 * its content.
 */
package com.garriro.electronic.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout resource. Create it with PopupWindowBuilder.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // Inflated without a parent, so the window's size comes from the WRAP_CONTENT values
        // below, not from the root's layout params.
        View contentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        // A background is needed for outside touches to dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.outsideTouchable);
    }

    /**
     * Returns this so creation and showing can be chained. getPopupWindow gives access for
     * dismissing or further setup.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {

        private final Context context;
        /**
         * Starts at 0, so setView must be called before create for inflation to find a layout.
         */
        private int layoutId;
        /**
         * Both flags default to true when their setters are not called.
         */
        private boolean focusable = true;
        private boolean outsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
