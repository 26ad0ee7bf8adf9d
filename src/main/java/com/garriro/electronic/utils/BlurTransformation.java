/*
 * Glide bitmap transformation that shrinks the source by an integer factor and then blurs it with
 * three rounds of row and column box-blur passes. transform draws the scaled-down copy into a
 * pooled bitmap, copies its pixels into an array and passes them back and forth with a second
 * array through boxBlur. clamp and index let one pass work along either rows or columns of the
 * same row-major array. equals, hashCode and updateDiskCacheKey build Glide's cache identity from
 * radius and sampling.
 */
package com.garriro.electronic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image: it is scaled down by sampling, then box-blurred with
 * the given radius (three passes each way, close to a Gaussian blur).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.garriro.electronic.utils.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        // Values below 1 become 1, so the divisions in transform never divide by zero; 1 means no
        // downscaling.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps this reduced size whatever outWidth and outHeight ask for. For example,
        // a 1080x1920 source with sampling 4 gives 270x480, and max(1, …) keeps a tiny source at
        // least one pixel wide.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing through the scaled canvas fits the whole source into the small bitmap, and the
        // filter flag averages pixels rather than skipping them.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so the final result ends up in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, true);
            boxBlur(buffer, pixels, width, height, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box-blur pass from src into dst, along rows when horizontal, else along columns.
     */
    private void boxBlur(int[] src, int[] dst, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Capping r at length - 1 keeps the window to at most twice the line. With length 4 and
        // radius 10, r is 3 and count is 7, and the first window reads indices 0,0,0,0,1,2,3 after
        // clamping.
        int r = Math.min(radius, length - 1);
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift keeps alpha in 0..255, and each channel is summed separately
                // in a long.
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            int count = 2 * r + 1;
            for (int i = 0; i < length; i++) {
                // Writes the window average, then slides the window by one: the pixel at i - r
                // leaves and the one at i + r + 1 enters, both clamped so edge pixels repeat past
                // the ends. Radius 0 gives count 1 and copies the line unchanged.
                dst[index(line, i, width, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count);
                int out = src[index(line, clamp(i - r, length), width, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                blue += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : Math.min(i, length - 1);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
