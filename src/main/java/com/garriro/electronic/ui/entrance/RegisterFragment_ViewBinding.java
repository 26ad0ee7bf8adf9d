/*
 * Wires a RegisterFragment to the views inflated from its layout and detaches everything again on
 * unbind. The constructor looks up each required view by id and casts it onto the matching
 * fragment field. The three text fields share one callback, onChange, which runs on every text
 * change. The eye button, send-code view, confirm view and two license texts each call their own
 * click handler. Every view that received a listener is also kept here, with its watcher where it
 * has one, so unbind can remove exactly those listeners; after unbind the fragment's view fields
 * are null.
 */
package com.garriro.electronic.ui.entrance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and whose handlers are called; unbind sets this to null,
   * which is how a second unbind is detected.
   */
  private RegisterFragment target;

  /**
   * Kept together with its watcher so unbind can remove the same watcher instance, since
   * removeTextChangedListener needs the identical object that was added.
   */
  private View phoneNumberView;

  private TextWatcher phoneNumberTextWatcher;

  private View validCodeView;

  private TextWatcher validCodeTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View btnEyePwdView;

  private View sendCodeView;

  private View confirmView;

  private View loginLicenseView;

  private View registerLicense2View;

  /**
   * source must contain every id used below; findRequiredView throws with a message built from the
   * description string when an id is missing, so a layout lacking any of these views cannot be
   * bound at all.
   */
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number' and method 'onChange'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", AppCompatEditText.class);
    phoneNumberView = view;
    // Only onTextChanged does work, so onChange sees the text already updated and runs on each
    // keystroke, paste or programmatic setText.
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
    view = Utils.findRequiredView(source, R.id.btn_eye_pwd, "field 'btn_eye_pwd' and method 'onClickBtnEyePwd'");
    target.btn_eye_pwd = Utils.castView(view, R.id.btn_eye_pwd, "field 'btn_eye_pwd'", ImageButton.class);
    btnEyePwdView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // quick double tap toggles the password eye only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnEyePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_send_code, "field 'cv_send_code' and method 'onClickSendCode'");
    target.cv_send_code = Utils.castView(view, R.id.cv_send_code, "field 'cv_send_code'", ComplexView.class);
    sendCodeView = view;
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
    view = Utils.findRequiredView(source, R.id.login_license, "field 'loginLicense' and method 'onClickBtnLincense'");
    target.loginLicense = Utils.castView(view, R.id.login_license, "field 'loginLicense'", TextView.class);
    loginLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnLincense();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_text_license2, "field 'register_text_license2' and method 'onClickBtnLincense2'");
    target.register_text_license2 = Utils.castView(view, R.id.register_text_license2, "field 'register_text_license2'", TextView.class);
    registerLicense2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnLincense2();
      }
    });
    // Bound without a listener, so no view is retained for it and unbind only clears the fragment
    // field.
    target.registerCbAgree = Utils.findRequiredViewAsType(source, R.id.register_cb_agree, "field 'registerCbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment can still be cleared after this.target is nulled; a second
    // call finds null and throws.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the view hierarchy be collected while the
    // fragment object itself lives on.
    target.et_phone_number = null;
    target.et_valid_code = null;
    target.et_password = null;
    target.btn_eye_pwd = null;
    target.cv_send_code = null;
    target.confirm = null;
    target.loginLicense = null;
    target.register_text_license2 = null;
    target.registerCbAgree = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    ((TextView) validCodeView).removeTextChangedListener(validCodeTextWatcher);
    validCodeTextWatcher = null;
    validCodeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    // Clearing each click listener drops the anonymous handler that holds the fragment, so the
    // retained views no longer reach it.
    btnEyePwdView.setOnClickListener(null);
    btnEyePwdView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    loginLicenseView.setOnClickListener(null);
    loginLicenseView = null;
    registerLicense2View.setOnClickListener(null);
    registerLicense2View = null;
  }
}
