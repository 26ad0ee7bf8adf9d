/*
 * Builds a recommendation screen: a two-column grid of recommended entries under one header that
 * holds two banners, three horizontal lists and three rank avatars. Pull-to-refresh, which is also
 * started automatically during setup, asks PlayViewModel to load data. The result observer builds
 * the header once and fills every adapter from the view model's LiveData values. Clicks open
 * detail or ranking screens, pass game ids to a host listener or the event bus, or enter a voice
 * room. Chat-room clicks go through an open-room request first, and banner clicks with path id "2"
 * go straight to a TRTCVoiceRoom lookup that sends the room owner and everyone else to different
 * activities.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.PlayRecommendAdapter;
import com.garriro.electronic.event.EventClick;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.PlayRecommend;
import com.garriro.electronic.ui.activity.module02.OpenLiaoTianShiActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderDetailActivity;
import com.garriro.electronic.ui.activity.module05.RankingActivity;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.ui.widget.banner.BannerAdapter;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;
import com.garriro.electronic.ui.widget.banner.BannerViewHolder;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.SpanTextBuilder;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.PlayViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own refresh listener, so each pull (and the automatic refresh in initialize)
 * ends in onRefresh, which starts a new load whose result reaches the observer registered in
 * initialize.
 */
public class RecommendFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private PlayViewModel playViewModel;
    /**
     * Created with the fragment, but it only gets its header inside the first successful load
     * result.
     */
    private PlayRecommendAdapter mAdapter = new PlayRecommendAdapter();

    /**
     * Stays null until the first successful result, when getHeaderView inflates it and finds the
     * header views; later calls reuse it.
     */
    private View header;

    /**
     * These header views and the three avatar views below are assigned only inside getHeaderView,
     * so any code that uses them must run after that method.
     */
    private BannerNewLayout mBannerLayout, mBannerLayoutComm;
    private RecyclerView rvTopGod;
    private RecyclerView rvGameItem;
    private RecyclerView rvChatRoom;
    private CircleImageView iv_01;
    private CircleImageView iv_02;
    private CircleImageView iv_03;
    /**
     * Starts at -1 and is set to the clicked chat-room position before the open-room request, so
     * the open-room observer can find that room when the result arrives.
     */
    private int index = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_recommend;
    }

    /**
     * Null unless a host registers one through the setter, and game-item clicks depend on that.
     */
    private OnClickFragmentListenter onClickFragmentListenter;
    @OnClick({R.id.tv_obtain})
    public void onViewClicked() {
        startActivity(OpenLiaoTianShiActivity.class);
    }
    @Override
    protected void initialize() {
        // Scoped to this fragment, so the same view model and its LiveData survive for as long as
        // the fragment does.
        playViewModel = ViewModelProviders.of(this).get(PlayViewModel.class);
        playViewModel.getPlayRecommendResult().observe(this, resource -> {
            // Runs before the success check so the refresh indicator stops on failed loads as
            // well.
            mRefreshLayout.finishRefresh();
            if (resource.isSuccess()) {
                // Must come before the avatar code below, because this call is what assigns iv_01
                // to iv_03 on the first success.
                mAdapter.setHeaderView(getHeaderView());
                // Both banner lists are read from the view model's current LiveData values, not
                // from the resource itself.
                mBannerAdapter.setNewData(playViewModel.get_0bannerListData().getValue());
                mAdapterBannerLayoutComm.setNewData(playViewModel.get_0bannerListData1().getValue());
                PlayRecommend item = playViewModel.getPlayRecommendData().getValue();
                // With no data object, the lists and avatars keep whatever they showed before.
                if (item != null) {
                    mAdapter.setNewInstance(item.recommends);
                    mTopGodAdapter.setNewInstance(item.topGodList);
                    mGameItemAdapter.setNewInstance(item.gameItems);
                    mChatRoomAdapter.setNewInstance(item.chatRooms);

                    // Rank 0 goes to iv_03, rank 1 to iv_02 and rank 2 to iv_01. Ranks beyond the
                    // third are not shown. A slot without a rank is hidden.
                    iv_03.setVisibility(item.charmRanks.size() > 0 ? View.VISIBLE : View.GONE);
                    iv_02.setVisibility(item.charmRanks.size() > 1 ? View.VISIBLE : View.GONE);
                    iv_01.setVisibility(item.charmRanks.size() > 2 ? View.VISIBLE : View.GONE);
                    // With two ranks, for example, iv_03 and iv_02 are visible and loaded with
                    // ranks 0 and 1, while iv_01 stays hidden from the visibility step above.
                    if (item.charmRanks.size()==1){
                        GlideImageLoader.loadCenterCrop(getContext(), iv_03, item.charmRanks.get(0).avatar);
                    }
                    if (item.charmRanks.size()==2){
                        GlideImageLoader.loadCenterCrop(getContext(), iv_03, item.charmRanks.get(0).avatar);
                        GlideImageLoader.loadCenterCrop(getContext(), iv_02, item.charmRanks.get(1).avatar);
                    }
                    // Only the first three entries are used, however long the list is.
                    if (item.charmRanks.size()>=3){
                        GlideImageLoader.loadCenterCrop(getContext(), iv_03, item.charmRanks.get(0).avatar);
                        GlideImageLoader.loadCenterCrop(getContext(), iv_02, item.charmRanks.get(1).avatar);
                        GlideImageLoader.loadCenterCrop(getContext(), iv_01, item.charmRanks.get(2).avatar);
                    }

                    if (item.charmRanks.size()==0){
                        iv_01.setVisibility(View.GONE);
                        iv_02.setVisibility(View.GONE);
                        iv_03.setVisibility(View.GONE);
                    }
                }
            }
        });
        // 26dp is converted to pixels once here, and the decoration then spreads that value over
        // the two columns.
        mRecyclerView.addItemDecoration(new ItemDecoration(DensityUtil.dp2px(getContext(), 26)));
        // Two spans; the decoration below relies on this count matching its own spanCount.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // Starts the first load at once by triggering onRefresh, so no separate initial load call
        // is needed.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle arguments = new Bundle();
                // The position from the listener indexes the adapter's data list, and the entry's
                // id is passed on under the key "id".
                String id = mAdapter.getData().get(position).id;
                arguments.putString("id", id);
                startActivity(PlayOrderDetailActivity.class, arguments);
            }
        });


        // Receives the outcome of a chat-room click, which getOpenRoom started after setting
        // index.
        playViewModel.getPlayOpenRoomResult().observe(this, resource -> {

            if (resource.isSuccess()) {

                // Status 1 shows a toast and reloads the whole page; any other status looks up the
                // room stored at the remembered index and enters it.
                if (resource.data.getStatus() == 1) {
                    ToastUtil.showToast("聊天室已结束");
                    mRefreshLayout.autoRefresh();
                } else {
                     getRoomDetailTop(mChatRoomAdapter.getData().get(index));
                }

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only starts the request; the refresh indicator is stopped later by the result observer.
        playViewModel.loadPlayRecommend();
    }


    /**
     * Renders the same way as mBannerAdapter; the two differ only in the data list they receive
     * and in their click handlers.
     */
    private BannerAdapter<BannerModel> mAdapterBannerLayoutComm = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {
        @Override
        protected void convert(BannerViewHolder holder, BannerModel item) {
            GlideImageLoader.loadCenterCrop(mContext, (ImageView) holder.getView(R.id.iv_banner), item.getPic_url());
        }
    };

    private final BannerAdapter<BannerModel> mBannerAdapter = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {
        @Override
        protected void convert(BannerViewHolder holder, BannerModel item) {
            GlideImageLoader.loadCenterCrop(mContext, (ImageView) holder.getView(R.id.iv_banner), item.getPic_url());
        }
    };

    private final BaseQuickAdapter<PlayRecommend.TopGod, BaseViewHolder> mTopGodAdapter = new BaseQuickAdapter<PlayRecommend.TopGod, BaseViewHolder>(R.layout.item_recommend_top_god) {
        @Override
        protected void convert(BaseViewHolder holder, PlayRecommend.TopGod item) {
            // Price is styled with color 0xFFF9A70D at 14sp, then followed by a fixed suffix and a
            // coin drawable sized 11.5dp.
            SpannableStringBuilder ssb = SpanTextBuilder.getBuilder()
                    .append(item.price, 0xFFF9A70D, DensityUtil.sp2px(getContext(), 14), 0, true)
                    .append("币")
                    .append(getContext(), R.drawable.ic_coin, DensityUtil.dp2px(getContext(), 11.5f), 0, 0)
                    .build();

            holder.setText(R.id.tv_game_name, item.name)
                    .setText(R.id.tv_price, ssb);

            GlideImageLoader.loadAvatar(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.cover_img);
        }
    };

    private final BaseQuickAdapter<PlayRecommend.GameItem, BaseViewHolder> mGameItemAdapter = new BaseQuickAdapter<PlayRecommend.GameItem, BaseViewHolder>(R.layout.item_recommend_game_item) {
        @Override
        protected void convert(BaseViewHolder holder, PlayRecommend.GameItem item) {
            // On a view's first bind its layout background is stored in a tag keyed by the view's
            // own id, so rebinding can restore it.
            View rlGame = holder.getView(R.id.rl_game);
            if (rlGame.getTag(R.id.rl_game) == null) {
                rlGame.setTag(R.id.rl_game, rlGame.getBackground());
            }
            // Positions 0 to 3 get fixed shapes; later positions restore the stored background. A
            // recycled view first bound at position 1 and rebound at position 5 would otherwise
            // keep shape_game2.
            switch (holder.getAdapterPosition()) {
                case 0:
                    holder.setBackgroundResource(R.id.rl_game, R.drawable.shape_game1);
                    break;
                case 1:
                    holder.setBackgroundResource(R.id.rl_game, R.drawable.shape_game2);
                    break;
                case 2:
                    holder.setBackgroundResource(R.id.rl_game, R.drawable.shape_game3);
                    break;
                case 3:
                    holder.setBackgroundResource(R.id.rl_game, R.drawable.shape_game4);
                    break;
                default:
                    rlGame.setBackground((Drawable) rlGame.getTag(R.id.rl_game));
                    break;
            }
            holder.setText(R.id.tv_name, item.name);
            // The count is joined to a fixed suffix, so a null count appears as the text "null".
            holder.setText(R.id.tv_count, item.count + "大神");
            GlideImageLoader.loadCenterCrop(getContext(), (ImageView) holder.getView(R.id.iv_name), item.recommend_pic);
        }
    };

    private final BaseQuickAdapter<PlayRecommend.ChatRoom, BaseViewHolder> mChatRoomAdapter = new BaseQuickAdapter<PlayRecommend.ChatRoom, BaseViewHolder>(R.layout.item_recommend_chat_room) {
        @Override
        protected void convert(BaseViewHolder holder, PlayRecommend.ChatRoom item) {
            // Room name gets a fixed prefix; member count is set straight from item.sum.
            holder.
                    setText(R.id.tv_title, item.getDescription())
                    .setText(R.id.tv_room_name, "房间名：" + item.getName())
                    .setText(R.id.tv_member_count, item.sum);
            GlideImageLoader.loadAvatar(getContext(), (ImageView) holder.getView(R.id.iv_pic), item.avatar);
        }
    };

    /**
     * Builds the header once: it finds the views, attaches adapters and decorations, sets click
     * listeners, and sizes both banners on their first layout. Later calls return the cached view
     * without doing any of this again.
     */
    private View getHeaderView() {
        if (header == null) {
            header = LayoutInflater.from(getContext()).inflate(R.layout.header_recommend, null);

            mBannerLayout = header.findViewById(R.id.mBannerLayout);
            mBannerLayoutComm = header.findViewById(R.id.mBannerLayoutComm);
            rvTopGod = header.findViewById(R.id.rv_top_god);
            rvGameItem = header.findViewById(R.id.rv_game_item);
            rvChatRoom = header.findViewById(R.id.rv_commend_chat_room);
             iv_01 = header.findViewById(R.id.iv_01);
             iv_02 = header.findViewById(R.id.iv_02);
             iv_03 = header.findViewById(R.id.iv_03);
            // 32dp and 9dp are item spacing values; the first argument is passed to
            // LinearSpacingDecoration as given.
            rvTopGod.addItemDecoration(new LinearSpacingDecoration(0, DensityUtil.dp2px(getContext(),32)));
            rvTopGod.setAdapter(mTopGodAdapter);

            rvGameItem.setAdapter(mGameItemAdapter);

           rvChatRoom.addItemDecoration(new LinearSpacingDecoration(1, DensityUtil.dp2px(getContext(),9)));
            rvChatRoom.setAdapter(mChatRoomAdapter);

            // Top entries open the same detail screen as grid entries, with the id under "id".
            mTopGodAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Bundle arguments = new Bundle();
                    String id = mTopGodAdapter.getData().get(position).id;
                    arguments.putString("id", id);
                    startActivity(PlayOrderDetailActivity.class, arguments);
                }
            });

            mChatRoomAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The position is stored before the request so the open-room observer can
                    // resolve it later.
                    index = position;
                    playViewModel.getOpenRoom(mChatRoomAdapter.getData().get(position).id);
                }
            });
            // Opens the ranking screen with is_mlb set to true.
            header.findViewById(R.id.rl_mlb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle arguments = new Bundle();
                    arguments.putBoolean("is_mlb", true);
                    startActivity(RankingActivity.class, arguments);
                }
            });
            // Only one channel is used per click: the host listener when one is set, otherwise the
            // event bus.
            mGameItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Game item clicks go to a registered host listener, otherwise out as EventClick
                    // (Module_002 and PlayGame1Fragment subscribe to it).
                    if (onClickFragmentListenter != null){
                        onClickFragmentListenter.OnClickFragmentListenters(mGameItemAdapter.getData().get(position).id);
                    } else {
                        EventBus.getDefault().post(new EventClick(mGameItemAdapter.getData().get(position).id));
                    }
                }
            });
            // Sizes the banner to screen width by half that height on its first layout pass (for
            // example 1080 px wide gives 540 px high), then removes itself so the size is set only
            // once.
            mBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = mBannerLayout.getLayoutParams();
                    float scale = 0.5f;
                    layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                    layoutParams.height = (int) (layoutParams.width * scale);
                    mBannerLayout.requestLayout();
                    mBannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            // Banner adapters are attached here, but their data arrives through setNewData in the
            // result observer.
            mBannerLayout.setAdapter(mBannerAdapter);
            mBannerLayoutComm.setAdapter(mAdapterBannerLayoutComm);
            // Same one-time sizing as the first banner, at the same 0.5 ratio.
            mBannerLayoutComm.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = mBannerLayoutComm.getLayoutParams();
                    float scale = 0.5f;
                    layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                    layoutParams.height = (int) (layoutParams.width * scale);
                    mBannerLayoutComm.requestLayout();
                    mBannerLayoutComm.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            mBannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BannerAdapter adapter, View view, int position) {
                    // The click position indexes the current value of the first banner list, the
                    // same list given to mBannerAdapter.
                    BannerModel model = playViewModel.get_0bannerListData().getValue().get(position);
                    String path_id = model.getPath_id();
                    String title = model.getTitle();
                    String pic_url = model.getPic_url();
                    // Path id "2" is treated as a room entry and goes to the room lookup with the
                    // banner's GameModel; any other value opens AboutUsActivity with the banner
                    // title and its picture URL under "url".
                    if ("2".equals(path_id)) {
                        GameModel game = model.getParam();
                        getRoomDetailTop1(game);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("url", pic_url);
                        startActivity(AboutUsActivity.class, bundle);
                    }
                }
            });
            // Same rules as the first banner, but reading the second banner list, which is the one
            // this adapter displays.
            mAdapterBannerLayoutComm.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BannerAdapter adapter, View view, int position) {
                    BannerModel model = playViewModel.get_0bannerListData1().getValue().get(position);
                    String path_id = model.getPath_id();
                    String title = model.getTitle();
                    String pic_url = model.getPic_url();
                    if ("2".equals(path_id)) {
                        GameModel game = model.getParam();
                        getRoomDetailTop1(game);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("url", pic_url);
                        startActivity(AboutUsActivity.class, bundle);
                    }
                }
            });
        }
        return header;
    }

    /**
     * Spaces the two-column grid evenly, leaving the header entry without offsets.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int spanCount = 2;

        public ItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // position 0 is the header view
            if (position == 0) {
                return;
            }
            // Shifts the position so the first item after the header counts as index 0 for column
            // and row math.
            position--;
            int column = position % spanCount;
            // With spacing 26, column 0 gets left 26 and right 13, and column 1 gets left 13 and
            // right 26. Each column loses 39 px, so both stay the same width, with a 26 px gutter
            // between them and 26 px at each edge.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row (positions 0 and 1 after the shift) gets top spacing; bottom
            // spacing on every item separates the rows below it.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }

    /**
     * Looks up the banner's chat_room_id with TRTCVoiceRoom, then sends the current user either to
     * the owner screen or to the audience screen. All the work happens in the async callback; code
     * and message are not checked.
     */
    private void getRoomDetailTop1(GameModel model) {
        List list = new ArrayList();
        list.add(model.chat_room_id);
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(list, (code, message, list1) -> {
            // Joins every remark entry with no separator; a null or empty remark list gives an
            // empty string.
            String remake = "";
            if (model.remark != null && model.remark.size() > 0) {
                for (int i = 0; i < model.remark.size(); i++) {
                    remake += model.remark.get(i);
                }
            }
            // The owner is found by comparing the model's accid with the logged-in user id from
            // ProfileManager.
            if (model.accid.equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.chat_room_id + "");
                bundle.putString("room_notice", SpUtils.getInstance(getContext()).getString("notice"));
                // The banner path uses game mode "10" and a maximum of 10 people; the chat-room
                // path uses 8 for both.
                bundle.putString("game_mode", 10 + "");
                bundle.putLong("room_id", model.chat_room_id);
                bundle.putString("room_name", model.name);
                bundle.putString("room_cover", model.bj_pic);
                bundle.putString("room_game_name", model.name);
                bundle.putString("room_game_id", model.game_id);
                bundle.putString("room_head", model.small_pic);
                bundle.putInt("room_game_max_people", 10);
                bundle.putString("user_avatar", model.avatar);
                bundle.putString("admin_accid", model.accid);
                bundle.putInt("room_game_dt", 1);
                // room_new is false only when the lookup returned at least one room with a
                // non-empty name; an empty result marks the room as new.
                if (list1.size() > 0 && !TextUtils.isEmpty(list1.get(0).roomName)) {
                    bundle.putBoolean("room_new", false);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_game_remake", remake);
                bundle.putString("room_cover_pic", model.cover_pic);
                //admin_user_id
                bundle.putInt("room_admin_user_id", model.user_id);

                bundle.putString("room_app_id", model.id);
                startActivity(VoiceRoomAppListActivity.class, bundle);

            } else {
                // Non-owners join through the audience activity's static entry point with
                // positional arguments; the banner path passes 1 and 10 where the chat-room path
                // passes 2 and 8.
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), model.id, remake, model.cover_pic, model.small_pic, model.cover_pic,
                        model.is_like, model.user_id, model.name, 1, 10, model.avatar,
                        model.game_name, model.game_id, model.bj_pic, 10 + "", SpUtils.getInstance(getContext()).getString("notice"), model.chat_room_id, model.accid, 2, model.id);
            }


        });
    }
    /**
     * Registering a listener here sends game-item clicks to the host instead of the event bus.
     */
    public void setOnClickFragmentListenter(OnClickFragmentListenter onClickFragmentListenterl) {

        onClickFragmentListenter = onClickFragmentListenterl;

    }
    /**
     * Callback for game-item clicks; it receives the clicked game's id.
     */
    public interface OnClickFragmentListenter{
        void OnClickFragmentListenters(String id);
    }

    /**
     * Room entry for a recommended chat room, called from the open-room observer. It builds the
     * same owner and audience hand-off as the banner path but uses the chat room's own fields.
     */
    private void getRoomDetailTop(PlayRecommend.ChatRoom model) {
        List list = new ArrayList();
        // An empty chatroom_id shows a toast and returns before any lookup.
        if (TextUtils.isEmpty(model.chatroom_id)) {
            ToastUtil.showToast("房间不存在");
            return;
        }
        // chatroom_id is a string here and is parsed to long; a value that is not numeric throws
        // NumberFormatException.
        list.add(Long.parseLong(model.chatroom_id));
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(list, (code, message, list1) -> {
            String remake = "";
            if (model.remark != null && model.remark.size() > 0) {
                for (int i = 0; i < model.remark.size(); i++) {
                    remake += model.remark.get(i);
                }
            }
            if (model.accid.equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.chatroom_id + "");
                bundle.putString("room_notice", SpUtils.getInstance(getContext()).getString("notice"));
                bundle.putString("game_mode", 8 + "");
                bundle.putLong("room_id", Long.parseLong(model.chatroom_id));
                bundle.putString("room_name", model.name);
                bundle.putString("room_cover", model.bj_pic);
                bundle.putString("room_game_name", model.name);
                bundle.putString("room_game_id", model.id);
                bundle.putString("room_head", model.getSmall_pic());
                bundle.putString("user_avatar", model.avatar);
                bundle.putString("admin_accid", model.accid);
                bundle.putInt("room_game_max_people", 8);
                // is_lts is set only on this chat-room path, not on the banner path.
                bundle.putBoolean("is_lts", true);
                if (list1.size() > 0 && !TextUtils.isEmpty(list1.get(0).roomName)) {
                    bundle.putBoolean("room_new", false);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_game_remake", remake);
                bundle.putString("room_cover_pic", model.cover_pic);
                //admin_user_id
                bundle.putInt("room_admin_user_id", Integer.parseInt(model.user_id));
                bundle.putString("room_app_id", model.id);
                startActivity(VoiceRoomAppListActivity.class, bundle);

            } else {
                // Audience entry for chat rooms passes model.img where the banner path passes
                // cover_pic, and reuses the room name and id as the game name and game id.
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), model.id, remake, model.cover_pic, model.getSmall_pic(), model.img,
                        model.is_like, Integer.parseInt(model.user_id), model.name, 2, 8, model.avatar,
                        model.name, model.id, model.bj_pic,  8 + "",SpUtils.getInstance(getContext()).getString("notice"), Long.parseLong(model.chatroom_id), model.accid, 2, model.id);
            }


        });
    }
}
