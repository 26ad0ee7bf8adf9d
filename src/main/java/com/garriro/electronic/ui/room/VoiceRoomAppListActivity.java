/*
 * Runs the owner's side of a voice room through mTRTCVoiceRoom. createRoom either creates the room
 * or enters an existing one. On success the owner takes seat 0 and mRoomCreated is set, which
 * later lets onDestroy destroy the room. Seat taps either remove another user from a seat or send
 * a pick-seat invitation to a listener who is not seated. mInvitationSeatMap carries each
 * invitation's seat from invite to the accept or reject callback. Take-seat requests from
 * listeners arrive through onReceiveNewInvitation and are answered through a confirm dialog.
 */
package com.garriro.electronic.ui.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;
import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.tencent.liteav.trtcvoiceroom.ui.widget.CommonBottomDialog;
import com.tencent.liteav.trtcvoiceroom.ui.widget.ConfirmDialogFragment;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.floatview.FloatWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The owner's voice room: creates (or re-enters) the room, takes seat 0, answers take-seat
 * requests, invites audience to free seats, and destroys the room on leaving.
 */
public class VoiceRoomAppListActivity extends VoiceRoomAppBaseActivity {
    /**
     * Pick-seat invitation id mapped to the seat it offers.
     */
    private final Map<String, Integer> mInvitationSeatMap = new HashMap<>();
    /**
     * Set only in the success callback of createRoom or enterRoom, so a failed or unfinished start
     * never leads to destroyRoom in onDestroy.
     */
    private boolean mRoomCreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A room still kept in a floating window is left for the owner's own room.
        if (FloatWindow.mIsShowing) {
            FloatWindow.getInstance().destroy();
        }
        mCurrentRole = 20;
        mVoiceRoomSeatAdapter.setEmptyText("邀请上麦");
        // Seat taps pass the adapter index, which onSeatClick uses to read
        // mVoiceRoomSeatEntityList.
        mVoiceRoomSeatAdapter.setOnItemClickListener((index, view) -> onSeatClick(index));
        // Called last, after the role value and the seat adapter are set up.
        createRoom();
    }

    /**
     * "room_new" false means the room service already has this room, so it is entered; callers
     * that open a newly created room do not send the flag.
     */
    private void createRoom() {
        UserModel userModel = ProfileManager.getInstance().getUserModel();
        if (userModel != null) {
            mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar, null);
        }
        // Shared by the create and enter paths. On success it sets the audio quality, puts the
        // owner on seat 0 and loads the audience. On failure it shows the code and message and
        // finishes, leaving mRoomCreated false.
        TRTCVoiceRoomCallback.ActionCallback callback = (code, msg) -> {
            if (code == 0) {
                mRoomCreated = true;
                mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
                mTRTCVoiceRoom.enterSeat(0, null);
                loadAudienceList();
                Toast.makeText(this, R.string.trtcvoiceroom_toast_enter_the_room_successfully, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.trtcvoiceroom_toast_enter_the_room_failure, code, msg), Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        // A missing extra defaults to true, so the room is created.
        if (getIntent().getBooleanExtra("room_new", true)) {
            TRTCVoiceRoomDef.RoomParam param = new TRTCVoiceRoomDef.RoomParam();
            param.roomName = mRoomName;
            param.coverUrl = mRoomCoverPic;
            // Seats are created with needRequest set, and seatCount comes from mMaxPeople.
            param.needRequest = true;
            param.seatCount = mMaxPeople;
            mTRTCVoiceRoom.createRoom(mRoomId, param, callback);
        } else {
            mTRTCVoiceRoom.enterRoom(mRoomId, callback);
        }
    }

    /**
     * Another user's seat can be emptied; a free seat is offered to one of the listeners.
     */
    private void onSeatClick(int index) {
        VoiceRoomSeatEntity entity = mVoiceRoomSeatEntityList.get(index);
        // Taps on a closed seat or on the owner's own seat do nothing.
        if (entity.isClose || (entity.isUsed && entity.userId.equals(mSelfUserId))) {
            return;
        }
        final CommonBottomDialog dialog = new CommonBottomDialog(this);
        // A seat held by someone else gets a one-button dialog that kicks that seat by its adapter
        // index.
        if (entity.isUsed) {
            dialog.setButton((id, name) -> {
                mTRTCVoiceRoom.kickSeat(index, null);
                dialog.dismiss();
            }, "抱下麦");
            dialog.show();
            return;
        }
        // A free seat asks for every user in the room (null list). The owner and anyone already
        // seated are filtered out, and a user's id is shown when the name is empty.
        mTRTCVoiceRoom.getUserInfoList(null, (code, msg, list) -> {
            List<TRTCVoiceRoomDef.UserInfo> users = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // users and names are filled in step, so the dialog button id picked below indexes the
            // matching user.
            for (TRTCVoiceRoomDef.UserInfo user : list) {
                if (!user.userId.equals(mSelfUserId) && !isSeated(user.userId)) {
                    users.add(user);
                    names.add(TextUtils.isEmpty(user.userName) ? user.userId : user.userName);
                }
            }
            // With nobody left to invite, a toast is shown and no dialog opens.
            if (users.isEmpty()) {
                Toast.makeText(this, "暂无可邀请的观众", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.setButton((id, name) -> {
                invite(index, users.get(id).userId);
                dialog.dismiss();
            }, names.toArray(new String[0]));
            dialog.show();
        });
    }

    /**
     * Linear scan over the seat entities. Only used seats count, and calling equals on userId
     * keeps a null entity id from failing.
     */
    private boolean isSeated(String userId) {
        for (VoiceRoomSeatEntity entity : mVoiceRoomSeatEntityList) {
            if (entity.isUsed && userId.equals(entity.userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The invitation id returned by sendInvitation is stored with the adapter index, not the model
     * index. onInviteeAccepted converts the index again when it picks the seat. The callback only
     * reports whether sending worked.
     */
    private void invite(int index, String userId) {
        // "2": pick-seat invitation
        String id = mTRTCVoiceRoom.sendInvitation("2", userId, String.valueOf(changeSeatIndexToModelIndex(index)), (code, msg) -> {
            Toast.makeText(this, code == 0 ? "邀请已发送" : "邀请发送失败：" + msg, Toast.LENGTH_SHORT).show();
        });
        mInvitationSeatMap.put(id, index);
    }

    private void showConfirm(String message, ConfirmDialogFragment.PositiveClickListener positive,
                             ConfirmDialogFragment.NegativeClickListener negative, String tag) {
        // Keeps a single confirm dialog on screen by dismissing the previous one first. Each
        // button dismisses the dialog before it runs its action.
        if (mConfirmDialogFragment.isAdded()) {
            mConfirmDialogFragment.dismiss();
        }
        mConfirmDialogFragment = new ConfirmDialogFragment();
        mConfirmDialogFragment.setMessage(message);
        mConfirmDialogFragment.setPositiveClickListener(() -> {
            mConfirmDialogFragment.dismiss();
            positive.onClick();
        });
        mConfirmDialogFragment.setNegativeClickListener(() -> {
            mConfirmDialogFragment.dismiss();
            negative.onClick();
        });
        mConfirmDialogFragment.show(getFragmentManager(), tag);
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the leave confirmation instead of finishing at once.
        onBack();
    }

    @Override
    public void onBack() {
        super.onBack();
        // Confirming calls finish, and the room is then destroyed in onDestroy. Cancelling does
        // nothing.
        showConfirm("离开将解散房间，确定离开吗？", this::finish, () -> {
        }, "exit_room");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a room that was created or entered successfully is destroyed.
        if (mRoomCreated) {
            mTRTCVoiceRoom.destroyRoom(null);
        }
    }

    /******************************************** TRTCVoiceRoomDelegate ****************************************************************************************************************************/
    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        super.onReceiveNewInvitation(id, inviter, cmd, content);
        // "1": take-seat request, content is the seat asked for
        if (!"1".equals(cmd)) {
            return;
        }
        // Looks up the requester's name, falling back to the inviter id when no info or an empty
        // name comes back.
        mTRTCVoiceRoom.getUserInfoList(Collections.singletonList(inviter), (code, msg, list) -> {
            String name = list.isEmpty() || TextUtils.isEmpty(list.get(0).userName) ? inviter : list.get(0).userName;
            // The dialog is tagged with the invitation id. Accepting reports only a failure;
            // rejecting ignores the result.
            showConfirm(name + "申请上" + content + "号麦", () -> {
                mTRTCVoiceRoom.acceptInvitation(id, (code1, msg1) -> {
                    if (code1 != 0) {
                        Toast.makeText(this, getString(R.string.trtcvoiceroom_toast_accept_request_failure, code1), Toast.LENGTH_SHORT).show();
                    }
                });
            }, () -> mTRTCVoiceRoom.rejectInvitation(id, null), "request_" + id);
        });
    }

    /**
     * The invited user agreed, so the owner puts them on the offered seat.
     */
    @Override
    public void onInviteeAccepted(String id, String invitee) {
        super.onInviteeAccepted(id, invitee);
        // remove makes each invitation act once. Ids that invite did not store are ignored.
        Integer index = mInvitationSeatMap.remove(id);
        if (index != null) {
            mTRTCVoiceRoom.pickSeat(changeSeatIndexToModelIndex(index), invitee, (code, msg) -> {
                if (code != 0) {
                    Toast.makeText(this, "上麦失败：" + msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onInviteeRejected(String id, String invitee) {
        // The toast is shown only for invitations this screen sent, and the entry is dropped.
        if (mInvitationSeatMap.remove(id) != null) {
            Toast.makeText(this, "对方拒绝了上麦邀请", Toast.LENGTH_SHORT).show();
        }
    }
}
