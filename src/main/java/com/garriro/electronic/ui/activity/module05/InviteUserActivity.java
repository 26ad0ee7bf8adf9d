/*
 * Shows the user's invitation page: nickname, referrer, share points, share link, QR code and
 * avatar, all from one UserInfoViewModel result. That observer also stores shareUrl and
 * qrcode_url, which later actions read. Long-pressing the QR code asks for confirmation, downloads
 * qrcode_url as a bitmap through Glide and passes it to saveImageToGallery. That method writes a
 * JPEG under the public Pictures folder and broadcasts a media scan. The copy button puts shareUrl
 * on the clipboard and refuses while it is still empty.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InviteUserActivity extends BaseActivity {

    @BindView(R.id.iv_ewma)
    ImageView ivEwma;
    @BindView(R.id.tv_iu_name)
    TextView tvIuName;
    @BindView(R.id.tv_iu_name1)
    TextView tvIuName1;
    @BindView(R.id.tv_iu_jifen)
    TextView tvIuJifen;
    @BindView(R.id.tv_iu_lj)
    TextView tvIuLj;
    @BindView(R.id.tv_iu_copy)
    TextView tvIuCopy;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    UserInfoViewModel userInfoViewModel;
    /**
     * Set only when user info loads successfully; saving the QR code downloads the image again
     * from this URL rather than reading the ImageView.
     */
    String qrcode_url;
    private ClipboardManager cm;
    private ClipData mClipData;
    /**
     * Starts empty so the copy button reports a missing link until user info arrives.
     */
    private String shareUrl = "";

    @Override
    protected void initData() {
        super.initData();
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        userInfoViewModel.getUserInfoResult().observe(this, booleanResource -> {
            if (booleanResource.isSuccess()) {
                tvIuName.setText(booleanResource.data.getNick_name());
                tvIuName1.setText("推荐人：" + booleanResource.data.getParant_name());
                tvIuJifen.setText(booleanResource.data.getShare_integral() + "");
                tvIuLj.setText("链接分享：" + booleanResource.data.getShare_url());
                shareUrl = booleanResource.data.getShare_url();
                GlideImageLoader.loadAvatar(activity, ivEwma, booleanResource.data.getQrcode_url());
                GlideImageLoader.loadAvatar(activity, ivHead, booleanResource.data.getAvatar());
                qrcode_url = booleanResource.data.getQrcode_url();
            }

            if (booleanResource.isError()) {
                showToast(booleanResource.message);
            }
        });
        userInfoViewModel.getUserInfo();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        ivEwma.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onViewSaveEWm();
                return true;
            }
        });
    }

    @OnClick(R.id.tv_bar_text_btn)
    public void onClickBarTextBtn() {
        startActivity(InviteDetailActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the two @OnClick handlers through the matching
        // ViewBinding class.
        ButterKnife.bind(this);
    }

    public void onViewSaveEWm() {
        CommonDialog dialog = new CommonDialog.Builder()
                .setTitleText("提示")
                .setContentText("是否保存二维码图片？")
                .setCanceledOnTouchOutside(false)
                .setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Glide calls this once the bitmap is decoded; a null resource shows the
                        // failure toast instead of writing a file.
                        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    saveImageToGallery(getApplicationContext(),resource,"kouyuxia");
                                } else {
                                    showToast("保存失败");
                                }
                            }
                        };
                        // The download starts only after the user confirms, and the result goes to
                        // the target above.
                        Glide.with(activity)
                                .asBitmap()
                                .load(qrcode_url)
                                .into(target);
                    }
                })
                .create();
        dialog.show(getSupportFragmentManager(), "save_ewm");
    }

    public void saveImageToGallery(Context context, Bitmap bmp, String photoName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photoName);
        if (!appDir.isDirectory()) {
            appDir.mkdirs();
        }
        // A millisecond timestamp names the file, so successive saves get separate files unless
        // two land in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, keeping the QR code's edges sharp.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
            return;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
        showToast("保存成功");
    }

    @OnClick(R.id.tv_iu_copy)
    public void onViewClicked() {
        if (TextUtils.isEmpty(shareUrl)) {
            showToast("链接不存在");
            return;
        }
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain-text clip labelled "Label" carrying only the share link.
        mClipData = ClipData.newPlainText("Label", shareUrl);
        //将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        showToast("复制成功");
    }

    /**
     * Copies a drawable into a new bitmap at its intrinsic size, returning null for a null
     * drawable. An opaque drawable gets RGB_565 (2 bytes per pixel); any other gets ARGB_8888 so
     * alpha is kept. createBitmap throws when width or height is not positive, so the drawable
     * must report a real intrinsic size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // 取 drawable 的长宽
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // Bounds match the bitmap so draw fills the whole canvas instead of keeping the drawable's
        // old bounds.
        drawable.setBounds(0, 0, width, height);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }
}
