/*
 * Collects the text of a new comment or of a reply and submits it through its own
 * CommentViewModel. The dialog opens with the keyboard raised on the input field. It submits when
 * the keyboard's send action fires on non-empty text. On success it posts the refresh_comment
 * event that CommentDialog listens for and then closes, and closing also hides the keyboard.
 */
package com.garriro.electronic.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;
import com.garriro.electronic.viewmodel.CommentViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论提交弹窗
 */

public class CommentSubmitDialog extends BaseDialogFragment {

    @BindView(R.id.et_content)
    AppCompatEditText et_content;

    /**
     * Obtained with ViewModelProviders.of(this), so it is scoped to this dialog and separate from
     * the one CommentDialog holds. The list therefore learns of a new comment through EventBus,
     * not through shared state.
     */
    private CommentViewModel commentViewModel;

    /**
     * Looked up lazily by whichever keyboard method runs first, then reused.
     */
    private InputMethodManager mInputMethodManager;

    private String id;
    /**
     * Empty for a top-level comment; for a reply it holds the id of the comment being answered.
     */
    private String commentId;

    public CommentSubmitDialog() {
    }

    /**
     * Both values travel in the fragment arguments and are read back in initialize.
     */
    public static CommentSubmitDialog newInstance(String id, String commentId) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("commentId", commentId);
        CommentSubmitDialog fragment = new CommentSubmitDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams layoutParams) {
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.AnimUp;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment_submit;
    }

    @Override
    protected float getWidthScale() {
        return 1.0f;
    }

    @Override
    protected void initialize() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            commentId = bundle.getString("commentId");
        }

        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        commentViewModel.getSubmitCommentResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                showToast("评论发布成功");
                // Posted before dismissing, so the comment list reloads even though this dialog is
                // closing.
                EventBus.getDefault().post("refresh_comment");
                dismissAllowingStateLoss();
            }
            if (resource.isError()) {
                // The failure toast appends the message carried by the resource.
                showToast("评论发布失败，" + resource.message);
            }
        });


        // The keyboard is raised as soon as the dialog initializes, so the user can type without
        // tapping the field.
        showSoftKeyBoard(et_content);

        et_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String content = et_content.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text, so text made only of
                // spaces still counts as content.
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                commentViewModel.submitComment(id, commentId, content);
            }
            // Returning false leaves the action unconsumed in every case, so the editor's default
            // handling also runs.
            return false;
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard after the base dismissal, whether the dialog closed after a success
        // or was cancelled.
        hideSoftKeyBoard();
    }

    /**
     * 隐藏软键盘.
     */
    public void hideSoftKeyBoard() {
        View localView = et_content;
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (localView != null && mInputMethodManager != null) {
            // HIDE_NOT_ALWAYS hides a keyboard shown without the forced flag, which matches the
            // flag 0 used in showSoftKeyBoard.
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Clearing focus keeps the field from pulling the keyboard back up.
            localView.clearFocus();
        }
    }


    /**
     * 显示软键盘.
     *
     * @param editText 点击的当前编辑框
     */
    public void showSoftKeyBoard(EditText editText) {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (editText != null && mInputMethodManager != null) {
            // Focus comes first because the input method serves the focused view; showing it for
            // an unfocused field has no effect.
            editText.requestFocus();
            mInputMethodManager.showSoftInput(editText, 0);
        }
    }

}
