/*
 * Attaches PlayOrderCommentActivity's views to its fields and routes clicks on the three rating
 * rows and the confirm button to its handler methods, then undoes all of it in unbind. The
 * constructors look up each view by id under a source view, the decor view by default, and keep
 * the four clickable views so their listeners can be removed later.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class PlayOrderCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PlayOrderCommentActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View good1ClickView;
  private View good2ClickView;
  private View good3ClickView;
  private View confirmClickView;

  public PlayOrderCommentActivity_ViewBinding(PlayOrderCommentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlayOrderCommentActivity_ViewBinding(final PlayOrderCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails, quoting the given field description, if the id is absent or the
    // view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AvatarImageView.class);
    // A clickable view is found once, cast into its field and given a listener, so the field and
    // the handler share one view instance.
    view = Utils.findRequiredView(source, R.id.ll_good1, "field 'll_good1' and method 'OnClickGood1'");
    target.ll_good1 = Utils.castView(view, R.id.ll_good1, "field 'll_good1'", LinearLayout.class);
    good1ClickView = view;
    // The debouncing listener keeps a burst of taps from running OnClickGood1 several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickGood1();
      }
    });
    target.iv_good1 = Utils.findRequiredViewAsType(source, R.id.iv_good1, "field 'iv_good1'", ImageView.class);
    target.tv_good1 = Utils.findRequiredViewAsType(source, R.id.tv_good1, "field 'tv_good1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good2, "field 'll_good2' and method 'OnClickGood2'");
    target.ll_good2 = Utils.castView(view, R.id.ll_good2, "field 'll_good2'", LinearLayout.class);
    good2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickGood2();
      }
    });
    target.iv_good2 = Utils.findRequiredViewAsType(source, R.id.iv_good2, "field 'iv_good2'", ImageView.class);
    target.tv_good2 = Utils.findRequiredViewAsType(source, R.id.tv_good2, "field 'tv_good2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good3, "field 'll_good3' and method 'OnClickGood3'");
    target.ll_good3 = Utils.castView(view, R.id.ll_good3, "field 'll_good3'", LinearLayout.class);
    good3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickGood3();
      }
    });
    target.iv_good3 = Utils.findRequiredViewAsType(source, R.id.iv_good3, "field 'iv_good3'", ImageView.class);
    target.tv_good3 = Utils.findRequiredViewAsType(source, R.id.tv_good3, "field 'tv_good3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConfirm();
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayOrderCommentActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object lives on.
    target.mRecyclerView = null;
    target.iv_avatar = null;
    target.ll_good1 = null;
    target.iv_good1 = null;
    target.tv_good1 = null;
    target.ll_good2 = null;
    target.iv_good2 = null;
    target.tv_good2 = null;
    target.ll_good3 = null;
    target.iv_good3 = null;
    target.tv_good3 = null;
    target.confirm = null;
    target.et_content = null;
    target.tv_bar_title = null;

    // The listeners hold the target, so they are removed before the saved views are released.
    good1ClickView.setOnClickListener(null);
    good1ClickView = null;
    good2ClickView.setOnClickListener(null);
    good2ClickView = null;
    good3ClickView.setOnClickListener(null);
    good3ClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
