/*
 * Fills JoinListsActivity's view fields by looking up each id in a source view, and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as that source.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind may run only once,
 * because target is set to null and a second call throws IllegalStateException.
 */
package com.garriro.electronic.ui.activity.module01;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class JoinListsActivity_ViewBinding implements Unbinder {
  private JoinListsActivity target;

  public JoinListsActivity_ViewBinding(JoinListsActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public JoinListsActivity_ViewBinding(JoinListsActivity target, View source) {
    this.target = target;

    target.mRecyclerViews = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerViews'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.rv_bar_btn = Utils.findRequiredViewAsType(source, R.id.rv_bar_btn, "field 'rv_bar_btn'", RelativeLayout.class);
    target.iv_bar_title = Utils.findRequiredViewAsType(source, R.id.iv_bar_title, "field 'iv_bar_title'", ImageView.class);
  }

  @Override
  public void unbind() {
    JoinListsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once bindings are cleared.
    target.mRecyclerViews = null;
    target.refreshLayout = null;
    target.tv_bar_title = null;
    target.rv_bar_btn = null;
    target.iv_bar_title = null;
  }
}
