/*
 * Links InputWithdrawDialog to its layout by finding the four EditText views and the confirm
 * button in the given root view. It assigns the EditText views to the dialog's fields and routes
 * button clicks to onClickConfirm. unbind reverses this and may be called only once.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class InputWithdrawDialog_ViewBinding implements Unbinder {

    private InputWithdrawDialog target;

    /**
     * Keeps the confirm button so unbind can detach its click listener.
     */
    private View view2131296544;

    public InputWithdrawDialog_ViewBinding(final InputWithdrawDialog target, View source) {
        this.target = target;

        View view;
        target.et_zfb_account = Utils.findRequiredViewAsType(source,R.id.et_zfb_account,"field 'et_zfb_account'", EditText.class);
        target.et_zfb_name = Utils.findRequiredViewAsType(source, R.id.et_zfb_name, "field 'et_zfb_name'", EditText.class);
        target.et_zfb_card = Utils.findRequiredViewAsType(source, R.id.et_zfb_card, "field 'et_zfb_card'", EditText.class);
        target.et_zfb_phone = Utils.findRequiredViewAsType(source, R.id.et_zfb_phone, "field 'et_zfb_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClickConfirm'");
        view2131296544 = view;
        // DebouncingOnClickListener keeps a quick double tap from reaching onClickConfirm twice,
        // which would otherwise report the same input twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        InputWithdrawDialog target = this.target;
        // A null target marks bindings that have already been cleared, so a second unbind throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_zfb_account = null;
        target.et_zfb_name = null;
        target.et_zfb_card = null;
        target.et_zfb_phone = null;
        // Detaching the listener drops the anonymous class's reference to the dialog.
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
    }
}
