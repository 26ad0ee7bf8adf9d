/*
 * Bottom-anchored dialog offering take-photo, choose-album and cancel actions. Each click
 * dismisses the dialog first; for the first two actions it then calls the optional
 * OnSelectListener set through the chainable setOnSelectListener.
 */
package com.garriro.electronic.ui.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

/**
 * 图片选择
 */
public class PictureSelectDialog extends BaseDialogFragment {

    private OnSelectListener onSelectListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picture_select;
    }

    @Override
    protected float getWidthScale() {
        return 1;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams params) {
        super.resetLayoutParams(params);
        // Pins the window to the bottom edge and applies the AnimUp animation style on top of the
        // base class parameters.
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.AnimUp;
    }

    @OnClick(R.id.tv_take_photo)
    public void onClickTakePhoto() {
        // dismissAllowingStateLoss lets the dismissal go through even after state is saved. The
        // listener is still called afterwards because it stays in the field.
        dismissAllowingStateLoss();
        if (onSelectListener != null) {
            onSelectListener.takePhoto();
        }
    }

    @OnClick(R.id.tv_choose_album)
    public void onClickChooseAlbum() {
        dismissAllowingStateLoss();
        if (onSelectListener != null) {
            onSelectListener.chooseAlbum();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        dismissAllowingStateLoss();
    }

    public PictureSelectDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    public interface OnSelectListener {
        void takePhoto();

        void chooseAlbum();
    }
}
