/*
 * Source-retained IntDef restricting a feedback-type int to 1, 2 or 3; lint flags any other
 * literal, and nothing of it remains at runtime.
 */
package com.garriro.electronic.net.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Feedback.SUGGESTION, Feedback.DISCOVER_REPORT, Feedback.GAME_REPORT})
@Retention(RetentionPolicy.SOURCE)
public @interface Feedback {
    /**
     * 意见反馈
     */
    int SUGGESTION = 1;
    /**
     * 圈子动态举报
     */
    int DISCOVER_REPORT = 2;
    /**
     * 游戏结束举报
     */
    int GAME_REPORT = 3;
}
