/*
 * Keeps one process-wide card drawn over other apps through WindowManager for a voice room. init
 * must run before createView, and setRoomInfo must have been called, because createView uses the
 * window manager, the application context and the room info. The static flags mIsShowing and
 * mIsDestroyByself let other screens read the window's state. show and hide only change
 * visibility, while destroy removes the view. Tapping the card reopens the room from the stored
 * info; the close mark exits the voice room and then removes the card.
 */
package com.garriro.electronic.ui.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.conversation.CustomHelloMessage;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;

/**
 * Mini window over other apps standing for the voice room left with the back key: a tap goes
 * back into the room, the close mark leaves it.
 */
public class FloatWindow {
    /**
     * Set when the user closed the window, which also left the room.
     */
    public static boolean mIsDestroyByself;
    /**
     * True while the card is attached and visible; hide sets it false even though the view stays
     * attached.
     */
    public static boolean mIsShowing;

    private static FloatWindow sInstance;

    private Context mContext;
    private WindowManager mWindowManager;
    private View mView;
    private CustomHelloMessage mRoomInfo;

    public static synchronized FloatWindow getInstance() {
        if (sInstance == null) {
            sInstance = new FloatWindow();
        }
        return sInstance;
    }

    public void setRoomInfo(CustomHelloMessage roomInfo) {
        mRoomInfo = roomInfo;
    }

    public void init(Context context) {
        // The application context outlives any single screen, so the card can stay after the room
        // screen closes.
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public void createView() {
        // Any earlier card is removed first, so repeated calls never stack two views.
        destroy();
        mView = LayoutInflater.from(mContext).inflate(R.layout.float_window_room, null);
        Glide.with(mContext).load(mRoomInfo.getSmall_pic()).into((ImageView) mView.findViewById(R.id.iv_float_cover));
        ((TextView) mView.findViewById(R.id.tv_float_name)).setText(mRoomInfo.getName());
        mView.setOnClickListener(v -> enterRoom());
        mView.findViewById(R.id.tv_float_close).setOnClickListener(v -> {
            mIsDestroyByself = true;
            // The callback is null, so the result of leaving the room is not observed here.
            TRTCVoiceRoom.sharedInstance(mContext).exitRoom(null);
            destroy();
        });
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // WRAP_CONTENT sizes the window to the card, and FLAG_NOT_FOCUSABLE leaves key input with
        // whatever is underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Places the card at the end edge, centred vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        mWindowManager.addView(mView, params);
        mIsShowing = true;
    }

    public void show() {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
            mIsShowing = true;
        }
    }

    public void hide() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
            mIsShowing = false;
        }
    }

    public void destroy() {
        if (mView != null) {
            // removeViewImmediate detaches the view before returning, so a new card can be added
            // right after.
            mWindowManager.removeViewImmediate(mView);
            mView = null;
        }
        mIsShowing = false;
    }

    /**
     * The room screen hides or removes this window when it opens again.
     */
    private void enterRoom() {
        CustomHelloMessage info = mRoomInfo;
        // An empty num falls back to 8 people; num "6" gives 6, and a non-numeric num makes
        // parseInt throw NumberFormatException.
        int maxPeople = TextUtils.isEmpty(info.getNum()) ? 8 : Integer.parseInt(info.getNum());
        // Every argument comes from the stored room info; num is passed both parsed, as maxPeople,
        // and as the raw string.
        VoiceRoomAppAudienceActivity.enterRooms(mContext, info.getId(), info.getRemark(), info.getCover_pic(),
                info.getSmall_pic(), info.getCover_pic(), info.getIs_like(), info.getAdmin_user_id(), info.getName(),
                info.getType(), maxPeople, info.getAvatar(), info.getGame_name(), info.getGame_id(), info.getBj_pic(),
                info.getNum(), info.getRoom_notice(), info.getChat_room_id(), info.getAccid(), 2, info.getGame_id());
    }
}
