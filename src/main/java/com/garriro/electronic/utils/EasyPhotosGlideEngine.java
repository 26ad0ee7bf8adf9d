/*
 * Single, lazily created ImageEngine that EasyPhotos calls to show album images, each loaded by
 * Glide from its Uri and center-cropped into the target view.
 */
package com.garriro.electronic.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos album thumbnails loaded through Glide.
 */
public class EasyPhotosGlideEngine implements ImageEngine {

    private static EasyPhotosGlideEngine instance;

    private EasyPhotosGlideEngine() {
    }

    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public static EasyPhotosGlideEngine getInstance() {
        if (instance == null) {
            instance = new EasyPhotosGlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).centerCrop().into(imageView);
    }
}
