/*
 * Connects StartGroupChatActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the title bar text button to onClickSrartGroup. unbind reverses this once: it
 * nulls the fields and removes the click listener.
 */
package com.garriro.electronic.ui.conversation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class StartGroupChatActivity_ViewBinding implements Unbinder {
  private StartGroupChatActivity target;

  private View tvBarTextBtnView;

  public StartGroupChatActivity_ViewBinding(StartGroupChatActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public StartGroupChatActivity_ViewBinding(final StartGroupChatActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_text_btn, "field 'tv_bar_text_btn' and method 'onClickSrartGroup'");
    target.tv_bar_text_btn = Utils.castView(view, R.id.tv_bar_text_btn, "field 'tv_bar_text_btn'", TextView.class);
    // The button view is kept so unbind can remove its listener after the target field is nulled.
    tvBarTextBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open the
    // name dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSrartGroup();
      }
    });
  }

  @Override
  public void unbind() {
    StartGroupChatActivity target = this.target;
    // A second unbind call fails here, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.mRecyclerView = null;
    target.rl_view = null;
    target.mRefreshLayout = null;
    target.tv_bar_text_btn = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    tvBarTextBtnView.setOnClickListener(null);
    tvBarTextBtnView = null;
  }
}
