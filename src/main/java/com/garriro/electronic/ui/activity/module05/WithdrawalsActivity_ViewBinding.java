/*
 * Connects WithdrawalsActivity to its layout. The constructor looks up each required view under a
 * root view and stores the typed views into the activity's fields. It also attaches debounced
 * click listeners that forward to the activity's handlers. unbind reverses this by detaching the
 * listeners and nulling the fields, and may run once per binding. The held View fields exist so
 * unbind can reach the clickable views again.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; a null here marks the binding as
     * already released.
     */
    private WithdrawalsActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them; two of them, wx_pay
     * and alipay_pay, have no matching field on the activity.
     */
    private View view7f09060e;
    private View view7f090120;
    private View view7f090763;
    private View view7f09005f;

    public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
        // Uses the window's decor view as the search root, so every bound id must already be in
        // the activity's content view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
        this.target = target;

        View view;
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        // If the id is missing, the lookup throws, and this description string goes into that
        // error, naming both the field and the handler tied to it.
        view = Utils.findRequiredView(source, R.id.tv_bar_text_btn, "field 'tv_bar_text_btn' and method 'onClickGiftDetail'");
        target.tv_bar_text_btn = Utils.castView(view, R.id.tv_bar_text_btn, "field 'tv_bar_text_btn'", TextView.class);
        view7f09060e = view;
        // Debounced, so a quick burst of taps reaches the activity once; this is the only handler
        // here that passes the clicked view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGiftDetail(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        target.tv_wallet_balance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_wallet_balance'", TextView.class);
        target.tv_cz_desc = Utils.findRequiredViewAsType(source, R.id.tv_cz_desc, "field 'tv_cz_desc'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
        target.iv_wx_pay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'iv_wx_pay'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // Looked up only to attach its click listener; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.wx_pay, "method 'onClickWxPay'");
        view7f090763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWxPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay_pay, "method 'onClickAlipayPay'");
        view7f09005f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAlipayPay();
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawalsActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields lets the views be released with the layout even if
        // the activity object is still referenced.
        target.tv_bar_title = null;
        target.tv_bar_text_btn = null;
        target.confirm = null;
        target.tv_wallet_balance = null;
        target.tv_cz_desc = null;
        target.mRecyclerView = null;
        target.iv_alipay = null;
        target.iv_wx_pay = null;
        target.tv_name = null;

        // Each listener is an anonymous class holding the activity, so removing it breaks the
        // reference from the view back to the activity.
        view7f09060e.setOnClickListener(null);
        view7f09060e = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f090763.setOnClickListener(null);
        view7f090763 = null;
        view7f09005f.setOnClickListener(null);
        view7f09005f = null;
    }
}
