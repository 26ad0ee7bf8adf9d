/*
 * Confirm dialog whose title, content and both button labels travel as fragment arguments set in
 * newInstance. initialize reads them into the dialog_common layout.
 */
package com.garriro.electronic.ui.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

/**
 * Confirm dialog for an irreversible action. Cancel just closes it; confirm calls the listener,
 * which decides when to dismiss.
 */
public class ClearCollectDialog extends BaseDialogFragment {

    /**
     * Optional; without it, confirm just closes the dialog.
     */
    private ClickListener mListener;

    public static ClearCollectDialog newInstance(String title, String content, String cancelText, String confirmText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("cancelText", cancelText);
        args.putString("confirmText", confirmText);
        ClearCollectDialog dialog = new ClearCollectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public ClearCollectDialog setListener(ClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void initialize() {
        View view = getView();
        Bundle args = getArguments();
        // Without a view or arguments, no text or click handlers are set.
        if (view == null || args == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString("content"));
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setText(args.getString("cancelText"));
        tvConfirm.setText(args.getString("confirmText"));
        // Dismisses allowing state loss, so the dismissal also goes through after the host's state
        // has been saved.
        tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        // A listener has to dismiss the dialog itself, for example after its work finishes. With
        // no listener, confirm behaves like cancel.
        tvConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirmClicked(this);
            } else {
                dismissAllowingStateLoss();
            }
        });
    }

    public interface ClickListener {
        void onConfirmClicked(ClearCollectDialog dialog);
    }
}
