/*
 * Static helpers that start Glide loads into an ImageView with center-crop, fit-center, an avatar
 * placeholder, or placeholder and error drawables given by the caller. Every helper asks canLoad
 * first and returns without loading when it says no.
 */
package com.garriro.electronic.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garriro.electronic.R;

/**
 * Glide loads used across the app. Loads for an activity that is already finishing or destroyed
 * are skipped.
 */
public class GlideImageLoader {

    public static void loadCenterCrop(Context context, ImageView imageView, String url) {
        if (canLoad(context)) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }

    public static void loadFitCenter(Context context, ImageView imageView, String url) {
        if (canLoad(context)) {
            Glide.with(context).load(url).fitCenter().into(imageView);
        }
    }

    /**
     * Shows the default avatar while loading and when the url is empty or fails.
     */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        if (canLoad(context)) {
            Glide.with(context).load(url)
                    .placeholder(R.drawable.ic_avatar_normal)
                    .error(R.drawable.ic_avatar_normal)
                    .centerCrop()
                    .into(imageView);
        }
    }

    public static void load(Context context, ImageView imageView, String url, int placeholder, int error) {
        if (canLoad(context)) {
            Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
        }
    }

    /**
     * Glide.with rejects a destroyed Activity, which is why this check runs before every load. A
     * context that is not an Activity always passes.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
