/*
 * Wires FeedbackSubmitActivity's picture grid and text field to the views in its layout, and sends
 * clicks on tv_upload to onClickUpload. The constructor fails if any of these views is missing or
 * of the wrong type. unbind clears both fields and the click listener, and throws if it is called
 * a second time.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class FeedbackSubmitActivity_ViewBinding implements Unbinder {
  private FeedbackSubmitActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvUploadView;

  @UiThread
  public FeedbackSubmitActivity_ViewBinding(FeedbackSubmitActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackSubmitActivity_ViewBinding(final FeedbackSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClickUpload'");
    tvUploadView = view;
    // Repeated quick taps are ignored, which keeps a double tap from starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpload();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackSubmitActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.et_content = null;

    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
  }
}
