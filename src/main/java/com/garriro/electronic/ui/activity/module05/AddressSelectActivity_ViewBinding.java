/*
 * Attaches AddressSelectActivity to its layout. The constructor fills the title and list fields
 * and routes debounced taps on the title bar text button to onClickAdd. unbind clears the fields
 * and removes the listener. The one-argument form searches the window's decor view.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

/**
 * Fills and clears the bound view fields of AddressSelectActivity and binds the title bar's add tap.
 */
public class AddressSelectActivity_ViewBinding implements Unbinder {

    private AddressSelectActivity target;
    private View tvBarTextBtnView;

    public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
        this.target = target;

        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Held only so its listener can be removed; the activity gets no field for it.
        tvBarTextBtnView = Utils.findRequiredView(source, R.id.tv_bar_text_btn, "method 'onClickAdd'");
        tvBarTextBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd();
            }
        });
    }

    @Override
    public void unbind() {
        AddressSelectActivity target = this.target;
        // The first unbind clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.mRecyclerView = null;

        tvBarTextBtnView.setOnClickListener(null);
        tvBarTextBtnView = null;
    }
}
