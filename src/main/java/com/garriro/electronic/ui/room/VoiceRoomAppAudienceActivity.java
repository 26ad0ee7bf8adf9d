/*
 * Runs the audience side of a voice room. On creation it enters the room through the base
 * activity's voice-room object, fills a CustomHelloMessage describing the room and hands it to the
 * FloatWindow singleton, then wires up seat clicks, follow buttons and a user-card popup. A seat
 * is taken through enterSeat directly or, when mNeedRequest is set, through an invitation to the
 * owner whose request id waits in mInvitationSeatMap until onInviteeAccepted uses it. Room
 * callbacks switch mCurrentRole between 21 and 20 for the own user. On destroy the room stays
 * reachable through a floating window, tracked across instances by the static mLastEntity, unless
 * the room ended or overlay permission is refused.
 */
package com.garriro.electronic.ui.room;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;
import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.tencent.liteav.trtcvoiceroom.ui.room.VoiceRoomSeatAdapter;
import com.tencent.liteav.trtcvoiceroom.ui.widget.CommonBottomDialog;
import com.tencent.liteav.trtcvoiceroom.ui.widget.ConfirmDialogFragment;
import com.garriro.electronic.R;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.conversation.CustomHelloMessage;
import com.garriro.electronic.ui.floatview.FloatActivity;
import com.garriro.electronic.ui.floatview.FloatWindow;
import com.garriro.electronic.ui.floatview.PermissionListener;
import com.garriro.electronic.ui.widget.CustomPopWindow;
import com.garriro.electronic.utils.DisplayUtil;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.CommentViewModel;
import com.garriro.electronic.viewmodel.GameViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VoiceRoomAppAudienceActivity extends VoiceRoomAppBaseActivity {
    private static boolean is_lts;
    /**
     * Maps each request id returned by sendInvitation to the UI seat position it asked for;
     * onInviteeAccepted removes the entry when the request is accepted.
     */
    private Map<String, Integer> mInvitationSeatMap;
    /**
     * Stays false until the first onSeatListChange, and onItemClicks refuses every click before
     * then.
     */
    private boolean             mIsSeatInitSuccess;
    /**
     * Holds -1 while the own user has no seat and the seat index after onAnchorEnterSeat.
     */
    private int                 mSelfSeatIndex;
    /**
     * Set only by onRoomDestroy when no floating window is showing, so the showFloatWindow call
     * from onDestroy destroys the window instead of showing it.
     */
    private boolean             mRoomDestroy;
    /**
     * Filled from onRoomInfoChange and used as the invitation target in startTakeSeat, which
     * refuses to send while it is still null.
     */
    private String              mOwnerId;
    private CommentViewModel commentViewModel;
    private String id;
    private ClipboardManager cm;
    private ClipData mClipData;

    /**
     * Describes this room for the floating window; filled in onCreate and compared with
     * mLastEntity by admin accid.
     */
    CustomHelloMessage customHelloMessage = new CustomHelloMessage();
    /**
     * Static, so it outlives the activity and records which room the floating window was last set
     * up for; a later instance for the same admin accid can reuse that window.
     */
    static CustomHelloMessage mLastEntity;
    /**
     * Packs the room description into intent extras under fixed string keys and starts this
     * activity; NEW_TASK lets a non-activity context start it.
     */
    public static void enterRooms(Context context, String appId, String gameRemake, String coverPic, String roomHead,
                                  String gameImage, int aboutStatus, int adminUserId, String roomName, int gameDt,
                                  int maxPeople, String userAvatar, String gameName, String reserved1,
                                  String roomCover, String reserved2, String roomNotice, long roomId,
                                  String adminAccId, int audioQuality, String gameId) {
        Intent starter = new Intent(context, VoiceRoomAppAudienceActivity.class);
        starter.putExtra("room_id", roomId);
        starter.putExtra("admin_accid", adminAccId);
        starter.putExtra("room_admin_user_id", adminUserId);
        starter.putExtra("room_about_statu", aboutStatus);
        starter.putExtra("audio_quality", audioQuality);
        starter.putExtra("room_notice", roomNotice);
        starter.putExtra("room_cover", roomCover);
        starter.putExtra("room_game_name", gameName);
        starter.putExtra("room_name", roomName);
        starter.putExtra("room_game_id", gameId);
        starter.putExtra("user_avatar", userAvatar);
        starter.putExtra("room_game_max_people", maxPeople);
        starter.putExtra("room_game_dt", gameDt);
        starter.putExtra("room_game_image", gameImage);
        starter.putExtra("room_head", roomHead);
        starter.putExtra("room_game_remake", gameRemake);
        starter.putExtra("room_cover_pic", coverPic);
        starter.putExtra("room_app_id", appId);
        // setFlags replaces any existing flags, so BROUGHT_TO_FRONT has to be added afterwards
        // with addFlags.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAudience runs first, so the room is already being joined when the floating-window
        // description below is filled in.
        initAudience();
        customHelloMessage.setGame_name(mGameName);
        customHelloMessage.setName(mRoomName);
        customHelloMessage.setRemark(mRemake);
        customHelloMessage.setSmall_pic(mRoomSmall);
        customHelloMessage.setCover_pic(mRoomSmall);
        customHelloMessage.setBj_pic(mRoomCover);
        customHelloMessage.setChat_room_id(mRoomId);
        customHelloMessage.setNum(mMaxPeople+"");
        customHelloMessage.setGame_id(mGameId);
        customHelloMessage.setAccid(mAdminAccId);
        customHelloMessage.setAvatar(mUserAvatar);
        // Overwrites the cover_pic set from mRoomSmall above, so the value that is sent is
        // mRoomCoverPic.
        customHelloMessage.setCover_pic(mRoomCoverPic);
        customHelloMessage.setAdmin_user_id(mAdminUserId);
        customHelloMessage.setId(mAppId);
        customHelloMessage.setRoom_notice(getIntent().getStringExtra("room_notice"));
        customHelloMessage.setType(mGameDt);
        // Handed over before the checks below, so whichever window is kept or rebuilt later
        // carries this room's data.
        FloatWindow.getInstance().setRoomInfo(customHelloMessage);



        // A showing window whose room has the same admin accid means the user has returned to that
        // room; the window is only hidden, and mLastEntity is kept so onDestroy can show the same
        // window again.
        if (FloatWindow.mIsShowing && mLastEntity != null && mLastEntity.getAccid().equals(customHelloMessage.getAccid())) {
            FloatWindow.getInstance().hide();
        } else {
            // A floating window still showing from another room is removed before this room takes
            // over; with no window left to reuse, leaving builds a new one.
            if (FloatWindow.mIsShowing) {
                FloatWindow.getInstance().destroy();
            }
            mLastEntity = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On API 25 and above without overlay permission, FloatActivity asks for it: success shows
        // the window, while failure exits the room so audio does not continue with no window. On
        // API 23 and 24 the check is skipped and the window is shown directly.
        if (Build.VERSION.SDK_INT > 24 && !Settings.canDrawOverlays(this)) {
            FloatActivity.request(this, new PermissionListener() {
                @Override
                public void onSuccess() {
                    showFloatWindow();
                }

                @Override
                public void onFail() {
                    if (mTRTCVoiceRoom != null) {
                        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {

                            }
                        });
                    }
                }
            });
            // Returns so the window is not shown before the permission result arrives.
            return;
        }
        showFloatWindow();
    }

    /**
     * Picks one of three outcomes when the activity goes away: tear down after the room ended,
     * re-show the existing window for the same room, or build a new window.
     */
    private void showFloatWindow() {
        if (mRoomDestroy) {
            mLastEntity = null;
            // The room ended, so both the window and the remembered room are cleared.
            FloatWindow.getInstance().destroy();
        } else {
            // Reuse needs the same admin accid and a window that did not close itself;
            // FloatWindow.mIsDestroyByself marks the second case.
            if (mLastEntity != null && mLastEntity.getAccid().equals(customHelloMessage.getAccid())
                    && !FloatWindow.mIsDestroyByself) {
                FloatWindow.getInstance().show();
            } else {
                FloatWindow.mIsDestroyByself = false;
                // Uses the application context because this activity is being destroyed; the flag
                // is cleared first so the next destroy starts fresh.
                FloatWindow.getInstance().init(getApplicationContext());
                FloatWindow.getInstance().createView();
            }
            // Recorded so that a new instance for the same admin accid can hide and later re-show
            // this window.
            mLastEntity = customHelloMessage;
        }
    }

    private void initAudience() {
        // Created before enterRoom, because startTakeSeat writes to it.
        mInvitationSeatMap = new HashMap<>();
        //座位列表
        mVoiceRoomSeatAdapter.setEmptyText(getString(R.string.trtcvoiceroom_msg_click_to_chat));
        mVoiceRoomSeatAdapter.notifyDataSetChanged();
        // Sets the role to audience and starts joining before refreshView, so the leave-seat
        // button starts hidden.
        enterRoom();
        ll_game_name.setVisibility(View.GONE);
        // Only rooms with mGameDt 2 show the header follow button.
        if (mGameDt==2){
            tv_gz.setVisibility(View.VISIBLE);
        }
        refreshView();
        mBtnLeaveSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveSeat();
            }
        });
        mVoiceRoomSeatAdapter.setOnItemClickListener(new VoiceRoomSeatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                onItemClicks(index, view);
            }
        });
        // Default-keyed ViewModel, kept apart from the "card" instance that the seat card uses.
        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        // Only the header's likes report here (the seat card has its own). On success the local
        // flag flips, matching the value sent in the tv_gz click.
        commentViewModel.getSubmitCommentResult().observe(this, listResource -> {
            if (!listResource.isLoading()) {
                if (listResource.isSuccess()) {
                    ToastUtil.showToast("成功");
                    isLike = !isLike;
                    tv_gz.setText(isLike ? "取消关注" : "关注");
                }
            }
            if (listResource.isError()) {
                ToastUtil.showToast(listResource.message);
            }
        });
        tv_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the wanted state: 1 to follow when not yet followed, 0 to unfollow; the
                // type argument is 2, as in the card's follow call. The observer above flips
                // isLike only after success.
                commentViewModel.like(2, mAdminUserId, isLike ? 0 : 1);
                // Posted sticky, so EventBus subscribers that register later still receive the
                // most recent "is_like".
                EventBus.getDefault().postSticky("is_like");
            }
        });
    }

    /**
     * Built on first use and reused for every later card, so the observer inside is registered
     * only once.
     */
    CustomPopWindow popWindow = null;
    private CommentViewModel cardCommentViewModel;
    /**
     * The user of the card shown last; the card observer reads this field rather than a captured
     * value, so a result always applies to the current card.
     */
    private UserInfo mCardInfo;

    /**
     * Shows a user card under the clicked seat and rebinds its avatar, name, follow label, game
     * account and buttons to info on every call.
     */
    private void showPopWindows(View view, UserInfo info) {
        mCardInfo = info;
        if (popWindow == null) {

            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    //显示的布局，还可以通过设置一个View
                    .setView(R.layout.pop_layout)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create();
            TextView tv_about = popWindow.getPopupWindow().getContentView().findViewById(R.id.tv_about);
            // The card's follow results have their own ViewModel, observed once for the card shown
            // last. When that user is the room admin, the header follow button is synced too.
            cardCommentViewModel = ViewModelProviders.of(this).get("card", CommentViewModel.class);
            cardCommentViewModel.getSubmitCommentResult().observe(this, listResource -> {
                if (!listResource.isLoading()) {
                    if (listResource.isSuccess()) {
                        ToastUtil.showToast("成功");
                        mCardInfo.setIs_like(mCardInfo.getIs_like() == 1 ? 0 : 1);
                        tv_about.setText(mCardInfo.getIs_like() == 1 ? "取消关注" : "关注");
                        // Compares the card user's numeric id with the room admin; a match keeps
                        // the header button in step with the card.
                        if (mAdminUserId==Integer.parseInt(mCardInfo.getId())){
                            isLike = (mCardInfo.getIs_like() != 0);
                            tv_gz.setText(isLike?"取消关注":"关注");
                        }
                    }
                }
                if (listResource.isError()) {
                    ToastUtil.showToast(listResource.message);
                }
            });

        }
        int xOff = 0;
        int yOff = 100;
        // showAsDropDown takes pixel offsets, so with yOff 100 the card appears 100 px higher than
        // directly below the seat view.
        popWindow.showAsDropDown(view, xOff, -yOff);
        View contentView = popWindow.getPopupWindow().getContentView();
        TextView tv_about = contentView.findViewById(R.id.tv_about);
        ImageView iv_head = contentView.findViewById(R.id.iv_head);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        TextView tv_game_acc = contentView.findViewById(R.id.tv_game_acc);
        Glide.with(this).load(info.getAvatar()).into(iv_head);
        tv_name.setText(info.getNick_name());
        tv_about.setText(info.getIs_like() == 1 ? "取消关注" : "关注");
        // Keeps the account whose game name equals mGameName; when several match, the last one
        // wins, and when none match the text stays empty, which the copy button then reports.
        String s = "";
        for (int i = 0; i < info.getGame_account().size(); i++) {
            if (info.getGame_account().get(i).getName().equals(mGameName)){
                s = info.getGame_account().get(i).getAccount();
            }
        }
        tv_game_acc.setText(s);
        // Listeners are set again on each show so they capture this call's info instead of an
        // earlier card's.
        contentView.findViewById(R.id.ll_click_gify).setOnClickListener(v -> {
            showGiftPanel(info.getId());
        });
        contentView.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            // Reads the shown text rather than info, so the copy matches what is on screen.
            if (TextUtils.isEmpty(tv_game_acc.getText().toString())) {
                ToastUtil.showToast("游戏账号不存在");
            } else {
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // 创建普通字符型ClipData
                mClipData = ClipData.newPlainText("Label", tv_game_acc.getText().toString());

                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast("复制成功");
            }
        });
        contentView.findViewById(R.id.ll_click_home).setOnClickListener(v -> {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("userId", info.getId());
            startActivity(intent);
        });
        contentView.findViewById(R.id.ll_click_gz).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(info.getId())) {
                // Sends 0 to unfollow a user already followed and 1 otherwise; the "card" observer
                // flips mCardInfo after success.
                cardCommentViewModel.like(2, Integer.parseInt(info.getId()), info.getIs_like() == 1 ? 0 : 1);
            } else {
                ToastUtil.showToast("用户不存在");
            }
        });


    }

    /**
     * A separate "card" key keeps these lookups from triggering loadInfo1's observer on the
     * default instance.
     */
    private UserInfoViewModel cardUserInfoViewModel;
    private View mCardAnchor;

    /**
     * The seat card's lookups have their own ViewModel, observed once, apart from loadInfo1's.
     */
    private void loadInfo(String userId, View view) {
        // Stored so the single observer places the card at the seat clicked last, even when
        // results arrive late.
        mCardAnchor = view;
        if (cardUserInfoViewModel == null) {
            cardUserInfoViewModel = ViewModelProviders.of(this).get("card", UserInfoViewModel.class);
            cardUserInfoViewModel.getUserInfoResult().observe(this, resource -> {
                if (resource.isSuccess()) {
                    showPopWindows(mCardAnchor, resource.data);
                }
                if (resource.isError()) {
                    ToastUtil.showToast(resource.message);
                }
            });
        }
        // The empty first argument and the room id select this room's view of the user; the result
        // reaches showPopWindows through the observer.
        cardUserInfoViewModel.getUserInfo("", userId, mRoomId + "");

    }


    /**
     * The leave-seat button is shown only on a seat; the anchor panel's manager view is hidden in
     * that case.
     */
    private void refreshView() {
        // 20: anchor role
        if (mCurrentRole == 20) {
            mBtnLeaveSeat.setVisibility(View.VISIBLE);
            mAnchorAudioPanel.hideManagerView();
        } else {
            mBtnLeaveSeat.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Finishes without a confirmation; onDestroy then decides about the floating window.
        finish();
    }

    @Override
    public void onBack() {
        super.onBack();
        finish();
    }

    /**
     * Reuses the base activity's confirm dialog, dismissing it first if already added so it can be
     * shown again with new listeners.
     */
    private void showExitRoom() {
        if (mConfirmDialogFragment.isAdded()) {
            mConfirmDialogFragment.dismiss();
        }
        mConfirmDialogFragment.setMessage(getString(R.string.trtcvoiceroom_audience_leave_room));
        mConfirmDialogFragment.setNegativeClickListener(new ConfirmDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                mConfirmDialogFragment.dismiss();
            }
        });
        mConfirmDialogFragment.setPositiveClickListener(new ConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                mConfirmDialogFragment.dismiss();
                // Confirming only finishes; leaving the room or keeping the floating window is
                // decided in onDestroy.
                finish();
            }
        });
        mConfirmDialogFragment.show(getFragmentManager(), "confirm_fragment");
    }


    private void enterRoom() {
        mIsSeatInitSuccess = false;
        mSelfSeatIndex = -1;
        // 21: audience role
        mCurrentRole = 21;
        UserModel userModel = ProfileManager.getInstance().getUserModel();
        // Loads the audience list one second later on the looper of the calling thread, which is
        // the main thread since this runs from onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAudienceList();
            }
        }, 1000);
        // Sets the own name and avatar before joining; the third argument is left null.
        mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar, null);
        mTRTCVoiceRoom.enterRoom(mRoomId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // Code 0 means the room was joined: quality is applied, game joining is reported
                // with status 0, and the admin's follow state is fetched for the header button.
                // Any other code finishes the activity.
                if (code == 0) {
                    mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
                    enterRoomSuccess(0);
                    Toast.makeText(VoiceRoomAppAudienceActivity.this, getString(R.string.trtcvoiceroom_toast_enter_the_room_successfully), Toast.LENGTH_SHORT).show();
                    loadInfo1(mAdminUserId + "");
                } else {
                    Toast.makeText(VoiceRoomAppAudienceActivity.this, getString(R.string.trtcvoiceroom_toast_enter_the_room_failure, code, msg), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }


    /**
     * Registers an observer on the default-keyed UserInfoViewModel and asks for the admin's data;
     * the result sets isLike and the header label.
     */
    private void loadInfo1(String userId) {
        UserInfoViewModel mUserInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        mUserInfoViewModel.getUserInfoResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                isLike = (resource.data.getIs_like() != 0);
                tv_gz.setText(isLike?"取消关注":"关注");
            }
            if (resource.isError()) {
                ToastUtil.showToast(resource.message);
            }
        });
        mUserInfoViewModel.getUserInfo(userId);
    }


    /**
     * Reports joining to the game backend according to mGameDt; a value of 0 or an empty game id
     * sends nothing. For mGameDt 2, status 0 maps to type 1 and any other status to type 2. For
     * mGameDt 1, status is sent unchanged. Other values send nothing.
     */
    public void enterRoomSuccess(int status) {
        if (mGameDt == 0){
            return;
        }
        if (TextUtils.isEmpty(mGameId)){
            return;
        }
        if (mGameDt ==2) {
            GameViewModel mUserInfoViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
            mUserInfoViewModel.getJoinRoomIdResult().observe(this, objectResource -> {
                if (objectResource.isSuccess()) {
                }
            });
            HashMap<String, Object> objectObjectHashMap = new HashMap<>();
            objectObjectHashMap.put("id", mGameId);
            objectObjectHashMap.put("type", status == 0 ? 1 : 2);
            mUserInfoViewModel.getJoinRoomID1(objectObjectHashMap);
        }else if (mGameDt==1){
            GameViewModel mUserInfoViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
            mUserInfoViewModel.getJoinRoomIdResult().observe(this, objectResource -> {
                if (objectResource.isSuccess()) {
                }
            });
            HashMap<String, Object> objectObjectHashMap = new HashMap<>();
            objectObjectHashMap.put("game_id",mGameId);
            objectObjectHashMap.put("status",status);
            mUserInfoViewModel.getJoinRoomID(objectObjectHashMap);
        }
    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        super.onSeatListChange(seatInfoList);
        // The first seat list marks the seats as ready for clicks.
        mIsSeatInitSuccess = true;
    }

    /**
     * Checks run in order: seats ready, not already seated, occupied (show the user card), locked,
     * then seat 0; only a free, open seat other than 0 reaches the apply dialog.
     */
    public void onItemClicks( int position, View view) {
        //位置列表还未初始化
        if (!mIsSeatInitSuccess) {
            Toast.makeText(this, getString(R.string.trtcvoiceroom_toast_list_has_not_been_initialized), Toast.LENGTH_SHORT).show();
            return;
        }
        //已经在麦上
        if (mCurrentRole == 20) {
            return;
        }
        // position indexes the UI seat list directly; it is converted to a model index only when a
        // seat is requested.
        VoiceRoomSeatEntity voiceRoomSeatEntity = mVoiceRoomSeatEntityList.get(position);
        if (voiceRoomSeatEntity.isUsed) {
            loadInfo(voiceRoomSeatEntity.userId, view);
            return;
        }
        if (voiceRoomSeatEntity.isClose) {
            Toast.makeText(this, getString(R.string.trtcvoiceroom_toast_position_is_locked_cannot_apply_for_chat), Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty seat 0 cannot be requested by the audience and gets the same locked-seat
        // message.
        if (!voiceRoomSeatEntity.isUsed && position==0) {
            Toast.makeText(this, getString(R.string.trtcvoiceroom_toast_position_is_locked_cannot_apply_for_chat), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!voiceRoomSeatEntity.isUsed) {
            final CommonBottomDialog dialog = new CommonBottomDialog(this);
            dialog.setButton(new CommonBottomDialog.OnButtonClickListener() {
                @Override
                public void onClick(int id, String name) {
                    // id 0 is the apply button. The seat is checked again because it may have been
                    // taken or closed while the dialog was open.
                    if (id == 0) {
                        VoiceRoomSeatEntity seatEntity = mVoiceRoomSeatEntityList.get(position);
                        if (seatEntity.isUsed) {
                            Toast.makeText(VoiceRoomAppAudienceActivity.this, R.string.trtcvoiceroom_toast_position_is_already_occupied, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (seatEntity.isClose) {
                            Toast.makeText(VoiceRoomAppAudienceActivity.this, getString(R.string.trtcvoiceroom_seat_closed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startTakeSeat(position);
                    }
                    dialog.dismiss();
                }
            }, getString(R.string.trtcvoiceroom_tv_apply_for_chat));
            dialog.show();
        }
    }


    /******************************************** UserAction ****************************************************************************************************************************/
    private void leaveSeat() {
        // Only the result is toasted; the role switch back to audience comes from
        // onAnchorLeaveSeat.
        mTRTCVoiceRoom.leaveSeat(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    Toast.makeText(VoiceRoomAppAudienceActivity.this, R.string.trtcvoiceroom_toast_offline_successfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VoiceRoomAppAudienceActivity.this, getString(R.string.trtcvoiceroom_toast_offline_failure, msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void startTakeSeat(int position) {
        // Guards against a request made while the role has already changed since the click.
        if (mCurrentRole == 20) {
            Toast.makeText(this, R.string.trtcvoiceroom_toast_you_are_already_an_anchor, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mNeedRequest) {
            if (mOwnerId == null) {
                Toast.makeText(this, R.string.trtcvoiceroom_toast_the_room_is_not_ready, Toast.LENGTH_SHORT).show();
                return;
            }
            // "1": take-seat request
            String requestId = mTRTCVoiceRoom.sendInvitation("1", mOwnerId, String.valueOf(changeSeatIndexToModelIndex(position)), new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        Toast.makeText(VoiceRoomAppAudienceActivity.this, getString(R.string.trtcvoiceroom_toast_application_has_been_sent_please_wait_for_processing), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VoiceRoomAppAudienceActivity.this, getString(R.string.trtcvoiceroom_toast_failed_to_send_application, msg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Stored under the returned request id, so onInviteeAccepted can find the UI position
            // when the owner accepts.
            mInvitationSeatMap.put(requestId, position);
        } else {
            // The result is ignored; seat state and role change arrive through onAnchorEnterSeat.
            this.mTRTCVoiceRoom.enterSeat(changeSeatIndexToModelIndex(position), new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                }
            });
        }
    }

    /**
     * Shows an invitation dialog for the seat number in content. Any dialog already showing is
     * dismissed and replaced, and Integer.parseInt throws if content is not a whole number.
     */
    private void recvPickSeat(final String id, String cmd, String content) {
        if (null != mConfirmDialogFragment && mConfirmDialogFragment.isAdded()) {
            mConfirmDialogFragment.dismiss();
        }
        mConfirmDialogFragment = new ConfirmDialogFragment();
        final int position = Integer.parseInt(content);
        mConfirmDialogFragment.setMessage(getString(R.string.trtcvoiceroom_msg_invite_you_to_chat, position));
        mConfirmDialogFragment.setNegativeClickListener(new ConfirmDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                // Rejecting tells the inviter; the toast appears once the call returns.
                mTRTCVoiceRoom.rejectInvitation(id, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.d(TAG, "rejectInvitation callback:" + code);
                        Toast.makeText(VoiceRoomAppAudienceActivity.this, R.string.trtcvoiceroom_msg_you_refuse_to_chat, Toast.LENGTH_SHORT).show();
                    }
                });
                mConfirmDialogFragment.dismiss();
            }
        });
        mConfirmDialogFragment.setPositiveClickListener(new ConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                // Accepting only answers the invitation; a non-zero code is shown to the user.
                mTRTCVoiceRoom.acceptInvitation(id, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code != 0) {
                            Toast.makeText(VoiceRoomAppAudienceActivity.this, getString(R.string.trtcvoiceroom_toast_accept_request_failure, code), Toast.LENGTH_SHORT).show();
                        }
                        Log.d(TAG, "acceptInvitation callback:" + code);
                    }
                });
                mConfirmDialogFragment.dismiss();
            }
        });
        // The tag includes the seat number, so invitations for different seats use distinct tags.
        mConfirmDialogFragment.show(getFragmentManager(), "confirm_fragment" + position);
    }

    /******************************************** TRTCAudioRoomDelegate ****************************************************************************************************************************/
    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        super.onRoomInfoChange(roomInfo);
        // Keeps the owner id for later take-seat requests.
        mOwnerId = roomInfo.ownerId;
    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        super.onReceiveNewInvitation(id, inviter, cmd, content);
        // "2": pick-seat invitation
        if (cmd.equals("2")) {
            recvPickSeat(id, cmd, content);
        }
    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {
        super.onInviteeAccepted(id, invitee);
        int index = -1;
        // Removing the entry uses each request once; an unknown id gives null, index stays -1 and
        // nothing is entered.
        Integer idx = mInvitationSeatMap.remove(id);
        for (String k : mInvitationSeatMap.keySet()) {
        }
        if (idx != null)
            index = idx;
        // Enters only if that UI seat is still free, converting the position to the model index
        // first.
        if (index != -1 && !mVoiceRoomSeatEntityList.get(index).isUsed)
            mTRTCVoiceRoom.enterSeat(changeSeatIndexToModelIndex(index), new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                }
            });
    }

    @Override
    public void onSeatMute(int position, boolean mute) {
        super.onSeatMute(position, mute);
    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        super.onAnchorEnterSeat(index, user);
        // Only the own user's seat changes switch the role; other users' are handled by the base
        // class.
        if (user.userId.equals(mSelfUserId)) {
            mCurrentRole = 20;
            mSelfSeatIndex = index;
            refreshView();
        }
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        super.onAnchorLeaveSeat(index, user);
        if (user.userId.equals(mSelfUserId)) {
            mCurrentRole = 21;
            mSelfSeatIndex = -1;
            // Clears the anchor panel's state once the own user is back in the audience.
            if (mAnchorAudioPanel != null) {
                mAnchorAudioPanel.reset();
            }
            refreshView();
        }
    }

    @Override
    public void onRoomDestroy(String roomId) {
        super.onRoomDestroy(roomId);
        Toast.makeText(this, getString(R.string.trtcvoiceroom_msg_close_room), Toast.LENGTH_LONG).show();
        // Leaves the room without waiting for a result, since the room has already ended.
        mTRTCVoiceRoom.exitRoom(null);
        // A showing window is removed at once; otherwise mRoomDestroy makes the showFloatWindow
        // call from onDestroy destroy the window instead of showing it.
        if (FloatWindow.mIsShowing) {
            FloatWindow.getInstance().destroy();
            mLastEntity = null;
        } else {
            mRoomDestroy = true;
        }
        finish();
    }
}
