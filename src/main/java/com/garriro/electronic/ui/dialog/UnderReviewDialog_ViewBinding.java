/*
 * Attaches a debounced click listener to the confirm view that calls the dialog's onClickConfirm,
 * and removes it again in unbind; no view is stored on the dialog.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class UnderReviewDialog_ViewBinding implements Unbinder {
  private UnderReviewDialog target;

  private View confirmView;

  public UnderReviewDialog_ViewBinding(final UnderReviewDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops its reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
