/*
 * Binds the order screen's title, tab bar and pager by id, and fills the tab-title array from
 * resources using the source view's context. No click listeners are set, so unbind only has to
 * null the view fields and leaves the string array in place.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garriro.electronic.R;

public class PlayOrderActivity_ViewBinding implements Unbinder {
  private PlayOrderActivity target;

  public PlayOrderActivity_ViewBinding(PlayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayOrderActivity_ViewBinding(PlayOrderActivity target, View source) {
    this.target = target;

    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.ctl_play_order = Utils.findRequiredViewAsType(source, R.id.ctl_play_order, "field 'ctl_play_order'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array is read once at bind time, so initView sees it already filled.
    target.tabs_play_order = res.getStringArray(R.array.tabs_play_order);
  }

  @Override
  public void unbind() {
    PlayOrderActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.ctl_play_order = null;
    target.mViewPager = null;
  }
}
