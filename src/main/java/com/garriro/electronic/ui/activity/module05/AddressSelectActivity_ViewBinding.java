package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

/**
 * Fills and clears the bound view fields of AddressSelectActivity.
 */
public class AddressSelectActivity_ViewBinding implements Unbinder {

    private AddressSelectActivity target;

    public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressSelectActivity_ViewBinding(AddressSelectActivity target, View source) {
        this.target = target;

        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddressSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.mRecyclerView = null;
    }
}
