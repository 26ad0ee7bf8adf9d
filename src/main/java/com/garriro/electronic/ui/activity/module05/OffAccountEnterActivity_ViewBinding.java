/*
 * Connects the account-closing screen's layout to its activity. The constructor looks up each view
 * by id and stores it in the activity's fields. Clicks on four views (the back area, the close
 * button, the agreement text and the checkbox row) all go to the activity's single onViewClicked
 * handler, which has to tell them apart by the view it receives. Those four views are kept here so
 * unbind can detach their listeners, and unbind can run only once.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class OffAccountEnterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, so a null value marks bindings that were already
   * released.
   */
  private OffAccountEnterActivity target;

  private View rlBackClickView;

  private View tvOffClickView;

  private View tvXyClickView;

  private View rlCheckedClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public OffAccountEnterActivity_ViewBinding(OffAccountEnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OffAccountEnterActivity_ViewBinding(final OffAccountEnterActivity target, View source) {
    this.target = target;

    target.ivOfficialBack = Utils.findRequiredViewAsType(source, R.id.iv_official_back, "field 'ivOfficialBack'", ImageView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener passes the clicked view along so onViewClicked can branch on its id,
    // and rapid repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meYlTitle = Utils.findRequiredViewAsType(source, R.id.me_yl_title, "field 'meYlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOffAccount = Utils.findRequiredViewAsType(source, R.id.rv_off_account, "field 'rvOffAccount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_off, "field 'tvOff' and method 'onViewClicked'");
    target.tvOff = Utils.castView(view, R.id.tv_off, "field 'tvOff'", TextView.class);
    tvOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id tv_off_yx goes into the field tvXy; the id and the field name differ, so
    // search by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.tv_off_yx, "field 'tvXy' and method 'onViewClicked'");
    target.tvXy = Utils.castView(view, R.id.tv_off_yx, "field 'tvXy'", TextView.class);
    tvXyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.register_cb_agree = Utils.findRequiredViewAsType(source, R.id.register_cb_agree, "field 'register_cb_agree'", CheckBox.class);
    // The checked row has only a click handler and no field, but its view is still kept so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_checked, "method 'onViewClicked'");
    rlCheckedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OffAccountEnterActivity target = this.target;
    // Because target is cleared first, a second unbind call hits this check instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOfficialBack = null;
    target.rlBack = null;
    target.meYlTitle = null;
    target.tvTitle = null;
    target.rvOffAccount = null;
    target.tvOff = null;
    target.tvXy = null;
    target.tv_content = null;
    target.ivChecked = null;
    target.register_cb_agree = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from the views.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvOffClickView.setOnClickListener(null);
    tvOffClickView = null;
    tvXyClickView.setOnClickListener(null);
    tvXyClickView = null;
    rlCheckedClickView.setOnClickListener(null);
    rlCheckedClickView = null;
  }
}
