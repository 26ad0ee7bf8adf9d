/*
 * An image popup with a close icon. Tapping the image calls the confirm listener and tapping the
 * close icon calls the cancel listener; both then dismiss the dialog, even if its state has
 * already been saved. The Builder stores options in the arguments Bundle and passes the listeners
 * straight to the instance. initialize loads the image URL and, after the first layout, resizes
 * the image from the screen width. It also consumes the back key, so only these two taps or an
 * outside touch can close the dialog.
 */
package com.garriro.electronic.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment2;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.widget.RoundAngleImageView;
import com.garriro.electronic.utils.DisplayUtil;
import com.garriro.electronic.utils.GlideImageLoader;

import java.util.Objects;

public class OpenImgDialog extends BaseDialogFragment2 {

    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_img)
    RoundAngleImageView iv_img;

    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    /**
     * The true default lasts only until initialize, which overwrites it with getBoolean; that
     * returns false unless setCheckEmpty(true) was called.
     */
    private boolean isCheckEmpty = true;
    private String promptText;
    private String originalText;
    private String urlImg;

    @Override
    protected boolean getOutsideFlag() {
        // Builder.create always sets arguments, so outside-touch cancel is then off unless
        // setCanceledOnTouchOutside(true) was called; the base class default applies only when
        // there are no arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("outsideFlag");
        }
        return super.getOutsideFlag();
    }

    public static class Builder {

        Bundle args = new Bundle();
        OnCancelListener onCancelListener;
        OnConfirmListener onConfirmListener;

        public Builder setTitleId(int titleId) {
            args.putInt("titleId", titleId);
            return this;
        }

        public Builder setTitleText(String titleText) {
            args.putString("titleText", titleText);
            return this;
        }

        public Builder setHintId(int hintId) {
            args.putInt("hintId", hintId);
            return this;
        }

        public Builder setHintText(String hintText) {
            args.putString("hintText", hintText);
            return this;
        }

        public Builder setContentId(int contentId) {
            args.putInt("contentId", contentId);
            return this;
        }

        public Builder setContentText(String contentText) {
            args.putString("contentText", contentText);
            return this;
        }

        public Builder setCheckEmpty(boolean isCheckEmpty) {
            args.putBoolean("isCheckEmpty", isCheckEmpty);
            return this;
        }

        /**
         * Both setEmptyPrompt overloads write the key "promptText", so whichever is called last
         * replaces the other.
         */
        public Builder setEmptyPrompt(int promptId) {
            args.putInt("promptText", promptId);
            return this;
        }

        public Builder setEmptyPrompt(String promptText) {
            args.putString("promptText", promptText);
            return this;
        }

        public Builder setCancelId(int cancelId) {
            args.putInt("cancelId", cancelId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            args.putString("cancelText", cancelText);
            return this;
        }

        public Builder setConfirmId(int confirmId) {
            args.putInt("confirmId", confirmId);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            args.putString("confirmText", confirmText);
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            args.putString("url_img", imgUrl);
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            args.putInt("maxLength", maxLength);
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

        public Builder setCanceledOnTouchOutside(boolean outsideFlag) {
            args.putBoolean("outsideFlag", outsideFlag);
            return this;
        }

        /**
         * Options travel in the arguments Bundle, while listeners are set only as fields on this
         * instance.
         */
        public OpenImgDialog create() {
            OpenImgDialog dialog = new OpenImgDialog();
            dialog.setArguments(args);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setOnConfirmListener(onConfirmListener);
            return dialog;
        }
    }

    @Override
    protected void initialize() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isCheckEmpty = arguments.getBoolean("isCheckEmpty");
            promptText = arguments.getString("promptText");
            urlImg = arguments.getString("url_img");

            // getInt yields 0 for any id the Builder never set.
            int titleId = arguments.getInt("titleId");
            int hintId = arguments.getInt("hintId");
            int contentId = arguments.getInt("contentId");
            int cancelId = arguments.getInt("cancelId");
            int confirmId = arguments.getInt("confirmId");

            String titleText = arguments.getString("titleText");
            String hintText = arguments.getString("hintText");
            originalText = arguments.getString("contentText");
            String cancelText = arguments.getString("cancelText");
            String confirmText = arguments.getString("confirmText");

            // A null or empty URL skips loading, and the image shows whatever the layout gives it.
            if (!TextUtils.isEmpty(urlImg)) {
                GlideImageLoader.loadCenterCrop(getActivity(),iv_img, urlImg);
            }
            // Sizing waits for a global layout pass because the LayoutParams and the dialog
            // context are needed, and both are ready by then.
            iv_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                    // 宽度为屏幕宽度减去 80dp，高度按 600:1024 的比例计算
                    int dp = (DisplayUtil.dip2px(80));
                    // requireNonNull throws if the dialog has lost its context by the time this
                    // layout callback runs.
                    layoutParams.width = ScreenUtils.getScreenWidth(Objects.requireNonNull(getContext()))-dp;
                    // Example: a 1080px-wide screen at density 3 gives 80dp = 240px, a width of
                    // 840, and a height of 840 / 600 * 1024 = 1433.6, which the cast truncates to
                    // 1433.
                    layoutParams.height = (int)(layoutParams.width/ 600f* 1024f);

                    iv_img.requestLayout();
                    // The listener removes itself so the requestLayout above does not resize the
                    // image again on every later layout pass.
                    iv_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
        // Installed even when there are no arguments. Returning true for KEYCODE_BACK consumes
        // both the down and up events, so back never closes the dialog or calls a listener; other
        // keys pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

    }



    @OnClick(R.id.iv_cancel)
    public void onClickCancel() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.iv_img)
    public void onClickEnter() {
            // The listener is optional; tapping the image closes the dialog either way.
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            dismissAllowingStateLoss();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.open_imgs;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
