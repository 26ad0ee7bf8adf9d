/*
 * Connects a CreateRoomActivity to the views of its layout. The two-argument constructor looks up
 * each required view by id in the given root and stores it in the activity's fields. It also gives
 * the confirm view a debounced click listener that calls the activity's onClickConfirm. unbind
 * undoes this by nulling every field and removing the listener. A binding can be cleared only
 * once, because a second unbind throws.
 */
package com.garriro.electronic.ui.activity.module01;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class CreateRoomActivity_ViewBinding implements Unbinder {
  private CreateRoomActivity target;

  /**
   * Keeps the confirm view so that unbind can still detach its listener after the activity's
   * confirm field has been nulled.
   */
  private View view7f090120;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  public CreateRoomActivity_ViewBinding(CreateRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateRoomActivity_ViewBinding(final CreateRoomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.rv_game_type = Utils.findRequiredViewAsType(source, R.id.rv_game_type, "field 'rv_game_type'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.view_stub_01 = Utils.findRequiredViewAsType(source, R.id.view_stub_01, "field 'view_stub_01'", ViewStub.class);
    target.view_stub_02 = Utils.findRequiredViewAsType(source, R.id.view_stub_02, "field 'view_stub_02'", ViewStub.class);
    target.view_stub_03 = Utils.findRequiredViewAsType(source, R.id.view_stub_03, "field 'view_stub_03'", ViewStub.class);
    target.view_stub_04 = Utils.findRequiredViewAsType(source, R.id.view_stub_04, "field 'view_stub_04'", ViewStub.class);
    View view;
    // Confirm is fetched once as a plain View and then cast, because the same view both fills a
    // field and carries the click handler.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    view7f090120 = view;
    // The debouncing listener ignores further clicks that arrive before the pending one has been
    // dispatched, so a fast double tap runs onClickConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateRoomActivity target = this.target;
    // A null target marks the binding as already cleared, so it can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_game_type = null;
    target.tv_name = null;
    target.view_stub_01 = null;
    target.view_stub_02 = null;
    target.view_stub_03 = null;
    target.view_stub_04 = null;
    target.confirm = null;
    target.tv_content = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity through its captured target.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
  }
}
