/*
 * Connects Module_001_Fragment to its layout. The constructor looks up each required view by id
 * and assigns it to the fragment's fields, and it attaches debounced click listeners that call the
 * fragment's click handlers. unbind() reverses this: it clears the fields, removes the listeners
 * and refuses a second call.
 */
package com.garriro.electronic.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;

public class Module_001_Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the bindings as already cleared.
   */
  private Module_001_Fragment target;

  /**
   * Views with click listeners are kept so unbind() can remove the listeners from them.
   */
  private View view7f090354;

  private View view7f0900dc;

  private View view7f0901b8;

  @UiThread
  public Module_001_Fragment_ViewBinding(final Module_001_Fragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout or the view has a
    // different type; the description string names the field for that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.mViewStub, "field 'mViewStub'", ViewStub.class);
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.mBannerLayout, "field 'mBannerLayout'", BannerNewLayout.class);
    target.ctl_module01 = Utils.findRequiredViewAsType(source, R.id.ctl_module01, "field 'ctl_module01'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // iv_upload_game is both a bound field and a click target, so it is found once, cast, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.iv_upload_game, "field 'iv_upload_game' and method 'onClickUploadGame'");
    target.iv_upload_game = Utils.castView(view, R.id.iv_upload_game, "field 'iv_upload_game'", ImageView.class);
    view7f090354 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUploadGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClickBtnRight'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClickEnterSearch'");
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnterSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Module_001_Fragment target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.root = null;
    target.mViewStub = null;
    target.mBannerLayout = null;
    target.ctl_module01 = null;
    target.mViewPager = null;
    target.iv_upload_game = null;

    // Listeners are removed so the views no longer call into the fragment.
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
  }
}
