/*
 * Shows a password entry dialog whose texts, hint, initial content, empty-input prompt, length
 * limit and outside-touch behaviour come from an arguments Bundle filled by the nested Builder.
 * initialize reads that Bundle once after the views are bound. The confirm handler trims the input
 * and checks it for emptiness. It closes the dialog if the input equals the initial content;
 * otherwise it asks UserInfoViewModel to check the password and closes only on a match. Cancel and
 * confirm listeners go from the Builder straight to the dialog's fields, not through the Bundle.
 */
package com.garriro.electronic.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment1;
import com.garriro.electronic.R;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

/**
  * 密码校验弹窗
*/
public class YoungPwdDialog extends BaseDialogFragment1 {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_input_text)
    EditText et_input_text;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.confirm)
    TextView tv_confirm;
    private UserInfoViewModel userInfoViewModel;
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    /**
     * Initial content from contentText; confirm compares against it to close without a password
     * check when nothing changed. Stays null if only a content resource id was given.
     */
    private String originalText;
    private String promptText;
    /**
     * Keeps its true default only when the dialog has no arguments; with a Bundle present,
     * initialize overwrites it with getBoolean, which gives false when setCheckEmpty was not
     * called.
     */
    private boolean isCheckEmpty = true;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_young_pwd;
    }

    @Override
    protected boolean getOutsideFlag() {
        // Without a Bundle the superclass decides; with one, a missing outsideFlag reads as false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("outsideFlag");
        }
        return super.getOutsideFlag();
    }

    @Override
    protected void initialize() {
        tv_confirm.setText("确定");
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isCheckEmpty = arguments.getBoolean("isCheckEmpty");
            // Both setEmptyPrompt overloads use the key promptText, and Bundle.getString returns
            // null when the stored value is an int. For example, setEmptyPrompt with a resource id
            // stores an int, getString gives null, getInt gives the id, and getString(id) resolves
            // it.
            promptText = arguments.getString("promptText");
            //提示语也可能以字符串资源 id 传入
            if (promptText == null) {
                int promptId = arguments.getInt("promptText");
                if (promptId != 0) {
                    promptText = getString(promptId);
                }
            }
            int titleId = arguments.getInt("titleId");
            int hintId = arguments.getInt("hintId");
            int contentId = arguments.getInt("contentId");
            int cancelId = arguments.getInt("cancelId");
            int confirmId = arguments.getInt("confirmId");
            // Zero means not set, since getInt returns 0 for a missing key.
            if (titleId != 0) {
                tv_title.setText(titleId);
            }
            if (hintId != 0) {
                et_input_text.setHint(hintId);
            }
            if (contentId != 0) {
                et_input_text.setText(contentId);
            }
            if (cancelId != 0) {
                tv_cancel.setText(cancelId);
            }
            if (confirmId != 0) {
                tv_confirm.setText(confirmId);
            }

            // Text values are applied after the resource ids, so a non-empty text wins: with both
            // setTitleId and setTitleText("Verify"), the title shows Verify.
            String titleText = arguments.getString("titleText");
            String hintText = arguments.getString("hintText");
            originalText = arguments.getString("contentText");
            String cancelText = arguments.getString("cancelText");
            String confirmText = arguments.getString("confirmText");
            if (!TextUtils.isEmpty(titleText)) {
                tv_title.setText(titleText);
            }
            if (!TextUtils.isEmpty(hintText)) {
                et_input_text.setHint(hintText);
            }
            if (!TextUtils.isEmpty(originalText)) {
                et_input_text.setText(originalText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                tv_cancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                tv_confirm.setText(confirmText);
            }

            int maxLength = arguments.getInt("maxLength");
            // A maxLength of zero or a missing key leaves the layout's filters alone; otherwise
            // setFilters replaces them with a single length limit.
            if (maxLength != 0) {
                et_input_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
        }
        //点击返回键不取消dialog
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes both its down and up events, so back
                // never dismisses the dialog; other keys fall through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }

        });
    }

    public void onInputTextChange() {

    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        String text = et_input_text.getText().toString().trim();
        if (isCheckEmpty && TextUtils.isEmpty(text)) {
            // Shows promptText and keeps the dialog open; promptText may be null when no prompt
            // was configured.
            Toast.makeText(getContext(), promptText, Toast.LENGTH_SHORT).show();
            return;
        }
        // TextUtils.equals treats two nulls as equal, but text is never null here, so a null
        // originalText never matches.
        if (TextUtils.equals(originalText, text)) {
            //内容没有改变的话直接关闭
            dismiss();
            return;
        }

        //验证密码是否正确
        userInfoViewModel.checkYoungPwdResult(text).observe(this, isMatch -> {
            if (!isMatch) {
                showToast("密码不正确");
            }else {
                dismissAllowingStateLoss();
            }
        });
        // The confirm listener is called right after the check is started, without waiting for its
        // result.
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(text);
        }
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
        void onConfirm(String text);
    }

    /**
     * Collects every option into one Bundle handed to setArguments, so the options are read back
     * in initialize; the two listeners are kept in fields and set on the dialog directly in
     * create.
     */
    public static class Builder {
        Bundle args = new Bundle();
        OnCancelListener onCancelListener;
        OnConfirmListener onConfirmListener;

        public Builder setTitleId(@StringRes int titleId) {
            args.putInt("titleId", titleId);
            return this;
        }

        public Builder setTitleText(String titleText) {
            args.putString("titleText", titleText);
            return this;
        }

        public Builder setHintId(@StringRes int hintId) {
            args.putInt("hintId", hintId);
            return this;
        }

        public Builder setHintText(String hintText) {
            args.putString("hintText", hintText);
            return this;
        }

        public Builder setContentId(@StringRes int contentId) {
            args.putInt("contentId", contentId);
            return this;
        }

        public Builder setContentText(String contentText) {
            args.putString("contentText", contentText);
            return this;
        }

        public Builder setCheckEmpty(boolean checkEmpty) {
            args.putBoolean("isCheckEmpty", checkEmpty);
            return this;
        }

        public Builder setEmptyPrompt(@StringRes int promptId) {
            args.putInt("promptText", promptId);
            return this;
        }

        public Builder setEmptyPrompt(String promptText) {
            args.putString("promptText", promptText);
            return this;
        }

        public Builder setCancelId(@StringRes int cancelId) {
            args.putInt("cancelId", cancelId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            args.putString("cancelText", cancelText);
            return this;
        }

        public Builder setConfirmId(@StringRes int confirmId) {
            args.putInt("confirmId", confirmId);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            args.putString("confirmText", confirmText);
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

        public Builder setCanceledOnTouchOutside(boolean flag) {
            args.putBoolean("outsideFlag", flag);
            return this;
        }

        public YoungPwdDialog create() {
            YoungPwdDialog dialog = new YoungPwdDialog();
            dialog.setArguments(args);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setOnConfirmListener(onConfirmListener);
            return dialog;
        }
    }
}
