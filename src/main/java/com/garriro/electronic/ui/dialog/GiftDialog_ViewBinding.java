/*
 * Fills GiftDialog's tab layout and RecyclerView fields from the inflated view and clears them on
 * unbind. No listeners are attached here; GiftDialog sets its own in initialize.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garriro.electronic.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  public GiftDialog_ViewBinding(GiftDialog target, View source) {
    this.target = target;

    target.ctl_gift = Utils.findRequiredViewAsType(source, R.id.ctl_gift, "field 'ctl_gift'", CommonTabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftDialog target = this.target;
    // The first unbind nulls target, so a second unbind throws here before it reaches the
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctl_gift = null;
    target.mRecyclerView = null;
  }
}
