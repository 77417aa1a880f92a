/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which no
 * reachable registry serves. Only the members the app calls.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/** Holder of the crop result type. */
public class CropImageView {

    private CropImageView() {
    }

    /** The outcome of a crop: the cropped image's file, or the error. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }
}
