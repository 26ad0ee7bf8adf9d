/*
 * Binds SettingsActivity's cache size text field and sends taps on the logout view to
 * onClickLogout through a debouncing listener. unbind clears the field, removes the listener and
 * can run only once.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class SettingsActivity_ViewBinding implements Unbinder {

    private SettingsActivity target;

    /**
     * Kept so unbind can remove the listener; the activity has no field for this view.
     */
    private View cvLogoutView;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View root) {
        this.target = target;
        target.tv_ca = Utils.findRequiredViewAsType(root, R.id.tv_ca, "field 'tv_ca'", TextView.class);
        View view = Utils.findRequiredView(root, R.id.cv_logout, "method 'onClickLogout'");
        cvLogoutView = view;
        // Debounced so quick repeated taps are filtered before onClickLogout runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogout();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws instead of touching an activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ca = null;

        // Removing the listener drops the anonymous class that holds the activity.
        cvLogoutView.setOnClickListener(null);
        cvLogoutView = null;
    }
}
