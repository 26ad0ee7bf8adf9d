/*
 * Shows a two-button prompt whose title, message, button texts, confirm color and outside-touch
 * flag are stored in the arguments Bundle by Builder. initialize and getOutsideFlag read that
 * Bundle back when the dialog is shown. The two listeners skip the Bundle and go from
 * Builder.create straight onto the instance fields that the click handlers read.
 */
package com.garriro.electronic.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

/**
 * Prompt with a title, a message and cancel/confirm buttons, set up through Builder. Texts and
 * flags travel in the arguments; the listeners are held only on the instance. Each button calls
 * its listener and then closes the dialog.
 */
public class CommonDialog extends BaseDialogFragment {

    /**
     * ButterKnife fills these fields when the view is bound, so they are null before that and safe
     * to use only from initialize and the click handlers.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Either listener may be null; the matching click handler then skips the call and still
     * dismisses.
     */
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;

    @Override
    protected int getLayoutId() {
        // The view ids in this layout must match the four @BindView ids and the two @OnClick ids.
        return R.layout.dialog_common;
    }

    /**
     * Without setCanceledOnTouchOutside the base default applies.
     */
    @Override
    protected boolean getOutsideFlag() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("outsideFlag", super.getOutsideFlag());
        }
        // Builder.create always sets a Bundle, possibly empty, so this branch is reached only by
        // an instance made without Builder.
        return super.getOutsideFlag();
    }

    @Override
    protected void initialize() {
        Bundle arguments = getArguments();
        // With no Bundle every view keeps its layout text and the confirm color stays as laid out.
        if (arguments == null) {
            return;
        }
        // Empty or missing texts keep the layout's own.
        String titleText = arguments.getString("titleText");
        String contentText = arguments.getString("contentText");
        String cancelText = arguments.getString("cancelText");
        String confirmText = arguments.getString("confirmText");
        if (!TextUtils.isEmpty(titleText)) {
            tv_title.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            tv_content.setText(contentText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }
        // containsKey is needed because every int is a valid color; an explicit 0, which is fully
        // transparent, is still applied.
        if (arguments.containsKey("confirmTextColor")) {
            tv_confirm.setTextColor(arguments.getInt("confirmTextColor"));
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
        // dismiss runs after the listener returns, and also when no listener is set.
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onClickConfirm() {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
        dismiss();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static class Builder {

        /**
         * Each setter writes one key, so calling the same setter twice keeps only the last value.
         */
        Bundle args = new Bundle();
        OnCancelListener onCancelListener;
        OnConfirmListener onConfirmListener;

        public Builder setTitleText(String titleText) {
            args.putString("titleText", titleText);
            return this;
        }

        public Builder setContentText(String contentText) {
            args.putString("contentText", contentText);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            args.putString("cancelText", cancelText);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            args.putString("confirmText", confirmText);
            return this;
        }

        public Builder setConfirmTextColor(int color) {
            args.putInt("confirmTextColor", color);
            return this;
        }

        /**
         * Read back by getOutsideFlag, which falls back to the base value when this key is absent.
         */
        public Builder setCanceledOnTouchOutside(boolean outsideFlag) {
            args.putBoolean("outsideFlag", outsideFlag);
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        /**
         * The listeners go onto the instance directly; args carries only the texts, the color and
         * the flag.
         */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog();
            dialog.setArguments(args);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setOnConfirmListener(onConfirmListener);
            return dialog;
        }
    }
}
