/*
 * Looks up JoinVipActivity's nine view fields by id and sends clicks on the confirm view to
 * onClickConfirm through a DebouncingOnClickListener. The confirm view is also kept in
 * view7f090120, so unbind can detach its listener after nulling the fields; unbind may run only
 * once.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class JoinVipActivity_ViewBinding implements Unbinder {
  private JoinVipActivity target;

  /**
   * Keeps the confirm view after binding so unbind can remove the click listener set on it.
   */
  private View view7f090120;

  public JoinVipActivity_ViewBinding(JoinVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinVipActivity_ViewBinding(final JoinVipActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // findRequiredView throws if the id is absent from the layout. Its message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    view7f090120 = view;
    // The debouncing listener ignores rapid repeat taps, which limits stacked confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AvatarImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_vip_state = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tv_vip_state'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_vip_desc_text = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc_text, "field 'tv_vip_desc_text'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.confirm = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_vip_state = null;
    target.mRecyclerView = null;
    target.tv_vip_desc_text = null;
    target.tv_service = null;
    target.tv_warning = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
  }
}
