/*
 * Drives the sign-in screens through UserTask: code sending with a 60-second countdown, several
 * login routes, account binding, and password or phone changes. Every login route funnels through
 * the private login method, which attaches the task's LiveData to the shared loginResult mediator
 * and publishes success only after ProfileManager has also logged in. A successful code send
 * starts the countdown, whose values arrive on getCodeCountDown.
 */
package com.garriro.electronic.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.liteav.login.model.ProfileManager;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.global.App;
import com.garriro.electronic.model.LoginResult;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.net.core.SingleSourceMapLiveData;
import com.garriro.electronic.task.UserTask;

import java.util.List;

public class LoginViewModel extends AndroidViewModel {
    private final UserTask mUserTask;
    private final SingleSourceLiveData<Resource<LoginResult>> registerResult = new SingleSourceLiveData<>();
    /**
     * Package-visible mediator that may hold several task sources at once. Each source is removed
     * on error or once ProfileManager answers.
     */
    final MediatorLiveData<Resource<LoginResult>> loginResult = new MediatorLiveData<>();
    private final SingleSourceLiveData<Resource<LoginResult>> loginBindsResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Boolean>> resetPasswordResult = new SingleSourceLiveData<>();

    /**
     * Built in the constructor because its mapping function calls startCodeCountDown.
     */
    private final SingleSourceMapLiveData<Resource<Void>, Resource<Void>> sendCodeState;
    private final MutableLiveData<Integer> codeCountDown = new MutableLiveData<>();
    /**
     * Runs 60 seconds with one tick per second. postValue lets the updates come from any thread.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds to whole seconds. With 59,980 ms left this gives 59.98, which rounds to 60,
            // so the first tick shows 60.
            int value = Math.round(millisUntilFinished / 1000f);
            codeCountDown.postValue(value);
        }

        @Override
        public void onFinish() {
            // Marks the end of the countdown with 0.
            codeCountDown.postValue(0);
        }
    };

    private final MutableLiveData<List<String>> accountsCache = new MutableLiveData<>();

    private final MutableLiveData<LoginResult> loginResultCache = new MutableLiveData<>();


    public LoginViewModel(Application application) {
        super(application);
        mUserTask = new UserTask(application);
        // Returns each value unchanged, and starts the countdown whenever it sees a success.
        sendCodeState = new SingleSourceMapLiveData<>(input -> {
            if (input.isSuccess()) {
                startCodeCountDown();
            }
            return input;
        });
    }

    public void loginThird(String nickName, int sex, String openid, String access_token, String img) {

    }

    public void sendCode(String phone, int type) {
        sendCodeState.setSource(mUserTask.sendCode(phone, type));
    }

    /**
     * The outcome arrives on getLoginResult, like every other login route.
     */
    public void register(String phone, String password, String code) {
        login(mUserTask.register(phone, password, code));
    }

    public void login(String phone, String password, String code) {
        login(mUserTask.login(phone, password, code));
    }

    public void loginVerify(int type, String data) {
        login(mUserTask.loginVerify(type, data));
    }

    public void loginNewThird(String code, String mobile, String openId, int type,
                              String nickname, String sex, String avatar) {
        login(mUserTask.loginNewThird(code, mobile, openId, type, nickname, sex, avatar));
    }

    public void loginBind(String openId, int type) {
        // Binding results go to their own holder and skip the ProfileManager step that login
        // performs.
        loginBindsResult.setSource(mUserTask.loginBinds(openId, type));
    }

    /**
     * Forwards loading and error states at once, and an error also detaches the source. On success
     * it stores getUser_id in SpUtils under user_id and then logs into ProfileManager. Only that
     * callback detaches the source and publishes either the original success or an error.
     */
    private void login(final LiveData<Resource<LoginResult>> source) {
        loginResult.addSource(source, new Observer<Resource<LoginResult>>() {
            @Override
            public void onChanged(Resource<LoginResult> result) {
                if (result.isLoading()) {
                    loginResult.setValue(result);
                }
                if (result.isError()) {
                    loginResult.setValue(result);
                    loginResult.removeSource(source);
                }
                if (result.isSuccess()) {
                    SpUtils.getInstance(App.getInstance()).put("user_id",result.data.getUser_id());
                    ProfileManager.getInstance().login(result.data.getAccid(), result.data.getUserSig(), result.data.getNick_name(), result.data.getAvatar(), new ProfileManager.ActionCallback() {
                        @Override
                        public void onSuccess() {
                            loginResult.removeSource(source);
                            loginResult.setValue(result);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            loginResult.removeSource(source);
                            // The message has no separator between its parts: code 1 with msg x
                            // gives code=1msg=x.
                            loginResult.setValue(Resource.error("","code="+code+"msg="+msg));
                        }
                    });
                }
            }
        });
    }

    public void resetPassword(String phone, int type, String password, String code) {
        resetPasswordResult.setSource(mUserTask.resetPassword(phone, type, password, code));
    }

    public void updatePhone(String phone, String newPhone, String code) {
        // Shares resetPasswordResult with both reset methods, so its outcome also appears on
        // getResetPasswordResult.
        resetPasswordResult.setSource(mUserTask.updatePhone(phone, newPhone, code));
    }

    /**
     * Takes code before password, unlike resetPassword, and forwards them to UserTask in that
     * order.
     */
    public void resetPassword1(String phone, int type, String code, String password) {
        resetPasswordResult.setSource(mUserTask.resetPassword1(phone, type, code, password));
    }

    private void startCodeCountDown() {
        // Cancelling first makes each success restart the count from the full 60 seconds.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public void stopCodeCountDown() {
        countDownTimer.cancel();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the timer so it no longer posts to codeCountDown once the view model is cleared.
        countDownTimer.cancel();
    }

    public LiveData<Resource<Void>> getSendCodeState() {
        return sendCodeState;
    }

    public LiveData<Resource<LoginResult>> getRegisterResult() {
        return registerResult;
    }

    public LiveData<Resource<LoginResult>> getLoginBindResult() {
        return loginBindsResult;
    }

    public LiveData<Resource<LoginResult>> getLoginResult() {
        return loginResult;
    }

    public LiveData<Resource<Boolean>> getResetPasswordResult() {
        return resetPasswordResult;
    }

    public LiveData<Integer> getCodeCountDown() {
        return codeCountDown;
    }

    public MutableLiveData<List<String>> getAccountsCache() {
        // Reloads the cached accounts from UserTask on every call. Because it uses setValue, this
        // getter must be called on the main thread.
        accountsCache.setValue(mUserTask.getAccountsCache());
        return accountsCache;
    }

    /**
     * Returned mutable; nothing in this class writes to it.
     */
    public MutableLiveData<LoginResult> getLoginResultCache() {
        return loginResultCache;
    }

    /**
     * Builds view models by reflection from a public constructor taking an Activity. A class
     * without such a constructor, or a constructor that throws, ends in a RuntimeException
     * wrapping the cause.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Activity mActivity;

        public Factory(Activity activity) {
            mActivity = activity;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            try {
                return modelClass.getConstructor(Activity.class).newInstance(mActivity);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
