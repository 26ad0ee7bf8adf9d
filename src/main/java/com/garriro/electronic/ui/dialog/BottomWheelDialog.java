/*
 * Shows a full-width bottom sheet holding a non-cyclic wheel of strings and hands the chosen index
 * to OnConfirmListener. Builder puts the label resource ids, label texts, start position and
 * hide-cancel flag into the arguments Bundle, while create() sets the string list and both
 * listeners directly on the dialog's fields. initialize() reads the Bundle, applies resource ids
 * first, lets non-empty texts replace them, fills the wheel from mData and selects the start
 * position. Cancel and confirm each call their listener, if one is set, and then dismiss.
 */
package com.garriro.electronic.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * Bottom sheet with a wheel of text entries that reports the chosen index to OnConfirmListener.
 * Create it with Builder so the texts and the start position travel in the arguments.
 */
public class BottomWheelDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView             tv_title;
    @BindView(R.id.tv_cancel)
    TextView             tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView             tv_confirm;
    @BindView(R.id.mWheelView)
    WheelView            mWheelView;
    private OnCancelListener  onCancelListener;
    private OnConfirmListener onConfirmListener;
    /**
     * Entries shown on the wheel. It must be set before the dialog is shown, because initialize
     * wraps it in the adapter. The confirmed index points into this list.
     */
    private List<String> mData;

    public void setData(List<String> data) {
        mData = data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_wheel;
    }

    @Override
    protected float getWidthScale() {
        // Full width, so the sheet spans the screen along the bottom edge.
        return 1.0f;
    }

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams lp) {
        // The base values are applied first, so the bottom gravity and slide-up animation set
        // afterwards are the ones that stay.
        super.resetLayoutParams(lp);
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.AnimUp;
    }

    @Override
    protected void initialize() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 for a key the Builder never set, and 0 is taken to mean no
            // resource, so the layout's own text stays.
            int titleId = arguments.getInt("titleId");
            int cancelId = arguments.getInt("cancelId");
            int confirmId = arguments.getInt("confirmId");
            if (titleId != 0) {
                tv_title.setText(titleId);
            }
            if (cancelId != 0) {
                tv_cancel.setText(cancelId);
            }
            if (confirmId != 0) {
                tv_confirm.setText(confirmId);
            }
            // Also 0 when setPosition was never called, which selects the first entry.
            int position = arguments.getInt("position");
            mWheelView.setAdapter(new BaseWheelAdapter<>(mData));
            mWheelView.setCurrentItem(position);
            // Non-cyclic: the wheel stops at the first and last entries instead of wrapping round.
            mWheelView.setCyclic(false);
            mWheelView.setTypeface(Typeface.DEFAULT);

            // Texts are read after the ids so a non-empty text wins. For example, when both
            // setTitleId and setTitleText are given, the title shows the text.
            String titleText = arguments.getString("titleText");
            String cancelText = arguments.getString("cancelText");
            String confirmText = arguments.getString("confirmText");
            if (!TextUtils.isEmpty(titleText)) {
                tv_title.setText(titleText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                tv_cancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                tv_confirm.setText(confirmText);
            }
            // With cancel hidden, confirm is the only button that closes the sheet.
            boolean isCancelGone = arguments.getBoolean("isCancelGone");
            if (isCancelGone) {
                tv_cancel.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onClickConfirm() {
        if (onConfirmListener != null) {
            // getCurrentItem is the wheel index, which matches the position in the list passed in.
            // The listener runs before dismiss.
            onConfirmListener.onConfirm(mWheelView.getCurrentItem());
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
        void onConfirm(int position);
    }

    public static class Builder {

        /**
         * Holds only ints, strings and booleans. The list and listeners are kept in separate
         * fields and handed over in create.
         */
        Bundle args = new Bundle();
        List<String> data;
        OnCancelListener  onCancelListener;
        OnConfirmListener onConfirmListener;

        public Builder setTitleId(int titleId) {
            this.args.putInt("titleId", titleId);
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.args.putString("titleText", titleText);
            return this;
        }

        public Builder setCancelId(int cancelId) {
            this.args.putInt("cancelId", cancelId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.args.putString("cancelText", cancelText);
            return this;
        }

        public Builder setCancelGone(boolean cancelGone) {
            this.args.putBoolean("isCancelGone", cancelGone);
            return this;
        }

        public Builder setConfirmId(int confirmId) {
            this.args.putInt("confirmId", confirmId);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.args.putString("confirmText", confirmText);
            return this;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setPosition(int position) {
            this.args.putInt("position", position);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.args.putBoolean("outsideFlag", canceledOnTouchOutside);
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
         * Arguments go on through setArguments, while the list and listeners go through the
         * dialog's setters, so they are not part of the arguments Bundle.
         */
        public BottomWheelDialog create() {
            BottomWheelDialog dialog = new BottomWheelDialog();
            dialog.setArguments(args);
            dialog.setData(data);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setOnConfirmListener(onConfirmListener);
            return dialog;
        }
    }
}
