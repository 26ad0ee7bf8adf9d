/*
 * Binds the list screen's title text, refresh layout and recycler view from a view tree into the
 * activity's fields, and clears them again on unbind.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class PlayOrderListActivity_ViewBinding implements Unbinder {
  private PlayOrderListActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content has to be set
   * before this runs.
   */
  public PlayOrderListActivity_ViewBinding(PlayOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayOrderListActivity_ViewBinding(PlayOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayOrderListActivity target = this.target;
    // A second unbind throws here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
