/*
 * Binds InputDialog's title, input field and two buttons into its fields and connects their
 * events. Text changes in the input call onInputTextChange, and debounced taps on cancel and
 * confirm call onClickCancel and onClickConfirm. The input view and its watcher are kept together
 * so that unbind can remove exactly that watcher, then clear the dialog's fields and the button
 * listeners.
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

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View viewEtInputText;
  /**
   * Held because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher textWatcherEtInputText;

  private View viewTvCancel;

  private View viewTvConfirm;

  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Lookup and cast are done separately because the same view serves both as a field and as an
    // event source. A type mismatch raises an error that names the field.
    view = Utils.findRequiredView(source, R.id.et_input_text, "field 'et_input_text' and method 'onInputTextChange'");
    target.et_input_text = Utils.castView(view, R.id.et_input_text, "field 'et_input_text'", EditText.class);
    viewEtInputText = view;
    // Only onTextChanged forwards to the dialog. It fires on every change to the text, including
    // changes made by calling setText.
    textWatcherEtInputText = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcherEtInputText);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickCancel'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClickConfirm'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local target copy is used here because this.target is already null. The fields are
    // cleared before the listeners are detached.
    target.tv_title = null;
    target.et_input_text = null;
    target.tv_cancel = null;
    target.tv_confirm = null;

    ((TextView) viewEtInputText).removeTextChangedListener(textWatcherEtInputText);
    // The watcher reference is dropped only after the line above has removed it from the view.
    textWatcherEtInputText = null;
    viewEtInputText = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
