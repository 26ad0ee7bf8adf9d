/*
 * Binds ChatRoomNewestFragment's mRecyclerView from the inflated layout and clears it on unbind.
 * The lookup throws when the id is missing, and a second unbind throws because target is nulled
 * first.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class ChatRoomNewestFragment_ViewBinding implements Unbinder {
    private ChatRoomNewestFragment target;

    public ChatRoomNewestFragment_ViewBinding(ChatRoomNewestFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatRoomNewestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
