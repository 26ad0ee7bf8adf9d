/*
 * Connects PlayOrderSubmitActivity to its layout. Each required view is looked up by id and stored
 * in the matching activity field. Click listeners forward to onClickvatar, onClickAdd, onClickSub
 * and onClickConfirm. The views carrying listeners are also kept in this object's own fields, so
 * unbind can detach the listeners after clearing the activity's fields. A binding is meant to be
 * unbound once; a second unbind throws.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.widget.RoundAngleImageView;

public class PlayOrderSubmitActivity_ViewBinding implements Unbinder {
  private PlayOrderSubmitActivity target;

  /**
   * Held only so unbind can remove the listener from the same view it was set on, after the
   * activity's field has been nulled.
   */
  private View ivAvatarClick;
  private View tvAddClick;
  private View tvSubClick;
  private View confirmClick;

  public PlayOrderSubmitActivity_ViewBinding(PlayOrderSubmitActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlayOrderSubmitActivity_ViewBinding(final PlayOrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.tvBarTextBtn = Utils.findRequiredViewAsType(source, R.id.tv_bar_text_btn, "field 'tvBarTextBtn'", TextView.class);
    target.flBar = Utils.findRequiredViewAsType(source, R.id.fl_bar, "field 'flBar'", FrameLayout.class);
    // Looked up untyped first so the same view can be both cast into the field and given a click
    // listener; the description names both for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClickvatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", AvatarImageView.class);
    ivAvatarClick = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself on the
    // main thread after a previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickvatar();
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RoundAngleImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Same pattern for the plus control: one lookup feeds both the tvAdd field and the listener
    // that calls onClickAdd.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClickAdd'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", ComplexView.class);
    tvAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onClickSub'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", ComplexView.class);
    tvSubClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSub();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    // The status views have no handlers, so a typed lookup is enough.
    target.iv_statues = Utils.findRequiredViewAsType(source, R.id.iv_statues, "field 'iv_statues'", ImageView.class);
    target.tv_statues = Utils.findRequiredViewAsType(source, R.id.tv_statues, "field 'tv_statues'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayOrderSubmitActivity target = this.target;
    // A second unbind fails here, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.tvBarTextBtn = null;
    target.flBar = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivPic = null;
    target.tvGameName = null;
    target.tvPrice = null;
    target.tvAdd = null;
    target.tvCount = null;
    target.tvPrice1 = null;
    target.tvSub = null;
    target.confirm = null;
    target.iv_statues = null;
    target.tv_statues = null;

    // The stored view references let each listener be removed even though the activity's own
    // fields are already null.
    ivAvatarClick.setOnClickListener(null);
    ivAvatarClick = null;
    tvAddClick.setOnClickListener(null);
    tvAddClick = null;
    tvSubClick.setOnClickListener(null);
    tvSubClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
  }
}
