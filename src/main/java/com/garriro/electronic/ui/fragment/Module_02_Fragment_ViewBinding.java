package com.garriro.electronic.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garriro.electronic.R;

public class Module_02_Fragment_ViewBinding implements Unbinder {
  private Module_02_Fragment target;

  private View btnShareView;

  public Module_02_Fragment_ViewBinding(final Module_02_Fragment target, View source) {
    this.target = target;

    View view;
    target.ctl_module02 = Utils.findRequiredViewAsType(source, R.id.ctl_module02, "field 'ctl_module02'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'btn_share'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_share();
      }
    });
    Context context = source.getContext();
    target.module02_tabs = context.getResources().getStringArray(R.array.module02_tabs);
  }

  @Override
  public void unbind() {
    Module_02_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctl_module02 = null;
    target.mViewPager = null;

    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
