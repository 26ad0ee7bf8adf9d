/*
 * Binds the refresh layout and the list of PlayOrderListFragment by id from the inflated source
 * view into the fragment's fields. unbind later sets both fields back to null.
 */
package com.garriro.electronic.ui.fragment.module05;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class PlayOrderListFragment_ViewBinding implements Unbinder {
  private PlayOrderListFragment target;

  public PlayOrderListFragment_ViewBinding(PlayOrderListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayOrderListFragment target = this.target;
    // The target is dropped on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
