/*
 * Base for the chat screens. onCreate locks portrait and registers the activity, and finish
 * unregisters it. Removal is tied to finish calls rather than to onDestroy.
 */
package com.garriro.electronic.ui.conversation;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garriro.common.ActivityManager;

/**
 * 聊天相关页面的基类：竖屏，并登记到 ActivityManager 的页面栈（App.logout 依此逐个关闭）
 */
public class BaseImActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getAppManager().addActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityManager.getAppManager().removeActivity(this);
    }
}
