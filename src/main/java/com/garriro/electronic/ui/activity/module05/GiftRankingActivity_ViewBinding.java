/*
 * Looks up GiftRankingActivity's title text, refresh layout and recycler view, and assigns them to
 * its fields. Lookups use the window's decor view unless a root is given, and any missing view or
 * wrong type fails at construction. There are no click handlers. unbind clears the three fields
 * and throws if it is called a second time.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class GiftRankingActivity_ViewBinding implements Unbinder {
  private GiftRankingActivity target;

  @UiThread
  public GiftRankingActivity_ViewBinding(GiftRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftRankingActivity_ViewBinding(GiftRankingActivity target, View source) {
    this.target = target;

    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.tv_bar_title = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
