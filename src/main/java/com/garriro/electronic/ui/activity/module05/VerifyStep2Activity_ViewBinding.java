/*
 * Binds VerifyStep2Activity's game labels, its list, four plain views, four failure labels and the
 * next button, and sends clicks on the next button to the activity's next method. Every lookup is
 * required, so the layout must contain each of these IDs; the plain views are bound as View, the
 * rest are cast to TextView or RecyclerView. unbind nulls all fourteen activity fields and removes
 * the one click listener it installed.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class VerifyStep2Activity_ViewBinding implements Unbinder {
    private VerifyStep2Activity target;

    private View tvNextClickView;

    /**
     * Uses the decor view as the root, so the content view must already be set.
     */
    public VerifyStep2Activity_ViewBinding(VerifyStep2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerifyStep2Activity_ViewBinding(final VerifyStep2Activity target, View source) {
        this.target = target;

        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tv_game1 = Utils.findRequiredViewAsType(source, R.id.tv_game1, "field 'tv_game1'", TextView.class);
        target.tv_game2 = Utils.findRequiredViewAsType(source, R.id.tv_game2, "field 'tv_game2'", TextView.class);
        target.tv_game3 = Utils.findRequiredViewAsType(source, R.id.tv_game3, "field 'tv_game3'", TextView.class);
        target.rv_name = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rv_name'", RecyclerView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        target.tv_fails1 = Utils.findRequiredViewAsType(source, R.id.tv_fails1, "field 'tv_fails1'", TextView.class);
        target.tv_fails2 = Utils.findRequiredViewAsType(source, R.id.tv_fails2, "field 'tv_fails2'", TextView.class);
        target.tv_fails3 = Utils.findRequiredViewAsType(source, R.id.tv_fails3, "field 'tv_fails3'", TextView.class);
        target.tv_fails4 = Utils.findRequiredViewAsType(source, R.id.tv_fails4, "field 'tv_fails4'", TextView.class);
        View tvNextView;
        // tv_next is found once and used both as the bound field and as the click source.
        tvNextView = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
        target.tv_next = Utils.castView(tvNextView, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextClickView = tvNextView;
        // The debouncing listener filters rapid repeat taps before next runs.
        tvNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyStep2Activity target = this.target;
        // A binding can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGameName = null;
        target.tv_game1 = null;
        target.tv_game2 = null;
        target.tv_game3 = null;
        target.rv_name = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.tv_fails1 = null;
        target.tv_fails2 = null;
        target.tv_fails3 = null;
        target.tv_fails4 = null;
        target.tv_next = null;

        // Only the next button had a listener, so it is the only view detached here.
        tvNextClickView.setOnClickListener(null);
        tvNextClickView = null;
    }
}
