// Stand-in for the TRTC voice-room module's CommonBottomDialog (com.tencent.liteav.trtcvoiceroom is not served by any
// registry): a bottom dialog with one row per button name (built in code) and a "取消" row that only dismisses.
package com.tencent.liteav.trtcvoiceroom.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each setButton call replaces the whole content; a named row only reports its index and name to
 * the listener and leaves the dialog open, and show() applies bottom gravity and full width to the
 * window.
 */
public class CommonBottomDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(int id, String name);
    }

    public CommonBottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setButton(OnButtonClickListener listener, String... names) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < names.length; i++) {
            final int id = i;
            TextView button = row(names[i]);
            button.setOnClickListener(v -> listener.onClick(id, names[id]));
            content.addView(button);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel);
        setContentView(content);
    }

    private TextView row(String text) {
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
