/*
 * Rounds the four corners of a Glide-loaded image, each with its own radius, and gives Glide an
 * identity for this transformation, so cached results are reused only for matching radii. equals,
 * hashCode and updateDiskCacheKey are all derived from the class id and the four radii, which
 * keeps the memory-cache and disk-cache keys in step with what transform draws.
 */
package com.cymelin.userclient.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds each corner with its own radius (pixels).
 */
public class RoundImageCorners extends BitmapTransformation {

    /**
     * This identifier is mixed into both hashCode and the disk cache key, so changing it makes
     * earlier disk-cached results unreachable.
     */
    private static final String ID = "com.cymelin.userclient.utils.RoundImageCorners";

    private final float topLeft;
    private final float topRight;
    private final float bottomRight;
    private final float bottomLeft;

    public RoundImageCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used here; the corners are rounded on the bitmap exactly
        // as Glide hands it over.
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundImageCorners)) {
            return false;
        }
        RoundImageCorners other = (RoundImageCorners) o;
        // The radii are compared with ==, so two instances are equal only when all four floats
        // match exactly and in the same corner order.
        return topLeft == other.topLeft && topRight == other.topRight
                && bottomRight == other.bottomRight && bottomLeft == other.bottomLeft;
    }

    @Override
    public int hashCode() {
        // The weights are powers of 31 (31, 961, 29791, 923521), so the same radii in a different
        // corner order usually give a different hash.
        return ID.hashCode() + 31 * Float.floatToIntBits(topLeft) + 961 * Float.floatToIntBits(topRight)
                + 29791 * Float.floatToIntBits(bottomRight) + 923521 * Float.floatToIntBits(bottomLeft);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The 16 bytes hold the four 4-byte floats in corner order, so the disk key changes
        // whenever any one radius changes.
        messageDigest.update(ByteBuffer.allocate(16).putFloat(topLeft).putFloat(topRight)
                .putFloat(bottomRight).putFloat(bottomLeft).array());
    }
}
