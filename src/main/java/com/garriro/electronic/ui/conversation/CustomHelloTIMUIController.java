/*
 * Draws a custom chat message card that advertises a room, and opens that room when the card is
 * tapped. onDraw inflates the card into the message holder and fills its title, remark and cover
 * image from the CustomHelloMessage. It also sends a click to getRoomDetail and a long press to
 * the list's long-click listener. getRoomDetail asks TRTCVoiceRoom for the room info, then on a
 * new thread posts the room id and a mapped type to the server and parses the reply into
 * LookRoomBean. Depending on that reply it shows a toast through the main looper or opens an
 * activity. Which screen opens depends on whether the current user id equals the message's accid.
 */
package com.garriro.electronic.ui.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.ui.utils.HttpUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.global.App;
import com.garriro.electronic.ui.activity.module01.JoinGameRoomActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.utils.DemoLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息UI控制器
 */
public class CustomHelloTIMUIController {
	private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

	/**
	 * Called for each message row; position and info are not used for drawing and are only passed
	 * on to the long-click listener, so the list can tell which item was pressed.
	 */
	public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, final int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo info) {
		// Inflated with a null root and attachToRoot false, so the view has no parent until
		// addMessageContentView attaches it to the holder.
		View rootView = LayoutInflater.from(App.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
		parent.addMessageContentView(rootView);
		TextView textView = rootView.findViewById(R.id.test_custom_message_tv);
		TextView contentRemark = rootView.findViewById(R.id.test_custom_message_content);
		ImageView imageView = rootView.findViewById(R.id.iv_custom_message_content);
		String noSupportStr = App.getInstance().getString(R.string.no_support_msg);
		// A null payload shows the no-support string in both text views and loads no image; a
		// later tap on such a card only shows a toast with the same string.
		if (data == null) {
			textView.setText(noSupportStr);
			contentRemark.setText(noSupportStr);
		} else {
			String str;
			// Title rule: type 1 appends a fixed suffix to the name, type 0 uses the game name,
			// and every other type uses the plain name.
			if (data.getType() == 1) {
				str = data.getName() + "大厅";
			} else if (data.getType() == 0) {
				str = data.getGame_name();
			} else {
				str = data.getName();
			}
			textView.setText(str);
			contentRemark.setText(data.getRemark());
			Glide.with(App.getInstance()).load(data.getCover_pic()).into(imageView);
		}
		rootView.setClickable(true);
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data == null) {
					DemoLog.e(TAG, "Do what?");
					ToastUtil.toastShortMessage(noSupportStr);
				} else {
					getRoomDetail(data);
				}
			}
		});
		// The long press only forwards to the listener when one was supplied; with a null listener
		// it does nothing but still consumes the event.
		rootView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (onItemLongClickListener != null) {
					onItemLongClickListener.onMessageLongClick(v, position, info);
				}
				// Returning true consumes the long press, so the click listener does not
				// also run when the finger lifts.
				return true;
			}
		});
	}

	/**
	 * HttpUtils.post is called synchronously, so each branch runs it on a new Thread and posts
	 * toasts back through a Handler on the main looper; roomInfos from the lookup is read only in
	 * the matching-user branch.
	 */
	private static void getRoomDetail(final CustomHelloMessage model) {
		List<Long> roomIdList = new ArrayList<>();
		roomIdList.add(model.getChat_room_id());
		TRTCVoiceRoom.sharedInstance(App.getInstance()).getRoomInfoList(roomIdList, (code, msg, roomInfos) -> {
			// max starts at 1 and is replaced by num parsed as an integer when num is non-empty,
			// for example num "5" gives 5 and an empty num keeps 1.
			int max = 1;
			if (!TextUtils.isEmpty(model.getNum())) {
				max = Integer.parseInt(model.getNum());
			}
			String remake = model.getRemark();
			// A user id that differs from accid takes this branch, which enters the room directly
			// or opens JoinGameRoomActivity; an equal id takes the else branch, which opens
			// VoiceRoomAppListActivity.
			if (!ProfileManager.getInstance().getUserId().equals(model.getAccid())) {
				Bundle bundle = new Bundle();
				bundle.putString("id", model.getId());
				bundle.putString("room_id", model.getChat_room_id() + "");
				bundle.putString("game_id", model.getGame_id());
				bundle.putString("num", model.getNum());
				bundle.putString("room_notice", model.getRoom_notice());
				bundle.putString("game_name", model.getGame_name());
				bundle.putString("img_url", model.getBj_pic());
				bundle.putInt("room_game_max_people", max);
				bundle.putString("room_head", model.getSmall_pic());
				String finalRemake = remake;
				new Thread() {
					public void run() {
						super.run();
						JSONObject obj = new JSONObject();
						try {
							obj.put("id", model.getChat_room_id());
							// Maps the message type to the request type: 1 becomes 2, 0 becomes 1,
							// and any other value becomes 3.
							int tempType = model.getType() == 1 ? 2 : model.getType() == 0 ? 1 : 3;
							obj.put("type", tempType);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Log.d("kyx", obj.toString());
						try {
							// body().string() reads the whole reply at once; a network failure
							// surfaces as IOException, and the outer catch shows a generic toast.
							String responseData = HttpUtils.post(App.getInstance(), "https://www.app.example/api_users/users/get_user_attention", obj.toString()).body().string();
							Log.d("kyx", responseData);
							try {
								final JSONObject js = new JSONObject(responseData);
								// Only code 1 counts as success; any other code shows the server's
								// msg field as a toast and opens nothing.
								if (js.getInt("code") == 1) {
									Gson gson = new Gson();
									LookRoomBean play = gson.fromJson(js.toString(), LookRoomBean.class);
									// When is_close is 1 the flow stops with a room-closed toast
									// and no navigation.
									if (play.getData().getIs_close() == 1) {
										new Handler(App.getInstance().getMainLooper()).post(new Runnable() {
											@Override
											public void run() {
												com.garriro.electronic.utils.ToastUtil.showToast("房间已关闭");
											}
										});

									} else {
										// For type 0, is_baoming 1 enters the room directly and
										// any other value opens JoinGameRoomActivity with statues
										// 3 added to the bundle built above; every other type
										// always enters directly.
										if (model.getType() == 0) {
											if (play.getData().getIs_baoming() == 1) {
												// Computed again here because the outer max is
												// reassigned, so it is not effectively final and the
												// anonymous class cannot read it.
												int max = 1;
												if (!TextUtils.isEmpty(model.getNum())) {
													max = Integer.parseInt(model.getNum());
												}
												// The room is entered with the message fields and
												// the server's is_like value; cover_pic and game_id
												// each fill two of the parameters.
												VoiceRoomAppAudienceActivity.enterRooms(App.getInstance(), model.getId(), finalRemake, model.getCover_pic(), model.getSmall_pic(), model.getCover_pic(), play.getData().getIs_like(), model.getAdmin_user_id(), model.getName(), model.getType(), max, model.getAvatar(), model.getGame_name(), model.getGame_id(), model.getBj_pic(), model.getNum(), model.getRoom_notice(), model.getChat_room_id(), model.getAccid(), 2, model.getGame_id());
											} else {
												bundle.putInt("statues", 3);
												startActivity(JoinGameRoomActivity.class, bundle);
											}
										} else {
											int max = 1;
											if (!TextUtils.isEmpty(model.getNum())) {
												max = Integer.parseInt(model.getNum());
											}
											VoiceRoomAppAudienceActivity.enterRooms(App.getInstance(), model.getId(), finalRemake, model.getCover_pic(), model.getSmall_pic(), model.getCover_pic(), play.getData().getIs_like(), model.getAdmin_user_id(), model.getName(), model.getType(), max, model.getAvatar(), model.getGame_name(), model.getGame_id(), model.getBj_pic(), model.getNum(), model.getRoom_notice(), model.getChat_room_id(), model.getAccid(), 2, model.getGame_id());
										}
									}
								} else {
									new Handler(App.getInstance().getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											try {
												com.garriro.electronic.utils.ToastUtil.showToast(js.getString("msg"));
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
								}
							} catch (JSONException e) {
								// A reply that is not valid JSON, or that has no integer code,
								// ends up here and shows the same generic toast as an I/O failure.
								e.printStackTrace();
								new Handler(App.getInstance().getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										com.garriro.electronic.utils.ToastUtil.showToast("网络异常");
									}
								});
							}
						} catch (IOException e) {
							e.printStackTrace();
							new Handler(App.getInstance().getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									com.garriro.electronic.utils.ToastUtil.showToast("网络异常");
								}
							});
						}
					}
				}.start();
			} else {
				// Sends the same request with the same error handling as the other branch, but on
				// success opens VoiceRoomAppListActivity with a bundle that describes the room.
				new Thread() {
					public void run() {
						super.run();
						JSONObject obj = new JSONObject();
						try {
							obj.put("id", model.getChat_room_id());
							int tempType = model.getType() == 1 ? 2 : model.getType() == 0 ? 1 : 3;
							obj.put("type", tempType);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Log.d("kyx", obj.toString());
						try {
							String responseData = HttpUtils.post(App.getInstance(), "https://www.app.example/api_users/users/get_user_attention", obj.toString()).body().string();
							Log.d("kyx", responseData);
							try {
								final JSONObject js = new JSONObject(responseData);
								if (js.getInt("code") == 1) {
									Gson gson = new Gson();
									LookRoomBean play = gson.fromJson(js.toString(), LookRoomBean.class);
									int max = 1;
									if (!TextUtils.isEmpty(model.getNum())) {
										max = Integer.parseInt(model.getNum());
									}
									if (play.getData().getIs_close() == 1) {
										new Handler(App.getInstance().getMainLooper()).post(new Runnable() {
											@Override
											public void run() {
												com.garriro.electronic.utils.ToastUtil.showToast("房间已关闭");
											}
										});
									} else {
										Bundle bundle = new Bundle();
										// id and room_id both carry the chat room id, once as a
										// String and once as a long; num is stored under the key
										// game_mode.
										bundle.putString("id", model.getChat_room_id() + "");
										bundle.putString("room_notice", model.getRoom_notice());
										bundle.putString("game_mode", model.getNum());
										bundle.putLong("room_id", model.getChat_room_id());
										bundle.putString("room_name", model.getName());
										bundle.putString("room_cover", model.getBj_pic());
										bundle.putString("room_cover_pic", model.getCover_pic());
										bundle.putString("room_game_name", model.getGame_name());
										bundle.putString("room_game_id", model.getGame_id());
										bundle.putString("room_head", model.getSmall_pic());
										bundle.putInt("room_game_max_people", max);
										bundle.putString("user_avatar", model.getAvatar());
										bundle.putString("admin_accid", model.getAccid());
										bundle.putString("room_game_remake", remake);
										// room_new is false only when the lookup returned at least
										// one room and the first one has a non-empty name;
										// otherwise the room is treated as new.
										if (roomInfos.size() > 0 && !TextUtils.isEmpty(roomInfos.get(0).roomName)) {
											bundle.putBoolean("room_new", false);
										} else {
											bundle.putBoolean("room_new", true);
										}
										startActivity(VoiceRoomAppListActivity.class, bundle);
									}
								} else {
									new Handler(App.getInstance().getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											try {
												com.garriro.electronic.utils.ToastUtil.showToast(js.getString("msg"));
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
								}
							} catch (JSONException e) {
								e.printStackTrace();
								new Handler(App.getInstance().getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										com.garriro.electronic.utils.ToastUtil.showToast("网络异常");
									}
								});
							}
						} catch (IOException e) {
							e.printStackTrace();
							new Handler(App.getInstance().getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									com.garriro.electronic.utils.ToastUtil.showToast("网络异常");
								}
							});
						}
					}
				}.start();
			}
		});
	}

	/**
	 * Starts activities from the application context, which has no task of its own, so
	 * FLAG_ACTIVITY_NEW_TASK is required; with a null bundle the activity starts without extras.
	 */
	public static void startActivity(Class<?> activitiyClass, Bundle bundle) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(App.getInstance(), activitiyClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		App.getInstance().startActivity(intent);
	}
}
