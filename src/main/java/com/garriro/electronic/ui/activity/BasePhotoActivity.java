/*
 * Screens that need a picture extend this class. showPictureSelectDialog lets the user choose
 * camera or gallery and launches the picture selector with the options in config. onActivityResult
 * then routes the selected media back to onTakePhoto or onChooseAlbum according to the request
 * code. Subclasses set the config fields before opening the dialog and override the two callbacks,
 * which do nothing by default.
 */
package com.garriro.electronic.ui.activity;

import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.garriro.common.utils.LogUtils;
import com.garriro.electronic.ui.dialog.PictureSelectDialog;
import com.garriro.electronic.utils.GlideEngine;

import java.util.List;

public abstract class BasePhotoActivity extends BaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so neither callback runs.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (!result.isEmpty()) {
                LogUtils.e(TAG, result.get(0).toString());
            }
            // PictureConfig.REQUEST_CAMERA and PictureConfig.CHOOSE_REQUEST are the forResult codes
            // used in showPictureSelectDialog.
            if (requestCode == PictureConfig.REQUEST_CAMERA) {//拍照
                if (result != null && !result.isEmpty()) {
                    // Only the first item is passed on, since the camera produces a single
                    // picture.
                    onTakePhoto(result.get(0));
                }

            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {//选择相册
                if (result != null) {
                    // The whole list is passed on, holding at most config.maxSelectNum items.
                    onChooseAlbum(result);
                }
            }
        }
    }

    /**
     * The options are read each time a selector is launched, so a change takes effect on the next
     * open; maxSelectNum defaults to one picture.
     */
    public static class Config {
        public int maxSelectNum = 1;
        public boolean isEnableCrop;//启用剪切
        public boolean isCompress;//图片压缩
        public CompressEngine compressEngine;//压缩引擎
        public String action;
    }

    public Config config = new Config();

    public void showPictureSelectDialog() {
        PictureSelectDialog pictureSelectDialog = new PictureSelectDialog();
        pictureSelectDialog.setOnSelectListener(new PictureSelectDialog.OnSelectListener() {
            @Override
            public void takePhoto() {
                // A 150 by 150 ratio gives a square crop box when cropping is enabled.
                PictureSelector.create(BasePhotoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .isEnableCrop(config.isEnableCrop)
                        .isCompress(config.isCompress)
                        .withAspectRatio(150, 150)
                        .compressEngine(config.compressEngine)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.REQUEST_CAMERA);//对应onActivityResult回调中的requestCode
            }

            @Override
            public void chooseAlbum() {
                // Only this gallery path applies the selection limit.
                PictureSelector.create(BasePhotoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCompress(config.isCompress)
                        .isEnableCrop(config.isEnableCrop)
                        .withAspectRatio(150, 150)
                        .maxSelectNum(config.maxSelectNum)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        // The tag names the dialog inside the fragment manager.
        pictureSelectDialog.show(getSupportFragmentManager(), "pic");
    }


    protected void onChooseAlbum(List<LocalMedia> result) {
    }

    protected void onTakePhoto(LocalMedia localMedia) {
    }
}
