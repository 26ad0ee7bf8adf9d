/*
 * Keeps recent login accounts, each account's login result, a token and the user profile in the
 * private user_cache preferences. The account list is loaded into memory at construction and
 * written back as JSON on each login, newest first and capped at two entries. Each account's
 * LoginResult is stored under a key equal to the account string. getLoginResult and isAutoLogin
 * look only at the newest account.
 */
package com.garriro.electronic.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garriro.common.utils.GSONUtils;
import com.garriro.electronic.model.LoginResult;
import com.garriro.electronic.model.UserInfo;

import java.util.List;

/**
 * 用户信息本地缓存
 */
public class UserCache {

    private static final String SP_NAME = "user_cache";
    private static final String SP_ACCOUNT = "accounts";
    private static final int MAX_ACCOUNT = 2;
    private static final String SP_USER_INFO = "user_info";
    private final SharedPreferences sp;
    private List<String> accounts;


    public UserCache(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        accounts = GSONUtils.json2List(sp.getString(SP_ACCOUNT, "[]"), String.class);
    }

    /**
     * 保存账号和留存数据
     */
    public void saveLoginResult(String account, LoginResult loginResult) {
        // Removing first keeps each account listed once. Example: [b, a] then logging in as a
        // gives [a, b]; [a, b] then logging in as c gives [c, a, b], index 2 is dropped, leaving
        // [c, a].
        accounts.remove(account);
        accounts.add(0, account);
        if (accounts.size() > MAX_ACCOUNT) {
            accounts.remove(MAX_ACCOUNT);
        }
        // One editor writes the list, the account entry and the token, so they are applied as a
        // single batch.
        sp.edit()
                .putString(SP_ACCOUNT, GSONUtils.bean2Json(accounts))
                .putString(account, GSONUtils.bean2Json(loginResult))
                .putString("token", loginResult.getToken())
                .apply();
    }

    public List<String> getAccounts() {
        return accounts;
    }

    /**
     * 返回最近的一次留存信息
     */
    public LoginResult getLoginResult() {
        if (accounts.isEmpty()) return null;
        String json = sp.getString(accounts.get(0), "");
        if (!TextUtils.isEmpty(json))
            return GSONUtils.json2Bean(json, LoginResult.class);
        return null;
    }

    /**
     * 检查本地是否存在最近账号的登录信息
     */
    public boolean isAutoLogin() {
        // Reads the list from preferences rather than the in-memory field, but applies the same
        // newest-first rule as getLoginResult.
        List<String> list = GSONUtils.json2List(sp.getString(SP_ACCOUNT, "[]"), String.class);
        if (list.isEmpty()) return false;
        String lastAccount = list.get(0);
        String json = sp.getString(lastAccount, "");
        return !TextUtils.isEmpty(json);
    }

    public void saveUserInfo(UserInfo info) {
        String json = GSONUtils.bean2Json(info);
        sp.edit().putString(SP_USER_INFO, json).apply();
    }

    public UserInfo getUserInfo() {
        String json = sp.getString(SP_USER_INFO, "{}");
        return GSONUtils.json2Bean(json, UserInfo.class);
    }

    public boolean logout(){
        accounts = GSONUtils.json2List(sp.getString(SP_ACCOUNT, "[]"), String.class);
        // The newest account's data is blanked but the account stays listed. After that,
        // isAutoLogin and getLoginResult report no session. With no account (a password reset
        // before any login) there is nothing to blank.
        if (!accounts.isEmpty()) sp.edit().putString(accounts.get(0),"").apply();
        return true;
    }
}
