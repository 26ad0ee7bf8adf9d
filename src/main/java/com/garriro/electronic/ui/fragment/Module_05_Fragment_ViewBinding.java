/*
 * Connects Module_05_Fragment to its inflated layout. The constructor looks up each required view
 * by id and stores eleven of them in fields on the fragment. It gives seventeen views click
 * listeners that call the matching handler on the fragment. A view that is both a field and a
 * click target is found once and used for both roles. Every clickable view is also held here so
 * that unbind can drop its listener; unbind then clears the fragment's view fields and the stored
 * target, and the binding cannot be used again.
 */
package com.garriro.electronic.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

/**
 * Implements ButterKnife's Unbinder; one instance serves one bind of one layout and is released
 * through unbind.
 */
public class Module_05_Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private Module_05_Fragment target;

  /**
   * Each of these view fields exists only so that unbind can detach the listener set on that view.
   */
  private View joinVipView;

  private View lookDestoryView;

  private View mineOrderView;

  private View applyPlayView;

  private View mine02View;

  private View settingsView;

  private View userCenterView;

  private View mine01View;

  private View mine03View;

  private View mine04View;

  private View bindGameView;

  private View mineSpreadView;

  private View integralMallView;

  private View integralRankingView;

  private View taskCenterView;

  private View kfView;

  private View activeCenterView;

  public Module_05_Fragment_ViewBinding(final Module_05_Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class; the quoted text names the member in that error.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AvatarImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    View view;
    // For a view that is both a field and a click target, findRequiredView fetches it untyped and
    // castView checks it against ComplexView for the field. The same instance then gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_join_vip, "field 'tv_join_vip' and method 'onClickJoinVip'");
    target.tv_join_vip = Utils.castView(view, R.id.tv_join_vip, "field 'tv_join_vip'", ComplexView.class);
    joinVipView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoinVip();
      }
    });
    // These three image and text fields get no listener, so unbind only has to null them.
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_vips = Utils.findRequiredViewAsType(source, R.id.iv_vips, "field 'iv_vips'", ImageView.class);
    target.tv_vips = Utils.findRequiredViewAsType(source, R.id.tv_vips, "field 'tv_vips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_look_destory, "field 'fl_look_destory' and method 'onClicklookSestory'");
    // The fragment field is a plain View, so no cast is needed here, unlike tv_join_vip.
    target.fl_look_destory = view;
    lookDestoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicklookSestory();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_order, "field 'fl_mine_order' and method 'onClickMineOrder'");
    target.fl_mine_order = view;
    mineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMineOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_apply_play, "field 'fl_apply_play' and method 'onClickApplyPlay'");
    target.fl_apply_play = view;
    applyPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine02, "field 'btn_mine02' and method 'onClickMine02'");
    target.btn_mine02 = view;
    mine02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMine02();
      }
    });
    // From here on the views are click targets only and have no matching field in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onClickSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettings();
      }
    });
    // This view only forwards taps; onClickUserCenter itself ignores them until the profile has
    // loaded.
    view = Utils.findRequiredView(source, R.id.cv_user_center, "method 'onClickUserCenter'");
    userCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine01, "method 'onClickMine01'");
    mine01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMine01();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine03, "method 'onClickMine03'");
    mine03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMine03();
      }
    });
    // Forwards to onClickBtnMine04, which routes to the entry screen when no profile is loaded.
    view = Utils.findRequiredView(source, R.id.btn_mine04, "method 'onClickBtnMine04'");
    mine04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnMine04();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bind_game, "method 'onClickBindGame'");
    bindGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBindGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_spread, "method 'onClickMineSpread'");
    mineSpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMineSpread();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_integral_mall, "method 'onClickIntegralMall'");
    integralMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIntegralMall();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_integral_ranking, "method 'onClickIntegral_ranking'");
    integralRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIntegral_ranking();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_task_center, "method 'onClickTaskCenter'");
    taskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTaskCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kf, "method 'onClickKeifu'");
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKeifu();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_active_center, "method 'onClickActiveCenter'");
    activeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActiveCenter();
      }
    });
  }

  @Override
  public void unbind() {
    Module_05_Fragment target = this.target;
    // A second unbind throws here, because the first one cleared target before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the old layout; any later use of
    // them through the fragment throws a NullPointerException.
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_user_id = null;
    target.tv_join_vip = null;
    target.iv_vip = null;
    target.iv_vips = null;
    target.tv_vips = null;
    target.fl_look_destory = null;
    target.fl_mine_order = null;
    target.fl_apply_play = null;
    target.btn_mine02 = null;

    // Each listener is removed before its reference is cleared, so these views no longer call into
    // the fragment if they outlive it.
    joinVipView.setOnClickListener(null);
    joinVipView = null;
    lookDestoryView.setOnClickListener(null);
    lookDestoryView = null;
    mineOrderView.setOnClickListener(null);
    mineOrderView = null;
    applyPlayView.setOnClickListener(null);
    applyPlayView = null;
    mine02View.setOnClickListener(null);
    mine02View = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    userCenterView.setOnClickListener(null);
    userCenterView = null;
    mine01View.setOnClickListener(null);
    mine01View = null;
    mine03View.setOnClickListener(null);
    mine03View = null;
    mine04View.setOnClickListener(null);
    mine04View = null;
    bindGameView.setOnClickListener(null);
    bindGameView = null;
    mineSpreadView.setOnClickListener(null);
    mineSpreadView = null;
    integralMallView.setOnClickListener(null);
    integralMallView = null;
    integralRankingView.setOnClickListener(null);
    integralRankingView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
    kfView.setOnClickListener(null);
    kfView = null;
    activeCenterView.setOnClickListener(null);
    activeCenterView = null;
  }
}
