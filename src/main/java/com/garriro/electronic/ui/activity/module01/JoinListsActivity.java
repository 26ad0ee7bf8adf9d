/*
 * Shows a paged list of game rooms for the game_id passed in the intent, and sends a tapped room
 * to one of several screens. initData wires the adapter, the GameViewModel result observer,
 * pull-to-refresh and load-more. Refresh and load-more both call getGameRoomList with the same
 * game_id and only change the shared page field, so the observer reads page to decide whether to
 * replace or append rows. Tapping a row asks TRTCVoiceRoom about that room, then compares the
 * current user id with the room's accid to choose between the joining path and the owner path.
 */
package com.garriro.electronic.ui.activity.module01;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AbsRecyclerAdapter;
import com.garriro.electronic.model.GameRoomModel;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.GameViewModel;

import java.util.ArrayList;
import java.util.List;

//加入列表
public class JoinListsActivity extends BaseActivity {

    /**
     * The view fields below are assigned by JoinListsActivity_ViewBinding and are set back to null
     * by its unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerViews;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.rv_bar_btn)
    RelativeLayout rv_bar_btn;
    @BindView(R.id.iv_bar_title)
    ImageView iv_bar_title;
    /**
     * Page of the latest list request, shared by refresh, load-more and the observer. The observer
     * reads it when a result arrives, so it must still hold the page that request used. Refresh
     * sets it to 1, load-more raises it before requesting, and a failed later page lowers it
     * again.
     */
    private int page = 1;
    /**
     * Adapter created once per activity; convert fills one row from a GameRoomModel with the cover
     * and small images, room name, game name, a status label and the join count.
     */
    private final AbsRecyclerAdapter<GameRoomModel, BaseViewHolder> mAdapter = new AbsRecyclerAdapter<GameRoomModel, BaseViewHolder>(R.layout.item_module01_recycler) {

        @Override
        protected void convert(BaseViewHolder holder, GameRoomModel model) {
            GlideImageLoader.loadCenterCrop(getContext(), (ImageView) holder.getView(R.id.iv_icon), model.getCover_pic());//房间封面
            GlideImageLoader.loadCenterCrop(getContext(), (ImageView) holder.getView(R.id.iv_games), model.getSmall_pic());
            holder.setText(R.id.tv_room_name, model.getName())//房间名称
                    .setText(R.id.tv_game_name, model.getGame_name())
                    .setText(R.id.cv_member_statues, model.getStatus() == 0 ? "报名中" : model.getStatus() == 1 ? "进行中" : "已结束")//房间状态
                    .setText(R.id.cv_member, model.getJoin_num());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_list;
    }

    @Override
    protected void initData() {
        tv_bar_title.setText("赛事房间列表");
        rv_bar_btn.setVisibility(View.VISIBLE);
        iv_bar_title.setImageResource(R.drawable.ic_search_black);
        // May be null if the caller put no such extra; it is passed unchanged to every list
        // request.
        String game_id = getIntent().getStringExtra("game_id");
        mRecyclerViews.setAdapter(mAdapter);
        // The 10dp gap is converted to pixels for the screen density, for example 30px at density
        // 3.
        mRecyclerViews.addItemDecoration(new LinearSpacingDecoration(1, DensityUtil.dp2px(activity, 10)));
        GameViewModel gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // A failed later page marks load-more as failed and steps page back. A page-1 success
        // replaces the list and shows the empty view when it holds no rows.
        gameViewModel.getGameRoomListResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                if (page == 1) {
                    // The empty view is added as a header, so old headers are cleared first.
                    // Without this, a refresh after an empty result would keep the empty view
                    // above the new rows or stack a second one.
                    mAdapter.removeAllHeaderView();
                    mAdapter.setNewInstance(resource.data.getList());
                    if (mAdapter.getData().isEmpty()) {
                        mAdapter.addHeaderView(View.inflate(activity, R.layout.view_emp, null));
                        mAdapter.showEmptyView();
                    }
                } else if (resource.data.getCount() >= resource.data.getPage_count()) {
                    mAdapter.addData(resource.data.getList());
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (resource.isError() && page > 1) {
                page--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameRoomModel roomModel = mAdapter.getData().get(position);
            getRoomDetail(roomModel);
        });
        refreshLayout.setOnRefreshListener(layout -> {
            // The spinner is stopped at once, not when the data arrives; the result comes later
            // through the observer.
            layout.finishRefresh();
            page = 1;
            gameViewModel.getGameRoomList(page, game_id);
        });
        // This fires the refresh listener set above, so page 1 loads when the screen opens; it has
        // to come after that listener is set.
        refreshLayout.autoRefresh();
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request so the observer sees the new value; an error
                // lowers it again so the next load-more retries the same page.
                page++;
                gameViewModel.getGameRoomList(page, game_id);
            }
        });
    }

    /**
     * 进入房间
     */
    private void getRoomDetail(GameRoomModel model) {
        // The room-info lookup is asynchronous and all navigation happens in its callback. The
        // callback never checks code or msg; list is read only on the owner path.
        String stringExtra = getIntent().getStringExtra("room_notice");
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(model.getChat_room_id());//长整型数值，用于标识和查找特定的语音聊天室
        TRTCVoiceRoom.sharedInstance(activity).getRoomInfoList(roomIds, new TRTCVoiceRoomCallback.RoomInfoCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCVoiceRoomDef.RoomInfo> list) {
                // num is parsed as an int, or 1 is used when it is null or empty; for example "4"
                // gives 4.
                int room_game_max_people = 0;
                String room_game_remake = "";
                if (!TextUtils.isEmpty(model.getNum())) {
                    room_game_max_people = Integer.parseInt(model.getNum());
                } else {
                    room_game_max_people = 1;
                }
                // Remark entries are joined with no separator, so ["a", "b"] gives "ab"; a null or
                // empty list leaves "".
                if (model.getRemark() != null && model.getRemark().size() > 0) {
                    for (int i = 0; i < model.getRemark().size(); i++) {
                        room_game_remake = room_game_remake + model.getRemark().get(i);
                    }
                }
                // A user whose id differs from the room's accid takes the joining path, and the
                // room's own accid takes the owner path. getUserId() must not be null here.
                if (!ProfileManager.getInstance().getUserId().equals(model.getAccid())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getId());
                    bundle.putString("room_id", model.getChat_room_id() + "");
                    bundle.putString("game_id", model.getGame_id());
                    bundle.putString("num", model.getNum());
                    bundle.putString("room_notice", stringExtra);
                    bundle.putString("game_name", model.getGame_name());
                    bundle.putString("img_url", model.getBj_pic());
                    bundle.putInt("statues", model.getStatus());
                    bundle.putInt("room_game_max_people", room_game_max_people);
                    bundle.putString("room_head", model.getSmall_pic());
                    // When is_baoming is 1 and status is not 2, the user enters the voice room
                    // directly through VoiceRoomAppAudienceActivity. Otherwise, including any room
                    // with status 2, JoinGameRoomActivity opens with the bundle above.
                    if (model.getIs_baoming() == 1 && model.getStatus() != 2) {
                        VoiceRoomAppAudienceActivity.enterRooms(activity, model.getId(), room_game_remake, model.getCover_pic(),
                                model.getSmall_pic(), model.getCover_pic(), model.getIs_like(),
                                model.getUser_id(), model.getName(), 0,
                                room_game_max_people, model.getAvatar(), model.getGame_name(), model.getGame_id(),
                                model.getBj_pic(), model.getNum(), stringExtra, model.getChat_room_id(), model.getAccid(), 2, model.getGame_id());
                    } else {
                        startActivity(JoinGameRoomActivity.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // On the owner path "id" holds the chat room id as text, while the joining
                    // path puts model.getId() under that key; the model id goes under
                    // "room_app_id" instead.
                    bundle.putString("id", model.getChat_room_id() + "");
                    bundle.putString("room_notice", stringExtra);
                    bundle.putString("game_mode", model.getNum());
                    bundle.putLong("room_id", model.getChat_room_id());
                    bundle.putString("room_name", model.getName());
                    bundle.putString("room_cover", model.getBj_pic());
                    bundle.putString("room_game_name", model.getGame_name());
                    bundle.putString("room_game_id", model.getGame_id());
                    bundle.putString("room_head", model.getSmall_pic());
                    bundle.putInt("room_game_max_people", room_game_max_people);
                    bundle.putString("user_avatar", model.getAvatar());
                    bundle.putString("admin_accid", model.getAccid());
                    bundle.putInt("room_admin_user_id", model.getUser_id());
                    bundle.putString("room_game_remake", room_game_remake);
                    // room_new is false only when the lookup returned at least one room with a
                    // non-empty roomName. An empty list, which is what a failed lookup leaves,
                    // gives true.
                    if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).roomName)) {
                        bundle.putBoolean("room_new", false);
                    } else {
                        bundle.putBoolean("room_new", true);
                    }
                    bundle.putString("room_cover_pic", model.getCover_pic());
                    bundle.putString("room_app_id", model.getId());
                    // Holds the same keys as the joining-path bundle, for an owner whose room has
                    // status 2.
                    Bundle bundles = new Bundle();
                    bundles.putString("id", model.getId());
                    bundles.putString("room_id", model.getChat_room_id() + "");
                    bundles.putString("game_id", model.getGame_id());
                    bundles.putString("num", model.getNum());
                    bundles.putString("room_notice", stringExtra);
                    bundles.putString("game_name", model.getGame_name());
                    bundles.putString("img_url", model.getBj_pic());
                    bundles.putInt("statues", model.getStatus());
                    bundles.putInt("room_game_max_people", room_game_max_people);
                    bundles.putString("room_head", model.getSmall_pic());
                    // An owner of a room whose status is not 2 opens VoiceRoomAppListActivity;
                    // status 2 opens JoinGameRoomActivity, as on the joining path.
                    if (model.getStatus() != 2) {
                        startActivity(VoiceRoomAppListActivity.class, bundle);
                    } else {
                        startActivity(JoinGameRoomActivity.class, bundles);
                    }
                }
            }
        });
    }

    /**
     * Same lookup, max-people and remark steps as getRoomDetail, but the branching is looser. The
     * joining path does not put "statues" and enters the room whenever is_baoming is 1, whatever
     * the status. The owner path always opens VoiceRoomAppListActivity.
     */
    private void getRoomDetail00(GameRoomModel model) {
        String stringExtra = getIntent().getStringExtra("room_notice");
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(model.getChat_room_id());//长整型数值，用于标识和查找特定的语音聊天室
        TRTCVoiceRoom.sharedInstance(activity).getRoomInfoList(roomIds, new TRTCVoiceRoomCallback.RoomInfoCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCVoiceRoomDef.RoomInfo> list) {
                int room_game_max_people = 0;
                String room_game_remake = "";
                if (!TextUtils.isEmpty(model.getNum())) {
                    room_game_max_people = Integer.parseInt(model.getNum());
                } else {
                    room_game_max_people = 1;
                }
                if (model.getRemark() != null && model.getRemark().size() > 0) {
                    for (int i = 0; i < model.getRemark().size(); i++) {
                        room_game_remake = room_game_remake + model.getRemark().get(i);
                    }
                }
                if (!ProfileManager.getInstance().getUserId().equals(model.getAccid())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getId());
                    bundle.putString("room_id", model.getChat_room_id() + "");
                    bundle.putString("game_id", model.getGame_id());
                    bundle.putString("num", model.getNum());
                    bundle.putString("room_notice", stringExtra);
                    bundle.putString("game_name", model.getGame_name());
                    bundle.putString("img_url", model.getBj_pic());
                    bundle.putInt("room_game_max_people", room_game_max_people);
                    bundle.putString("room_head", model.getSmall_pic());
                    if (model.getIs_baoming() == 1) {
                        ProfileManager.getInstance().getUserId();
                        VoiceRoomAppAudienceActivity.enterRooms(activity, model.getId(), room_game_remake, model.getCover_pic(),
                                model.getSmall_pic(), model.getCover_pic(), model.getIs_like(),
                                model.getUser_id(), model.getName(), 0,
                                room_game_max_people, model.getAvatar(), model.getGame_name(), model.getGame_id(),
                                model.getBj_pic(), model.getNum(), stringExtra, model.getChat_room_id(), model.getAccid(), 2, model.getGame_id());
                    } else {
                        startActivity(JoinGameRoomActivity.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getChat_room_id() + "");
                    bundle.putString("room_notice", stringExtra);
                    bundle.putString("game_mode", model.getNum());
                    bundle.putLong("room_id", model.getChat_room_id());
                    bundle.putString("room_name", model.getName());
                    bundle.putString("room_cover", model.getBj_pic());
                    bundle.putString("room_game_name", model.getGame_name());
                    bundle.putString("room_game_id", model.getGame_id());
                    bundle.putString("room_head", model.getSmall_pic());
                    bundle.putString("user_avatar", model.getAvatar());
                    bundle.putString("admin_accid", model.getAccid());
                    bundle.putInt("room_game_max_people", room_game_max_people);
                    bundle.putString("room_cover_pic", model.getCover_pic());
                    bundle.putInt("room_admin_user_id", model.getUser_id());
                    if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).roomName)) {
                        bundle.putBoolean("room_new", false);
                    } else {
                        bundle.putBoolean("room_new", true);
                    }
                    bundle.putString("room_app_id", model.getId());
                    bundle.putString("room_game_remake", room_game_remake);
                    // There is no status check here, so a room with status 2 still opens the owner
                    // list screen.
                    startActivity(VoiceRoomAppListActivity.class, bundle);
                }
            }
        });
    }
}
