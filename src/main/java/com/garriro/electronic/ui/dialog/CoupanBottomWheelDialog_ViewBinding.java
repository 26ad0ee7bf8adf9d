package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.garriro.electronic.R;

/**
 * Looks up the views and wires the two click handlers. unbind undoes both, and can be called only
 * once.
 */
public class CoupanBottomWheelDialog_ViewBinding implements Unbinder {

    private CoupanBottomWheelDialog target;
    private View cancelView;
    private View confirmView;

    public CoupanBottomWheelDialog_ViewBinding(CoupanBottomWheelDialog target, View source) {
        this.target = target;

        // findRequiredView-style lookups throw if the id is missing from the inflated layout.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickCancel'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        cancelView = view;
        // The debouncing listener ignores rapid repeat clicks, so cancel or confirm fires once per
        // tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClickConfirm'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    }

    @Override
    public void unbind() {
        CoupanBottomWheelDialog target = this.target;
        // A second unbind call reaches this and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_cancel = null;
        target.tv_confirm = null;
        target.mWheelView = null;

        // Clearing the listeners drops the handlers' references to the dialog, so the views no
        // longer keep it reachable.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
