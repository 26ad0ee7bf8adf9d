/*
 * Shows the dialog_under_review layout; the only behaviour is closing itself when the confirm view
 * is tapped, and initialize sets nothing up.
 */
package com.garriro.electronic.ui.dialog;

import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

/**
 * desc ：审核中弹窗
 * <p>
*/
public class UnderReviewDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_under_review;
    }

    @Override
    protected void initialize() {

    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        dismissAllowingStateLoss();
    }
}
