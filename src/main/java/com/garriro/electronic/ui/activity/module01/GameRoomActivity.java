/*
 * Minimal activity that only gives BaseActivity the activity_game_room layout and adds no
 * behaviour of its own.
 */
package com.garriro.electronic.ui.activity.module01;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;

public class GameRoomActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_room;
    }
}
