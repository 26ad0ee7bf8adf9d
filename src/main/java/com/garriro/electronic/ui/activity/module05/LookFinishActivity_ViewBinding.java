/*
 * Looks up LookFinishActivity's recycler view, two text views, web view and title text view by id
 * in a view hierarchy, by default the window's decor view, and assigns them to its fields; unbind
 * nulls those fields. Each lookup is required, so a missing or wrongly typed view fails at bind
 * time. The view with id wb is stored in the wbLc field.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class LookFinishActivity_ViewBinding implements Unbinder {
  private LookFinishActivity target;

  public LookFinishActivity_ViewBinding(LookFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookFinishActivity_ViewBinding(LookFinishActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.wbLc = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wbLc'", WebView.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    LookFinishActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_time = null;
    target.tv_money = null;
    target.wbLc = null;
    target.tv_bar_title = null;
  }
}
