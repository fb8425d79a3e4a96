/*
 * onCreate opens a system chooser once, and the answer comes back to onActivityResult, which
 * collects the picked Uris, applies the count limit, copies and crops each image and returns their
 * paths. cameraFile is the state shared between launching and answering; it is kept in the saved
 * state so it outlives the activity being recreated meanwhile.
 */
package com.cymelin.userclient.ui.widget.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The invisible step of ImageSelector: asks the system for images (its picker, and the camera
 * when allowed), copies each picked image into the app's cache and answers with their paths.
 */
public class ImageSelectorActivity extends Activity {

    /**
     * Only one request is ever made, so onActivityResult does not check the request code.
     */
    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_FILE = "camera_file";

    /**
     * Where the camera writes its photo; null when the camera is not offered.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the chooser is open: the chooser is already running, so only cameraFile
        // is restored; starting it again would open a second one.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path != null ? new File(path) : null;
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (!getIntent().getBooleanExtra(ImageSelector.EXTRA_SINGLE, false)) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (getIntent().getBooleanExtra(ImageSelector.EXTRA_CAMERA, false)) {
            try {
                cameraFile = new File(cacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured paths.
                Uri output = FileProvider.getUriForFile(this, getPackageName() + ".imageSelectorProvider", cameraFile);
                // The write grant lets the camera app save into our cache file.
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The camera appears as an extra entry beside the pickers in the chooser.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
            } catch (IllegalArgumentException e) {
                // no file provider for the camera's output: offer the picker alone
                cameraFile = null;
            }
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel gives the caller RESULT_CANCELED and no paths.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Multiple picks come back as ClipData and a single pick as getData, so the clip is
        // checked first.
        ClipData clip = data != null ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        // 0 means no limit; single mode forces it to 1.
        int max = getIntent().getIntExtra(ImageSelector.EXTRA_MAX_COUNT, 0);
        if (getIntent().getBooleanExtra(ImageSelector.EXTRA_SINGLE, false)) {
            max = 1;
        }
        ArrayList<String> paths = new ArrayList<>();
        // A camera shot returns no Uri, only a non-empty output file; it is taken before the limit
        // check.
        if (uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            paths.add(crop(cameraFile).getAbsolutePath());
        }
        for (Uri uri : uris) {
            // E.g. with max 3 and five picked Uris, only the first three are copied.
            if (max > 0 && paths.size() >= max) {
                break;
            }
            // The index keeps names distinct within one millisecond; a failed copy is skipped and
            // not counted.
            File file = copy(uri, paths.size());
            if (file != null) {
                paths.add(crop(file).getAbsolutePath());
            }
        }
        // RESULT_OK may carry an empty list when nothing could be read.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        finish();
    }

    private File cacheDir() {
        File dir = new File(getCacheDir(), "image_select");
        // Created on every call; an existing folder is left as it is.
        dir.mkdirs();
        return dir;
    }

    private File copy(Uri uri, int index) {
        File file = new File(cacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With a crop ratio, cuts the picture in the file to that ratio around its centre.
     */
    private File crop(File file) {
        float ratio = getIntent().getFloatExtra(ImageSelector.EXTRA_CROP_RATIO, 0f);
        // Without a ratio, or when the file cannot be decoded, the file is returned unchanged.
        Bitmap bitmap = ratio > 0 ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap == null) {
            return file;
        }
        // E.g. 4000×3000 at ratio 1: width 3000, height 3000, cut from x 500, y 0; 1000×1000 at
        // 16/9: width 1000, height 563, from y 218.
        int width = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * ratio));
        int height = Math.min(bitmap.getHeight(), Math.round(width / ratio));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        // The crop overwrites the copied file as JPEG quality 95; a failed write is logged and the
        // path still returned.
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
