/*
 * Stands in for ML Kit's FaceDetection (face detection is a service not served here): hands out
 * the stand-in detector.
 */
package com.google.mlkit.vision.face;

public class FaceDetection {

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
