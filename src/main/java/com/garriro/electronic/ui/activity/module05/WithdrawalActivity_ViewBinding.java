/*
 * Binds WithdrawalActivity's six views by id into its fields in the constructor and nulls them
 * again in unbind. No click handlers are attached, so unbind has no listeners to remove.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
    private WithdrawalActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must be set before this runs.
     */
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view has another class. A layout mismatch therefore fails here rather than later in
        // initView.
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", ComplexView.class);
        target.tv_amount_20 = Utils.findRequiredViewAsType(source, R.id.tv_amount_20, "field 'tv_amount_20'", TextView.class);
        target.tv_wallet_balance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_wallet_balance'", TextView.class);
        target.tv_amount_30 = Utils.findRequiredViewAsType(source, R.id.tv_amount_30, "field 'tv_amount_30'", TextView.class);
        target.tv_amount_50 = Utils.findRequiredViewAsType(source, R.id.tv_amount_50, "field 'tv_amount_50'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.confirm = null;
        target.tv_amount_20 = null;
        target.tv_wallet_balance = null;
        target.tv_amount_30 = null;
        target.tv_amount_50 = null;
    }
}
