/*
 * Binds MallOrderSubmitActivity's nine views by id from a view hierarchy and wires two clickable
 * views to its handlers: the address area to onClickSelectAddress and the confirm view to
 * onClickConfirm. Both use ButterKnife's debouncing listener, which ignores rapid repeated clicks.
 * The two clickable views are kept in fields so unbind can remove their listeners; unbind clears
 * every field and throws if called twice.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class MallOrderSubmitActivity_ViewBinding implements Unbinder {
  private MallOrderSubmitActivity target;

  private View clAddressView;

  private View confirmView;

  public MallOrderSubmitActivity_ViewBinding(MallOrderSubmitActivity target) {
    // Uses the activity window's decor view as the root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MallOrderSubmitActivity_ViewBinding(final MallOrderSubmitActivity target, View source) {
    this.target = target;

    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_integral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tv_goods_integral'", TextView.class);
    target.tv_need_integral = Utils.findRequiredViewAsType(source, R.id.tv_need_integral, "field 'tv_need_integral'", TextView.class);
    // One local is reused for each clickable view in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.cl_address, "method 'onClickSelectAddress'");
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAddress();
      }
    });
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
    MallOrderSubmitActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.tv_prompt = null;
    target.tv_user_name = null;
    target.tv_phone_number = null;
    target.tv_address = null;
    target.iv_goods_pic = null;
    target.tv_goods_name = null;
    target.tv_goods_integral = null;
    target.tv_need_integral = null;

    // Removing the listeners drops the anonymous listeners, which hold the final target reference.
    clAddressView.setOnClickListener(null);
    clAddressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
