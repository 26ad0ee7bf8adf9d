// Stand-in for the TRTC demo login module's ProfileManager (com.tencent.liteav.login is not served by any registry).
// Keeps the logged-in UserModel (the app sets it from its own login result) and saves it in SharedPreferences
// "per_data" so it survives a restart, as the original does. Callbacks arrive on the main thread.
package com.tencent.liteav.login.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

public class ProfileManager {

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    private static final ProfileManager sInstance = new ProfileManager();

    private SharedPreferences mPrefs;
    private UserModel mUserModel;

    public static ProfileManager getInstance() {
        return sInstance;
    }

    public void initContext(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("per_data", Context.MODE_PRIVATE);
        mUserModel = new Gson().fromJson(mPrefs.getString("per_user_model", ""), UserModel.class);
    }

    public void login(String userId, String userSig, String userName, String userAvatar, ActionCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            main.post(() -> callback.onFailed(-1, "userId 或 userSig 为空"));
            return;
        }
        UserModel model = new UserModel();
        model.userId = userId;
        model.userSig = userSig;
        model.userName = userName;
        model.userAvatar = userAvatar;
        setUserModel(model);
        main.post(callback::onSuccess);
    }

    public void logout(ActionCallback callback) {
        setUserModel(null);
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    // Every caller dereferences the result, so with nobody logged in it is an empty model (no id, no sig).
    public UserModel getUserModel() {
        return mUserModel != null ? mUserModel : new UserModel();
    }

    public void setUserModel(UserModel model) {
        mUserModel = model;
        if (mPrefs != null) {
            mPrefs.edit().putString("per_user_model", model == null ? "" : new Gson().toJson(model)).apply();
        }
    }

    public String getUserId() {
        return mUserModel == null || mUserModel.userId == null ? "" : mUserModel.userId;
    }
}
