package com.garriro.electronic.ui.activity.module04;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

/**
 * Binds MsgOrderListActivity's four views. Each lookup throws if the id is missing or has another
 * view type.
 */
public class MsgOrderListActivity_ViewBinding implements Unbinder {
    private MsgOrderListActivity target;

    public MsgOrderListActivity_ViewBinding(MsgOrderListActivity target) {
        // Uses the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MsgOrderListActivity_ViewBinding(MsgOrderListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MsgOrderListActivity target = this.target;
        // A second unbind throws here. The fields are nulled only after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.rl_view = null;
        target.tv_bar_title = null;
        target.mRefreshLayout = null;
    }
}
