/*
 * Opens UMShareDialog and, when the user picks a platform, shares a web link through the Umeng
 * ShareAction. The title, description, link and thumbnail are read from SpUtils at the moment of
 * sharing. The thumbnail falls back to the launcher icon when no image url is stored, and the
 * outcome is shown in toasts.
 */
package com.garriro.electronic.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.share.UMShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares the app's invite page. The title, link, picture and text are the AppConfig share_* values
 * that Module_05_Fragment stores in SpUtils.
 */
public class ShareUtils {

    public static void shareDialog(FragmentActivity activity) {
        // The no-argument onItemClick is left empty, so only choosing a platform leads to a share.
        UMShareDialog.newInstance().setListener(new UMShareDialog.ItemClickListener() {
            @Override
            public void onItemClick(SHARE_MEDIA shareMedia) {
                share(activity, shareMedia);
            }

            @Override
            public void onItemClick() {
            }
        }).show(activity.getSupportFragmentManager(), "share");
    }

    private static void share(FragmentActivity activity, SHARE_MEDIA shareMedia) {
        SpUtils sp = SpUtils.getInstance(activity);
        // The values are read on each share, so a change stored in SpUtils takes effect on the
        // next tap.
        UMWeb web = new UMWeb(sp.getString("share_url"));
        web.setTitle(sp.getString("share_title"));
        web.setDescription(sp.getString("share_desc"));
        String img = sp.getString("share_img");
        // An empty or null stored url counts as missing and uses the bundled icon.
        web.setThumb(TextUtils.isEmpty(img) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, img));
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The failure toast adds the throwable's message.
                        ToastUtil.showToast("分享失败：" + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.showToast("分享已取消");
                    }
                })
                .share();
    }
}
