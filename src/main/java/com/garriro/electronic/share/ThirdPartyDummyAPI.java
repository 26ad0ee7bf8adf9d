/*
 * A no-op share implementation: both checks return false and the other calls ignore their
 * arguments, so a listener given to doOAuth never gets a callback.
 */
package com.garriro.electronic.share;

import android.app.Activity;
import android.content.Intent;

public class ThirdPartyDummyAPI implements ThirdPartyShareAPI {
    @Override
    public boolean isAvailable(Activity activity, SnsType type) {
        return false;
    }

    @Override
    public boolean isAuthorize(Activity activity, SnsType type) {
        return false;
    }

    @Override
    public void doOAuth(Activity activity, SnsType type, ThirdPartyAuthListener listener) {

    }

    @Override
    public void deleteOAuth(Activity activity, SnsType type) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
