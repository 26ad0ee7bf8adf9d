/*
 * Callback for the two outcomes of a permission request: success or failure.
 */
package com.garriro.electronic.ui.floatview;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
