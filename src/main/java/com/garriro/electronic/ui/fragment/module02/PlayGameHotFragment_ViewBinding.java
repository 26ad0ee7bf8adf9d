/*
 * Looks up the RecyclerView by id in the given root view and assigns it to the fragment's field,
 * then clears that field again on unbind.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class PlayGameHotFragment_ViewBinding implements Unbinder {
    private PlayGameHotFragment target;

    public PlayGameHotFragment_ViewBinding(PlayGameHotFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlayGameHotFragment target = this.target;
        // Because target is set to null on the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
