/*
 * Reads the room's settings from Intent extras in onCreate, fills the header and sets itself as
 * the delegate of the shared TRTCVoiceRoom, so room events arrive here. onSeatListChange copies
 * the SDK seat list into the entity list behind the grid, then asks the SDK for the names and
 * avatars of seated users. When a member enters or leaves, the member list is reloaded from the
 * server through UserInfoViewModel. Many delegate callbacks and onBack are empty here, and
 * subclasses can override them.
 */
package com.garriro.electronic.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.liteav.audiosettingkit.AudioEffectPanel;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDelegate;
import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.tencent.liteav.trtcvoiceroom.ui.room.VoiceRoomSeatAdapter;
import com.tencent.liteav.trtcvoiceroom.ui.widget.ConfirmDialogFragment;
import com.garriro.electronic.R;
import com.garriro.electronic.model.UserRoomListBean;
import com.garriro.electronic.ui.dialog.GiftDialog;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Room screen shared by the owner and the audience: room header, seat grid and the room events.
 * Role 20 is anchor (on a seat), 21 audience.
 */
public class VoiceRoomAppBaseActivity extends AppCompatActivity implements TRTCVoiceRoomDelegate {
    protected static final String TAG = "VoiceRoomActivity";

    /**
     * This is the process-wide instance from sharedInstance; setDelegate in onCreate sends its
     * events to this screen.
     */
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected ConfirmDialogFragment mConfirmDialogFragment;
    /**
     * The adapter holds this same list, so it is changed in place and must never be reassigned.
     */
    protected List<VoiceRoomSeatEntity> mVoiceRoomSeatEntityList;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected AudioEffectPanel mAnchorAudioPanel;
    protected Button mBtnLeaveSeat;
    protected TextView tv_gz;
    protected LinearLayout ll_game_name;
    protected TextView tv_room_name;
    protected TextView tv_people_num;

    protected String mSelfUserId;
    protected int mCurrentRole;
    protected boolean mNeedRequest;
    protected boolean isLike;

    protected long mRoomId;
    protected String mAppId;
    protected String mRoomName;
    protected String mRemake;
    protected String mRoomSmall;
    protected String mRoomCover;
    protected String mRoomCoverPic;
    protected String mGameName;
    protected String mGameId;
    protected int mGameDt;
    protected int mMaxPeople;
    protected String mUserAvatar;
    protected String mAdminAccId;
    protected int mAdminUserId;
    protected int mAudioQuality;

