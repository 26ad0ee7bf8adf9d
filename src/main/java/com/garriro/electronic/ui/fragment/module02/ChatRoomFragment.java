/*
 * Shows hot and newest chat-room lists in one two-column RecyclerView and swaps between two
 * adapters as the tab changes; only the newest adapter carries a banner header. Data comes from
 * PlayViewModel LiveData: a refresh asks for page 1 of the current tab, scrolling to the end asks
 * for the next page, and the observers replace or append rows depending on whether that tab's page
 * counter is 1. Tapping a room records which list and row was tapped, then asks the view model
 * whether the room is open. The open-room observer then resolves that row and, after a TRTC room
 * info lookup, opens the owner's room screen or joins as audience.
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

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.ChatRoomAdapter;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.PeiwanOpenBean;
import com.garriro.electronic.model.PlayChatRoom;
import com.garriro.electronic.ui.activity.module02.OpenLiaoTianShiActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.ui.widget.banner.BannerAdapter;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;
import com.garriro.electronic.ui.widget.banner.BannerViewHolder;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.PlayViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_lts)
    ImageView ivLts;
    /**
     * Both adapters live as long as the fragment and keep their rows while the other one is
     * attached to the RecyclerView.
     */
    private final ChatRoomAdapter mHotAdapter = new ChatRoomAdapter();
    private final ChatRoomAdapter mNewestAdapter = new ChatRoomAdapter();
    private BannerNewLayout mBannerLayout;
    /**
     * These hold the row positions of the last tap in each list and stay -1 until a tap. isHot
     * says which of the two the open-room observer should read.
     */
    private int indexHot = -1;
    private int index = -1;
    private boolean isHot = false;

    private PlayViewModel playViewModel;
    @BindArray(R.array.module02_chat_tabs)
    String[] module02_chat_tabs;
    /**
     * Page counters for hot and newest, starting at 1. onRefresh resets them to 1, and each
     * load-more adds 1 before it sends its request.
     */
    private int pageIndex1 = 1;
    private int pageIndex2 = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tabs_recycler;
    }

    @Override
    protected void initialize() {
        playViewModel = ViewModelProviders.of(this).get(PlayViewModel.class);

        playViewModel.getPlayChatRoomHotResult().observe(this, resource -> {
            // Any finished state, success or error, stops the pull-to-refresh spinner.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                List<PlayChatRoom> data = resource.data;
                // Page 1 replaces the list and later pages append to it. An empty page marks the
                // end, so auto load-more asks for no further pages.
                if (pageIndex1 == 1) {
                    mHotAdapter.setNewInstance(data);
                    if (data.isEmpty()) {
                        mHotAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mHotAdapter.addData(data);
                    if (data.isEmpty()) {
                        mHotAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mHotAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // This checks the whole list, not only the page, so an empty later page leaves the
                // earlier rows visible.
                if (mHotAdapter.getData().isEmpty()) {
                    mHotAdapter.showEmptyView();
                }
            }
            if (resource.isError()) {
                // Rolls the counter back so the next load-more asks for the same page again: if
                // page 3 fails, the counter returns to 2 and the next scroll requests 3. A failed
                // first page keeps the counter at 1.
                if (pageIndex1 > 1) {
                    pageIndex1--;
                    mHotAdapter.getLoadMoreModule().loadMoreFail();
                }
                showToast("数据请求失败，" + resource.message);
            }
        });
        playViewModel.getPlayChatRoomNewestResult().observe(this, resource -> {
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                // Reads the list from the view model's newest LiveData instead of resource.data,
                // and returns if it holds nothing; the spinner was already stopped above.
                List<PlayChatRoom> data = playViewModel.getPlayChatRoomNewest().getValue();
                if (data == null) return;
                // mBannerLayout exists because getHeaderView ran during initialize. Banner data is
                // replaced only on page 1, so later pages leave the banner as it was.
                mBannerLayout.setAdapter(mBannerAdapter);
                if (pageIndex2 == 1) {
                    List<BannerModel> list = playViewModel.get_2bannerListData().getValue();
                    mBannerAdapter.setNewData(list);
                    mNewestAdapter.setNewInstance(data);
                    if (data.isEmpty()) {
                        mNewestAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mNewestAdapter.addData(data);
                    if (data.isEmpty()) {
                        mNewestAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mNewestAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                if (mNewestAdapter.getData().isEmpty()) {
                    mNewestAdapter.showEmptyView();
                }
            }
            // Only a toast is shown here; pageIndex2 and the load-more state are left unchanged.
            if (resource.isError()) {
                showToast("数据请求失败，" + resource.message);
            }
        });

        playViewModel.getPlayOpenRoomResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                if (resource.data.getStatus() == 1) {//如果房间已被关闭
                    ToastUtil.showToast("聊天室已结束");
                    // A closed room triggers a refresh, so the current tab reloads from page 1.
                    mRefreshLayout.autoRefresh();
                } else {
                    // Resolves the tap recorded by the item listeners: isHot picks the list, and
                    // indexHot or index picks the row.
                    if (isHot) {
                        getRoomDetailTop(mHotAdapter.getData().get(indexHot));
                    } else {
                        getRoomDetailTop(mNewestAdapter.getData().get(index));
                    }
                }
            }
        });

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String string : module02_chat_tabs) {
            tabEntities.add(new TabEntity(string));
        }
        mCommonTabLayout.setTabData(tabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab change starts a refresh and swaps which adapter the RecyclerView shows;
                // onRefresh picks its request by the current tab.
                mRefreshLayout.autoRefresh();
                if (position == 0) {
                    mRecyclerView.setAdapter(mHotAdapter);
                } else {
                    mRecyclerView.setAdapter(mNewestAdapter);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Both adapters share this vertical staggered grid with two columns.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mHotAdapter);
        mHotAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Runs when the hot list scrolls near its end: it moves to the next page and requests it,
        // and the hot observer then appends the rows or marks the end.
        mHotAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex1++;
            playViewModel.getChatRoomHot(pageIndex1);
        });
        // getHeaderView has to run here, before any newest result arrives, because it creates
        // mBannerLayout and wires the banner clicks.
        mNewestAdapter.setHeaderView(getHeaderView());
        mNewestAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mNewestAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex2++;
            playViewModel.loadChatRoomNewest(pageIndex2);
        });

        mRefreshLayout.setOnRefreshListener(this);
        // The first tab is current at start, so this loads page 1 of the hot list.
        mRefreshLayout.autoRefresh();
        mHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The open-room answer arrives later through getPlayOpenRoomResult, so the list
                // and row are saved now for that observer.
                isHot = true;
                indexHot = position;
                playViewModel.getOpenRoom(mHotAdapter.getData().get(position).getId());
            }
        });
        mNewestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                isHot = false;
                index = position;
                playViewModel.getOpenRoom(mNewestAdapter.getData().get(position).getId());
            }
        });
    }

    private View header;

    /**
     * Inflated once and cached in header, so later calls return the same view.
     */
    private View getHeaderView() {
        if (header == null) {
            header = LayoutInflater.from(getContext()).inflate(R.layout.header_chat_room, null);
            mBannerLayout = header.findViewById(R.id.mBannerLayout);
            // After the first layout pass, this sizes the banner to the screen width with half
            // that height (1080 px wide gives 540 px high). It then removes itself, so it runs
            // only once.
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
            mBannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BannerAdapter adapter, View view, int position) {
                    // The position indexes the view model's banner list, which is the same list
                    // handed to mBannerAdapter on page 1 of the newest list.
                    List<BannerModel> data = playViewModel.get_2bannerListData().getValue();
                    BannerModel model = data.get(position);
                    String path_id = model.getPath_id();
                    String title = model.getTitle();
                    String url = model.getPic_url();

                    // A path_id of "2" opens the room described by the banner's param. Any other
                    // value opens AboutUsActivity with the banner title, and with its picture URL
                    // under "url".
                    if ("2".equals(path_id)) {
                        GameModel gameModel = model.getParam();
                        getRoomDetailTop1(gameModel);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("url", url);
                        startActivity(AboutUsActivity.class, bundle);
                    }
                }
            });
        }
        return header;
    }


    /**
     * Opens a room chosen from a banner. It asks TRTCVoiceRoom for info on the banner's
     * chat_room_id, and in the callback it sends the current user to VoiceRoomAppListActivity if
     * they own the room, or joins as audience otherwise.
     */
    private void getRoomDetailTop1(GameModel model) {
        List<Long> roomIdList = new ArrayList<>();
        roomIdList.add(model.chat_room_id);
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomIdList, (errCode, errMsg, roomInfoList) -> {
            String msg = "";
            // Joins the remark entries with no separator, so ["a", "b"] gives "ab"; a null or
            // empty list leaves msg empty.
            if (model.remark != null && model.remark.size() > 0) {
                for (int i = 0; i < model.remark.size(); i++) {
                    msg += model.remark.get(i);
                }
            }
            // Ownership is decided by comparing the room's accid with the logged-in user id.
            if (model.accid.equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.chat_room_id + "");
                bundle.putString("room_notice", SpUtils.getInstance(getContext()).getString("notice"));
                bundle.putString("game_mode", "8");
                bundle.putLong("room_id", model.chat_room_id);
                bundle.putString("room_name", model.name);
                bundle.putString("room_cover", model.bj_pic);
                bundle.putString("room_game_name", model.name);
                bundle.putString("room_game_id", model.game_id);
                bundle.putString("room_head", model.small_pic);
                bundle.putInt("room_game_max_people", 8);
                bundle.putString("user_avatar", model.avatar);
                bundle.putString("admin_accid", model.accid);
                // This banner path passes room_game_dt 1, while the list path in getRoomDetailTop
                // passes 2.
                bundle.putInt("room_game_dt", 1);
                if (roomInfoList.size() > 0 && !TextUtils.isEmpty(roomInfoList.get(0).roomName)) {
                    bundle.putBoolean("room_new", true);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_cover_pic", model.cover_pic);
                bundle.putString("room_game_remake", msg);
                bundle.putInt("room_admin_user_id", model.user_id);
                bundle.putString("room_app_id", model.id);
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), model.id, msg, model.cover_pic, model.small_pic, model.cover_pic, model.is_like, model.user_id, model.name, 1, 8, model.avatar, model.game_name, model.game_id, model.bj_pic, "8", SpUtils.getInstance(getContext()).getString("notice"), model.chat_room_id, model.accid, 2, model.id);
            }
        });
    }

    /**
     * Declared as a field initializer, so the banner adapter exists before initialize and
     * getHeaderView use it. Each banner page loads pic_url, center-cropped, into iv_banner.
     */
    private final BannerAdapter<BannerModel> mBannerAdapter = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {
        @Override
        protected void convert(BannerViewHolder holder, BannerModel data) {
            GlideImageLoader.loadCenterCrop(mContext, (ImageView) holder.getView(R.id.iv_banner), data.getPic_url());
        }
    };

    /**
     * Resets only the current tab's counter and requests its first page; the matching observer
     * then replaces that adapter's rows.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mCommonTabLayout.getCurrentTab() == 0) {
            pageIndex1 = 1;
            playViewModel.getChatRoomHot(pageIndex1);
        } else {
            pageIndex2 = 1;
            playViewModel.loadChatRoomNewest(pageIndex2);
        }
    }

    @OnClick(R.id.iv_lts)
    public void onViewClicked() {
        startActivity(OpenLiaoTianShiActivity.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Handles sticky string events on the main thread while the fragment is started. Only these
     * two strings trigger a refresh of the current tab; this handler ignores the others.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StickyEvent(String s) {
        if (s != null) {
            if ("update_Module_02_ChatRoomFragment".equals(s)) {
                mRefreshLayout.autoRefresh();
            }
            if ("exit_rooms".equals(s)) {
                mRefreshLayout.autoRefresh();
            }

        }
    }

    /**
     * Opens a room from a list row. An empty chatroom_id ends with a toast; otherwise the id is
     * parsed as a long, so a non-numeric value throws NumberFormatException. The callback then
     * sends the owner to VoiceRoomAppListActivity and everyone else into the room as audience.
     */
    private void getRoomDetailTop(PlayChatRoom playChatRoom) {
        List<Long> roomIdList = new ArrayList<>();
        if (TextUtils.isEmpty(playChatRoom.getChatroom_id())) {
            ToastUtil.showToast("房间不存在");
            return;
        }
        roomIdList.add(Long.parseLong(playChatRoom.getChatroom_id()));

        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomIdList, (errCode, errMsg, roomInfoList) -> {
            // The owner branch sets is_lts and room_game_dt 2, and user_id has to parse as an int.
            if (playChatRoom.getAccid().equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", playChatRoom.getChatroom_id() + "");
                bundle.putString("room_notice", playChatRoom.getNotice());
                bundle.putString("game_mode", "8");
                bundle.putLong("room_id", Long.parseLong(playChatRoom.getChatroom_id()));
                bundle.putInt("room_admin_user_id", Integer.parseInt(playChatRoom.getUser_id()));
                bundle.putString("room_name", playChatRoom.getName());
                bundle.putString("room_cover", playChatRoom.getBj_pic());
                bundle.putString("room_game_name", playChatRoom.getName());
                bundle.putString("room_game_id", playChatRoom.getId());
                bundle.putString("room_head", playChatRoom.getSmall_pic());
                bundle.putInt("room_game_max_people", 8);
                bundle.putString("user_avatar", playChatRoom.getAvatar());
                bundle.putString("admin_accid", playChatRoom.getAccid());
                bundle.putInt("room_admin_user_id", Integer.parseInt(playChatRoom.getUser_id()));
                bundle.putInt("room_game_dt", 2);
                bundle.putBoolean("is_lts", true);
                if (roomInfoList.size() > 0 && !TextUtils.isEmpty(roomInfoList.get(0).roomName)) {
                    bundle.putBoolean("room_new", true);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_cover_pic", playChatRoom.getImg());
                bundle.putString("room_game_remake", playChatRoom.getDescription());
                bundle.putString("room_app_id", playChatRoom.getId());
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {
                // Joins as audience, passing the row's values by position together with fixed
                // values for mode and capacity.
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), playChatRoom.getId(), playChatRoom.getDescription(), playChatRoom.getImg(), playChatRoom.getSmall_pic(), playChatRoom.getImg(), playChatRoom.getIs_like(), Integer.parseInt(playChatRoom.getUser_id()), playChatRoom.getName(), 2, 8, playChatRoom.getAvatar(), "", playChatRoom.getId(), playChatRoom.getBj_pic(), "8", playChatRoom.getNotice(), Long.parseLong(playChatRoom.getChatroom_id()), playChatRoom.getAccid(), 2, playChatRoom.getId());
            }
        });

    }
}
