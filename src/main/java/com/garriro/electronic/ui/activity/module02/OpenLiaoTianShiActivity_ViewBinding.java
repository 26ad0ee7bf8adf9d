/*
 * Connects OpenLiaoTianShiActivity's annotated fields and click methods to views in its layout,
 * and undoes this on unbind. The constructor finds each required view by id and casts it to the
 * field's type. It wires et_tage and tv_open to onViewClickTage and onViewClicked through
 * debouncing listeners.
 */
package com.garriro.electronic.ui.activity.module02;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class OpenLiaoTianShiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private OpenLiaoTianShiActivity target;

  /**
   * Kept so unbind can remove the tag view's click listener.
   */
  private View view7f0901bb;

  private View view7f0906a9;

  @UiThread
  public OpenLiaoTianShiActivity_ViewBinding(OpenLiaoTianShiActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenLiaoTianShiActivity_ViewBinding(final OpenLiaoTianShiActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // et_tage is both a field and a click target, so it is found once, cast into the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.et_tage, "field 'etTage' and method 'onViewClickTage'");
    target.etTage = Utils.castView(view, R.id.et_tage, "field 'etTage'", TextView.class);
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickTage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view7f0906a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_bjpic = Utils.findRequiredViewAsType(source, R.id.rv_bjpic, "field 'rv_bjpic'", RecyclerView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_01, "field 'rvTag'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first, then the fields and both listeners, so the views no longer call into
    // the activity.
    OpenLiaoTianShiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.et_content = null;
    target.etTage = null;
    target.tvOpen = null;
    target.mRecyclerView = null;
    target.rv_bjpic = null;
    target.rvTag = null;

    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f0906a9.setOnClickListener(null);
    view7f0906a9 = null;
  }
}
