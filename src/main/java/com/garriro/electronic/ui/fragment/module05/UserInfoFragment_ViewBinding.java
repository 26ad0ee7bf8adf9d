/*
 * Connects UserInfoFragment's fields and click handlers to the views of its layout. Ten fields are
 * assigned by id. Five views get listeners that call onClickSendGift, onClickReceivedGift,
 * onClickSend, onClickReceived and onClickMine01: four of them are labels that also fill fields,
 * and btn_mine01 has no field. The clickable views are kept in their own fields so unbind can
 * detach the listeners as well as null the target's fields. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.garriro.electronic.ui.fragment.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * Views that hold listeners, kept so unbind can remove them; each is null after unbind.
   */
  private View sendGiftView;

  private View receivedGiftView;

  private View sendView;

  private View receivedView;

  private View mine01View;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has another
    // type.
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_username'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // Clickable views are first found without a type, so the same view can be cast into the field
    // and also receive the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "field 'tv_send_gift' and method 'onClickSendGift'");
    target.tv_send_gift = Utils.castView(view, R.id.tv_send_gift, "field 'tv_send_gift'", TextView.class);
    sendGiftView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_received_gift, "field 'tv_received_gift' and method 'onClickReceivedGift'");
    target.tv_received_gift = Utils.castView(view, R.id.tv_received_gift, "field 'tv_received_gift'", TextView.class);
    receivedGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReceivedGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClickSend'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_received, "field 'tv_received' and method 'onClickReceived'");
    target.tv_received = Utils.castView(view, R.id.tv_received, "field 'tv_received'", TextView.class);
    receivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReceived();
      }
    });
    // ll_destory is found as a plain View, with no cast and no listener.
    target.ll_destory = Utils.findRequiredView(source, R.id.ll_destory, "field 'll_destory'");
    // btn_mine01 has no field on the fragment, so this view is kept here only to hold its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_mine01, "method 'onClickMine01'");
    mine01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMine01();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_photo = null;
    target.tv_username = null;
    target.tv_user_id = null;
    target.tv_gender = null;
    target.tv_tag = null;
    target.tv_send_gift = null;
    target.tv_received_gift = null;
    target.tv_send = null;
    target.tv_received = null;
    target.ll_destory = null;

    // The listeners capture the fragment, so they are removed to stop the views from keeping the
    // fragment reachable.
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    receivedGiftView.setOnClickListener(null);
    receivedGiftView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    receivedView.setOnClickListener(null);
    receivedView = null;
    mine01View.setOnClickListener(null);
    mine01View = null;
  }
}
