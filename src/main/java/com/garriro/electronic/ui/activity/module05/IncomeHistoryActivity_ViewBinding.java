/*
 * Connects the three view fields of IncomeHistoryActivity to the views in its layout and clears
 * them again. The constructors look each view up by id and cast it to the field's type. unbind may
 * be called only once per binding.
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

public class IncomeHistoryActivity_ViewBinding implements Unbinder {
  private IncomeHistoryActivity target;

  @UiThread
  public IncomeHistoryActivity_ViewBinding(IncomeHistoryActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeHistoryActivity_ViewBinding(IncomeHistoryActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view of another class, fails at
    // bind time instead of leaving the field null.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncomeHistoryActivity target = this.target;
    // Clearing the target first makes a second unbind call throw rather than silently run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released once the binding is undone.
    target.tv_bar_title = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
