/*
 * Connects the three view fields of IncomeHistoryMoneyActivity to the views in its layout and
 * later clears them. Each constructor finds views by id under a root view and casts them to the
 * field types. unbind works once per binding.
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

public class IncomeHistoryMoneyActivity_ViewBinding implements Unbinder {
  private IncomeHistoryMoneyActivity target;

  @UiThread
  public IncomeHistoryMoneyActivity_ViewBinding(IncomeHistoryMoneyActivity target) {
    // With only the activity given, the window's decor view serves as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeHistoryMoneyActivity_ViewBinding(IncomeHistoryMoneyActivity target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the id is absent from the layout or the view has a
    // different class.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncomeHistoryMoneyActivity target = this.target;
    // Nulling target before clearing the fields makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are reset to null so the activity no longer holds these views after unbinding.
    target.tv_bar_title = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
