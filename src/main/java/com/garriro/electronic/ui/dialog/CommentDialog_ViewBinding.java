/*
 * Connects CommentDialog's annotated view fields and click handlers to the views of an inflated
 * layout, and undoes that connection in unbind. The constructor must run before the dialog touches
 * those fields. unbind may run only once.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  private View btnRightView;

  private View flInputCommentView;

  @UiThread
  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of another type, and the message names
    // the field.
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClickClose'");
    // The view is kept so that unbind can detach its listener later.
    btnRightView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so one burst of taps cannot call onClickClose repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_input_comment, "method 'onClickInputComment'");
    flInputCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInputComment();
      }
    });
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment_count = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the dialog after unbind.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    flInputCommentView.setOnClickListener(null);
    flInputCommentView = null;
  }
}
