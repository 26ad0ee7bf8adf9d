/*
 * Binds the activity's tv_bar_title and mRecyclerView fields to views looked up by id, and nulls
 * them on unbind. A missing or wrongly typed view fails during construction.
 */
package com.garriro.electronic.ui.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class RoomPeopleActivity_ViewBinding implements Unbinder {
  private RoomPeopleActivity target;

  @UiThread
  public RoomPeopleActivity_ViewBinding(RoomPeopleActivity target) {
    // Without an explicit root view, the lookup runs on the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomPeopleActivity_ViewBinding(RoomPeopleActivity target, View source) {
    this.target = target;

    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomPeopleActivity target = this.target;
    // Clearing target makes a second unbind call throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.mRecyclerView = null;
  }
}
