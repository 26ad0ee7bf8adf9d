// Stand-in for the TRTC voice-room module's ConfirmDialogFragment (com.tencent.liteav.trtcvoiceroom is not served by
// any registry): a framework DialogFragment (the room screen shows it with getFragmentManager()) asking to confirm a
// message with "取消" / "确定".
package com.tencent.liteav.trtcvoiceroom.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class ConfirmDialogFragment extends DialogFragment {

    public interface PositiveClickListener {
        void onClick();
    }

    public interface NegativeClickListener {
        void onClick();
    }

    private String mMessage;
    private PositiveClickListener mPositiveClickListener;
    private NegativeClickListener mNegativeClickListener;

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setPositiveClickListener(PositiveClickListener listener) {
        mPositiveClickListener = listener;
    }

    public void setNegativeClickListener(NegativeClickListener listener) {
        mNegativeClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(mMessage)
                .setNegativeButton("取消", (dialog, which) -> {
                    if (mNegativeClickListener != null) {
                        mNegativeClickListener.onClick();
                    }
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mPositiveClickListener != null) {
                        mPositiveClickListener.onClick();
                    }
                })
                .create();
    }
}
