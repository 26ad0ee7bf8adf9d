/*
 * Shows a full-width dialog anchored to the bottom with three choices: two close the dialog and
 * then report the choice through an optional OnSelectListener, and the third only closes it.
 */
package com.garriro.electronic.ui.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

/**
 * desc ：选择视频弹窗
 * <p>
*/
public class VideoSelectDialog extends BaseDialogFragment {
    private OnSelectListener onSelectListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_select;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected float getWidthScale() {
        //占满全屏
        return 1.0f;
    }

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams params) {
        // The superclass settings are applied first, so only gravity and the window animation are
        // overridden here.
        super.resetLayoutParams(params);
        //底部显示
        params.gravity = Gravity.BOTTOM;
        //修改动画
        params.windowAnimations = R.style.AnimUp;
    }

    @OnClick(R.id.tv_take_photo)
    public void onClickTakePhoto() {
        // Dismisses first and then notifies; with no listener set, the tap only closes the dialog.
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

    /**
     * Returns this so the listener can be set in the same chain that creates the dialog.
     */
    public VideoSelectDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    public interface OnSelectListener {
        void takePhoto();

        void chooseAlbum();
    }
}
