/*
 * Shows a dialog fragment for picking one of two rooms and reports the choice as a boolean. The
 * nested Builder collects a Bundle of arguments and two listeners, and create hands both to a new
 * dialog. getOutsideFlag and initialize later read the title and outside-touch keys back from that
 * Bundle. The two room rows toggle a pair of flags that always hold opposite values. Confirm
 * passes the room 1 flag to its listener and dismisses, while cancel notifies its listener,
 * dismisses and restores the room 1 default.
 */
package com.garriro.electronic.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

public class SelectRoomDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Bound to the tv_reset view, whose click runs onClickCancel.
     */
    @BindView(R.id.tv_reset)
    TextView tv_cancel;

    /**
     * Bound to the tv_enter view, whose click runs onClickConfirm.
     */
    @BindView(R.id.tv_enter)
    TextView tv_confirm;

    @BindView(R.id.ll_room_1)
    LinearLayout ll_room_1;

    @BindView(R.id.iv_room_1)
    ImageView iv_room_1;

    @BindView(R.id.ll_room_2)
    LinearLayout ll_room_2;

    @BindView(R.id.iv_room_2)
    ImageView iv_room_2;

    private OnCancelListener onCancelListener;

    private OnConfirmListener onConfirmListener;

    /**
     * Room 1 starts selected, and every click or cancel sets the two flags to opposite values, so
     * exactly one of them is true at any time.
     */
    private boolean isRoom1 = true;
    private boolean isRoom2;

    public interface OnCancelListener {
        void onReset();
    }

    public interface OnConfirmListener {
        /**
         * Receives true when room 1 is selected at confirm time and false when room 2 is.
         */
        void onConfirm(boolean isRoom1);
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_select_room;
    }

    /**
     * When arguments exist, the stored flag wins. Bundle.getBoolean returns false for a missing
     * key, so a dialog built without setCanceledOnTouchOutside gets false rather than the base
     * class default.
     */
    @Override protected boolean getOutsideFlag() {
        final Bundle arguments = getArguments();
        if (arguments != null) { return arguments.getBoolean("outsideFlag"); }
        return super.getOutsideFlag();
    }

    @Override
    protected void initialize() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final int titleId = arguments.getInt("titleId");
            // getInt returns 0 for an absent key, so 0 means no title resource was given.
            if (titleId != 0) { tv_title.setText(titleId); }
            final String titleText = arguments.getString("titleText");
            // This runs after the id branch, so when both are set the text replaces the resource
            // title.
            if (!TextUtils.isEmpty(titleText)) { tv_title.setText(titleText); }
        }
    }

    /**
     * A tap here flips the selection instead of only selecting room 1: if room 1 is already
     * chosen, room 2 becomes chosen. After the tap, the chosen room's image is select_room_fz and
     * the other's is nomer_room_fz.
     */
    @OnClick(R.id.ll_room_1)
    public void onClickRoom1() {
        if (isRoom1){
            iv_room_1.setImageResource(R.drawable.nomer_room_fz);
            iv_room_2.setImageResource(R.drawable.select_room_fz);
            isRoom1 = false;
            isRoom2 = true;
        }else{
            iv_room_1.setImageResource(R.drawable.select_room_fz);
            iv_room_2.setImageResource(R.drawable.nomer_room_fz);
            isRoom1 = true;
            isRoom2 = false;
        }
    }

    /**
     * Mirrors onClickRoom1 but keys on isRoom2. With room 2 selected, a tap moves the choice back
     * to room 1; otherwise it selects room 2.
     */
    @OnClick(R.id.ll_room_2)
    public void onClickRoom2() {
        if (isRoom2){
            iv_room_1.setImageResource(R.drawable.select_room_fz);
            iv_room_2.setImageResource(R.drawable.nomer_room_fz);
            isRoom1 = true;
            isRoom2 = false;
        }else{
            iv_room_1.setImageResource(R.drawable.nomer_room_fz);
            iv_room_2.setImageResource(R.drawable.select_room_fz);
            isRoom1 = false;
            isRoom2 = true;
        }
    }

    @OnClick(R.id.tv_reset)
    public void onClickCancel() {
        // The listener runs before the dialog is dismissed and before the selection is reset.
        if (onCancelListener != null) {  onCancelListener.onReset(); }
        dismiss();
        // Restores room 1 as selected, so the same instance shows the default choice if it is
        // shown again.
        iv_room_1.setImageResource(R.drawable.select_room_fz);
        iv_room_2.setImageResource(R.drawable.nomer_room_fz);
        isRoom1 = true;
        isRoom2 = false;
    }

    @OnClick(R.id.tv_enter)
    public void onClickConfirm() {
        if (onConfirmListener != null) {
            // Only isRoom1 is sent, because isRoom2 always holds its opposite.
            onConfirmListener.onConfirm(isRoom1);
        }
        dismiss();
    }

    public void setOnCancelListener(final OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(final OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Each setter stores one value under a fixed key and returns this, so calls can be chained
     * before create.
     */
    public static class Builder {

        Bundle                  args = new Bundle();
        OnCancelListener        onCancelListener;
        OnConfirmListener       onConfirmListener;

        public Builder setTitleId(final int titleId) {
            args.putInt("titleId", titleId);
            return this;
        }

        public Builder setTitleText(final String titleText) {
            args.putString("titleText", titleText);
            return this;
        }

        public Builder setHintId(final int hintId) {
            args.putInt("hintId", hintId);
            return this;
        }

        public Builder setHintText(final String hintText) {
            args.putString("hintText", hintText);
            return this;
        }

        public Builder setContentId(final int contentId) {
            args.putInt("contentId", contentId);
            return this;
        }

        public Builder setContentText(final String contentText) {
            args.putString("contentText", contentText);
            return this;
        }

        public Builder setCheckEmpty(final boolean checkEmpty) {
            args.putBoolean("isCheckEmpty", checkEmpty);
            return this;
        }

        /**
         * Both overloads write the promptText key, one as an int and one as a String, so a later
         * call replaces the earlier value.
         */
        public Builder setEmptyPrompt(final int promptId) {
            args.putInt("promptText", promptId);
            return this;
        }

        public Builder setEmptyPrompt(final String promptText) {
            args.putString("promptText", promptText);
            return this;
        }

        public Builder setCancelId(final int cancelId) {
            args.putInt("cancelId", cancelId);
            return this;
        }

        public Builder setIsPwd(boolean isPwd) {
            args.putBoolean("is_pwd", isPwd);
            return this;
        }

        public Builder setCancelText(final String cancelText) {
            args.putString("cancelText", cancelText);
            return this;
        }

        public Builder setConfirmId(final int confirmId) {
            args.putInt("confirmId", confirmId);
            return this;
        }

        public Builder setConfirmText(final String confirmText) {
            args.putString("confirmText", confirmText);
            return this;
        }

        public Builder setMaxLength(final int maxLength) {
            args.putInt("maxLength", maxLength);
            return this;
        }

        public Builder setOnCancelListener(final OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnConfirmListener(final OnConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(final boolean flag) {
            args.putBoolean("outsideFlag", flag);
            return this;
        }

        /**
         * The listeners go onto the fragment directly rather than into the Bundle, so only this
         * instance holds them.
         */
        public SelectRoomDialog create() {
            final SelectRoomDialog dialog = new SelectRoomDialog();
            dialog.setArguments(args);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setOnConfirmListener(onConfirmListener);
            return dialog;
        }

    }
}
