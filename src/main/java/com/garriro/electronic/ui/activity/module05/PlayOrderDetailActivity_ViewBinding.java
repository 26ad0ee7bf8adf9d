/*
 * Connects PlayOrderDetailActivity's view fields and click methods to views found under a root
 * view. The constructor looks up each id, casts the view to its field's type and assigns it. For
 * the avatar, follow, chat and order views it also installs a DebouncingOnClickListener that calls
 * the matching handler. unbind reverses all of this, nulling every view field and removing the
 * four click listeners; a second call throws IllegalStateException.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class PlayOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  private PlayOrderDetailActivity target;

  /**
   * These four view fields are kept only so unbind can remove the click listener from the same
   * view it was installed on.
   */
  private View view2131296975;

  private View view2131297862;

  private View view2131297820;

  private View view2131297962;

  public PlayOrderDetailActivity_ViewBinding(PlayOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public PlayOrderDetailActivity_ViewBinding(final PlayOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // findRequiredView throws an exception naming the field and method when the id is missing,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClickvatar'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", AvatarImageView.class);
    view2131296975 = view;
    // The debouncing listener ignores a tap that arrives while the previous click is still
    // pending, so a quick double tap calls onClickvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickvatar();
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_game_desc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'tv_game_desc'", TextView.class);
    target.ctl_order_comment = Utils.findRequiredViewAsType(source, R.id.ctl_order_comment, "field 'ctl_order_comment'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClickFollow'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", ComplexView.class);
    view2131297862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btnVoice'", LinearLayout.class);
    // tv_chat and tv_order have only click handlers and no fields, so these views are found but
    // never cast or assigned to the target.
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClickChat'");
    view2131297820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClickOrder'");
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrder();
      }
    });
  }

  @Override
  public void unbind() {
    PlayOrderDetailActivity target = this.target;
    // Reading the target into a local first means a repeated call throws before anything is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.iv_pic = null;
    target.tv_game_name = null;
    target.tv_order_count = null;
    target.tv_order_price = null;
    target.tv_game_desc = null;
    target.ctl_order_comment = null;
    target.mViewPager = null;
    target.tv_follow = null;
    target.tv_level = null;
    target.ivVoice = null;
    target.tvVoice = null;
    target.btnVoice = null;

    // Removing the listeners means these views no longer hold the activity through their click
    // callbacks.
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
  }
}
