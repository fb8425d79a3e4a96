package com.cymelin.userclient.ui.widget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static image helpers for Java callers, next to the Kotlin object ImageUtils whose members they
 * share.
 */
public class ImageUtil {

    public static boolean deleteSingleFile(String filePath) {
        return ImageUtils.INSTANCE.deleteSingleFile(filePath);
    }

    /**
     * Decodes the image at the Uri; null when it cannot be opened or decoded.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        return getBitmapFromUri(context, uri, new BitmapFactory.Options());
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null) {
            return null;
        }
        try {
            return ImageUtils.INSTANCE.getBitmapFromUri(context, uri, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as JPEG to dir/name.jpg and returns that path; "" when it cannot be
     * written.
     */
    public static String saveImage(Bitmap bitmap, String dir, String name) {
        File file = new File(dir, name + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
