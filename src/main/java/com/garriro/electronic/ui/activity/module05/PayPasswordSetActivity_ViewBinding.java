/*
 * Connects the payment-password screen's views to its activity. Confirm button clicks go to
 * onClickConfirm, and text changes in the two new-password fields go to onTextChange, which
 * refreshes the button state. The old-password field is bound as a field only, with no watcher.
 * Each view with a listener or watcher is stored together with that listener so unbind can detach
 * the same instances before dropping references.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class PayPasswordSetActivity_ViewBinding implements Unbinder {
  private PayPasswordSetActivity target;

  /**
   * Confirm button kept so unbind can clear its click listener.
   */
  private View confirmClickView;

  private View etPasswordView;

  /**
   * Kept so unbind can remove this same watcher object, since removeTextChangedListener needs the
   * instance that was added.
   */
  private TextWatcher etPasswordWatcher;

  private View etPasswordConfirmView;

  private TextWatcher etPasswordConfirmWatcher;

  public PayPasswordSetActivity_ViewBinding(PayPasswordSetActivity target) {
    // The search root is the window's decor view, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayPasswordSetActivity_ViewBinding(final PayPasswordSetActivity target, View source) {
    this.target = target;

    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    confirmClickView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap calls onClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.fl_password_old = Utils.findRequiredViewAsType(source, R.id.fl_password_old, "field 'fl_password_old'", FrameLayout.class);
    target.et_password_old = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'et_password_old'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onTextChange'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    etPasswordView = view;
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    // Same pattern for the confirmation field, with its own watcher so the two can be removed
    // independently.
    view = Utils.findRequiredView(source, R.id.et_password_, "field 'et_password_' and method 'onTextChange'");
    target.et_password_ = Utils.castView(view, R.id.et_password_, "field 'et_password_'", AppCompatEditText.class);
    etPasswordConfirmView = view;
    etPasswordConfirmWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordConfirmWatcher);
  }

  @Override
  public void unbind() {
    PayPasswordSetActivity target = this.target;
    // A null target means unbind already ran; the check comes before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.confirm = null;
    target.fl_password_old = null;
    target.et_password_old = null;
    target.et_password = null;
    target.et_password_ = null;

    // Listeners and watchers are detached before references are dropped because each anonymous
    // listener captures the activity.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    ((TextView) etPasswordConfirmView).removeTextChangedListener(etPasswordConfirmWatcher);
    etPasswordConfirmWatcher = null;
    etPasswordConfirmView = null;
  }
}
