/*
 * Binds DiscoverPublishActivity's recycler view and prompt text fields from a view tree and routes
 * clicks on the right button to onClickBtnRight through a debouncing listener. The one-argument
 * constructor searches the window's decor view. unbind nulls the fields and detaches the listener.
 */
package com.garriro.electronic.ui.activity.module03;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class DiscoverPublishActivity_ViewBinding implements Unbinder {
  private DiscoverPublishActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View btnRight;

  @UiThread
  public DiscoverPublishActivity_ViewBinding(DiscoverPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverPublishActivity_ViewBinding(final DiscoverPublishActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClickBtnRight'");
    btnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverPublishActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_prompt = null;

    btnRight.setOnClickListener(null);
    btnRight = null;
  }
}