    /**
     * Each successful load replaces this with a new list. The people screen gets whatever list is
     * current when it is opened.
     */
    private ArrayList<UserRoomListBean> mAudienceList = new ArrayList<>();
    private UserInfoViewModel mAudienceViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_room);
        Intent intent = getIntent();
        // Missing extras fall back to room 0, 8 people, audio quality 2 and a game dt of 0.
        mRoomId = intent.getLongExtra("room_id", 0);
        mAppId = intent.getStringExtra("room_app_id");
        mRoomName = intent.getStringExtra("room_name");
        mRemake = intent.getStringExtra("room_game_remake");
        mRoomSmall = intent.getStringExtra("room_head");
        mRoomCover = intent.getStringExtra("room_cover");
        mRoomCoverPic = intent.getStringExtra("room_cover_pic");
        mGameName = intent.getStringExtra("room_game_name");
        mGameId = intent.getStringExtra("room_game_id");
        mGameDt = intent.getIntExtra("room_game_dt", 0);
        mMaxPeople = intent.getIntExtra("room_game_max_people", 8);
        mUserAvatar = intent.getStringExtra("user_avatar");
        mAdminAccId = intent.getStringExtra("admin_accid");
        mAdminUserId = intent.getIntExtra("room_admin_user_id", 0);
        mAudioQuality = intent.getIntExtra("audio_quality", 2);
        // A room_about_statu of exactly 1 means followed; any other value, or none, means not
        // followed.
        isLike = intent.getIntExtra("room_about_statu", 0) == 1;
        mSelfUserId = ProfileManager.getInstance().getUserId();

        // setDelegate replaces any earlier delegate on the shared instance, so the room screen
        // created most recently receives the events.
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        mTRTCVoiceRoom.setDelegate(this);
        mConfirmDialogFragment = new ConfirmDialogFragment();
        mAnchorAudioPanel = new AudioEffectPanel(this);

        mBtnLeaveSeat = findViewById(R.id.btn_leave_seat);
        tv_gz = findViewById(R.id.tv_gz);
        ll_game_name = findViewById(R.id.ll_game_name);
        tv_room_name = findViewById(R.id.tv_room_name);
        tv_people_num = findViewById(R.id.tv_people_num);
        tv_room_name.setText(mRoomName);
        // The label is set from isLike only here, in onCreate.
        tv_gz.setText(isLike ? "取消关注" : "关注");
        ((TextView) findViewById(R.id.tv_room_id)).setText("房间号：" + mRoomId);
        ((TextView) findViewById(R.id.tv_game_name)).setText(mGameName);
        TextView tvNotice = findViewById(R.id.tv_room_notice);
        String notice = intent.getStringExtra("room_notice");
        // An empty or missing notice shows a fixed placeholder after the prefix.
        tvNotice.setText("公告：" + (TextUtils.isEmpty(notice) ? "暂无公告" : notice));
        Glide.with(this).load(mRoomSmall).into((ImageView) findViewById(R.id.iv_room_head));
        Glide.with(this).load(mRoomCover).into((ImageView) findViewById(R.id.iv_room_bg));
        findViewById(R.id.tv_back).setOnClickListener(v -> onBack());
        tv_people_num.setOnClickListener(v -> {
            Intent people = new Intent(this, RoomPeopleActivity.class);
            people.putExtra("title", "房间成员");
            // Sends the list as loaded at click time, which is empty before the first successful
            // load.
            people.putExtra("tag", mAudienceList);
            startActivity(people);
        });

        mVoiceRoomSeatEntityList = new ArrayList<>();
        mVoiceRoomSeatAdapter = new VoiceRoomSeatAdapter(this, mVoiceRoomSeatEntityList);
        RecyclerView rvSeat = findViewById(R.id.rv_seat);
        // Four seats per row.
        rvSeat.setLayoutManager(new GridLayoutManager(this, 4));
        rvSeat.setAdapter(mVoiceRoomSeatAdapter);
    }

    public void onBack() {
    }

    /**
     * The seat grid shows every seat, owner's seat 0 included, so a grid position is the model index.
     */
    protected int changeSeatIndexToModelIndex(int index) {
        return index;
    }

    protected void showGiftPanel(String userId) {
        GiftDialog.newInstance(userId).show(getSupportFragmentManager(), "gift");
    }

    /**
     * Loads the members who joined this room; the count goes into the header and the list
     * into the people screen opened from it.
     */
    protected void loadAudienceList() {
        // Room events keep reaching a left screen while its floating window stands for the room.
        if (isDestroyed()) {
            return;
        }
        if (mAudienceViewModel == null) {
            // Created and observed once, with this activity as owner, so later calls only send a
            // new request and every result arrives at this single observer.
            mAudienceViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
            mAudienceViewModel.getUserInfoListResult().observe(this, resource -> {
                // A failed or empty response keeps the previous list and count.
                if (resource.isSuccess() && resource.data != null) {
                    mAudienceList = new ArrayList<>(resource.data);
                    // The count is the list size followed by 人; three members show 3人.
                    tv_people_num.setText(mAudienceList.size() + "人");
                }
            });
        }
        HashMap<String, Object> params = new HashMap<>();
        // The server is queried with game_id and with chatroom_id, which holds mRoomId.
        params.put("game_id", mGameId);
        params.put("chatroom_id", mRoomId);
        mAudienceViewModel.getUserInfoList(params);
    }

    /******************************************** TRTCVoiceRoomDelegate ****************************************************************************************************************************/
    @Override
    public void onRoomDestroy(String roomId) {
    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        // The flag is only stored here. An empty room name keeps the title that came from the
        // Intent.
        mNeedRequest = roomInfo.needRequest;
        if (!TextUtils.isEmpty(roomInfo.roomName)) {
            tv_room_name.setText(roomInfo.roomName);
        }
    }

    /**
     * Updates the seat entities in place and then fills the names and avatars of the seated users.
     */
    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        // Collects the ids of occupied seats for one batch profile lookup.
        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < seatInfoList.size(); i++) {
            TRTCVoiceRoomDef.SeatInfo info = seatInfoList.get(i);
            // Grows the entity list to the SDK size; any extra entities are trimmed after the
            // loop.
            if (i >= mVoiceRoomSeatEntityList.size()) {
                mVoiceRoomSeatEntityList.add(new VoiceRoomSeatEntity());
            }
            VoiceRoomSeatEntity entity = mVoiceRoomSeatEntityList.get(i);
            entity.index = i;
            entity.isUsed = info.status == TRTCVoiceRoomDef.SeatInfo.STATUS_USED;
            entity.isClose = info.status == TRTCVoiceRoomDef.SeatInfo.STATUS_CLOSE;
            entity.isSeatMute = info.mute;
            // Name and avatar are cleared when the seat empties or a new user takes it, and kept
            // while the same user stays; a seat going from A to B blanks A's name until B's
            // profile arrives.
            if (!entity.isUsed || !TextUtils.equals(entity.userId, info.userId)) {
                entity.userName = null;
                entity.userAvatar = null;
            }
            // Free and closed seats keep no user id.
            entity.userId = entity.isUsed ? info.userId : null;
            if (entity.isUsed) {
                userIds.add(info.userId);
            }
        }
        // Drops trailing entities; 8 entities and a 6-seat list remove the last two.
        while (mVoiceRoomSeatEntityList.size() > seatInfoList.size()) {
            mVoiceRoomSeatEntityList.remove(mVoiceRoomSeatEntityList.size() - 1);
        }
        mVoiceRoomSeatAdapter.notifyDataSetChanged();
        // With every seat free there is nothing to look up, and the first refresh is final.
        if (userIds.isEmpty()) {
            return;
        }
        // code and msg are ignored. Results are matched by userId across all entities, not by
        // position, so the order of list need not follow userIds.
        mTRTCVoiceRoom.getUserInfoList(userIds, (code, msg, list) -> {
            for (TRTCVoiceRoomDef.UserInfo user : list) {
                for (VoiceRoomSeatEntity entity : mVoiceRoomSeatEntityList) {
                    if (user.userId.equals(entity.userId)) {
                        entity.userName = user.userName;
                        entity.userAvatar = user.userAvatar;
                    }
                }
            }
            // A second refresh shows the names and avatars once they arrive.
            mVoiceRoomSeatAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
    }

    @Override
    public void onSeatMute(int index, boolean isMute) {
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        // Every enter or exit triggers a full reload of the member list, not an incremental
        // change.
        loadAudienceList();
    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        loadAudienceList();
    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {
    }

    @Override
    public void onInviteeRejected(String id, String invitee) {
        // Shown for any rejection callback; id and invitee are not checked.
        Toast.makeText(this, "房主拒绝了你的上麦申请", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInvitationCancelled(String id, String inviter) {
    }
}
