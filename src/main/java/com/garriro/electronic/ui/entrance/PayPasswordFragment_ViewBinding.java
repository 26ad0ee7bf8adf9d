/*
 * Binds PayPasswordFragment's phone, code and password inputs and its two buttons from a source
 * view. Edits in any of the three inputs call the fragment's onChange. Taps on the send-code and
 * confirm views call their click handlers. The constructor attaches everything in one pass, and
 * unbind() reverses it: it clears the fragment's fields, removes each stored watcher and detaches
 * both click listeners.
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

/**
 * Implements Unbinder so the fragment can release its views and listeners through a single
 * unbind() call.
 */
public class PayPasswordFragment_ViewBinding implements Unbinder {
    private PayPasswordFragment target;

    /**
     * Each input view is paired with its own watcher field, because unbind must remove the same
     * watcher instance that was added.
     */
    private View view7f09004e;
    private TextWatcher view7f09004eTextWatcher;
    private View view7f090054;
    private TextWatcher view7f090054TextWatcher;
    private View view7f09004f;
    private TextWatcher view7f09004fTextWatcher;
    private View view7f090060;
    private View view7f0900d4;

    /**
     * Every lookup is required. If any of the five ids is absent from source, binding fails with
     * the quoted field description instead of leaving a null field.
     */
    public PayPasswordFragment_ViewBinding(final PayPasswordFragment target, View source) {
        this.target = target;

        View view;
        // All three inputs call the same onChange, so an edit in any field re-evaluates whether
        // confirm can be enabled.
        view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number' and method 'onChange'");
        target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", AppCompatEditText.class);
        view7f09004e = view;
        // Only onTextChanged forwards; beforeTextChanged and afterTextChanged do nothing, so
        // onChange runs once per edit.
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
        view = Utils.findRequiredView(source, R.id.et_valid_code, "field 'et_valid_code' and method 'onChange'");
        target.et_valid_code = Utils.castView(view, R.id.et_valid_code, "field 'et_valid_code'", AppCompatEditText.class);
        view7f090054 = view;
        view7f090054TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view7f090054TextWatcher);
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
        // cv_send_code is both a fragment field and a click source. The fragment later disables it
        // and rewrites its text during the countdown.
        view = Utils.findRequiredView(source, R.id.cv_send_code, "field 'cv_send_code' and method 'onClickSendCode'");
        target.cv_send_code = Utils.castView(view, R.id.cv_send_code, "field 'cv_send_code'", ComplexView.class);
        view7f090060 = view;
        // The debouncing listener keeps a quick double tap from calling onClickSendCode twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSendCode();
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
    }

    @Override
    public void unbind() {
        // Takes target into a local before clearing this.target, so the fragment's fields can
        // still be nulled below.
        PayPasswordFragment target = this.target;
        // Calling unbind a second time throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls the fragment's view fields so it no longer holds views once they are torn down.
        target.et_phone_number = null;
        target.et_valid_code = null;
        target.et_password = null;
        target.cv_send_code = null;
        target.confirm = null;
        ((TextView) view7f09004e).removeTextChangedListener(view7f09004eTextWatcher);
        view7f09004eTextWatcher = null;
        view7f09004e = null;
        ((TextView) view7f090054).removeTextChangedListener(view7f090054TextWatcher);
        view7f090054TextWatcher = null;
        view7f090054 = null;
        ((TextView) view7f09004f).removeTextChangedListener(view7f09004fTextWatcher);
        view7f09004fTextWatcher = null;
        view7f09004f = null;
        // Setting the click listener to null removes the view's reference to the anonymous
        // listener, which holds the fragment.
        view7f090060.setOnClickListener(null);
        view7f090060 = null;
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
    }
}
