/*
 * Looks up ActivitiesCenterActivity's title, refresh layout and recycler view by id and assigns
 * them to its fields. unbind clears those three fields and forgets the target.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fills and clears the bound view fields of ActivitiesCenterActivity.
 */
public class ActivitiesCenterActivity_ViewBinding implements Unbinder {

    private ActivitiesCenterActivity target;

    public ActivitiesCenterActivity_ViewBinding(ActivitiesCenterActivity target) {
        // The decor view is the search root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ActivitiesCenterActivity_ViewBinding(ActivitiesCenterActivity target, View source) {
        this.target = target;

        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        // A missing id or a view of another type throws, and the message names the field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivitiesCenterActivity target = this.target;
        // The target is taken and then cleared first, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tv_bar_title = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
