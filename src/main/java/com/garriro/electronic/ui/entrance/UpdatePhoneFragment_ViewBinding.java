/*
 * Binds the update-phone form's views to fields of the given fragment and sends their events to
 * its methods, then undoes all of it in unbind. The constructor looks up five required views and
 * casts each into a fragment field. It attaches a watcher that calls onChange to each of the three
 * text inputs, and a debouncing click listener to each of the two buttons. Each view and listener
 * is also kept here so that unbind can detach exactly those instances. unbind may run only once.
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

public class UpdatePhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private UpdatePhoneFragment target;

  private View phoneNumberView;

  private TextWatcher phoneNumberTextWatcher;

  private View validCodeView;

  private TextWatcher validCodeTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View sendCodeView;

  private View confirmView;

  public UpdatePhoneFragment_ViewBinding(final UpdatePhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source layout; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number' and method 'onChange'");
    // The phone field is cast to TextView, while the other two inputs are cast to
    // AppCompatEditText.
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", TextView.class);
    phoneNumberView = view;
    // onTextChanged fires on every edit, so onChange runs once per keystroke, paste or
    // programmatic setText; the before and after hooks do nothing.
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
    // The debouncing listener drops rapid repeat clicks, so one tap should not send the code
    // request twice.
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
    UpdatePhoneFragment target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after they are released.
    target.et_phone_number = null;
    target.et_valid_code = null;
    target.et_password = null;
    target.cv_send_code = null;
    target.confirm = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    // The watcher is removed before its reference is dropped, because removal needs the same
    // instance that was added.
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    ((TextView) validCodeView).removeTextChangedListener(validCodeTextWatcher);
    validCodeTextWatcher = null;
    validCodeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    // Clearing the listener releases the anonymous listener and with it the reference to the
    // fragment.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
