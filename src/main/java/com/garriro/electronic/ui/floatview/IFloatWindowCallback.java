/*
 * Callback told the app's new background state when it changes.
 */
package com.garriro.electronic.ui.floatview;

public interface IFloatWindowCallback {

    void onAppBackground(boolean background);
}
