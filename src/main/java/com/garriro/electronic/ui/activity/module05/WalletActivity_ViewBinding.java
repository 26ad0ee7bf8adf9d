/*
 * Wires WalletActivity to its layout. The constructor finds the four displayed views by id and
 * stores them in the activity. It then attaches a click handler to each of six tappable views, and
 * each handler calls the matching activity method. Each tappable view is also held here so unbind
 * can remove its listener after the activity's fields are nulled.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * Searching from the window's decor view means setContentView must have run before this
     * constructor.
     */
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
        // from the layout. The typed lookups also throw if the view is of another class.
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tv_gift'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        // jd_money is declared as a plain View, so no type check is made.
        target.jd_money = Utils.findRequiredView(source, R.id.jd_money, "field 'jd_money'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_recharge_history, "method 'onClickRechargeHistory'");
        rechargeHistoryView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. After one
        // tap, further taps on any of these six views are ignored until the main thread's next
        // pass turns the flag back on. This stops a double tap from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRechargeHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_balance_recharge, "method 'onClickBalanceRecharge'");
        balanceRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBalanceRecharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gift_detail, "method 'onClickGiftDetail'");
        giftDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onClickGiftDetail and the two withdrawal handlers take the clicked view, so it
                // is passed through. The other handlers take no arguments.
                target.onClickGiftDetail(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_money_detail, "method 'onClickPlayDetail'");
        playDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPlayDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_money_withdrawal, "method 'onClickWithdrawal1'");
        withdrawal1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickWithdrawal1(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_gift_withdrawal, "method 'onClickWithdrawal2'");
        withdrawal2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickWithdrawal2(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_balance = null;
        target.tv_gift = null;
        target.tv_money = null;
        target.jd_money = null;

        // Removing the listeners means the retained views no longer reach the activity through the
        // anonymous handlers.
        rechargeHistoryView.setOnClickListener(null);
        rechargeHistoryView = null;
        balanceRechargeView.setOnClickListener(null);
        balanceRechargeView = null;
        giftDetailView.setOnClickListener(null);
        giftDetailView = null;
        playDetailView.setOnClickListener(null);
        playDetailView = null;
        withdrawal1View.setOnClickListener(null);
        withdrawal1View = null;
        withdrawal2View.setOnClickListener(null);
        withdrawal2View = null;
    }

    private View rechargeHistoryView;
    private View balanceRechargeView;
    private View giftDetailView;
    private View playDetailView;
    private View withdrawal1View;
    private View withdrawal2View;
}
