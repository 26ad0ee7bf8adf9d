// Stand-in for umverify's pre-login (accelerateLoginPage) listener (umeng one-click login SDK).
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
