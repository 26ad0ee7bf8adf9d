/*
 * Binds an AllDiscoverFragment's refresh layout and recycler view fields to views found by id in
 * the inflated source, and Utils.findRequiredViewAsType fails if either view is missing or of
 * another type. unbind clears both fields and the stored target, and throws IllegalStateException
 * if it is called again.
 */
package com.garriro.electronic.ui.fragment.module03;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class AllDiscoverFragment_ViewBinding implements Unbinder {
  private AllDiscoverFragment target;

  public AllDiscoverFragment_ViewBinding(AllDiscoverFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllDiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
