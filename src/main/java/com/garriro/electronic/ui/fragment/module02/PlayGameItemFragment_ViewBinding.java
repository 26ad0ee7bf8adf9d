/*
 * Binds the fragment's views and click handlers. The constructor looks up each required view,
 * assigns the fragment's fields, and wires the three filter rows to onClickSort, onClickSex and
 * onClickFilter through debouncing listeners. unbind undoes all of this and can run only once per
 * binding.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class PlayGameItemFragment_ViewBinding implements Unbinder {
    private PlayGameItemFragment target;

    /**
     * Kept so that unbind can remove the click listeners from these views.
     */
    private View viewLlSort;
    private View viewLlSex;
    private View viewLlFilter;

    @UiThread
    public PlayGameItemFragment_ViewBinding(PlayGameItemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has a
        // different type, so a layout mismatch shows up at bind time rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
        viewLlSort = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClickSort'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap opens
        // only one filter dialog.
        viewLlSort.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSort();
            }
        });
        viewLlSex = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClickSex'");
        viewLlSex.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSex();
            }
        });
        viewLlFilter = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClickFilter'");
        viewLlFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayGameItemFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        target.tv_sort = null;
        target.iv_sort = null;
        target.tv_sex = null;
        target.iv_sex = null;
        target.tv_filter = null;
        target.iv_filter = null;

        // Each listener is detached before its reference is dropped, so the views can no longer
        // call into the released fragment.
        viewLlSort.setOnClickListener(null);
        viewLlSort = null;
        viewLlSex.setOnClickListener(null);
        viewLlSex = null;
        viewLlFilter.setOnClickListener(null);
        viewLlFilter = null;
    }
}
