/*
 * Connects Module_04_Fragment to its inflated layout. The constructor looks up the conversation
 * list and one text view by id and stores them in the fragment's fields. It then attaches click
 * handlers to five containers, and each handler calls the matching method on the fragment. Each
 * clickable view is also kept in this object so that unbind can detach its listener and clear the
 * fragment's view fields; after that the binding cannot be used again.
 */
package com.garriro.electronic.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.garriro.electronic.R;

public class Module_04_Fragment_ViewBinding implements Unbinder {
  private Module_04_Fragment target;

  private View searchView;

  private View msg1View;

  private View msg0View;

  private View msg2View;

  private View rightView;

  public Module_04_Fragment_ViewBinding(final Module_04_Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // class; the quoted text names the field in that error.
    target.mConversationList = Utils.findRequiredViewAsType(source, R.id.conversation_list, "field 'mConversationList'", ConversationListLayout.class);
    target.iv_msgs2 = Utils.findRequiredViewAsType(source, R.id.iv_msgs2, "field 'iv_msgs2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClickSearch'");
    searchView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg1, "method 'onClickContacts'");
    msg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg0, "method 'onClickFollow'");
    msg0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg2, "method 'onClickMsgOrder'");
    msg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMsgOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'OnClickRight'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickRight();
      }
    });
  }

  @Override
  public void unbind() {
    Module_04_Fragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of reaching the view fields
    // that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationList = null;
    target.iv_msgs2 = null;

    searchView.setOnClickListener(null);
    searchView = null;
    msg1View.setOnClickListener(null);
    msg1View = null;
    msg0View.setOnClickListener(null);
    msg0View = null;
    msg2View.setOnClickListener(null);
    msg2View = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
