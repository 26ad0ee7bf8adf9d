/*
 * Plugs one custom message type into the chat UI kit. A message counts only when it is a custom
 * message whose extra JSON has a businessID equal to the fixed id. The chat listener draws such
 * messages through CustomHelloTIMUIController, and the nested conversation listener turns them
 * into a one-line preview for the conversation list. Both run the same check and the same Gson
 * parse, and both return false or null for any other message.
 */
package com.garriro.electronic.global;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.conversation.CustomHelloMessage;
import com.garriro.electronic.ui.conversation.CustomHelloTIMUIController;

/**
 * 自定义消息（房间分享卡片，businessID 为 custom_app）的绘制与会话列表文字
 */
public class HelloChatController implements TUIChatControllerListener {

    private static final String BUSINESS_ID = "custom_app";

    @Override
    public boolean onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position,
                          MessageLayout.OnItemLongClickListener onItemLongClickListener) {
        if (!isHelloMessage(info)) {
            return false;
        }
        CustomHelloTIMUIController.onDraw(parent, parse(info), position, onItemLongClickListener, info);
        return true;
    }

    private static boolean isHelloMessage(MessageInfo info) {
        // Cheap checks come first: missing info, a non-custom type or an empty extra rule the
        // message out before any JSON parsing.
        if (info == null || info.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM || TextUtils.isEmpty(info.getExtra())) {
            return false;
        }
        try {
            // Malformed JSON throws a runtime exception, which is caught below, so bad extra text
            // counts as not matching.
            JsonElement json = JsonParser.parseString(info.getExtra());
            if (!json.isJsonObject()) {
                return false;
            }
            JsonElement id = ((JsonObject) json).get("businessID");
            // Only a primitive businessID is compared, so an object, an array or a JSON null
            // yields false. Example: {"businessID":"custom_app"} matches, and {"businessID":1}
            // does not.
            return id != null && id.isJsonPrimitive() && BUSINESS_ID.equals(id.getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static CustomHelloMessage parse(MessageInfo info) {
        try {
            // A new Gson is built on each call; a type mismatch in the JSON lands in the catch and
            // gives null.
            return new Gson().fromJson(info.getExtra(), CustomHelloMessage.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static class HelloConversationController implements TUIConversationControllerListener {

        @Override
        public CharSequence getConversationDisplayString(MessageInfo info) {
            if (!isHelloMessage(info)) {
                return null;
            }
            CustomHelloMessage data = parse(info);
            // A message that passed the check but failed to map gets the text of the
            // no_support_msg resource.
            if (data == null) {
                return App.getInstance().getString(R.string.no_support_msg);
            }
            // Type 0 takes the game name and any other type the plain name. Example: type 0 with
            // game_name "X" shows "[房间分享]X", and an empty name leaves just the prefix.
            String name = data.getType() == 0 ? data.getGame_name() : data.getName();
            return "[房间分享]" + (TextUtils.isEmpty(name) ? "" : name);
        }
    }
}
