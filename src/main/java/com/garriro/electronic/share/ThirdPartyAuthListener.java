package com.garriro.electronic.share;

/**
 * UMengShareAPI turns a missing openId into onError, so an openId it passes to onComplete is never
 * null.
 */
public interface ThirdPartyAuthListener {
    /**
     * Called when ThirdPartyShareAPI finished getting the information from the authorized platform.
     *
     * @param snsType
     * @param openId
     * @param nick
     * @param gender
     * @param photoUrl
     */
    void onComplete(SnsType snsType, String openId, String nick, String gender, String photoUrl);

    void onCancel(SnsType snsType);

    void onError(SnsType snsType, Throwable throwable);
}
