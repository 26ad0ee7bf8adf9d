/*
 * Wires a VideoSelectDialog's three option views to its click handlers and detaches them again in
 * unbind. None of the views is stored on the dialog; the binding keeps its own references only to
 * remove the listeners later.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class VideoSelectDialog_ViewBinding implements Unbinder {
  private VideoSelectDialog target;

  private View takePhotoView;

  private View chooseAlbumView;

  private View cancelView;

  /**
   * Each id must exist in source, otherwise findRequiredView throws with the quoted method name in
   * its message.
   */
  public VideoSelectDialog_ViewBinding(final VideoSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onClickTakePhoto'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_album, "method 'onClickChooseAlbum'");
    chooseAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops its reference to the dialog.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    chooseAlbumView.setOnClickListener(null);
    chooseAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
