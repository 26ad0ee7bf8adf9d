/*
 * Binds PlayGameFragment to its layout in the same way. Ten required views are assigned to its
 * fields: the tabs, the filter bar, the list, the refresh layout, and a text and an icon for each
 * of sort, sex and filter. Four views get debounced click handlers for create-room, sort, sex and
 * filter. A missing id or wrong view type fails here in the constructor rather than later; unbind
 * may run only once and nulls the fields and listeners, leaving the string array in place.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

@UiThread
public class PlayGameFragment_ViewBinding implements Unbinder {
  private PlayGameFragment target;

  private View tvCreateRoomView;

  private View llSortView;

  private View llSexView;

  private View llFilterView;

  @UiThread
  public PlayGameFragment_ViewBinding(final PlayGameFragment target, View source) {
    // The target is stored only so unbind can clear it; the click handlers use the final parameter
    // directly.
    this.target = target;

    // One local is reused for each clickable view, and each view is also kept in its own field
    // because unbind must detach its listener.
    View view;
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.ll_play_filter = Utils.findRequiredViewAsType(source, R.id.ll_play_filter, "field 'll_play_filter'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_room, "method 'onViewClicked'");
    tvCreateRoomView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClickSort'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClickSex'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClickFilter'");
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    // Resources come from the layout's context, so the array matches its current configuration,
    // such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.module02_play_tabs = res.getStringArray(R.array.module02_play_tabs);
  }

  @Override
  public void unbind() {
    PlayGameFragment target = this.target;
    // A null target means unbind already ran, and the exception turns a second call into an error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.ll_play_filter = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tv_sort = null;
    target.iv_sort = null;
    target.tv_sex = null;
    target.iv_sex = null;
    target.tv_filter = null;
    target.iv_filter = null;

    // Each listener is removed before its field is nulled, so the views stop forwarding clicks to
    // the unbound fragment.
    tvCreateRoomView.setOnClickListener(null);
    tvCreateRoomView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
