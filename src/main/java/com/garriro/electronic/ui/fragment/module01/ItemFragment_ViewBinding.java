/*
 * Connects ItemFragment to its inflated layout: it finds each bound view by id, casts it into the
 * matching field, and attaches click listeners that call onClickEnterGameRoom and
 * onClickCreateRoom. The constructor does all binding at once, and a missing id makes Utils fail
 * immediately. unbind reverses the work and may run only once per binding.
 */
package com.garriro.electronic.ui.fragment.module01;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.ShapeConstraintLayout;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class ItemFragment_ViewBinding implements Unbinder {
  private ItemFragment target;

  /**
   * Kept so unbind can remove the click listener from the header layout.
   */
  private View sclEnterGameRoomView;

  /**
   * Kept so unbind can remove the click listener from the create-room button.
   */
  private View createRoomView;

  @UiThread
  public ItemFragment_ViewBinding(final ItemFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This view serves both as the scl_enter_game_room field and as the click source, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.scl_enter_game_room, "field 'scl_enter_game_room' and method 'onClickEnterGameRoom'");
    target.scl_enter_game_room = Utils.castView(view, R.id.scl_enter_game_room, "field 'scl_enter_game_room'", ShapeConstraintLayout.class);
    sclEnterGameRoomView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps starts a single
    // room lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnterGameRoom();
      }
    });
    target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.cv_member = Utils.findRequiredViewAsType(source, R.id.cv_member, "field 'cv_member'", ComplexView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // The create-room button is looked up only for its listener and is not stored in a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.tv_create_room, "method 'onClickCreateRoom'");
    createRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateRoom();
      }
    });
  }

  /**
   * The target is cleared first, so a second call finds null and throws IllegalStateException.
   * Then every bound field is nulled and both listeners are detached, so no view keeps the
   * fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.scl_enter_game_room = null;
    target.tv_room_name = null;
    target.tv_remake = null;
    target.tv_type = null;
    target.cv_member = null;
    target.iv_icon = null;

    sclEnterGameRoomView.setOnClickListener(null);
    sclEnterGameRoomView = null;
    createRoomView.setOnClickListener(null);
    createRoomView = null;
  }
}
