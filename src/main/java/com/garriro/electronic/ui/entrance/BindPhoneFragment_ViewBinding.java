/*
 * Attaches BindPhoneFragment to its inflated view. Each required view is looked up by id, cast,
 * and assigned to the fragment's field. The phone and code fields get text watchers that call
 * onChange on every edit, and the send-code and confirm views get debounced click listeners. The
 * views that carry listeners, and the watchers themselves, are kept in this object so unbind can
 * detach exactly those listeners after clearing the fragment's fields. Binding happens once, in
 * the constructor, and unbind can succeed only once.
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

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes it the marker that the binding is already cleared.
   */
  private BindPhoneFragment target;

  private View phoneNumberView;
  private TextWatcher phoneNumberTextWatcher;
  private View validCodeView;
  private TextWatcher validCodeTextWatcher;
  private View sendCodeView;
  private View confirmView;

  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number' and method 'onChange'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", AppCompatEditText.class);
    phoneNumberView = view;
    // Only onTextChanged forwards, and by then the text already holds the new characters, so
    // onChange reads the edited value.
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
    // No listener goes on the password field, so no view reference is kept for it.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.cv_send_code, "field 'cv_send_code' and method 'onClickSendCode'");
    target.cv_send_code = Utils.castView(view, R.id.cv_send_code, "field 'cv_send_code'", ComplexView.class);
    sendCodeView = view;
    // The debouncing listener suppresses rapid repeat taps, so one double tap does not request a
    // code twice.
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
    BindPhoneFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    // Clearing the click listeners drops the references they hold to the fragment.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
