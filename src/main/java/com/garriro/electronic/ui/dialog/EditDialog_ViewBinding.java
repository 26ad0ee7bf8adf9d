/*
 * Wires EditDialog's three option views to its handlers. tv_edit, tv_delete and tv_cancel each get
 * a debounced click listener that calls the matching dialog method. The views are kept here so
 * that unbind can detach those listeners. No view is stored into the dialog itself, so unbind
 * clears only the listeners and the target reference.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  private View viewTvEdit;

  private View viewTvDelete;

  private View viewTvCancel;

  public EditDialog_ViewBinding(final EditDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when tv_edit is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClickTakePhoto'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClickChooseAlbum'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChooseAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // Throwing on a null target makes a second unbind fail loudly instead of touching views whose
    // references were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
