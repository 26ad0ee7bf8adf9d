/*
 * Connects UserCenterActivity's annotated fields, click handlers and string arrays to the views
 * under a root view; the one-argument constructor uses the window's decor view as that root. Each
 * required view is looked up by id and cast to its field type. Clickable views get a
 * DebouncingOnClickListener that calls the matching activity method, and are kept in the view7f
 * fields. unbind clears the activity's view fields, removes each listener it set, and works only
 * once.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.liteav.trtcvoiceroom.ui.widget.RoundImageView;
import com.garriro.electronic.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to reject a second call.
   */
  private UserCenterActivity target;

  /**
   * Each view7f field keeps one clickable view so unbind can detach it: view7f090149 is copy_id,
   * view7f0900df btn_share, view7f0906ec tv_start_chat, view7f0900bb btn_edit, view7f090646
   * tv_follow, view7f0906db tv_send_gift, and view7f0902cf iv_avatar.
   */
  private View view7f090149;

  private View view7f0900df;

  private View view7f0906ec;

  private View view7f0900bb;

  private View view7f090646;

  private View view7f0906db;

  private View view7f0902cf;

  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Binds against the decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // description goes into that message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    // Views that are both fields and click targets are found once, cast for the field, stored for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClickHead'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundImageView.class);
    view7f0902cf = view;
    // The debouncing listener drops a click that comes while the previous one is still pending, so
    // a double tap calls onClickHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHead();
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_gender_male = Utils.findRequiredViewAsType(source, R.id.tv_gender_male, "field 'tv_gender_male'", TextView.class);
    target.tv_gender_female = Utils.findRequiredViewAsType(source, R.id.tv_gender_female, "field 'tv_gender_female'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClickFollow'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    target.flex_tag = Utils.findRequiredViewAsType(source, R.id.flex_tag, "field 'flex_tag'", FlexboxLayout.class);
    target.ll_button_container = Utils.findRequiredViewAsType(source, R.id.ll_button_container, "field 'll_button_container'", LinearLayout.class);
    target.ctl_user_center = Utils.findRequiredViewAsType(source, R.id.ctl_user_center, "field 'ctl_user_center'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.fl_back_img = Utils.findRequiredViewAsType(source, R.id.fl_back_img, "field 'fl_back_img'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onClickBtnEdit'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", ImageButton.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnEdit();
      }
    });
    // btn_share, tv_send_gift, copy_id and tv_start_chat have no activity fields. They are looked
    // up only to attach handlers.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickBtnShare'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "method 'onClickSendGift'");
    view7f0906db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_id, "method 'onClickCopyId'");
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyId();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_chat, "method 'onClickSendChat'");
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendChat();
      }
    });

    // Both tab label arrays are read through the source view's context resources.
    Resources res = source.getContext().getResources();
    target.tabs_user_center = res.getStringArray(R.array.tabs_user_center);
    target.tabs_user_center1 = res.getStringArray(R.array.tabs_user_center1);
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_user_id = null;
    target.tv_gender_male = null;
    target.tv_gender_female = null;
    target.tv_follow = null;
    target.flex_tag = null;
    target.ll_button_container = null;
    target.ctl_user_center = null;
    target.mViewPager = null;
    target.fl_back_img = null;
    target.btn_edit = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0906db.setOnClickListener(null);
    view7f0906db = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
  }
}
