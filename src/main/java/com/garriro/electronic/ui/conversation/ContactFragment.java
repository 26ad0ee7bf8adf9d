/*
 * Lists friends in ContactListView and opens GroupListActivity or a friend's profile on tap. The
 * list reloads on every onResume, so changes made on other screens appear after returning.
 */
package com.garriro.electronic.ui.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.garriro.electronic.R;

/**
 * 通讯录：「群聊」入口 + 好友列表，点好友进入资料页
 */
public class ContactFragment extends Fragment {

    // 1: friend list data source
    private static final int FRIEND_LIST = 1;

    private ContactListView mContactListView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_fragment, container, false);
        view.findViewById(R.id.tv_group_list).setOnClickListener(v -> startActivity(new Intent(getActivity(), GroupListActivity.class)));
        mContactListView = view.findViewById(R.id.contact_list);
        mContactListView.setOnItemClickListener((position, contact) -> {
            Intent intent = new Intent(getActivity(), FriendProfileActivity.class);
            // The tapped contact goes under "content"; FriendProfileActivity has to read that same
            // key.
            intent.putExtra("content", contact);
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so mContactListView is already set here.
        mContactListView.loadDataSource(FRIEND_LIST);
    }
}
