/*
 * Connects ChatRoom1Fragment to its inflated layout. The constructor finds each required view by
 * id, casts it into the fragment's field, attaches a debounced click that calls onViewClicked, and
 * loads the tab label array from resources. unbind reverses this by nulling the fields and
 * detaching the click listener, and it may run only once per binding.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;

public class ChatRoom1Fragment_ViewBinding implements Unbinder {
  private ChatRoom1Fragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f090313;

  public ChatRoom1Fragment_ViewBinding(final ChatRoom1Fragment target, View source) {
    this.target = target;

    View view;
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The description string names the field and the method in the error raised if the id is not
    // found in the layout.
    view = Utils.findRequiredView(source, R.id.iv_lts, "field 'ivLts' and method 'onViewClicked'");
    target.ivLts = Utils.castView(view, R.id.iv_lts, "field 'ivLts'", ImageView.class);
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.module02_chat_tabs = res.getStringArray(R.array.module02_chat_tabs);
  }

  @Override
  public void unbind() {
    ChatRoom1Fragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.mRefreshLayout = null;
    target.mViewPager = null;
    target.ivLts = null;

    view7f090313.setOnClickListener(null);
    view7f090313 = null;
  }
}
