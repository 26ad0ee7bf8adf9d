/*
 * Connects the views of LoginByCodeFragment's layout to its fields and routes their events to its
 * methods, under the Unbinder contract. The constructor looks up each required view in source,
 * casts it and stores it on the target. Both edit fields call onChange on every text change, and
 * four clickable views call their matching handler through a debouncing click listener. The view
 * and watcher references kept here exist only so unbind can detach exactly those listeners. A
 * second unbind throws, so it must run once, after construction.
 */
package com.garriro.electronic.ui.entrance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class LoginByCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LoginByCodeFragment target;

  private View view1;

  private TextWatcher view1TextWatcher;

  private View view2;

  private TextWatcher view2TextWatcher;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  public LoginByCodeFragment_ViewBinding(final LoginByCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the description string, if the id is absent from source, so a
    // layout missing any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number' and method 'onChange'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", AppCompatEditText.class);
    view1 = view;
    // onTextChanged fires for every edit, including programmatic setText, so onChange runs on each
    // change in either field.
    view1TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view1TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_valid_code, "field 'et_valid_code' and method 'onChange'");
    target.et_valid_code = Utils.castView(view, R.id.et_valid_code, "field 'et_valid_code'", AppCompatEditText.class);
    view2 = view;
    view2TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2TextWatcher);
    view = Utils.findRequiredView(source, R.id.cv_send_code, "field 'cv_send_code' and method 'onClickSendCode'");
    target.cv_send_code = Utils.castView(view, R.id.cv_send_code, "field 'cv_send_code'", ComplexView.class);
    view3 = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after a handled click, so a rapid double tap calls onClickSendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_license, "field 'loginLicense' and method 'onClickBtnLincense'");
    target.loginLicense = Utils.castView(view, R.id.login_license, "field 'loginLicense'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnLincense();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_text_license2, "field 'register_text_license2' and method 'onClickBtnLincense2'");
    target.register_text_license2 = Utils.castView(view, R.id.register_text_license2, "field 'register_text_license2'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnLincense2();
      }
    });
    // The checkbox only gets a field and no listener, so unbind has nothing to detach for it.
    target.registerCbAgree = Utils.findRequiredViewAsType(source, R.id.register_cb_agree, "field 'registerCbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before the field is nulled so the bound fields can still be
    // cleared; the null check is what rejects a second unbind.
    LoginByCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the destroyed view hierarchy.
    target.et_phone_number = null;
    target.et_valid_code = null;
    target.cv_send_code = null;
    target.confirm = null;
    target.loginLicense = null;
    target.register_text_license2 = null;
    target.registerCbAgree = null;

    ((TextView) view1).removeTextChangedListener(view1TextWatcher);
    view1TextWatcher = null;
    view1 = null;
    ((TextView) view2).removeTextChangedListener(view2TextWatcher);
    view2TextWatcher = null;
    view2 = null;
    // Removing the watchers and click listeners breaks each view's reference to the anonymous
    // listeners, which in turn hold target.
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
