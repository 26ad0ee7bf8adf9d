/*
 * Connects Module_004_Fragment to its layout. The constructor assigns a TextView and the
 * ConversationLayout, then attaches a debouncing click listener to five views, each forwarding to
 * one fragment method. The views that carry listeners are kept in fields so that unbind can detach
 * them. unbind then nulls both the target fields and the view fields, and it may run only once.
 */
package com.garriro.electronic.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.garriro.electronic.R;

public class Module_004_Fragment_ViewBinding implements Unbinder {
    private Module_004_Fragment target;

    private View llSearchView;
    private View llMsg1View;
    private View llMsg0View;
    private View llMsg2View;
    private View rlRightView;

    public Module_004_Fragment_ViewBinding(final Module_004_Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in the message.
        target.iv_msgs2 = Utils.findRequiredViewAsType(source, R.id.iv_msgs2, "field 'iv_msgs2'", TextView.class);
        target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
        View view;
        // One local view variable is reused for each click target, and its reference is copied
        // into a dedicated field before it is overwritten.
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClickSearch'");
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickSearch();
            }
        });
        // Wiring follows the id, not position: ll_msg1 calls onClickContacts, while ll_msg0 below
        // calls onClickFollow.
        view = Utils.findRequiredView(source, R.id.ll_msg1, "method 'onClickContacts'");
        llMsg1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_msg0, "method 'onClickFollow'");
        llMsg0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollow();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_msg2, "method 'onClickMsgOrder'");
        llMsg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMsgOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_right, "method 'OnClickRight'");
        rlRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickRight();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything is released, so
        // a repeat call reaches the exception instead.
        Module_004_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_msgs2 = null;
        target.mConversationLayout = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // the anonymous classes that capture the fragment.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        llMsg1View.setOnClickListener(null);
        llMsg1View = null;
        llMsg0View.setOnClickListener(null);
        llMsg0View = null;
        llMsg2View.setOnClickListener(null);
        llMsg2View = null;
        rlRightView.setOnClickListener(null);
        rlRightView = null;
    }
}
