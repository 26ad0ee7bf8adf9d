/*
 * Finds the three views in the given root view, assigns them to the activity's bound fields, and
 * sets those fields back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as the root.
 */
package com.garriro.electronic.ui.activity.module01;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class SosoRoomActivity_ViewBinding implements Unbinder {

    private SosoRoomActivity target;

    public SosoRoomActivity_ViewBinding(SosoRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SosoRoomActivity_ViewBinding(SosoRoomActivity target, View source) {
        this.target = target;

        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.et_soso = Utils.findRequiredViewAsType(source, R.id.et_soso, "field 'et_soso'", EditText.class);
    }

    @Override
    public void unbind() {
        SosoRoomActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.mRecyclerView = null;
        target.et_soso = null;
    }
}
