package com.cymelin.userclient.ui.widget.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks images for a screen. start opens the system's picker (and, with useCamera, offers the
 * camera beside it); the screen then gets onActivityResult(requestCode, ...) whose data carries
 * the picked images as file paths in the string list extra SELECT_RESULT. There is no gallery of
 * our own, so canPreview has no effect; with a crop ratio each picture is cut to that ratio
 * around its centre.
 */
public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";

    static final String EXTRA_CAMERA = "use_camera";
    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_CROP_RATIO = "crop_ratio";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean useCamera = true;
        private boolean single = false;
        private int maxSelectCount = 0;
        private float cropRatio = 0f;

        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /**
         * At most this many images; 0 means no limit.
         */
        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /**
         * Width / height of the kept part of each picture; 0 keeps the whole picture.
         */
        public Builder setCropRatio(float cropRatio) {
            this.cropRatio = cropRatio;
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(EXTRA_CAMERA, useCamera)
                    .putExtra(EXTRA_SINGLE, single || maxSelectCount == 1)
                    .putExtra(EXTRA_MAX_COUNT, maxSelectCount)
                    .putExtra(EXTRA_CROP_RATIO, cropRatio);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
