/*
 * Wires AddressEditActivity to its layout. The constructor looks up four views into the activity's
 * fields and attaches debounced click listeners that call onClickRegion and onClickConfirm, and
 * unbind undoes both. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. A required lookup throws, naming the field or method, if the
 * id is missing or the view has the wrong type.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

/**
 * Binds AddressEditActivity's fields, the region picker tap and the save tap.
 */
public class AddressEditActivity_ViewBinding implements Unbinder {

    private AddressEditActivity target;
    /**
     * Kept so unbind can detach the region listener after the activity's tv_region field is
     * nulled.
     */
    private View tvRegionView;
    private View confirmView;

    public AddressEditActivity_ViewBinding(AddressEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
        this.target = target;

        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        // Looked up once as a plain View for the listener, then cast for the field, so one lookup
        // serves both uses.
        tvRegionView = Utils.findRequiredView(source, R.id.tv_region, "field 'tv_region' and method 'onClickRegion'");
        target.tv_region = Utils.castView(tvRegionView, R.id.tv_region, "field 'tv_region'", TextView.class);
        tvRegionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegion();
            }
        });
        target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
        // The save view only needs a click handler, so it is stored here and never assigned to the
        // activity.
        confirmView = Utils.findRequiredView(source, R.id.confirm, "method 'onClickConfirm'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        AddressEditActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_mobile = null;
        target.tv_region = null;
        target.et_detail = null;

        // Removing the listeners drops the anonymous classes, which hold the activity.
        tvRegionView.setOnClickListener(null);
        tvRegionView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
