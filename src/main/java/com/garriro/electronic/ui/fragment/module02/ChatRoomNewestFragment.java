/*
 * Shows the newest chat rooms page by page, through PlayViewModel, in a two-column staggered grid
 * with a banner header. initialize registers observers for the room list and the open-room check,
 * installs the header, and then calls onRefresh for page 1. Load-more raises the shared pageIndex,
 * and the list observer uses it to replace or append data. Room taps store operateItem and pass
 * the open-room check before getRoomDetailTop starts the owner or audience screen. Banner taps
 * either open a room from the banner's GameModel through getRoomDetailTop1 or show the banner's
 * title and picture URL in AboutUsActivity.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.ChatRoomAdapter;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.PlayChatRoom;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.banner.BannerAdapter;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;
import com.garriro.electronic.ui.widget.banner.BannerViewHolder;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.PlayViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomNewestFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    private PlayViewModel playViewModel;
    private final ChatRoomAdapter mAdapter = new ChatRoomAdapter();
    /**
     * Each banner slot loads its picture URL, center-cropped, into iv_banner.
     */
    private final BannerAdapter<BannerModel> mBannerAdapter = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {
        @Override
        protected void convert(BannerViewHolder helper, BannerModel item) {
            GlideImageLoader.loadCenterCrop(mContext, (ImageView) helper.getView(R.id.iv_banner), item.getPic_url());
        }
    };

    /**
     * header and mBannerLayout are created once by getHeaderView and reused by later calls.
     */
    private View header;
    private BannerNewLayout mBannerLayout;
    private int pageIndex; // 当前页,从1开始
    private PlayChatRoom operateItem;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void initialize() {
        playViewModel = ViewModelProviders.of(this).get(PlayViewModel.class);
        playViewModel.getPlayChatRoomNewestResult().observe(this, resource -> {
            // Once page 1 settles, on success or on error, the sticky finish event is posted, so
            // late subscribers still receive it.
            if (!resource.isLoading() && pageIndex == 1) {
                EventBus.getDefault().postSticky("finish_refresh_module02_chat_room");
            }
            if (resource.isSuccess()) {
                // The rooms are read from the view model's newest-room LiveData, not from
                // resource.data. A null value returns before any adapter change, though the finish
                // event above has already been posted.
                List<PlayChatRoom> data = playViewModel.getPlayChatRoomNewest().getValue();
                if (data == null) {
                    return;
                }
                // mBannerLayout is set by getHeaderView, which initialize calls before onRefresh
                // sends the first request. The adapter is assigned again on every successful
                // result.
                mBannerLayout.setAdapter(mBannerAdapter);
                if (pageIndex == 1) {
                    // Banners are refreshed only with page 1, from the separate banner LiveData.
                    List<BannerModel> bannerModels = playViewModel.get_2bannerListData().getValue();
                    mBannerAdapter.setNewData(bannerModels);

                    // Page 1 replaces the list, and an empty first page ends load-more at once.
                    mAdapter.setNewInstance(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    // Later pages are appended: an empty page marks the end, and any other page
                    // resets the footer for the next load.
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
                // A failed later page rolls pageIndex back: a failure on page 3 returns it to 2,
                // so the next ++pageIndex asks for page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

        playViewModel.getPlayOpenRoomResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                // Status 1 shows a "room ended" toast and posts a sticky refresh event; any other
                // status enters the stored room.
                if (resource.data.getStatus() == 1) {
                    ToastUtil.showToast("聊天室已结束");
                    EventBus.getDefault().postSticky("refresh_module02_chat_room");
                } else {
                    getRoomDetailTop(operateItem);
                }
            }
        });

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // The item is stored because the open-room observer reads it back when the reply arrives.
        // A later tap before that reply replaces it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            operateItem = mAdapter.getData().get(position);
            playViewModel.getOpenRoom(mAdapter.getData().get(position).getId());
        });

        // The header must be installed before the first request, because the list observer uses
        // the banner layout it creates.
        mAdapter.setHeaderView(getHeaderView());

        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // The pre-increment sends the next page number, so from page 1 the request asks for page
        // 2.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> playViewModel.loadChatRoomNewest(++pageIndex));
        EventBus.getDefault().postSticky("refresh_module02_chat_room");

        onRefresh();
    }

    /**
     * Resets paging to page 1 and requests it again; the observer then replaces both the list and
     * the banners.
     */
    public void onRefresh() {
        pageIndex = 1;
        playViewModel.loadChatRoomNewest(pageIndex);
    }

    /**
     * Looks the room up by its numeric chat-room id. The owner screen opens when the current
     * user's id equals the item's accid; otherwise the user joins as audience.
     */
    private void getRoomDetailTop(PlayChatRoom item) {
        List<Long> roomIds = new ArrayList<>();
        // An empty chat-room id shows a "room does not exist" toast and opens nothing. A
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
                // room_new is false only when the first returned room has a non-empty name; an
                // empty list marks the room as new.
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
                // Other users enter as audience with the item's fields passed by position, with
                // the capacity fixed at 8 and the call type fixed at 2.
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), item.getId(), item.getDescription(), item.getImg(),
                        item.getSmall_pic(), item.getImg(), item.getIs_like(), Integer.parseInt(item.getUser_id()), item.getName(), 2, 8,
                        item.getAvatar(), "", item.getId(), item.getBj_pic(), "8", item.getNotice(), Long.parseLong(item.getChatroom_id()),
                        item.getAccid(), 2, item.getId());
            }
        });
    }

    /**
     * Inflates header_chat_room without a parent on the first call only, and wires its banner
     * layout and banner clicks. Later calls return the same view.
     */
    private View getHeaderView() {
        if (header == null) {
            header = LayoutInflater.from(getContext()).inflate(R.layout.header_chat_room, null);
            mBannerLayout = header.findViewById(R.id.mBannerLayout);
            // This one-shot layout listener sets the banner to the screen width and half that
            // height, so a 1080 px wide screen gives 540 px. It then removes itself, so the resize
            // happens once.
            mBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = mBannerLayout.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                    layoutParams.height = (int) (layoutParams.width * 0.5f);
                    mBannerLayout.requestLayout();
                    mBannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            // The click reads the banner list again from the view model and indexes it by
            // position. path_id "2" opens a room; any other value opens AboutUsActivity with the
            // banner's title and picture URL.
            mBannerAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<BannerModel> bannerModels = playViewModel.get_2bannerListData().getValue();
                BannerModel bannerModel = bannerModels.get(position);
                String link_type = bannerModel.getPath_id();
                String text = bannerModel.getTitle();
                String urls = bannerModel.getPic_url();
                if ("2".equals(link_type)) {
                    getRoomDetailTop1(bannerModel.getParam());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", text);
                    bundle.putString("url", urls);
                    startActivity(AboutUsActivity.class, bundle);
                }
            });
        }
        return header;
    }

    /**
     * Opens a room described by a banner's GameModel. Unlike list taps, this skips the open-room
     * status check and looks the room up on the voice-room service directly.
     */
    private void getRoomDetailTop1(GameModel model) {
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(Long.valueOf(model.chat_room_id));
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomIds, (errCode, errMsg, list) -> {
            // The remark entries are joined with no separator, so ["a","b"] gives "ab"; a null or
            // empty remark list gives "".
            String game_remake = "";

            if (model.remark != null && model.remark.size() > 0) {
                for (int i = 0; i < model.remark.size(); i++) {
                    game_remake = game_remake + model.remark.get(i);
                }
            }

            // The owner path takes the notice from the stored "notice" preference rather than the
            // model, and sets room_game_dt to 1, whereas the list path uses 2.
            if (model.accid.equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.chat_room_id + "");
                bundle.putString("room_notice", SpUtils.getInstance(getContext()).getString("notice")); //公告
                bundle.putString("game_mode", "8");
                bundle.putLong("room_id", model.chat_room_id);
                bundle.putString("room_name", model.name); // 房间名使用的是接口返回的name
                bundle.putString("room_cover", model.bj_pic); //聊天室背景图
                bundle.putString("room_game_name", model.name);// 房间名称 使用接口返回的name
                bundle.putString("room_game_id", model.game_id);
                bundle.putString("room_head", model.small_pic); //房间logo
                bundle.putInt("room_game_max_people", 8);//最大人数
                bundle.putString("user_avatar", model.avatar); //房主头像
                bundle.putString("admin_accid", model.accid); //云信id
                bundle.putInt("room_game_dt", 1); // 语音还是视频通话
                // room_new is false only when the lookup returned a room whose first entry has a
                // non-empty name.
                if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).roomName)) {
                    bundle.putBoolean("room_new", false); //是否是新建房间
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_cover_pic", model.cover_pic); //聊天室背景
                bundle.putString("room_game_remake", game_remake);
                bundle.putInt("room_admin_user_id", model.user_id); //房主id
                bundle.putString("room_app_id", model.id);
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {
                // Other users join as audience with the model's fields passed by position. The
                // call type is 1 here, while the later argument stays 2 as in the list path.
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), model.id, game_remake, model.cover_pic,
                        model.small_pic, model.cover_pic, model.is_like, model.user_id, model.name, 1, 8, model.avatar,
                        model.game_name, model.game_id, model.bj_pic, "8",
                        SpUtils.getInstance(getContext()).getString("notice"), model.chat_room_id, model.accid,
                        2, model.id);
            }
        });
    }
}
