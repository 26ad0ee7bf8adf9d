/*
 * Connects RechargeActivity's annotated view fields and click handlers to views found in a layout,
 * by default the activity window's decor view. Each required lookup fails with an exception that
 * carries the description string when the view is absent or has the wrong type. The three
 * clickable views are kept in fields so that unbind can detach their listeners. unbind also clears
 * every bound field and works only once.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * The three kept views are the confirm button, the WeChat row and the Alipay row, in that order.
   */
  private View view2131296544;

  private View view2131298147;

  private View view2131296351;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // The confirm view is both a field and a click target, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    view2131296544 = view;
    // DebouncingOnClickListener drops a tap that lands before it re-enables itself, so a fast
    // double tap does not start two orders.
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
    // The two channel rows have no field and are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.wx_pay, "method 'onClickWxPay'");
    view2131298147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_pay, "method 'onClickAlipayPay'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlipayPay();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.confirm = null;
    target.tv_wallet_balance = null;
    target.tv_cz_desc = null;
    target.mRecyclerView = null;
    target.iv_alipay = null;
    target.iv_wx_pay = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131298147.setOnClickListener(null);
    view2131298147 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
