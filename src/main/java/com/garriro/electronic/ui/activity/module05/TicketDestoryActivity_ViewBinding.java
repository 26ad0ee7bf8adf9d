/*
 * Binds the four views of TicketDestoryActivity by id under a root view and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class TicketDestoryActivity_ViewBinding implements Unbinder {
  private TicketDestoryActivity target;

  public TicketDestoryActivity_ViewBinding(TicketDestoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketDestoryActivity_ViewBinding(TicketDestoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.tv_bar_text_btn = Utils.findRequiredViewAsType(source, R.id.tv_bar_text_btn, "field 'tv_bar_text_btn'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TicketDestoryActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tv_bar_title = null;
    target.tv_bar_text_btn = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
