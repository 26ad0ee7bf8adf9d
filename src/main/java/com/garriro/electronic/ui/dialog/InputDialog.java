/*
 * Presents a text-entry dialog whose title, hint, starting text, button labels, password masking,
 * length limit and empty-input prompt come from the arguments Bundle that Builder fills. Only the
 * two listeners are set directly on the instance. initialize() reads the Bundle, applying resource
 * ids first and then letting non-empty strings replace them. On confirm the trimmed input is
 * checked: empty input, when the check is on, shows a toast and keeps the dialog open; input equal
 * to the starting text just closes it; anything else goes to OnConfirmListener before dismiss.
 */
package com.garriro.electronic.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

public class InputDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_input_text)
    EditText et_input_text;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    /**
     * initialize overwrites this from the arguments, so the true default holds only when there are
     * no arguments.
     */
    private boolean isCheckEmpty = true;
    private String promptText;
    /**
     * The untrimmed starting text from setContentText. Confirm compares the trimmed input with it
     * to tell whether anything changed.
     */
    private String originalText;

    @Override
    protected boolean getOutsideFlag() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives false. With any arguments, the flag is whatever
            // setCanceledOnTouchOutside passed, or false if it was never called. The base class
            // value is used only when there are no arguments.
            return arguments.getBoolean("outsideFlag");
        }
        return super.getOutsideFlag();
    }

    /**
     * Every setter writes into the Bundle except the two listener setters, so the listeners are
     * the only settings kept on the dialog instance.
     */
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
        public Builder setIsPwd(boolean is_pwd) {
            args.putBoolean("is_pwd", is_pwd);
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

        public InputDialog create() {
            InputDialog dialog = new InputDialog();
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
            // getBoolean gives false when setCheckEmpty was never called, so the empty check is on
            // only if the builder asked for it.
            isCheckEmpty = arguments.getBoolean("isCheckEmpty");
            promptText = arguments.getString("promptText");

            int titleId = arguments.getInt("titleId");
            int hintId = arguments.getInt("hintId");
            int contentId = arguments.getInt("contentId");
            int cancelId = arguments.getInt("cancelId");
            int confirmId = arguments.getInt("confirmId");
            boolean is_pwd = arguments.getBoolean("is_pwd",false);
            et_input_text.setTypeface(Typeface.DEFAULT);
            et_input_text.setTransformationMethod(new PasswordTransformationMethod());
            // Masks the characters when is_pwd is set. Otherwise HideReturnsTransformationMethod
            // shows the text as typed.
            et_input_text.setTransformationMethod(is_pwd ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
            // An id of 0 means not set. For example, setTitleId alone shows that resource, while a
            // non-empty titleText read below replaces it.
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

            String titleText = arguments.getString("titleText");
            String hintText = arguments.getString("hintText");
            // Kept in a field rather than only applied, because onClickConfirm compares the input
            // with it.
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

            // 0 means no limit. When a limit is set, the new filter array replaces any filters
            // already on the field, so a limit of 20 leaves only the 20-character cap.
            int maxLength = arguments.getInt("maxLength");
            if (maxLength != 0) {
                et_input_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
        }
    }

    @OnTextChanged(value = R.id.et_input_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onInputTextChange() {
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
        // Trimmed, so input made only of spaces counts as empty.
        String editString = et_input_text.getText().toString().trim();

        // Shows the prompt and leaves the dialog open so the user can type again.
        if (isCheckEmpty && TextUtils.isEmpty(editString)) {
            Toast.makeText(getContext(), promptText, Toast.LENGTH_SHORT).show();
        } else {
            // Unchanged input closes the dialog without calling the listener. For example, content
            // "Tom" with input "Tom " trims to "Tom" and matches. Content " Tom" never matches,
            // because only the input is trimmed.
            if (TextUtils.equals(originalText, editString)) {
                dismiss();
                return;
            }
            if (onConfirmListener != null) {
                // The listener receives the trimmed text and runs before dismiss.
                onConfirmListener.onConfirm(editString);
            }
            dismiss();

        }

    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }
}
