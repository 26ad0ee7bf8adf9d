/*
 * Looks up SosoDiscoverActivity's refresh layout, recycler view and title text from a view tree
 * and assigns them to its fields. The one-argument constructor searches the window's decor view.
 */
package com.garriro.electronic.ui.activity.module03;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class SosoDiscoverActivity_ViewBinding implements Unbinder {
  private SosoDiscoverActivity target;

  @UiThread
  public SosoDiscoverActivity_ViewBinding(SosoDiscoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosoDiscoverActivity_ViewBinding(SosoDiscoverActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SosoDiscoverActivity target = this.target;
    // unbind clears the stored target first, so a second call finds null and throws. After that it
    // nulls each bound field on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv_bar_title = null;
  }
}
