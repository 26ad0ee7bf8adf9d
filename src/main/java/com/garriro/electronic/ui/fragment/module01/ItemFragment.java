/*
 * Shows one game's header card and a paged list of its rooms, and routes a tap on the header or on
 * a room into the right room screen. initialize reads the arguments from newInstance, fills the
 * header, observes GameViewModel's room-list result and hooks up paging. onRefresh loads page 1,
 * and the load-more listener asks for the following pages, with pageIndex shared between the
 * requests and the observer. Before a room opens, the room is looked up through TRTCVoiceRoom and
 * the current user is compared with the room's accid to choose the owner or the visitor screen.
 */
package com.garriro.electronic.ui.fragment.module01;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.widget.shape.ShapeConstraintLayout;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AbsRecyclerAdapter;
import com.garriro.electronic.model.GameBaseRoomModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.GameRoomModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.module01.CreateRoomActivity;
import com.garriro.electronic.ui.activity.module01.JoinGameRoomActivity;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.GameViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scl_enter_game_room)
    ShapeConstraintLayout scl_enter_game_room;
    @BindView(R.id.tv_room_name)
    TextView tv_room_name;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.cv_member)
    ComplexView cv_member;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    /**
     * Concatenated remarks of the header game, built again on each header click and passed on as
     * the room remark.
     */
    String remake = "";

    private GameModel model;
    private String roomNotice;
    /**
     * Taken from the arguments and only passed on to CreateRoomActivity.
     */
    private int index;
    /**
     * Page last requested: onRefresh sets it to 1, load-more raises it, and a failed later page
     * lowers it again. Until onRefresh runs it keeps the int default of 0.
     */
    private int pageIndex;
    private GameViewModel gameViewModel;
    /**
     * Read from the "modelList" argument and passed to CreateRoomActivity under "games".
     */
    private ArrayList<GameModel> gameModels;

    /**
     * Packs every value into the fragment's arguments Bundle, so the models must be Serializable.
     * initialize reads them back under the keys "model", "modelList", "roomNotice" and "index".
     */
    public static ItemFragment newInstance(ArrayList<GameModel> modelList, GameModel model, int index, String roomNotice, ArrayList<GameModel> games) {
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        args.putSerializable("modelList", modelList);
        args.putString("roomNotice",roomNotice);
        args.putInt("index",index);
        args.putSerializable("games", games);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds one GameRoomModel per row of item_module01_recycler: two images loaded with Glide
     * center-crop, the room name, a status label, a member count and the joined remarks.
     */
    private final AbsRecyclerAdapter<GameRoomModel, BaseViewHolder> mAdapter = new AbsRecyclerAdapter<GameRoomModel, BaseViewHolder>(R.layout.item_module01_recycler) {
        @Override
        protected void convert(BaseViewHolder holder, GameRoomModel item) {
            ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
            GlideImageLoader.loadCenterCrop(getContext(), iv_icon, item.getCover_pic());
            ImageView iv_games = (ImageView) holder.getView(R.id.iv_games);
            GlideImageLoader.loadCenterCrop(getContext(), iv_games, item.getSmall_pic());
            // remarks joined with "|"
            String remake = "";
            // For example, remarks ["a","b","c"] give "a|b|c". An empty list leaves the string
            // empty.
            for (int i = 0; i < item.getRemark().size(); i++) {
                if (i == item.getRemark().size() - 1) {
                    remake = remake + item.getRemark().get(i);
                } else {
                    remake = remake + item.getRemark().get(i) + "|";
                }
            }
            // Status 0, 1 and 2 each get their own fixed label, and any other value gets a fourth
            // label. The member field shows join_num for one literal game name and num for every
            // other game.
            holder.setText(R.id.tv_room_name, item.getName())
                    .setText(R.id.cv_member_statues, item.getStatus() == 0 ? "未开始" :
                            (item.getStatus() == 1 ? "进行中" :
                                    (item.getStatus() == 2 ? "已结束" :
                                            "报名中")))
                    .setText(R.id.cv_member, "和平精英".equals(item.getGame_name()) ? item.getJoin_num(): item.getNum())
                    .setText(R.id.tv_remake, remake);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_one;
    }

    /**
     * Order matters here. The arguments must be read before getHeader and the load listeners use
     * model, and the observer is registered before the sticky "refresh_module01" event is posted
     * at the end.
     */
    @Override
    protected void initialize() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = (GameModel) bundle.getSerializable("model");
            gameModels = (ArrayList<GameModel>) bundle.getSerializable("modelList");
            roomNotice = bundle.getString("roomNotice");
            index = bundle.getInt("index", 0);
        }
        getHeader();
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // One observer handles every page. pageIndex, set before the request, tells whether the
        // result replaces the list (page 1) or is appended to it.
        gameViewModel.getGameRoomListResult().observe(this, (Resource<GameBaseRoomModel> resource) -> {
            // The finish event is posted for page 1 whether the request succeeded or failed.
            if (pageIndex == 1){
                EventBus.getDefault().postSticky("finish_refresh_module01");
            }
            if (resource.isSuccess()) {
                if (pageIndex == 1){
                    // Page 1 replaces the adapter data. An empty first page marks load-more as
                    // ended right away.
                    mAdapter.setNewInstance(resource.data.getList());
                    if(resource.data.getList().isEmpty()){
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mAdapter.addData(resource.data.getList());
                    // For later pages, load-more is marked complete when count reaches page_count
                    // and marked ended otherwise.
                    if(resource.data.getCount() >= resource.data.getPage_count()){
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }else{
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                }
                // The empty view is shown only when the adapter has no data after this result.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            } else if (resource.isError() && pageIndex > 1) {
                pageIndex--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 15f)));
        // A tap passes the row's GameRoomModel to getRoomDetail, which decides which screen to
        // open.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            getRoomDetail(mAdapter.getData().get(position));
        });
        // Requests the next page for this game, with an empty third argument, just as onRefresh
        // does.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            gameViewModel.getGameRoomList(pageIndex, model.game_id, "");
        });
        // Posted as a sticky event, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky("refresh_module01");
    }

    /**
     * Resets paging to page 1, so the observer replaces the list instead of appending to it.
     */
    public void onRefresh() {
        pageIndex = 1;
        gameViewModel.getGameRoomList(pageIndex, model.game_id, "");
    }

    @OnClick(R.id.tv_create_room)
    public void onClickCreateRoom() {
        // Passes the game list, the room notice, this game's id and the fragment index on to
        // CreateRoomActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("games", gameModels);
        bundle.putString("room_notice",roomNotice);
        bundle.putString("game_id",model.id);
        bundle.putInt("index",index);
        startActivity(CreateRoomActivity.class, bundle );
    }

    /**
     * Fills the header from the GameModel: the icon, a rounded background and the member count.
     * Both image loads are skipped while getContext() is null, that is, when the fragment is not
     * attached.
     */
    private void getHeader() {
        if (getContext() != null) {
            GlideImageLoader.loadCenterCrop(getContext(), iv_icon, model.cover_pic);
        }

        // Glide hands this target the decoded bitmap, which becomes the header layout's background
        // instead of an ImageView's content.
        SimpleTarget<Bitmap> imageViewTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(resource);
                scl_enter_game_room.setBackground(drawable);
            }
        };

        if (getContext() != null) {
            // bg_pic is decoded as a Bitmap with 20-pixel rounded corners before it reaches the
            // target above.
            Glide.with(getContext())
                    .asBitmap().load(model.bg_pic)
                    .transform(new RoundedCorners(20))
                    .into(imageViewTarget);
        }

        // The empty-string prefix turns the numeric num into text.
        cv_member.setText("" + model.num);
    }

    /**
     * Looks up the room's voice-room info by chat_room_id. In the callback it builds the extras
     * and starts the owner or visitor screen. Only the returned list is read, to set room_new, and
     * code and message are ignored.
     */
    private void getRoomDetail(GameRoomModel model) {
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(model.getChat_room_id());
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomIds, (code, message, list) -> {
            int maxNum = 0;
            // The capacity comes from the num string, so "5" gives 5 and an empty string gives 1.
            if (!TextUtils.isEmpty(model.getNum())) {
                maxNum = Integer.parseInt(model.getNum());
            } else {
                maxNum = 1;
            }

            String remake = "";
            // Remarks are joined with no separator, so ["a","b"] gives "ab", unlike the "|" used
            // in list rows.
            if (model == null || model.getRemark() == null || !(model.getRemark().size() > 0)) {
            } else {
                for (int i = 0; i < model.getRemark().size(); i++) {
                    remake += model.getRemark().get(i);
                }
            }

            // When the current user is the room's accid, that user opens the room as its owner.
            if (ProfileManager.getInstance().getUserId().equals(model.getAccid())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + model.getChat_room_id());
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_mode", model.getNum());
                bundle.putLong("room_id", model.getChat_room_id());
                bundle.putString("room_name", model.getName());
                bundle.putString("room_cover", model.getBj_pic());
                bundle.putString("room_cover_pic", model.getCover_pic());
                bundle.putString("room_game_name", model.getGame_name());
                bundle.putString("room_game_id", model.getGame_id());
                bundle.putString("room_head", model.getSmall_pic());
                bundle.putInt("room_game_max_people", maxNum);
                bundle.putString("user_avatar", model.getAvatar());
                bundle.putString("admin_accid", model.getAccid());
                bundle.putInt("room_admin_user_id", model.getUser_id());
                bundle.putString("room_game_remake", remake);
                // a voice room without a name has not been created yet
                if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).roomName)) {
                    bundle.putBoolean("room_new", false);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_cover_pic", model.getCover_pic());
                bundle.putString("room_app_id", model.getId());

                // A second bundle in the visitor-screen format, used by the owner only when the
                // room's status is 2.
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", model.getId());
                bundle1.putString("room_id", "" + model.getChat_room_id());
                bundle1.putString("game_id", model.getGame_id());
                bundle1.putString("num", model.getNum());
                bundle1.putString("room_notice", roomNotice);
                bundle1.putString("game_name", model.getGame_name());
                bundle1.putString("img_url", model.getBj_pic());
                bundle1.putInt("statues", model.getStatus());
                bundle1.putInt("room_game_max_people", maxNum);
                bundle1.putString("room_head", model.getSmall_pic());
                // Status 2 sends the owner to JoinGameRoomActivity. Any other status opens
                // VoiceRoomAppListActivity with the full owner bundle.
                if (model.getStatus() != 2) {
                    startActivity(VoiceRoomAppListActivity.class, bundle);
                } else {
                    startActivity(JoinGameRoomActivity.class, bundle1);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                bundle.putString("room_id", "" + model.getChat_room_id());
                bundle.putString("game_id", model.getGame_id());
                bundle.putString("num", model.getNum());
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_name", model.getGame_name());
                bundle.putString("img_url", model.getBj_pic());
                bundle.putInt("statues", model.getStatus());
                bundle.putInt("room_game_max_people", maxNum);
                bundle.putString("room_head", model.getSmall_pic());
                // A visitor whose is_baoming is 1 enters the room directly while its status is not
                // 2. Everyone else goes to JoinGameRoomActivity.
                if (model.getIs_baoming() == 1 && model.getStatus() != 2) {
                    VoiceRoomAppAudienceActivity.enterRooms(getActivity(), model.getId(), remake, model.getCover_pic(),
                            model.getSmall_pic(), model.getCover_pic(), model.getIs_like(), model.getUser_id(),
                            model.getName(), 0, maxNum, model.getAvatar(),
                            model.getGame_name(), model.getGame_id(), model.getBj_pic(), model.getNum(),roomNotice, model.getChat_room_id(), model.getAccid(), 2,
                            model.getGame_id());
                } else {
                    startActivity(JoinGameRoomActivity.class, bundle);
                }
            }
        });
    }

    @OnClick(R.id.scl_enter_game_room)
    public void onClickEnterGameRoom() {
        // The field is reset first, so repeated clicks do not append the remarks again.
        remake = "";
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(model.chat_room_id);

        if (model == null || model.remark == null || !(model.remark.size() > 0)) {
        } else {
            // Remarks are joined before the asynchronous lookup, so the callback reads the
            // finished string.
            for (int i = 0; i < model.remark.size(); i++) {
                remake += model.remark.get(i);
            }
        }

        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomIds, (code, message, list) -> {
            // Owner check for the header room, with the operands swapped compared with
            // getRoomDetail.
            if (model.accid.equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + model.chat_room_id);
                bundle.putString("room_notice", roomNotice);
                // The header room always uses a mode of "10" and a maximum of 10 people instead of
                // a value from the model, and it also sets room_game_dt to 1.
                bundle.putString("game_mode", "10");
                bundle.putLong("room_id", model.chat_room_id);
                bundle.putString("room_cover_pic", model.cover_pic);
                bundle.putString("room_name", model.name);
                bundle.putString("room_cover", model.bj_pic);
                bundle.putString("room_game_name", model.name);
                bundle.putString("room_game_id", model.game_id);
                bundle.putString("room_head", model.small_pic);
                bundle.putInt("room_game_max_people", 10);
                bundle.putString("user_avatar", model.avatar);
                bundle.putString("admin_accid", model.accid);
                bundle.putString("room_game_image", model.cover_pic);
                bundle.putInt("room_admin_user_id", model.user_id);
                bundle.putInt("room_game_dt", 1);
                if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).roomName)) {
                    bundle.putBoolean("room_new", false);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_game_remake", remake);
                bundle.putString("room_app_id", model.id);
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {
                // A visitor always goes straight into the audience screen. Compared with the
                // list-row call, this one passes 1 and 10 as the fifth and sixth values after the
                // activity, and "10" as the mode.
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), model.id, remake, model.cover_pic,
                        model.small_pic, model.cover_pic, model.is_like, model.user_id, model.name, 1, 10, model.avatar,
                        model.name, model.game_id, model.bj_pic, "10", roomNotice, model.chat_room_id, model.accid, 2,
                        model.id);
            }
        });
    }

    /**
     * Queries room info for a GameModel's chat room. Inside the callback it joins the remarks,
     * with no separator, into a variable local to the lambda.
     */
    private void getRoomDetailTop(GameModel model) {
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(model.chat_room_id);
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomIds, (code, message, list) -> {

            String remake = "";
            if (model == null || model.remark == null || !(model.remark.size() > 0)) {
            } else {
                for (int i = 0; i < model.remark.size(); i++) {
                    remake += model.remark.get(i);
                }
            }
        });
    }
}
