/*
 * Binds JoinSuccessActivity's annotated view fields and its confirm click by looking up view IDs
 * under a source view, and clears them again in unbind.
 */
package com.garriro.electronic.ui.activity.module01;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.widget.FullRecyclerView;

public class JoinSuccessActivity_ViewBinding implements Unbinder {
    private JoinSuccessActivity target;

    private View view7f090120;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public JoinSuccessActivity_ViewBinding(JoinSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinSuccessActivity_ViewBinding(final JoinSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerViews = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerViews'", FullRecyclerView.class);
        target.ivZb = Utils.findRequiredViewAsType(source, R.id.iv_zb, "field 'ivZb'", ImageView.class);
        target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
        target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
        target.tv_ms = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'tv_ms'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.cv_member = Utils.findRequiredViewAsType(source, R.id.cv_member, "field 'cv_member'", ComplexView.class);
        // The confirm view is kept in a field so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClickConfirm'");
        view7f090120 = view;
        // The debounced listener forwards clicks to onClickConfirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        JoinSuccessActivity target = this.target;
        // Target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViews = null;
        target.ivZb = null;
        target.tv_room_name = null;
        target.tv_game_name = null;
        target.tv_ms = null;
        target.tv_content = null;
        target.cv_member = null;

        view7f090120.setOnClickListener(null);
        view7f090120 = null;
    }
}
