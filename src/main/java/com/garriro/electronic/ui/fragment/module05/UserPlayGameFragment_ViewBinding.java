/*
 * Binds UserPlayGameFragment's refresh layout and recycler view by id when constructed, and sets
 * them to null on unbind. target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.garriro.electronic.ui.fragment.module05;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class UserPlayGameFragment_ViewBinding implements Unbinder {
  private UserPlayGameFragment target;

  public UserPlayGameFragment_ViewBinding(UserPlayGameFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view is not of the requested type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserPlayGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
