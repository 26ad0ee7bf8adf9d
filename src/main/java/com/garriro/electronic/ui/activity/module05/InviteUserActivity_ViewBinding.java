/*
 * Fills seven view fields of InviteUserActivity from a view tree and connects the copy button and
 * the bar text button to their handler methods. It keeps its own references to those two clickable
 * views, because one of them has no field on the activity. unbind uses these references to nulls
 * every field and removes both click listeners, after which the binding cannot be used again.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteUserActivity_ViewBinding implements Unbinder {
  private InviteUserActivity target;

  /**
   * Held only so unbind can remove the click listener it installs.
   */
  private View tvIuCopyView;

  /**
   * The bar button has no activity field, so this is the sole reference unbind can use to detach
   * its listener.
   */
  private View tvBarTextBtnView;

  public InviteUserActivity_ViewBinding(InviteUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteUserActivity_ViewBinding(final InviteUserActivity target, View source) {
    this.target = target;

    View view;
    target.ivEwma = Utils.findRequiredViewAsType(source, R.id.iv_ewma, "field 'ivEwma'", ImageView.class);
    target.tvIuName = Utils.findRequiredViewAsType(source, R.id.tv_iu_name, "field 'tvIuName'", TextView.class);
    target.tvIuName1 = Utils.findRequiredViewAsType(source, R.id.tv_iu_name1, "field 'tvIuName1'", TextView.class);
    target.tvIuJifen = Utils.findRequiredViewAsType(source, R.id.tv_iu_jifen, "field 'tvIuJifen'", TextView.class);
    target.tvIuLj = Utils.findRequiredViewAsType(source, R.id.tv_iu_lj, "field 'tvIuLj'", TextView.class);
    // The view is fetched untyped first because it serves both as the tvIuCopy field and as the
    // click source; the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_iu_copy, "field 'tvIuCopy' and method 'onViewClicked'");
    target.tvIuCopy = Utils.castView(view, R.id.tv_iu_copy, "field 'tvIuCopy'", TextView.class);
    tvIuCopyView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so rapid taps do not copy or toast twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // Only a method is bound here, so the view is checked for presence but never cast or stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_bar_text_btn, "method 'onClickBarTextBtn'");
    tvBarTextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBarTextBtn();
      }
    });
  }

  @Override
  public void unbind() {
    InviteUserActivity target = this.target;
    // Throws on a repeated unbind because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEwma = null;
    target.tvIuName = null;
    target.tvIuName1 = null;
    target.tvIuJifen = null;
    target.tvIuLj = null;
    target.tvIuCopy = null;
    target.ivHead = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable after unbind.
    tvIuCopyView.setOnClickListener(null);
    tvIuCopyView = null;
    tvBarTextBtnView.setOnClickListener(null);
    tvBarTextBtnView = null;
  }
}
