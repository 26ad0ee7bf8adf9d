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

/**
 * Binds the dialog's views and forwards text-change and click events to it. unbind undoes each of
 * these steps.
 */
public class InputTixianDialog_ViewBinding implements Unbinder {

    private InputTixianDialog target;

    private View view2131296683;
    private TextWatcher view2131296683TextWatcher;
    private View view2131297817;
    private View view2131297834;

    public InputTixianDialog_ViewBinding(final InputTixianDialog target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // findRequiredView throws if the layout lacks this id, and the message names both the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.et_input_text, "field 'et_input_text' and method 'onInputTextChange'");
        target.et_input_text = Utils.castView(view, R.id.et_input_text, "field 'et_input_text'", EditText.class);
        view2131296683 = view;
        // Only onTextChanged forwards to the dialog, matching the TEXT_CHANGED callback. The other
        // two callbacks do nothing.
        view2131296683TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131296683TextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickCancel'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        view2131297817 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap doesn't fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClickConfirm'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        view2131297834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        InputTixianDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled and listeners removed so the views keep no reference back to the
        // dialog.
        target.tv_title = null;
        target.et_input_text = null;
        target.tv_cancel = null;
        target.tv_confirm = null;

        ((TextView) view2131296683).removeTextChangedListener(view2131296683TextWatcher);
        view2131296683TextWatcher = null;
        view2131296683 = null;

        view2131297817.setOnClickListener(null);
        view2131297817 = null;
        view2131297834.setOnClickListener(null);
        view2131297834 = null;
    }
}
