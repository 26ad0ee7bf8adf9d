/*
 * A frameless dialog fragment that inflates the share layout, lets the user pick a target and
 * reports the choice to an optional listener before dismissing itself. Callers create it with
 * newInstance, attach a listener with setListener, then show it. The two-argument setListener also
 * decides whether the extra btnSpace1 entry is visible, and it must be called before the view is
 * created, since initView reads the flag only once. Each platform button maps to a SHARE_MEDIA
 * value, while btnSpace1 calls the no-argument callback.
 */
package com.garriro.electronic.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.garriro.electronic.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareDialog extends DialogFragment implements View.OnClickListener {

    View rootView;
    View btnWeChat;
    View btnFriend;
    View btnQQ;
    View btnSpace;
    View btnSpace1;
    View tvEsc;

    private UMShareDialog.ItemClickListener listener;
    /**
     * Defaults to false, so btnSpace1 stays hidden unless the two-argument setListener passes
     * true.
     */
    private boolean isBtnSpace1;

    /**
     * Returns this for chaining and leaves isBtnSpace1 as it was.
     */
    public UMShareDialog setListener(UMShareDialog.ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public UMShareDialog setListener(UMShareDialog.ItemClickListener listener, boolean isBtnSpace1) {
        this.listener = listener;
        this.isBtnSpace1 = isBtnSpace1;
        return this;
    }

    public static UMShareDialog newInstance() {
        return new UMShareDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.share_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.share_dialog, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window exists by the time onResume runs, so it is sized here to the full
        // width, with its height wrapping the layout.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    private void initView(View rootView) {
        btnWeChat = rootView.findViewById(R.id.btnWeChat);
        btnFriend = rootView.findViewById(R.id.btnFriend);
        btnQQ = rootView.findViewById(R.id.btnQQ);
        btnSpace = rootView.findViewById(R.id.btnSpace);
        btnSpace1 = rootView.findViewById(R.id.btnSpace1);
        tvEsc = rootView.findViewById(R.id.tv_esc);
        rootView.setOnClickListener(this);
        btnWeChat.setOnClickListener(this);
        btnFriend.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        btnSpace.setOnClickListener(this);
        btnSpace1.setOnClickListener(this);
        tvEsc.setOnClickListener(this);
        if (isBtnSpace1) {
            btnSpace1.setVisibility(View.VISIBLE);
        } else {
            btnSpace1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The root and the cancel text close the sheet without telling the listener.
            case R.id.rootView:
            case R.id.tv_esc:
                dismiss();
                break;
            case R.id.btnWeChat:
                // With no listener the button still dismisses, so the sheet closes after any
                // choice.
                if (listener != null) {
                    listener.onItemClick(SHARE_MEDIA.WEIXIN);
                }
                dismiss();
                break;
            case R.id.btnFriend:
                if (listener != null) {
                    listener.onItemClick(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                dismiss();
                break;
            case R.id.btnQQ:
                if (listener != null) {
                    listener.onItemClick(SHARE_MEDIA.QQ);
                }
                dismiss();
                break;
            case R.id.btnSpace:
                if (listener != null) {
                    listener.onItemClick(SHARE_MEDIA.QZONE);
                }
                dismiss();
                break;
            // btnSpace1 carries no SHARE_MEDIA and uses the no-argument callback, leaving the
            // listener to decide what that entry does.
            case R.id.btnSpace1:
                if (listener != null) {
                    listener.onItemClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Implementers must supply both methods even if they never enable btnSpace1.
     */
    public interface ItemClickListener {
        void onItemClick(SHARE_MEDIA share_media);

        void onItemClick();
    }
}
