/*
 * Implements the share interface with nothing behind it: both checks return false and the other
 * calls do nothing, so a listener passed to doOAuth is never called.
 */
package com.garriro.electronic.share;

import android.app.Activity;
import android.content.Intent;

public class ShareSDKAPI implements ThirdPartyShareAPI {

    @Override
    public boolean isAuthorize(Activity activity, SnsType snsType) {
        return false;
    }

    @Override
    public void doOAuth(Activity activity, SnsType snsType, final ThirdPartyAuthListener authListener) {
    }

    @Override
    public void deleteOAuth(Activity activity, SnsType snsType) {
    }

    @Override
    public boolean isAvailable(Activity activity, SnsType type) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
