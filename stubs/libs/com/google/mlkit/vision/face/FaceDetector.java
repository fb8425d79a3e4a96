/*
 * Stands in for ML Kit's FaceDetector (face detection is a service not served here). This plain
 * detector's rule: a picture that is not of one colour has one upright face looking straight
 * ahead, whose box holds every pixel that differs from the top-left corner's colour (by more than
 * 32 in a channel); a picture of one colour has none. The box is in the bitmap's own coordinates
 * (the app passes no rotation). The Task completes on the main thread.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public class FaceDetector {

    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        TaskCompletionSource<List<Face>> source = new TaskCompletionSource<>();
        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int corner = bitmap.getPixel(0, 0);
        int[] row = new int[width];
        Rect box = null;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if (Math.abs(Color.red(row[x]) - Color.red(corner)) > 32 || Math.abs(Color.green(row[x]) - Color.green(corner)) > 32
                        || Math.abs(Color.blue(row[x]) - Color.blue(corner)) > 32) {
                    if (box == null) {
                        box = new Rect(x, y, x + 1, y + 1);
                    }
                    box.union(x, y, x + 1, y + 1);
                }
            }
        }
        List<Face> faces = box == null ? Collections.emptyList() : Collections.singletonList(new Face(box));
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(faces));
        return source.getTask();
    }

    public void close() {
    }
}
