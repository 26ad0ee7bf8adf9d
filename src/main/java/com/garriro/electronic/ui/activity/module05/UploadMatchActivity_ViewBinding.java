/*
 * Connects UploadMatchActivity's fields and click handlers to views found by id under a root view,
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each of the four clickable views is kept in its own field so unbind can remove its
 * listener. A second unbind throws.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.ShapeFrameLayout;
import com.garriro.electronic.R;

public class UploadMatchActivity_ViewBinding implements Unbinder {
  private UploadMatchActivity target;

  /**
   * View bound to fl_game01_integral1, kept so unbind can remove its click listener.
   */
  private View view7f0901f9;

  /**
   * The ll_photo1 view, kept for removing its listener.
   */
  private View view7f0903a3;

  /**
   * The ll_photo2 view, kept for removing its listener.
   */
  private View view7f0903a4;

  /**
   * The tv_upload view, kept for removing its listener.
   */
  private View view7f090703;

  public UploadMatchActivity_ViewBinding(UploadMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadMatchActivity_ViewBinding(final UploadMatchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.fl_game01_integral1, "field 'fl_game01_integral1' and method 'onClickSelects'");
    target.fl_game01_integral1 = Utils.castView(view, R.id.fl_game01_integral1, "field 'fl_game01_integral1'", ShapeFrameLayout.class);
    view7f0901f9 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so rapid taps do
    // not open two wheels or send two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelects();
      }
    });
    target.ll_title1 = Utils.findRequiredViewAsType(source, R.id.ll_title1, "field 'll_title1'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // The field etNum2 is bound to id tv_num2; the id decides, not the field name.
    target.etNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'etNum2'", EditText.class);
    target.iv_photo1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'iv_photo1'", ImageView.class);
    target.iv_photo2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'iv_photo2'", ImageView.class);
    // Bound as a plain View, since the activity only changes its visibility.
    target.ll_szandfail = Utils.findRequiredView(source, R.id.ll_szandfail, "field 'll_szandfail'");
    // ll_photo1 is only a click target; no activity field keeps it.
    view = Utils.findRequiredView(source, R.id.ll_photo1, "method 'onClickSelectPhoto1'");
    view7f0903a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectPhoto1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo2, "method 'onClickSelectPhoto2'");
    view7f0903a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectPhoto2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClickUpload'");
    view7f090703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpload();
      }
    });
  }

  @Override
  public void unbind() {
    UploadMatchActivity target = this.target;
    // Unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_num = null;
    target.fl_game01_integral1 = null;
    target.ll_title1 = null;
    target.ll_title = null;
    target.etNum2 = null;
    target.iv_photo1 = null;
    target.iv_photo2 = null;
    target.ll_szandfail = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
    view7f090703.setOnClickListener(null);
    view7f090703 = null;
  }
}
