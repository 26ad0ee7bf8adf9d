/*
 * Connects a DiscoverFilterDialog to its inflated layout. The constructor looks up two
 * RecyclerViews, a LinearLayout and an EditText and stores them in the dialog's fields. It then
 * attaches debounced click listeners that forward back, filter, reset and next taps to the
 * dialog's handler methods. The four clicked views are kept in fields so that unbind can later
 * remove their listeners. After unbind the dialog's view fields are null, and a second call
 * throws.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class DiscoverFilterDialog_ViewBinding implements Unbinder {
  private DiscoverFilterDialog target;

  private View viewBtnBack;

  private View viewTvFilter;

  private View viewTvReset;

  private View viewTvNext;

  public DiscoverFilterDialog_ViewBinding(final DiscoverFilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout mismatch shows up at bind time instead of as a null later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.et_soso = Utils.findRequiredViewAsType(source, R.id.et_soso, "field 'et_soso'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    viewBtnBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been reset,
    // so a quick double tap reaches onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClickFilter'");
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'OnClickReset'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClickNext'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverFilterDialog target = this.target;
    // A null target marks a binding that was already released. The local copy lets the dialog's
    // fields be cleared after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerView1 = null;
    target.ll_filter = null;
    target.et_soso = null;

    // Each listener is removed because these anonymous classes capture target and would otherwise
    // keep the dialog reachable through the views.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
