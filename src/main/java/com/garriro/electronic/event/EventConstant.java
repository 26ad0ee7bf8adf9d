/*
 * String keys for refresh requests and for refresh-finished notices. Each refresh key has a
 * counterpart that adds a finish_ prefix, and FINISH_REFRESH_LOGIN is an extra finish key with no
 * refresh key. Because the keys are plain strings, the sender and the receiver must use the same
 * value exactly.
 */
package com.garriro.electronic.event;

public interface EventConstant {
    /***************************************************************************
     * 点击刷新
     **************************************************************************/
    /**
     * 第一个页面
     */
    String REFRESH_MODULE01 = "refresh_module01";

    /**
     * 第二个页面聊天室
     */
    String REFRESH_MODULE02_CHAT_ROOM = "refresh_module02_chat_room";

    /**
     * 第二个页面玩游戏
     */
    String REFRESH_MODULE02_PLAY_GAME = "refresh_module02_play_game";

    /***************************************************************************
     * 刷新完成
     **************************************************************************/
    /**
     * 第一个页面
     */
    String FINISH_REFRESH_LOGIN = "finish_refresh_login";
    /**
     * The finish counterpart of REFRESH_MODULE01; it shares the first-page comment above with
     * FINISH_REFRESH_LOGIN.
     */
    String FINISH_REFRESH_MODULE01 = "finish_refresh_module01";

    /**
     * 第二个页面聊天室
     */
    String FINISH_REFRESH_MODULE02_CHAT_ROOM = "finish_refresh_module02_chat_room";

    /**
     * 第二个页面玩游戏
     */
    String FINISH_REFRESH_MODULE02_PLAY_GAME = "finish_refresh_module02_play_game";
}
