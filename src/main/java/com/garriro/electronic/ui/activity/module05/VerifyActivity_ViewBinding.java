/*
 * Connects VerifyActivity's layout to its annotated members: the constructor looks up the card
 * label and the four clickable views, stores them, and sends each click to the matching handler on
 * the activity, while unbind reverses this. Lookups use the required-view helpers, which fail if
 * an ID is absent from the layout. The view fields exist only so unbind can detach the listeners
 * it installed.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class VerifyActivity_ViewBinding implements Unbinder {
    private VerifyActivity target;

    private View step01ClickView;
    private View step02ClickView;
    private View step03ClickView;
    private View clickRightClickView;

    /**
     * Binds against the window's decor view, so it must run after the activity's content view is
     * set.
     */
    public VerifyActivity_ViewBinding(VerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
        this.target = target;

        target.tv_card_verify = Utils.findRequiredViewAsType(source, R.id.tv_card_verify, "field 'tv_card_verify'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.scl_step01, "method 'onClickStep01'");
        step01ClickView = view;
        // The debouncing listener filters rapid repeat clicks before the handler is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStep01();
            }
        });
        view = Utils.findRequiredView(source, R.id.scl_step02, "method 'onClickStep02'");
        step02ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStep02();
            }
        });
        view = Utils.findRequiredView(source, R.id.scl_step03, "method 'onClickStep03'");
        step03ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStep03();
            }
        });
        view = Utils.findRequiredView(source, R.id.click_right, "method 'onClickRight'");
        clickRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRight();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyActivity target = this.target;
        // A second call throws because the first call nulled target; a binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_card_verify = null;

        // Listeners are removed as well as references dropped, so these views no longer call back
        // into the unbound activity.
        step01ClickView.setOnClickListener(null);
        step01ClickView = null;
        step02ClickView.setOnClickListener(null);
        step02ClickView = null;
        step03ClickView.setOnClickListener(null);
        step03ClickView = null;
        clickRightClickView.setOnClickListener(null);
        clickRightClickView = null;
    }
}
