// Stand-in for umeng share's ShareAction (com.umeng.socialize): nothing is sent; the listener hears onStart then the outcome.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * withText and withMedia drop their content in this stub, whereas umeng's ShareAction passes
     * it to the chosen platform's app when share() runs.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null || platform == null) {
            return;
        }
        UMShareListener l = listener;
        SHARE_MEDIA p = platform;
        l.onStart(p);
        boolean installed = UMShareAPI.get(activity).isInstall(activity, p);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (installed) {
                l.onResult(p);
            } else {
                l.onError(p, new Throwable("没有安装应用"));
            }
        });
    }
}
