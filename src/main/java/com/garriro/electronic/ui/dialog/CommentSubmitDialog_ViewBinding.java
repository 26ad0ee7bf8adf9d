/*
 * Binds CommentSubmitDialog's input field to the et_content view and fails at once if that view is
 * absent or is not an AppCompatEditText. unbind clears the field again and may run only once.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class CommentSubmitDialog_ViewBinding implements Unbinder {
  private CommentSubmitDialog target;

  @UiThread
  public CommentSubmitDialog_ViewBinding(CommentSubmitDialog target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    CommentSubmitDialog target = this.target;
    // A second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
  }
}
