/*
 * Source-only int constants for Resource.status, checked by lint through IntDef and absent at
 * runtime.
 */
package com.garriro.electronic.net.core;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Status.LOADING, Status.SUCCESS, Status.ERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface Status {
    int LOADING = 0;
    int SUCCESS = 1;
    int ERROR = 2;
}
