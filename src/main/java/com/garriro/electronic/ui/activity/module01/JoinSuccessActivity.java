/*
 * Shows the room the user has just joined and a list of other rooms for the same game, then routes
 * into a voice room. initData reads the room model and game id from the launching Intent and fills
 * the header views. It then starts two ViewModel loads: the room list feeds the adapter, and the
 * app config supplies roomNotice, which the confirm handler passes on. Confirm enters the joined
 * room as audience and closes this screen. Tapping a list row asks the voice-room SDK for that
 * room's info, then picks the next screen from room ownership, the registration flag and the
 * status.
 */
package com.garriro.electronic.ui.activity.module01;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AbsRecyclerAdapter;
import com.garriro.electronic.model.GameRoomModel;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.FullRecyclerView;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.GameViewModel;

import java.util.ArrayList;
import java.util.List;

public class JoinSuccessActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    FullRecyclerView mRecyclerViews;
    @BindView(R.id.iv_zb)
    ImageView ivZb;
    @BindView(R.id.tv_room_name)
    TextView tv_room_name;
    @BindView(R.id.tv_game_name)
    TextView tv_game_name;
    @BindView(R.id.tv_ms)
    TextView tv_ms;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.cv_member)
    ComplexView cv_member;
    /**
     * Room passed in under the "bean" extra; set in initData and read again by onClickConfirm, so
     * confirm relies on initData having run first.
     */
    GameRoomModel bean;
    /**
     * Set only when the app-config result succeeds; until then it is null, and onClickConfirm
     * passes that null on.
     */
    private String roomNotice;

    /**
     * Remark entries joined with "|"; initData builds it by appending, so it has to start empty.
     */
    private String remake = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_success;
    }

    /**
     * Rows for the other rooms of the game; each row shows two images, the room name, the game
     * name, a status label and a member figure.
     */
    private final AbsRecyclerAdapter<GameRoomModel, BaseViewHolder> mAdapter = new AbsRecyclerAdapter<GameRoomModel, BaseViewHolder>(R.layout.item_module01_recycler) {
        @Override
        protected void convert(BaseViewHolder holder, GameRoomModel model) {
            GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_icon), model.getCover_pic());
            GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_games), model.getSmall_pic());
            // Status 0, 1 and 2 each map to a fixed label, and any other value maps to a fourth;
            // the member cell shows join_num for one specific game name and num for every other
            // game.
            holder.setText(R.id.tv_room_name, model.getName()).setText(R.id.tv_game_name, model.getGame_name())
                    .setText(R.id.cv_member_statues, model.getStatus() == 0 ? "未开始" : model.getStatus() == 1 ? "进行中" : model.getStatus() == 2 ? "已结束" : "报名中")
                    .setText(R.id.cv_member, "和平精英".equals(model.getGame_name()) ? model.getJoin_num() : model.getNum());
        }
    };

    @Override
    protected void initData() {

        mRecyclerViews.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViews.setAdapter(mAdapter);
        // The 10 dp spacing is converted to pixels for this screen's density.
        mRecyclerViews.addItemDecoration(new LinearSpacingDecoration(1, DensityUtil.dp2px(activity, 10f)));
        String game_id = getIntent().getStringExtra("game_id");
        bean = (GameRoomModel) getIntent().getSerializableExtra("bean");
        GlideImageLoader.loadCenterCrop(activity, ivZb, bean.getCover_pic());
        tv_room_name.setText(bean.getName());
        // Joins the remark entries with "|" between them and none after the last: ["a","b","c"]
        // gives "a|b|c".
        for (int i = 0; i < bean.getRemark().size(); i++) {
            if (i == bean.getRemark().size() - 1) {
                remake = remake + bean.getRemark().get(i);
            } else {
                remake = remake + bean.getRemark().get(i) + "|";
            }
        }
        tv_ms.setText(remake);
        tv_game_name.setText(bean.getGame_name());
        // Uses the same game-name rule as the list rows: join_num for that one game, num
        // otherwise.
        cv_member.setText(bean.getGame_name().equals("和平精英") ? bean.getJoin_num() : bean.getNum());
        GameViewModel gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // The observer is registered before getGameRoomList is called below, so it receives the
        // first result; a failed result leaves the list as it was.
        gameViewModel.getGameRoomListResult().observe(this, resourceResource -> {
            if (resourceResource.isSuccess()) {
                mAdapter.setNewInstance(resourceResource.data.getList());
                // A successful but empty list switches the adapter to its empty view.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            }
        });
        // The user name comes from the current profile, and the start time comes from the joined
        // room.
        tv_content.setText("参赛游戏昵称：用户" + ProfileManager.getInstance().getUserModel().userName + "\n开赛时间" + bean.getStart_time());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Takes the model at the tapped position in the adapter's current data.
                getRoomDetail(mAdapter.getData().get(position));
            }
        });
        gameViewModel.getGameRoomList(game_id);
        AppConfigViewModel appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        // Only a successful config updates roomNotice, which is read later when confirm is
        // pressed.
        appConfigViewModel.getAppConfigResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                roomNotice = resource.data.getRoom_notice();
            }
        });
        appConfigViewModel.getLocalAppConfig();
    }

    /**
     * Enters the joined room as audience, passing the joined room's fields and the fixed arguments
     * 0 and 2, then finishes this screen.
     */
    @OnClick({R.id.confirm})
    public void onClickConfirm() {
        int room_game_max_people = 0;
        // Max people is num parsed as an int, or 1 when num is empty or null: "5" gives 5, ""
        // gives 1.
        if (!TextUtils.isEmpty(bean.getNum())) {
            room_game_max_people = Integer.parseInt(bean.getNum());
        } else {
            room_game_max_people = 1;
        }
        // Unlike the header text, this joins remark entries with no separator: ["a","b"] gives
        // "ab"; a null or empty list gives "".
        String remake = "";
        if (bean.getRemark() != null && bean.getRemark().size() > 0) {
            for (int i = 0; i < bean.getRemark().size(); i++) {
                remake += bean.getRemark().get(i);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        bundle.putString("room_id", bean.getChat_room_id() + "");
        bundle.putString("game_id", bean.getGame_id());
        bundle.putString("num", bean.getNum());
        bundle.putString("room_notice", roomNotice);
        bundle.putString("game_name", bean.getGame_name());
        bundle.putString("img_url", bean.getBj_pic());
        bundle.putInt("room_game_max_people", room_game_max_people);
        bundle.putString("room_head", bean.getSmall_pic());
        ProfileManager.getInstance().getUserId();
        VoiceRoomAppAudienceActivity.enterRooms(activity, bean.getId(), remake, bean.getCover_pic(), bean.getSmall_pic(), bean.getCover_pic(), bean.getIs_like(), bean.getUser_id(),
                bean.getName(), 0, room_game_max_people, bean.getAvatar(), bean.getGame_name(), bean.getGame_id(), bean.getBj_pic(), bean.getNum(), roomNotice, bean.getChat_room_id(), bean.getAccid(), 2, bean.getGame_id());
        finish();
    }

    /**
     * Asks the voice-room SDK for info on the row's chat room, then picks the destination inside
     * its callback. Non-owners who are registered (is_baoming 1) enter as audience when status is
     * not 2; other non-owners open JoinGameRoomActivity. The owner opens VoiceRoomAppListActivity
     * unless status is 2, in which case JoinGameRoomActivity opens with the shorter bundle.
     */
    private void getRoomDetail(GameRoomModel model) {
        // The room notice here comes from the launching Intent, not from the app-config field,
        // which this local shadows.
        String roomNotice = getIntent().getStringExtra("room_notice");
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(model.getChat_room_id());
        // The routing reads only roomInfos and the row model; the callback's first two arguments
        // are not read.
        TRTCVoiceRoom.sharedInstance(activity).getRoomInfoList(roomIds, (i, s, roomInfos) -> {
            int room_game_max_people = 0;
            if (!TextUtils.isEmpty(model.getNum())) {
                room_game_max_people = Integer.parseInt(model.getNum());
            } else {
                room_game_max_people = 1;
            }
            String remake = "";
            if (model.getRemark() != null && model.getRemark().size() > 0) {
                for (int i1 = 0; i1 < model.getRemark().size(); i1++) {
                    remake += model.getRemark().get(i1);
                }
            }
            // Ownership test: the current user id compared with the room's accid.
            if (!ProfileManager.getInstance().getUserId().equals(model.getAccid())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                bundle.putString("room_id", model.getChat_room_id() + "");
                bundle.putString("game_id", model.getGame_id());
                bundle.putString("num", model.getNum());
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_name", model.getGame_name());
                bundle.putString("img_url", model.getBj_pic());
                bundle.putInt("statues", model.getStatus());
                bundle.putInt("room_game_max_people", room_game_max_people);
                bundle.putString("room_head", model.getSmall_pic());
                // Example: is_baoming 1 with status 1 enters the room; is_baoming 1 with status 2,
                // or is_baoming 0, opens JoinGameRoomActivity.
                if (model.getIs_baoming() == 1 && model.getStatus() != 2) {
                    VoiceRoomAppAudienceActivity.enterRooms(activity, model.getId(), remake, model.getCover_pic(), model.getSmall_pic(), model.getCover_pic(), model.getIs_like(), model.getUser_id(),
                            model.getName(), 0, room_game_max_people, model.getAvatar(), model.getGame_name(), model.getGame_id(), model.getBj_pic(), model.getNum(), roomNotice, model.getChat_room_id(), model.getAccid(), 2, model.getGame_id());
                } else {
                    startActivity(JoinGameRoomActivity.class, bundle);
                }
            } else {
                // The owner bundle uses owner-specific keys and stores room_id as a long, while
                // the non-owner bundle stores it as a string.
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getChat_room_id() + "");
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_mode", model.getNum());
                bundle.putLong("room_id", model.getChat_room_id());
                bundle.putString("room_name", model.getName());
                bundle.putString("room_cover", model.getBj_pic());
                bundle.putString("room_cover_pic", model.getCover_pic());
                bundle.putString("room_game_name", model.getGame_name());
                bundle.putString("room_game_id", model.getGame_id());
                bundle.putString("room_head", model.getSmall_pic());
                bundle.putInt("room_game_max_people", room_game_max_people);
                bundle.putString("user_avatar", model.getAvatar());
                bundle.putString("admin_accid", model.getAccid());
                bundle.putInt("room_admin_user_id", model.getUser_id());
                bundle.putString("room_game_remake", remake);
                // room_new is false only when the SDK returned at least one room with a non-empty
                // name; an empty result or a blank name marks the room as new.
                if (roomInfos.size() > 0 && !TextUtils.isEmpty(roomInfos.get(0).roomName)) {
                    bundle.putBoolean("room_new", false);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_cover_pic", model.getCover_pic());
                bundle.putString("room_app_id", model.getId());
                // Carries the same keys as the non-owner bundle and is used only when status is 2.
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", model.getId());
                bundle1.putString("room_id", model.getChat_room_id() + "");
                bundle1.putString("game_id", model.getGame_id());
                bundle1.putString("num", model.getNum());
                bundle1.putString("room_notice", roomNotice);
                bundle1.putString("game_name", model.getGame_name());
                bundle1.putString("img_url", model.getBj_pic());
                bundle1.putInt("statues", model.getStatus());
                bundle1.putInt("room_game_max_people", room_game_max_people);
                bundle1.putString("room_head", model.getSmall_pic());

                // Status 2 sends even the owner to JoinGameRoomActivity; any other status opens
                // the room-list screen with the owner bundle.
                if (model.getStatus() != 2) {
                    startActivity(VoiceRoomAppListActivity.class, bundle);
                } else {
                    startActivity(JoinGameRoomActivity.class, bundle1);
                }
            }
        });
    }

    /**
     * Same query and routing as getRoomDetail, with three differences: non-owners enter whenever
     * is_baoming is 1, whatever the status; the non-owner bundle has no statues key; and the owner
     * always goes to VoiceRoomAppListActivity.
     */
    private void getRoomDetail00(GameRoomModel model) {
        String roomNotice = getIntent().getStringExtra("room_notice");
        List<Long> roomIds = new ArrayList<>();
        roomIds.add(model.getChat_room_id());
        TRTCVoiceRoom.sharedInstance(activity).getRoomInfoList(roomIds, (i, s, roomInfos) -> {
            int room_game_max_people = 0;
            if (!TextUtils.isEmpty(model.getNum())) {
                room_game_max_people = Integer.parseInt(model.getNum());
            } else {
                room_game_max_people = 1;
            }
            String remake = "";
            if (model.getRemark() != null && model.getRemark().size() > 0) {
                for (int i1 = 0; i1 < model.getRemark().size(); i1++) {
                    remake += model.getRemark().get(i1);
                }
            }
            if (!ProfileManager.getInstance().getUserId().equals(model.getAccid())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                bundle.putString("room_id", model.getChat_room_id() + "");
                bundle.putString("game_id", model.getGame_id());
                bundle.putString("num", model.getNum());
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_name", model.getGame_name());
                bundle.putString("img_url", model.getBj_pic());
                bundle.putInt("room_game_max_people", room_game_max_people);
                bundle.putString("room_head", model.getSmall_pic());
                if (model.getIs_baoming() == 1) {
                    ProfileManager.getInstance().getUserId();
                    VoiceRoomAppAudienceActivity.enterRooms(activity, model.getId(), remake, model.getCover_pic(), model.getSmall_pic(), model.getCover_pic(), model.getIs_like(), model.getUser_id(),
                            model.getName(), 0, room_game_max_people, model.getAvatar(), model.getGame_name(), model.getGame_id(), model.getBj_pic(), model.getNum(), roomNotice, model.getChat_room_id(), model.getAccid(), 2, model.getGame_id());
                } else {
                    startActivity(JoinGameRoomActivity.class, bundle);
                }


            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getChat_room_id() + "");
                bundle.putString("room_notice", roomNotice);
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
                bundle.putString("room_cover_pic", model.getCover_pic());
                bundle.putInt("room_admin_user_id", model.getUser_id());
                // Same room_new rule as getRoomDetail: false only when a room with a non-empty
                // name came back.
                if (roomInfos.size() > 0 && !TextUtils.isEmpty(roomInfos.get(0).roomName)) {
                    bundle.putBoolean("room_new", false);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_game_remake", remake);
                bundle.putString("room_app_id", model.getId());
                startActivity(VoiceRoomAppListActivity.class, bundle);
            }
        });
    }


}
