/*
 * Generic base for the app's list adapters: it adds the load-more module to BaseQuickAdapter and
 * leaves row binding to subclasses that override convert. It also supplies a shared empty-state
 * view, inflated on demand from the RecyclerView the adapter is attached to.
 */
package com.garriro.electronic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AbsRecyclerAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements LoadMoreModule {

    public AbsRecyclerAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
    public AbsRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Binds nothing; each subclass overrides it to fill its own row layout.
     */
    @Override
    protected void convert(@NotNull K helper, T item) {

    }

    /**
     * Inflates the empty view only once, because it does nothing when an empty layout is already
     * set. Call it only after the adapter is attached, since both the context and the parent used
     * for layout params come from the RecyclerView. attachToRoot is false so the library can place
     * the view itself.
     */
    public void showEmptyView(){
        if (getEmptyLayout() == null){
            View emptyView = LayoutInflater.from(getRecyclerView().getContext()).inflate(R.layout.view_empty, (ViewGroup) getRecyclerView().getParent(), false);
            setEmptyView(emptyView);
        }
    }

}
