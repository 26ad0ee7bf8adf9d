/*
 * List of search keyword strings that supports load-more paging through LoadMoreModule. Taps on
 * the keyword text are sent as child clicks to whatever child-click listener the caller sets.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;

public class HistoryAdapter extends AbsRecyclerAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public HistoryAdapter() {
        super(R.layout.item_discover_search_recycler);
        // Registers tv_keywords so taps on it reach the item child click listener instead of the
        // whole-row listener.
        addChildClickViewIds(R.id.tv_keywords);
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_keywords, item);
    }


}
