/*
 * Stands in for ML Kit's FaceDetector (face detection is a service not served here). This plain
 * detector finds one upright face looking straight ahead in the middle of any image: the middle
 * half of its width and height. The Task completes on the main thread.
 */
package com.google.mlkit.vision.face;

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
        int width = image.getWidth();
        int height = image.getHeight();
        Face face = new Face(new Rect(width / 4, height / 4, width * 3 / 4, height * 3 / 4));
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(Collections.singletonList(face)));
        return source.getTask();
    }
}
