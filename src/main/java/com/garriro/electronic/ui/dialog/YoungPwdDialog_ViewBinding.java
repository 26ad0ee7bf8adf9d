/*
 * Binds a YoungPwdDialog's title, input field, cancel and confirm views, and hooks up a text
 * watcher plus two click listeners. unbind clears the dialog's four view fields and removes every
 * listener it added. The confirm view's id is confirm while the dialog's field is tv_confirm, so
 * the description string names both.
 */
package com.garriro.electronic.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class YoungPwdDialog_ViewBinding implements Unbinder {
  private YoungPwdDialog target;

  private View etInputTextView;

  /**
   * Kept so unbind can remove exactly this watcher, since removeTextChangedListener needs the same
   * instance.
   */
  private TextWatcher etInputTextWatcher;

  private View tvCancelView;

  private View confirmView;

  public YoungPwdDialog_ViewBinding(final YoungPwdDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_input_text, "field 'et_input_text' and method 'onInputTextChange'");
    target.et_input_text = Utils.castView(view, R.id.et_input_text, "field 'et_input_text'", EditText.class);
    etInputTextView = view;
    // Only onTextChanged forwards, calling onInputTextChange on every edit; the other two
    // callbacks do nothing.
    etInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickCancel'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'tv_confirm' and method 'onClickConfirm'");
    target.tv_confirm = Utils.castView(view, R.id.confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target so its fields can be nulled after this.target is cleared; a second unbind
    // throws.
    YoungPwdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the dialog from holding views after its layout is gone.
    target.tv_title = null;
    target.et_input_text = null;
    target.tv_cancel = null;
    target.tv_confirm = null;

    ((TextView) etInputTextView).removeTextChangedListener(etInputTextWatcher);
    etInputTextWatcher = null;
    etInputTextView = null;
    // Click listeners are detached the same way as the watcher, dropping their reference to the
    // dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
