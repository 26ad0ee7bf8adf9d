/*
 * Connects PlayGame1Fragment to its inflated layout. The constructor looks up the tab layout,
 * refresh layout and pager by id, throwing if any is missing, routes debounced clicks on the
 * create-room view to onViewClicked, and loads the tab title string array. unbind reverses this
 * once; a second call throws.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

@UiThread
public class PlayGame1Fragment_ViewBinding implements Unbinder {
  private PlayGame1Fragment target;

  private View tvCreateRoomView;

  @UiThread
  public PlayGame1Fragment_ViewBinding(final PlayGame1Fragment target, View source) {
    this.target = target;

    View view;
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_create_room, "method 'onViewClicked'");
    tvCreateRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.module02_play_tabs = res.getStringArray(R.array.module02_play_tabs);
  }

  @Override
  public void unbind() {
    PlayGame1Fragment target = this.target;
    // Clearing target before anything else makes the binder single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.mRefreshLayout = null;
    target.mViewPager = null;

    // Removing the listener stops the view from calling back into the fragment after unbinding.
    tvCreateRoomView.setOnClickListener(null);
    tvCreateRoomView = null;
  }
}
