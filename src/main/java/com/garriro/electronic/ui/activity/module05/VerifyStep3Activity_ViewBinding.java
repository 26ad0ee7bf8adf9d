/*
 * Connects VerifyStep3Activity to its layout. The constructor finds the title text, the right-hand
 * bar button, the refresh layout and the list by id and stores them in the activity's fields. It
 * also sends clicks on the bar button to onClickRight. unbind undoes this by nulling those fields
 * and removing the click listener, and it may run only once for each binding.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class VerifyStep3Activity_ViewBinding implements Unbinder {
    private VerifyStep3Activity target;

    /**
     * Searching from the window's decor view means the activity's content view must already be set
     * when this runs.
     */
    public VerifyStep3Activity_ViewBinding(VerifyStep3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VerifyStep3Activity_ViewBinding(VerifyStep3Activity target, View source) {
        this.target = target;

        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        // The button is found once as a plain View and then cast. That single lookup serves both
        // the field and the click hook. tvBarTextBtnView keeps it so unbind can still reach the
        // view after the activity field has been cleared.
        View view = Utils.findRequiredView(source, R.id.tv_bar_text_btn, "field 'tv_bar_text_btn' and method 'onClickRight'");
        target.tv_bar_text_btn = Utils.castView(view, R.id.tv_bar_text_btn, "field 'tv_bar_text_btn'", TextView.class);
        tvBarTextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRight();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VerifyStep3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bar_title = null;
        target.tv_bar_text_btn = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        tvBarTextBtnView.setOnClickListener(null);
        tvBarTextBtnView = null;
    }

    private View tvBarTextBtnView;
}
