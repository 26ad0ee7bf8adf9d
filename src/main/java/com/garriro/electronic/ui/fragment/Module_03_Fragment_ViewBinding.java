package com.garriro.electronic.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garriro.electronic.R;

public class Module_03_Fragment_ViewBinding implements Unbinder {
  private Module_03_Fragment target;

  private View btnDiscoverFilterView;

  private View btnRankingView;

  private View btnPublishView;

  public Module_03_Fragment_ViewBinding(final Module_03_Fragment target, View source) {
    this.target = target;

    View view;
    target.ctl_module03 = Utils.findRequiredViewAsType(source, R.id.ctl_module03, "field 'ctl_module03'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_discover_filter, "method 'onClickFilter'");
    btnDiscoverFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ranking, "method 'onClickBtnRanking'");
    btnRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnRanking();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onClickPublish'");
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPublish();
      }
    });
    Context context = source.getContext();
    target.module03_tabs = context.getResources().getStringArray(R.array.module03_tabs);
  }

  @Override
  public void unbind() {
    Module_03_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctl_module03 = null;
    target.mViewPager = null;

    btnDiscoverFilterView.setOnClickListener(null);
    btnDiscoverFilterView = null;
    btnRankingView.setOnClickListener(null);
    btnRankingView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
  }
}
