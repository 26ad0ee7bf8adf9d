/*
 * Looks up the two views BindGameAccountActivity needs and assigns them to its fields. unbind
 * clears them again.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

/*
 * 绑定游戏账号
 * */
public class BindGameAccountActivity_ViewBinding implements Unbinder {
    private BindGameAccountActivity target;

    public BindGameAccountActivity_ViewBinding(BindGameAccountActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BindGameAccountActivity_ViewBinding(BindGameAccountActivity target, View source) {
        this.target = target;
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BindGameAccountActivity target = this.target;
        // unbind may run only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_bar_title = null;
        target.mRecyclerView = null;
    }
}
