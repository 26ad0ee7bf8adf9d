/*
 * Connects the two text views of DeleteDialog's layout to its click methods and detaches them
 * again on unbind. Both taps go through debouncing listeners, so rapid repeated taps are dropped.
 * The view references are kept only so unbind can clear their listeners.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class DeleteDialog_ViewBinding implements Unbinder {

    private DeleteDialog target;
    private View         deleteView;
    private View         cancelView;

    public DeleteDialog_ViewBinding(DeleteDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the layout has no such id, so a missing view fails at bind
        // time rather than on the first tap.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClickChooseAlbum'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChooseAlbum();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws instead of silently doing nothing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
