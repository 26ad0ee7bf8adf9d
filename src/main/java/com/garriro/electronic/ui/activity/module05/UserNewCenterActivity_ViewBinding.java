/*
 * Connects UserNewCenterActivity to its layout. The constructor looks up each bound view by id,
 * checks its type and stores it in the activity's field. It also attaches debounced click
 * listeners that call the matching handler and loads the two tab title arrays from resources.
 * unbind reverses this exactly once, clearing the fields and removing the listeners; views that
 * carry listeners are kept in this object's own fields for that step.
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

public class UserNewCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private UserNewCenterActivity target;

  /**
   * Views that carry a click listener are remembered here so unbind can detach them; views bound
   * only to a field are not kept.
   */
  private View ivAvatarView;

  private View tvFollowView;

  private View btnEditView;

  private View btnShareView;

  private View tvSendGiftView;

  private View copyIdView;

  private View tvStartChatView;

  /**
   * Searches from the window's decor view, so any id in the activity's content can be found.
   */
  public UserNewCenterActivity_ViewBinding(UserNewCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserNewCenterActivity_ViewBinding(final UserNewCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    View view;
    // The avatar is both a field and a click source, so it is found once, cast and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClickHead'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener suppresses a second click that arrives right after the first, so a
    // quick double tap reaches onClickHead once.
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
    tvFollowView = view;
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
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnEdit();
      }
    });
    // btn_share and the views after it have no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickBtnShare'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "method 'onClickSendGift'");
    tvSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_id, "method 'onClickCopyId'");
    copyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyId();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_chat, "method 'onClickSendChat'");
    tvStartChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendChat();
      }
    });

    // The arrays come from the source view's context, the same resources the layout was inflated
    // with.
    Resources res = source.getContext().getResources();
    target.tabs_user_center = res.getStringArray(R.array.tabs_user_center);
    target.tabs_user_center1 = res.getStringArray(R.array.tabs_user_center1);
  }

  @Override
  public void unbind() {
    UserNewCenterActivity target = this.target;
    // A second unbind fails fast instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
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

    // Each listener calls into the activity through the captured target, so it is removed before
    // the stored view is dropped.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    tvSendGiftView.setOnClickListener(null);
    tvSendGiftView = null;
    copyIdView.setOnClickListener(null);
    copyIdView = null;
    tvStartChatView.setOnClickListener(null);
    tvStartChatView = null;
  }
}
