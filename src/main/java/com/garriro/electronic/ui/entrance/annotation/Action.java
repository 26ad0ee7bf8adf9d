/*
 * Integer codes for entrance-flow outcomes: going back, or a successful login, registration or
 * password reset. The IntDef annotation lets lint check int parameters, and source retention
 * leaves no runtime cost.
 */
package com.garriro.electronic.ui.entrance.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        Action.BACK,
        Action.LOGIN_SUCCESS,
        Action.REGISTER_SUCCESS,
        Action.RESET_PASSWORD_SUCCESS
})
@Retention(RetentionPolicy.SOURCE)
public @interface Action {

    int BACK = 0x00;
    int LOGIN_SUCCESS = 0x01;
    int REGISTER_SUCCESS = 0x02;
    int RESET_PASSWORD_SUCCESS = 0x03;
}
