/*
 * Wires a BottomWheelDialog to its layout by looking up the title, cancel, confirm and wheel views
 * from a root view and storing them in the dialog's fields. Cancel and confirm clicks are routed
 * to the dialog's onClickCancel and onClickConfirm. Calling unbind once clears those fields and
 * listeners.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.garriro.electronic.R;

public class BottomWheelDialog_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, so a non-null value means bindings are
   * live.
   */
  private BottomWheelDialog target;

  /**
   * Kept only so unbind can detach the click listener later.
   */
  private View cancelView;
  private View confirmView;

  public BottomWheelDialog_ViewBinding(final BottomWheelDialog target, View view) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    View cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickCancel'");
    target.tv_cancel = Utils.castView(cancelView, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    this.cancelView = cancelView;
    // A debounced listener, so a rapid double tap invokes onClickCancel once.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    View confirmView = Utils.findRequiredView(view, R.id.tv_confirm, "field 'tv_confirm' and method 'onClickConfirm'");
    target.tv_confirm = Utils.castView(confirmView, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    this.confirmView = confirmView;
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    target.mWheelView = Utils.findRequiredViewAsType(view, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    BottomWheelDialog target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
    target.mWheelView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the dialog reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
