package com.garriro.electronic.ui.activity.module04;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

/**
 * Binds the two badge views and wires the two row clicks to MsgOrderActivity's handlers.
 */
public class MsgOrderActivity_ViewBinding implements Unbinder {
    private MsgOrderActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View view7f0903c3;
    private View view7f0903a0;

    public MsgOrderActivity_ViewBinding(MsgOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MsgOrderActivity_ViewBinding(final MsgOrderActivity target, View source) {
        this.target = target;

        View view;
        target.iv_msg_tz = Utils.findRequiredViewAsType(source, R.id.iv_msg_tz, "field 'iv_msg_tz'", TextView.class);
        target.iv_msg_order = Utils.findRequiredViewAsType(source, R.id.iv_msg_order, "field 'iv_msg_order'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tz, "method 'onClickMsgTz'");
        view7f0903c3 = view;
        // DebouncingOnClickListener ignores clicks that follow one already being handled, so a
        // double tap opens one list screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMsgTz();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClickMsgOrder'");
        view7f0903a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMsgOrder();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MsgOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared only after target is taken out, so a second unbind fails on the null
        // check.
        target.iv_msg_tz = null;
        target.iv_msg_order = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;
        view7f0903a0.setOnClickListener(null);
        view7f0903a0 = null;
    }
}
