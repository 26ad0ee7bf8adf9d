/*
 * Wires GoodsDetailActivity's title, confirm button, picture, name, points text and detail web
 * view to the views in its layout. Clicks on the confirm view go to onClickConfirm. A missing view
 * or wrong type fails at construction, and the failure message names the field. unbind clears
 * every field and the click listener, and can run only once.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.widget.TermsWebView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * The same view as target.confirm, kept here so that unbind can detach its listener after the
   * field is cleared.
   */
  private View confirmView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // The confirm view is both a field and a click target, so it is found once as a plain View. It
    // is then cast to ComplexView, with an error naming the field if the type does not match.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    confirmView = view;
    // Repeated quick taps are ignored, so a double tap opens the order screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_integral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tv_goods_integral'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", TermsWebView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.confirm = null;
    target.iv_goods_pic = null;
    target.tv_goods_name = null;
    target.tv_goods_integral = null;
    target.mWebView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
