/*
 * A bottom sheet with delete and cancel actions, stretched to full width, that slides in with the
 * AnimUp window animation. Either tap closes it first; a delete tap then calls the registered
 * listener, if one is set. The ButterKnife binding connects both taps.
 */
package com.garriro.electronic.ui.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

public class DeleteDialog extends BaseDialogFragment {

    private OnDeleteListener onDeleteListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    protected float getWidthScale() {
        return 1f;
    }

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams lp) {
        // Gravity and animation are set after the base adjustments, so these values are the ones
        // that stay in effect.
        super.resetLayoutParams(lp);
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.AnimUp;
    }

    @Override
    protected void initialize() {

    }

    @OnClick(R.id.tv_delete)
    public void onClickChooseAlbum() {
        // Dismissal comes before the callback, so the sheet is already closing when the caller
        // reacts. A null listener just closes it.
        dismissAllowingStateLoss();
        if (onDeleteListener != null) {
            onDeleteListener.onDelete();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        dismissAllowingStateLoss();
    }

    /**
     * Returns this so the call can be chained onto construction before the dialog is shown.
     */
    public DeleteDialog setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
        return this;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
