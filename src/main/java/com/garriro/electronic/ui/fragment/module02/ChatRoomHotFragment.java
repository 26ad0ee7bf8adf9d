/*
 * Shows hot chat rooms page by page, through PlayViewModel, in a two-column staggered grid and
 * opens a tapped room. initialize registers two observers and then calls onRefresh for page 1.
 * Load-more raises the shared pageIndex, and the list observer uses that number to replace or
 * append the adapter's data. A tap stores the item in operateItem and asks the view model whether
 * the room is open; the open-room observer then passes operateItem to getRoomDetailTop, which
 * queries the voice-room service and starts the owner or audience screen.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.ChatRoomAdapter;
import com.garriro.electronic.model.PeiwanOpenBean;
import com.garriro.electronic.model.PlayChatRoom;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.PlayViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomHotFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    private PlayViewModel playViewModel;
    private final ChatRoomAdapter mAdapter = new ChatRoomAdapter();

    private int pageIndex; // 当前页,从1开始
    /**
     * The last tapped item, kept for the open-room result.
     */
    private PlayChatRoom operateItem;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void initialize() {
        playViewModel = ViewModelProviders.of(this).get(PlayViewModel.class);
        // This observer runs for every state of the request, loading included, and pageIndex tells
        // a first page from a later one.
        playViewModel.getPlayChatRoomHotResult().observe(this, resource -> {
            // Once page 1 settles, on success or on error, a sticky event is posted on EventBus,
            // so it still reaches subscribers that register later.
            if (!resource.isLoading() && pageIndex == 1) {
                EventBus.getDefault().postSticky("finish_refresh_module02_chat_room");
            }
            if (resource.isSuccess()) {
                List<PlayChatRoom> data = resource.data;
                // Page 1 replaces the whole list, so a refresh drops earlier pages, and an empty
                // first page ends load-more at once.
                if (pageIndex == 1) {
                    mAdapter.setNewInstance(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    // Later pages are appended: an empty page marks the end, and any other page
                    // resets the load-more footer for the next request.
                    mAdapter.addData(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // This is checked on the combined list, so the empty view appears only when no
                // page has produced a room.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            }
            if (resource.isError()) {
                showToast("数据请求失败，" + resource.message);
                // A failed later page rolls pageIndex back, so the retry asks for the same page
                // again: a failure on page 3 returns it to 2, and the next ++pageIndex requests 3.
                // A failed first page leaves pageIndex at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
        playViewModel.getPlayOpenRoomResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                PeiwanOpenBean peiwanOpenBean = resource.data;
                // Status 1 shows a "room ended" toast and posts a sticky refresh event; any other
                // status goes on to enter the stored room.
                if (peiwanOpenBean.getStatus() == 1) {
                    ToastUtil.showToast("聊天室已结束");
                    EventBus.getDefault().postSticky("refresh_module02_chat_room");
                } else {
                    // Uses the item saved when it was tapped.
                    getRoomDetailTop(operateItem);
                }
            }
        });

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // The open-room observer reads the tapped item back when the reply arrives. A second tap
        // before that reply overwrites it, so the reply opens the later item.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            operateItem = mAdapter.getData().get(position);
            playViewModel.getOpenRoom(mAdapter.getData().get(position).getId());
        });

        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // The pre-increment sends the next page number, so from page 1 the request asks for page
        // 2.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> playViewModel.getChatRoomHot(++pageIndex));
        EventBus.getDefault().postSticky("refresh_module02_chat_room");

        onRefresh();
    }

    /**
     * Resets paging to page 1 and requests it again; the observer then replaces the list.
     */
    public void onRefresh() {
        pageIndex = 1;
        playViewModel.getChatRoomHot(pageIndex);
    }

    /**
     * Looks the room up by its numeric chat-room id. The owner screen opens when the current
     * user's id equals the item's accid; otherwise the user joins as audience.
     */
    private void getRoomDetailTop(PlayChatRoom item) {
        List<Long> roomIds = new ArrayList<>();
        // Without a chat-room id there is nothing to look up, so the user only gets a toast. A
        // non-numeric id would make parseLong throw.
        if (TextUtils.isEmpty(item.getChatroom_id())) {
            ToastUtil.showToast("房间不存在");
            return;
        }
        roomIds.add(Long.parseLong(item.getChatroom_id()));

        // The callback does not read errCode or errMsg; only list is used, to decide whether the
        // room already exists.
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomIds, (errCode, errMsg, list) -> {
            if (item.getAccid().equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getChatroom_id() + "");
                bundle.putString("room_notice", item.getNotice()); //公告
                bundle.putString("game_mode", "8"); //限定房间人数为8
                bundle.putLong("room_id", Long.parseLong(item.getChatroom_id()));
                bundle.putInt("room_admin_user_id", Integer.parseInt(item.getUser_id()));
                bundle.putString("room_name", item.getName()); // 房间名使用的是接口返回的name
                bundle.putString("room_cover", item.getBj_pic()); //聊天室背景图
                bundle.putString("room_game_name", item.getName());// 房间名称 使用接口返回的name
                bundle.putString("room_game_id", item.getId());
                bundle.putString("room_head", item.getSmall_pic()); //房间logo
                bundle.putInt("room_game_max_people", 8);//最大人数
                bundle.putString("user_avatar", item.getAvatar()); //房主头像
                bundle.putString("admin_accid", item.getAccid()); //云信id
                bundle.putInt("room_admin_user_id", Integer.parseInt(item.getUser_id())); //房主id
                bundle.putInt("room_game_dt", 2); // 语音还是视频通话
                bundle.putBoolean("is_lts", true);
                // room_new is false only when the lookup returned a room whose first entry has a
                // non-empty name; an empty list or a blank name marks the room as new.
                if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).roomName)) {
                    bundle.putBoolean("room_new", false); //是否是新建房间
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_cover_pic", item.getImg()); //聊天室背景
                bundle.putString("room_game_remake", item.getDescription());
                bundle.putString("room_app_id", item.getId());
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {
                // Other users enter as audience with the item's fields passed by position, and the
                // capacity is again fixed at 8.
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), item.getId(), item.getDescription(), item.getImg(),
                        item.getSmall_pic(), item.getImg(), item.getIs_like(), Integer.parseInt(item.getUser_id()), item.getName(), 2, 8,
                        item.getAvatar(), "", item.getId(), item.getBj_pic(), "8", item.getNotice(), Long.parseLong(item.getChatroom_id()),
                        item.getAccid(), 2, item.getId());
            }
        });
    }
}
