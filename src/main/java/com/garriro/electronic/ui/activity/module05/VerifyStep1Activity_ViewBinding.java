/*
 * Attaches VerifyStep1Activity's views and callbacks: it fills the six annotated view fields,
 * wires the confirm button's click to onClickConfirm, and puts a text watcher on each of the two
 * input fields that calls onTextChange on every edit. unbind undoes all of it, nulling the
 * activity's fields and removing the exact listener objects it added, so the activity is no longer
 * called from these views.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class VerifyStep1Activity_ViewBinding implements Unbinder {
    private VerifyStep1Activity target;

    /**
     * Views and watchers are kept only so unbind can remove the same listener instances it
     * registered.
     */
    private View confirmClickView;
    private View etNameView;
    private TextWatcher etNameTextWatcher;
    private View etIdCardView;
    private TextWatcher etIdCardTextWatcher;

    public VerifyStep1Activity_ViewBinding(VerifyStep1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerifyStep1Activity_ViewBinding(final VerifyStep1Activity target, View source) {
        this.target = target;

        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        View confirmView;
        // One lookup serves as both the bound field and the click source, so the view must be a
        // ComplexView or the cast fails.
        confirmView = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
        target.confirm = Utils.castView(confirmView, R.id.confirm, "field 'confirm'", ComplexView.class);
        confirmClickView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        View etNameView;
        // Only onTextChanged does work; both fields share onTextChange, which rereads both inputs,
        // so an edit in either one refreshes the button state.
        etNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onTextChange();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        etNameView = Utils.findRequiredView(source, R.id.et_name, "field 'et_name' and method 'onTextChange'");
        target.et_name = Utils.castView(etNameView, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
        // The local variable shadows the field, so this assignment is what makes the view
        // available to unbind.
        this.etNameView = etNameView;
        ((TextView) etNameView).addTextChangedListener(etNameTextWatcher);
        View etIdCardView;
        etIdCardTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onTextChange();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        etIdCardView = Utils.findRequiredView(source, R.id.et_id_card, "field 'et_id_card' and method 'onTextChange'");
        target.et_id_card = Utils.castView(etIdCardView, R.id.et_id_card, "field 'et_id_card'", AppCompatEditText.class);
        this.etIdCardView = etIdCardView;
        ((TextView) etIdCardView).addTextChangedListener(etIdCardTextWatcher);
        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.mViewStub, "field 'mViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        VerifyStep1Activity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.confirm = null;
        target.ll_root = null;
        target.et_name = null;
        target.et_id_card = null;
        target.mViewStub = null;

        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
        etNameTextWatcher = null;
        etNameView = null;
        ((TextView) etIdCardView).removeTextChangedListener(etIdCardTextWatcher);
        etIdCardTextWatcher = null;
        etIdCardView = null;
    }
}
