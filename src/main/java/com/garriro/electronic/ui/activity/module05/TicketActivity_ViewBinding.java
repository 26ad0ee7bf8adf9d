/*
 * Connects TicketActivity's four view fields to views found by id under a root view, and wires the
 * title-bar button to onClickBarTextBtn. The clicked view is kept so that unbind can detach its
 * listener and drop all references to the activity. Each required lookup throws if the id is
 * missing, and the error text names the field and the method.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View tvBarTextBtnView;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(final TicketActivity target, View source) {
    this.target = target;

    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.tv_bar_text_btn, "field 'tv_bar_text_btn' and method 'onClickBarTextBtn'");
    target.tv_bar_text_btn = Utils.castView(view, R.id.tv_bar_text_btn, "field 'tv_bar_text_btn'", TextView.class);
    tvBarTextBtnView = view;
    // The debouncing listener ignores further clicks in quick succession, so one tap opens the
    // record screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBarTextBtn();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TicketActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.tv_bar_text_btn = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // The listener holds the target activity, so it is removed before the view reference is
    // dropped.
    tvBarTextBtnView.setOnClickListener(null);
    tvBarTextBtnView = null;
  }
}
