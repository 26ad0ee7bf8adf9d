/*
 * Finds the loading label in the root view, assigns it to the dialog, and clears that reference
 * again on unbind.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class LoadingDialog_ViewBinding implements Unbinder {

    private LoadingDialog target;

    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    }

    @Override
    public void unbind() {
        LoadingDialog target = this.target;
        // A null target means unbind already ran, so a repeated call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_loading = null;
    }
}
