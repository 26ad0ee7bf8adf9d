/*
 * Adapts the UMeng social SDK to ThirdPartyShareAPI. SnsType values are turned into SHARE_MEDIA by
 * snsTypeToShareMedia, and the checks and token deletion are forwarded to the UMShareAPI held by a
 * lazily created singleton. doOAuth fetches the platform's user profile and reports it through
 * ThirdPartyAuthListener. The hosting activity has to forward its onActivityResult here, as the
 * interface asks, so that the result reaches the SDK.
 */
package com.garriro.electronic.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMengShareAPI implements ThirdPartyShareAPI {

    private final UMShareAPI shareAPI;
    private static UMengShareAPI instance;

    /**
     * Only the first caller's context is passed to UMShareAPI.get, and later calls ignore their
     * context argument.
     */
    public static UMengShareAPI getInstance(Context context) {
        if (instance == null) {
            instance = new UMengShareAPI(context);
        }
        return instance;
    }

    private UMengShareAPI(Context context) {
        shareAPI = UMShareAPI.get(context);
        setPlatformConfig();
    }

    @Override
    public boolean isAvailable(Activity activity, SnsType snsType) {
        SHARE_MEDIA umPlatformName = snsTypeToShareMedia(snsType);

        // GENERIC comes back only for a type the mapping does not cover, and such a type is
        // reported as unavailable without asking the SDK.
        if (umPlatformName != SHARE_MEDIA.GENERIC) {
            return shareAPI.isInstall(activity, umPlatformName);
        }
        return false;
    }

    @Override
    public boolean isAuthorize(Activity activity, SnsType snsType) {
        return shareAPI.isAuthorize(activity, snsTypeToShareMedia(snsType));
    }

    @Override
    public void doOAuth(Activity activity, SnsType snsType, final ThirdPartyAuthListener authListener) {

        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onComplete(SHARE_MEDIA shareMedia, int actionCode, Map<String, String> umUserInfo) {
                String openId = null;
                String nick = null;
                String gender = null;
                String photoUrl = null;
                // The platforms use different keys: WeChat gives the nick under "name" and the
                // photo under "iconurl", QQ under "screen_name" and "profile_image_url". Any other
                // platform leaves every field null.
                switch (shareMedia) {
                    case WEIXIN:
                        openId = umUserInfo.get("openid");
                        nick = umUserInfo.get("name");
                        gender = umUserInfo.get("gender");
                        photoUrl = umUserInfo.get("iconurl");
                        break;
                    case QQ:
                        openId = umUserInfo.get("openid");
                        nick = umUserInfo.get("screen_name");
                        gender = umUserInfo.get("gender");
                        photoUrl = umUserInfo.get("profile_image_url");
                        break;
                    default:
                        break;
                }
                if (authListener != null) {
                    // A missing openid, for example a profile map without that key, is reported as
                    // an error even when the SDK called onComplete.
                    if (openId != null) {
                        // Passes the snsType given to doOAuth, not the shareMedia the SDK reports.
                        authListener.onComplete(snsType, openId, nick, gender, photoUrl);
                    } else {
                        authListener.onError(snsType, new Exception("error"));
                    }

                }
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, int actionCode, Throwable throwable) {
                if (authListener != null) {
                    authListener.onError(snsType, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int actionCode) {
                if (authListener != null) {
                    authListener.onCancel(snsType);
                }
            }
        };

        // With a null activity the call returns at once, and the listener is never called.
        if (activity == null) {
            return;
        }
        // Posting to the UI thread lets doOAuth be called from a background thread.
        activity.runOnUiThread(() -> shareAPI.getPlatformInfo(activity, snsTypeToShareMedia(snsType), umAuthListener));
    }

    @Override
    public void deleteOAuth(Activity activity, SnsType snsType) {
        // A null listener means the outcome of the deletion is not reported back.
        shareAPI.deleteOauth(activity, snsTypeToShareMedia(snsType), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wechat maps to WEIXIN and QQ to QQ, and anything else falls back to GENERIC.
     */
    private static SHARE_MEDIA snsTypeToShareMedia(SnsType snsType) {
        SHARE_MEDIA ret;
        switch (snsType) {
            case Wechat:
                ret = SHARE_MEDIA.WEIXIN;
                break;
            case QQ:
                ret = SHARE_MEDIA.QQ;
                break;
            default:
                ret = SHARE_MEDIA.GENERIC;
                break;
        }
        return ret;
    }

    public static void setPlatformConfig() {
    }
}
