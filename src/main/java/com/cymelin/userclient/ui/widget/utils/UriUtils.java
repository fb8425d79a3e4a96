package com.cymelin.userclient.ui.widget.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns an image file path into a Uri that the content resolver and Glide can open.
 */
public class UriUtils {

    /**
     * The media store's content Uri of the image when the media store knows the path; otherwise,
     * for an existing file (such as a picked image copied into the app's cache), a file Uri;
     * null when there is no such file.
     */
    public static Uri getImageContentUri(Context context, String path) {
        if (path == null) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(path);
        return file.exists() ? Uri.fromFile(file) : null;
    }
}
