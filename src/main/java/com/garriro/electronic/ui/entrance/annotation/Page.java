/*
 * Integer identifiers for the seven entrance pages, from 0x64 to 0x6A (100 to 106). This range
 * does not overlap Action's 0 to 3, and IntDef lets lint restrict annotated ints to these values.
 */
package com.garriro.electronic.ui.entrance.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        Page.LOGIN,
        Page.CODE_LOGIN,
        Page.REGISTER_NOW,
        Page.RESET_PASSWORD,
        Page.PAY_PASSWORD,
        Page.BIND_PHONE,
        Page.UPDATE_PHONE,
})
@Retention(RetentionPolicy.SOURCE)
public @interface Page {

    int LOGIN = 0x64;
    int CODE_LOGIN = 0x65;
    int REGISTER_NOW = 0x66;
    int RESET_PASSWORD = 0x67;
    int PAY_PASSWORD = 0x68;
    int BIND_PHONE = 0x69;
    int UPDATE_PHONE = 0x6A;

}
