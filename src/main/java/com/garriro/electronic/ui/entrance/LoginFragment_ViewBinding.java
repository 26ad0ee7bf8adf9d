/*
 * Looks up the login screen's views in a source view and stores them in fields of a LoginFragment.
 * It forwards text edits and clicks on those views to the fragment's handler methods. The
 * constructor does all the binding. unbind() undoes it by clearing the fragment's fields,
 * detaching every listener and dropping its own view references. Each view that gets a listener is
 * also kept in a field here, so unbind can reach it after the fragment's own references are gone.
 */
package com.garriro.electronic.ui.entrance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

/**
 * Implements Unbinder so the fragment can release its views and listeners through one unbind()
 * call.
 */
public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value here is what makes a second unbind
     * call throw.
     */
    private LoginFragment target;

    /**
     * Each text view is stored next to its watcher because removeTextChangedListener needs the
     * same watcher instance that was added.
     */
    private View view7f09004e;
    private TextWatcher view7f09004eTextWatcher;
    private View view7f09004f;
    private TextWatcher view7f09004fTextWatcher;
    private View view7f090050;
    private View view7f0900d4;
    private View view7f020126;
    private View view7f0200ee;
    private View view7f09003d;
    private View view7f090048;
    private View view7f090049;
    private View view7f09004a;
    private View view7f090051;
    private View view7f09004d;

    /**
     * Each findRequiredView call fails when the id is missing from source, using the quoted field
     * and method names in its error. A layout without any one of these ids therefore cannot be
     * bound.
     */
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        target.root_login_pwd = Utils.findRequiredViewAsType(source, R.id.root_login_pwd, "field 'root_login_pwd'", ViewGroup.class);
        // The phone and password fields both forward to the same onChange, so an edit in either
        // one re-runs the fragment's whole input check.
        view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number' and method 'onChange'");
        target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", AppCompatEditText.class);
        view7f09004e = view;
        // Only onTextChanged forwards the edit; the before and after callbacks stay empty, so
        // onChange runs once per change.
        view7f09004eTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.onChange();
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f09004eTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onChange'");
        target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
        view7f09004f = view;
        view7f09004fTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.onChange();
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f09004fTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_eye_pwd, "field 'btn_eye_pwd' and method 'onClickBtnEyePwd'");
        target.btn_eye_pwd = Utils.castView(view, R.id.btn_eye_pwd, "field 'btn_eye_pwd'", ImageButton.class);
        view7f090050 = view;
        // Uses a debouncing listener so that a rapid repeat tap does not call the handler twice in
        // a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnEyePwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
        view7f0900d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        // The login_license id is stored in the fragment field loginLicense and clicks call
        // onClickBtnLincense, so the field name and the id differ.
        view = Utils.findRequiredView(source, R.id.login_license, "field 'loginLicense' and method 'onClickBtnLincense'");
        target.loginLicense = Utils.castView(view, R.id.login_license, "field 'loginLicense'", TextView.class);
        view7f020126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnLincense();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_text_license2, "field 'register_text_license2' and method 'onClickBtnLincense2'");
        target.register_text_license2 = Utils.castView(view, R.id.register_text_license2, "field 'register_text_license2'", TextView.class);
        view7f0200ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnLincense2();
            }
        });
        // Bound as a field only; its checked state is not wired to any handler here.
        target.registerCbAgree = Utils.findRequiredViewAsType(source, R.id.register_cb_agree, "field 'registerCbAgree'", CheckBox.class);
        // Method-only binding: the fragment gets no field for this view, but it is kept here so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_code_login, "method 'onClickCodeLogin'");
        view7f09003d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCodeLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_none_login, "method 'onClickNoneLogin'");
        view7f090048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNoneLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register_now, "method 'onClickRegisterNow'");
        view7f090049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegisterNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset_password, "method 'onClickResetPassword'");
        view7f09004a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickResetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_wx, "method 'onClickWx'");
        view7f090051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_qq, "method 'onClickQq'");
        view7f09004d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQq();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local first, so the fragment's fields can still be cleared after
        // this.target is set to null.
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls the fragment's view fields so the fragment does not keep views alive after they
        // are torn down.
        target.root_login_pwd = null;
        target.et_phone_number = null;
        target.et_password = null;
        target.btn_eye_pwd = null;
        target.confirm = null;
        target.loginLicense = null;
        target.register_text_license2 = null;
        target.registerCbAgree = null;
        ((TextView) view7f09004e).removeTextChangedListener(view7f09004eTextWatcher);
        view7f09004eTextWatcher = null;
        view7f09004e = null;
        ((TextView) view7f09004f).removeTextChangedListener(view7f09004fTextWatcher);
        view7f09004fTextWatcher = null;
        view7f09004f = null;
        // Detaching the click listener breaks the view's link to the anonymous listener, which
        // holds the fragment.
        view7f090050.setOnClickListener(null);
        view7f090050 = null;
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
        view7f020126.setOnClickListener(null);
        view7f020126 = null;
        view7f0200ee.setOnClickListener(null);
        view7f0200ee = null;
        view7f09003d.setOnClickListener(null);
        view7f09003d = null;
        view7f090048.setOnClickListener(null);
        view7f090048 = null;
        view7f090049.setOnClickListener(null);
        view7f090049 = null;
        view7f09004a.setOnClickListener(null);
        view7f09004a = null;
        view7f090051.setOnClickListener(null);
        view7f090051 = null;
        view7f09004d.setOnClickListener(null);
        view7f09004d = null;
    }
}
