package com.garriro.electronic.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Common contract for third-party login. UMengShareAPI does the real work; the other
 * implementations always report false.
 */
public interface ThirdPartyShareAPI {

    /**
     * In UMengShareAPI this is true only when the platform's client app is installed.
     */
    boolean isAvailable(Activity activity, SnsType type);

    /**
     * Tells whether we already had read access tokens, or should request a user authorize to get
     * tokens.
     *
     * @param snsType platform type
     * @return true if we have read token or authorize access tokens of platform successfully.
     */
    boolean isAuthorize(Activity activity, SnsType snsType);

    /**
     * Request for an OAuth token.
     *
     * @param snsType type of social networking service provider.
     */
    void doOAuth(Activity activity, SnsType snsType, ThirdPartyAuthListener listener);

    /**
     * 删除 OAuth token.
     *
     * @param activity
     * @param snsType
     */
    void deleteOAuth(Activity activity, SnsType snsType);


    /**
     * Should be called in activity onActivityResult(...)
     *
     * @param requestCode request code from Activity.onActivityResult
     * @param resultCode  result code from Activity.onActivityResult
     * @param data        intent data from Activity.onActivityResult
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
