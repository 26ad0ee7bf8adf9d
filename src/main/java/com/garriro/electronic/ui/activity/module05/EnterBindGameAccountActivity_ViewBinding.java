/*
 * Finds the eight views EnterBindGameAccountActivity keeps in fields and assigns them. It also
 * attaches click handlers to five views, routing them to the activity's methods: both tv_select_pc
 * and btn_pc_eye_pwd call onClickPc. The views that carry listeners are kept in private fields so
 * that unbind can detach those listeners and drop the activity's view references.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

/*
 * 保存游戏账号
 * */
public class EnterBindGameAccountActivity_ViewBinding implements Unbinder {
    private EnterBindGameAccountActivity target;

    /**
     * These five fields hold views with click listeners, so unbind can set each listener back to
     * null.
     */
    private View view7f0906c1;

    private View view7f09070f;

    private View view7f090120;

    private View view7f0906d7;

    private View view7f0900d4;

    public EnterBindGameAccountActivity_ViewBinding(EnterBindGameAccountActivity target) {
        // Searches from the decor view so every id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public EnterBindGameAccountActivity_ViewBinding(final EnterBindGameAccountActivity target, View source) {
        this.target = target;

        View view;
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'webView'", WebView.class);
        target.et_neckname = Utils.findRequiredViewAsType(source, R.id.et_neckname, "field 'et_neckname'", EditText.class);
        // findRequiredView throws if the id is missing. The cast after it then checks the view's
        // type.
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClickWx'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        view7f09070f = view;
        // DebouncingOnClickListener ignores extra clicks that arrive during the same frame, so a
        // double tap cannot run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQQ' and method 'onClickQQ'");
        target.tvQQ = Utils.castView(view, R.id.tv_qq, "field 'tvQQ'", TextView.class);
        view7f0906c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQQ();
            }
        });
        target.llPc = Utils.findRequiredViewAsType(source, R.id.ll_pc, "field 'llPc'", LinearLayout.class);
        target.et_pc_neckname = Utils.findRequiredViewAsType(source, R.id.et_pc_neckname, "field 'et_pc_neckname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_select_pc, "field 'tv_select_pc' and method 'onClickPc'");
        target.tv_select_pc = Utils.castView(view, R.id.tv_select_pc, "field 'tv_select_pc'", TextView.class);
        view7f0906d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPc();
            }
        });
        // The confirm button only gets a listener and is not stored in the activity.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClickConfirm'");
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        // A second trigger for onClickPc, so the eye button opens the same region picker.
        view = Utils.findRequiredView(source, R.id.btn_pc_eye_pwd, "method 'onClickPc'");
        view7f0900d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPc();
            }
        });
    }

    @Override
    public void unbind() {
        EnterBindGameAccountActivity target = this.target;
        // A second unbind throws, since target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.webView = null;
        target.et_neckname = null;
        target.tvWx = null;
        target.tvQQ = null;
        target.llPc = null;
        target.et_pc_neckname = null;
        target.tv_select_pc = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // handlers that point at the activity.
        view7f09070f.setOnClickListener(null);
        view7f09070f = null;
        view7f0906c1.setOnClickListener(null);
        view7f0906c1 = null;
        view7f0906d7.setOnClickListener(null);
        view7f0906d7 = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
    }
}
