/*
 * Builds dialogs whose content, view binding and window size follow a fixed lifecycle order.
 * onCreate removes the title bar, onCreateView inflates the layout and binds views, and
 * onViewCreated hands off to the subclass setup. onStart sizes the window each time the dialog
 * becomes visible. The binding made in onCreateView is released in onDestroyView, so bound fields
 * are valid only between those two calls.
 */
package com.garriro.common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garriro.common.utils.MyToast;

/**
 * Base of the app's dialogs. It inflates getLayoutId(), binds it with ButterKnife and then runs
 * initialize(). The window takes getWidthScale() of the screen width and getHeightScale() of its
 * height (0 means wrap content); resetLayoutParams gets the last word on the window attributes.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Holds the ButterKnife binding from onCreateView until onDestroyView; it is null outside that
     * span.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initialize();

    protected float getWidthScale() {
        return 0.75f;
    }

    protected float getHeightScale() {
        return 0f;
    }

    /**
     * Whether a touch outside the window closes the dialog.
     */
    protected boolean getOutsideFlag() {
        return true;
    }

    protected void resetLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog itself is created, which is when the style takes
        // effect.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife has bound the view, so the subclass can already use its bound
        // fields here.
        initialize();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Returns early when the fragment shows no dialog or has no window yet, leaving the sizes
        // untouched.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(getOutsideFlag());
        Window window = dialog.getWindow();
        // A transparent window background leaves the layout's own background as the only visible
        // edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        float widthScale = getWidthScale();
        float heightScale = getHeightScale();
        // Example: a 1080-pixel-wide screen with the default 0.75 gives (int) 810.0 = 810 pixels;
        // a scale of 0 or less falls back to wrap content.
        params.width = widthScale > 0 ? (int) (dm.widthPixels * widthScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = heightScale > 0 ? (int) (dm.heightPixels * heightScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        // Called after width and height are set, so an override can replace them as well as the
        // gravity.
        resetLayoutParams(params);
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void showToast(String msg) {
        MyToast.showToast(getContext(), msg);
    }
}
