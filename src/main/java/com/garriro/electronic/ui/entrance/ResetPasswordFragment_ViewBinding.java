/*
 * Binds a ResetPasswordFragment to its layout and undoes the binding on unbind. The phone, code
 * and password fields each get a TextWatcher that calls the fragment's onChange whenever their
 * text changes. The send-code and confirm views get debounced click listeners that call
 * onClickSendCode and onClickConfirm. The views and watchers are retained in fields so unbind can
 * detach the same listener objects it attached. One instance serves one bind and one unbind; a
 * second unbind throws.
 */
package com.garriro.electronic.ui.entrance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ResetPasswordFragment target;

  private View phoneNumberView;

  /**
   * The same instance that is passed to addTextChangedListener, kept because removing it requires
   * that exact object.
   */
  private TextWatcher phoneNumberTextWatcher;

  private View validCodeView;

  private TextWatcher validCodeTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View sendCodeView;

  private View confirmView;

  /**
   * The description strings go into the exception message when an id is missing or the view has
   * the wrong type, naming the field and method that needed it.
   */
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number' and method 'onChange'");
    // castView checks the view against AppCompatEditText, so a wrong widget type in the layout
    // fails at bind time rather than at first use.
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", AppCompatEditText.class);
    phoneNumberView = view;
    // beforeTextChanged and afterTextChanged are left empty. onChange runs from onTextChanged,
    // after the new text is in place, for user edits and setText alike.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_valid_code, "field 'et_valid_code' and method 'onChange'");
    target.et_valid_code = Utils.castView(view, R.id.et_valid_code, "field 'et_valid_code'", AppCompatEditText.class);
    validCodeView = view;
    validCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(validCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onChange'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.cv_send_code, "field 'cv_send_code' and method 'onClickSendCode'");
    target.cv_send_code = Utils.castView(view, R.id.cv_send_code, "field 'cv_send_code'", ComplexView.class);
    sendCodeView = view;
    // The debounced listener ignores a tap that comes before the previous click was processed, so
    // a quick double tap sends a single code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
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
    // Read once into a local; the rest of unbind works on it after the field is nulled.
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first. Then each listener is removed from its retained view and
    // the references here are dropped, so neither side keeps the other reachable.
    target.et_phone_number = null;
    target.et_valid_code = null;
    target.et_password = null;
    target.cv_send_code = null;
    target.confirm = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    ((TextView) validCodeView).removeTextChangedListener(validCodeTextWatcher);
    validCodeTextWatcher = null;
    validCodeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    // Setting a null click listener detaches the handler that captured target.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
