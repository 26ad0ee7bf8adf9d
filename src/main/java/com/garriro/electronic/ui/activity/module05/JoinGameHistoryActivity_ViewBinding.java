/*
 * Looks up JoinGameHistoryActivity's title, refresh layout and recycler view by id and assigns
 * them to its fields; unbind nulls them again.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class JoinGameHistoryActivity_ViewBinding implements Unbinder {
  private JoinGameHistoryActivity target;

  public JoinGameHistoryActivity_ViewBinding(JoinGameHistoryActivity target) {
    // With no root view given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JoinGameHistoryActivity_ViewBinding(JoinGameHistoryActivity target, View source) {
    this.target = target;

    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JoinGameHistoryActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
