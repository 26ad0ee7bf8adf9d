/*
 * Shows a bottom-anchored, full-width action sheet with edit, delete and cancel options. Every
 * option first dismisses the sheet, and edit and delete then invoke whichever callback was set
 * through the chaining setters; cancel only dismisses.
 */
package com.garriro.electronic.ui.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

public class EditDialog extends BaseDialogFragment {

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams params) {
        super.resetLayoutParams(params);
        // super runs first, so these two values override whatever the base class puts into the
        // same fields. BOTTOM gravity plus the AnimUp style place the sheet at the screen bottom.
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.AnimUp;
    }

    @Override
    protected void initialize() {

    }

    @OnClick(R.id.tv_edit)
    public void onClickTakePhoto() {
        // dismissAllowingStateLoss does not throw when the host has already saved its state. The
        // callback runs after dismissal and is skipped when none was set.
        dismissAllowingStateLoss();
        if (onEditListener != null) {
            onEditListener.onEdit();
        }
    }

    @OnClick(R.id.tv_delete)
    public void onClickChooseAlbum() {
        dismissAllowingStateLoss();
        if (onDeleteListener != null) {
            onDeleteListener.onDelete();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit;
    }

    @Override
    protected float getWidthScale() {
        return 1f;
    }

    private OnEditListener onEditListener;

    /**
     * Returns this so that both listeners can be set in one chain before the dialog is shown.
     */
    public EditDialog setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
        return this;
    }

    public interface OnEditListener {
        void onEdit();
    }

    private OnDeleteListener onDeleteListener;

    public EditDialog setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
        return this;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
