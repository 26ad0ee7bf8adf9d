/*
 * Connects a SignDialog to its inflated view tree: the constructor looks up each required view by
 * id, stores it in the dialog's fields and attaches click listeners that call back into the
 * dialog, and unbind undoes all of it. Seven day frames, seven day labels, seven signed-state
 * images and a close button are wired. The frames and the close button get listeners, while the
 * labels and images are only assigned. The constructor must run after the layout is inflated, and
 * unbind may be called at most once per binding.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class SignDialog_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the dialog's view fields; unbind sets it to null, which is what
   * makes a second call fail.
   */
  private SignDialog target;

  /**
   * Each click view is kept separately from the dialog's own field so unbind can still detach its
   * listener after the dialog's references are nulled.
   */
  private View flDay1ClickView;

  private View flDay2ClickView;

  private View flDay3ClickView;

  private View flDay4ClickView;

  private View flDay5ClickView;

  private View flDay6ClickView;

  private View flDay7ClickView;

  private View btnCloseView;

  /**
   * source is the root searched for every id; findRequiredView throws if an id is absent, castView
   * throws on a wrong type, and the quoted description names the field or method in that error.
   */
  public SignDialog_ViewBinding(final SignDialog target, View source) {
    this.target = target;

    View view;
    // The frame is both stored on the dialog and used as a click target, which is why the
    // description names the field and onClickSign.
    view = Utils.findRequiredView(source, R.id.fl_day1, "field 'fl_day1' and method 'onClickSign'");
    target.fl_day1 = Utils.castView(view, R.id.fl_day1, "field 'fl_day1'", FrameLayout.class);
    flDay1ClickView = view;
    // The debouncing listener drops a second click that arrives before the main thread has run the
    // reset it posts after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickSign takes no argument, so all seven frames lead to the same call and the handler
        // cannot tell from it which day was tapped.
        target.onClickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_day2, "field 'fl_day2' and method 'onClickSign'");
    target.fl_day2 = Utils.castView(view, R.id.fl_day2, "field 'fl_day2'", FrameLayout.class);
    flDay2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_day3, "field 'fl_day3' and method 'onClickSign'");
    target.fl_day3 = Utils.castView(view, R.id.fl_day3, "field 'fl_day3'", FrameLayout.class);
    flDay3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_day4, "field 'fl_day4' and method 'onClickSign'");
    target.fl_day4 = Utils.castView(view, R.id.fl_day4, "field 'fl_day4'", FrameLayout.class);
    flDay4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_day5, "field 'fl_day5' and method 'onClickSign'");
    target.fl_day5 = Utils.castView(view, R.id.fl_day5, "field 'fl_day5'", FrameLayout.class);
    flDay5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_day6, "field 'fl_day6' and method 'onClickSign'");
    target.fl_day6 = Utils.castView(view, R.id.fl_day6, "field 'fl_day6'", FrameLayout.class);
    flDay6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_day7, "field 'fl_day7' and method 'onClickSign'");
    target.fl_day7 = Utils.castView(view, R.id.fl_day7, "field 'fl_day7'", FrameLayout.class);
    flDay7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    // Labels and signed-state images are looked up and cast in one step and get no listeners, so
    // unbind only has to null their fields.
    target.tv_sign_day1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day1, "field 'tv_sign_day1'", TextView.class);
    target.tv_sign_day2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day2, "field 'tv_sign_day2'", TextView.class);
    target.tv_sign_day3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day3, "field 'tv_sign_day3'", TextView.class);
    target.tv_sign_day4 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day4, "field 'tv_sign_day4'", TextView.class);
    target.tv_sign_day5 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day5, "field 'tv_sign_day5'", TextView.class);
    target.tv_sign_day6 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day6, "field 'tv_sign_day6'", TextView.class);
    target.tv_sign_day7 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day7, "field 'tv_sign_day7'", TextView.class);
    target.iv_signed_day1 = Utils.findRequiredViewAsType(source, R.id.iv_signed_day1, "field 'iv_signed_day1'", ImageView.class);
    target.iv_signed_day2 = Utils.findRequiredViewAsType(source, R.id.iv_signed_day2, "field 'iv_signed_day2'", ImageView.class);
    target.iv_signed_day3 = Utils.findRequiredViewAsType(source, R.id.iv_signed_day3, "field 'iv_signed_day3'", ImageView.class);
    target.iv_signed_day4 = Utils.findRequiredViewAsType(source, R.id.iv_signed_day4, "field 'iv_signed_day4'", ImageView.class);
    target.iv_signed_day5 = Utils.findRequiredViewAsType(source, R.id.iv_signed_day5, "field 'iv_signed_day5'", ImageView.class);
    target.iv_signed_day6 = Utils.findRequiredViewAsType(source, R.id.iv_signed_day6, "field 'iv_signed_day6'", ImageView.class);
    target.iv_signed_day7 = Utils.findRequiredViewAsType(source, R.id.iv_signed_day7, "field 'iv_signed_day7'", ImageView.class);
    // The close button has a listener but no field on the dialog, so only btnCloseView holds it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the dialog's fields still be cleared after this.target is set to null.
    SignDialog target = this.target;
    // A second unbind finds target null and throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_day1 = null;
    target.fl_day2 = null;
    target.fl_day3 = null;
    target.fl_day4 = null;
    target.fl_day5 = null;
    target.fl_day6 = null;
    target.fl_day7 = null;
    target.tv_sign_day1 = null;
    target.tv_sign_day2 = null;
    target.tv_sign_day3 = null;
    target.tv_sign_day4 = null;
    target.tv_sign_day5 = null;
    target.tv_sign_day6 = null;
    target.tv_sign_day7 = null;
    target.iv_signed_day1 = null;
    target.iv_signed_day2 = null;
    target.iv_signed_day3 = null;
    target.iv_signed_day4 = null;
    target.iv_signed_day5 = null;
    target.iv_signed_day6 = null;
    target.iv_signed_day7 = null;

    // Removing each listener drops the anonymous class's reference to the dialog, so a view that
    // outlives the binding no longer calls back into it.
    flDay1ClickView.setOnClickListener(null);
    flDay1ClickView = null;
    flDay2ClickView.setOnClickListener(null);
    flDay2ClickView = null;
    flDay3ClickView.setOnClickListener(null);
    flDay3ClickView = null;
    flDay4ClickView.setOnClickListener(null);
    flDay4ClickView = null;
    flDay5ClickView.setOnClickListener(null);
    flDay5ClickView = null;
    flDay6ClickView.setOnClickListener(null);
    flDay6ClickView = null;
    flDay7ClickView.setOnClickListener(null);
    flDay7ClickView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
