/*
 * Connects a ChatRoomFragment to its inflated layout. The constructor looks up the tab layout, the
 * recycler, the refresh layout and the iv_lts image, sends clicks on that image to the fragment's
 * onViewClicked, and loads the module02_chat_tabs string array. unbind clears the view fields and
 * may run only once.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class ChatRoomFragment_ViewBinding implements Unbinder {
    private ChatRoomFragment target;

    private View ivLtsView;

    /**
     * Each required lookup throws an exception naming the field when its id is absent from source,
     * so the layout must contain all four ids.
     */
    public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
        this.target = target;

        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_lts, "field 'ivLts' and method 'onViewClicked'");
        target.ivLts = Utils.castView(view, R.id.iv_lts, "field 'ivLts'", ImageView.class);
        // The raw view is kept here so unbind can detach its listener after the target field has
        // been cleared.
        ivLtsView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The tab titles come from the resources of the layout's context, and unbind leaves this
        // array in place.
        Resources res = source.getContext().getResources();
        target.module02_chat_tabs = res.getStringArray(R.array.module02_chat_tabs);
    }

    @Override
    public void unbind() {
        ChatRoomFragment target = this.target;
        // this.target is cleared before the fields are reset, so a second unbind throws instead of
        // touching a detached fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTabLayout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.ivLts = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        ivLtsView.setOnClickListener(null);
        ivLtsView = null;
    }
}
