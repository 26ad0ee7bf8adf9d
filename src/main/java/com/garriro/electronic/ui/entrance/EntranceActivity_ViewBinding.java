/*
 * Binds EntranceActivity's container and back button by id, throwing if either is missing. unbind
 * clears both fields and marks the binding spent, so a second unbind throws.
 */
package com.garriro.electronic.ui.entrance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class EntranceActivity_ViewBinding implements Unbinder {
  private EntranceActivity target;

  public EntranceActivity_ViewBinding(EntranceActivity target) {
    // Searches the whole window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EntranceActivity_ViewBinding(EntranceActivity target, View source) {
    this.target = target;

    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
  }

  @Override
  public void unbind() {
    EntranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
    target.btn_back = null;
  }
}
