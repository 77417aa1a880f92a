/*
 * Checks and requests camera, legacy storage and media-image permissions for MemberHomeActivity,
 * then routes the outcome back to it. When the permissions are already held, each request method
 * goes straight to the matching activity action. Otherwise it asks the system with request code 0
 * for camera, 1 for storage or 2 for media images. The activity must forward its permission
 * callback to onRequestPermissionsResult, which uses the same codes to either continue the action
 * or show a denial dialog.
 */
package com.ixvovo.mmrmmember;

import permissions.dispatcher.PermissionUtils;
import android.Manifest;

import androidx.core.app.ActivityCompat;


final class PermissionRequester {

    private static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private static final String[] mediaPermissions = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES
    };

    static void requestCameraPermission(MemberHomeActivity memberHomeActivity) {
        if (PermissionUtils.hasSelfPermissions(memberHomeActivity, cameraPermissions)) {
            memberHomeActivity.dispatchTakePicture();
        } else {
            ActivityCompat.requestPermissions(memberHomeActivity, cameraPermissions, 0);
        }
    }

    /**
     * Only codes 0, 1 and 2 are handled, and any other code matches no case, so nothing happens.
     * Storage and media grants both open the gallery picker. A media denial shows the storage
     * dialog, while a storage denial shows the gallery dialog.
     */
    static void onRequestPermissionsResult(MemberHomeActivity memberHomeActivity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0: { // camera
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    memberHomeActivity.dispatchTakePicture();
                } else {
                    memberHomeActivity.showCameraPermissionDialog();
                }
            }
            break;
            case 1: { // storage
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    memberHomeActivity.openGalleryPicker();
                } else {
                    memberHomeActivity.showGalleryPermissionDialog();
                }
            }
            break;
            case 2: {// media images
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    memberHomeActivity.openGalleryPicker();
                } else {
                    memberHomeActivity.showStoragePermissionDialog();
                }
            }
            break;
        }
    }

    /**
     * Asks only for the image-read permission, where requestStoragePermission asks for both
     * external-storage permissions. Both paths end in the same gallery picker.
     */
    static void requestMediaPermission(MemberHomeActivity memberHomeActivity) {
        if (PermissionUtils.hasSelfPermissions(memberHomeActivity, mediaPermissions)) {
            memberHomeActivity.openGalleryPicker();
        } else {
            ActivityCompat.requestPermissions(memberHomeActivity, mediaPermissions, 2);
        }
    }

    static void requestStoragePermission(MemberHomeActivity memberHomeActivity) {
        if (PermissionUtils.hasSelfPermissions(memberHomeActivity, storagePermissions)) {
            memberHomeActivity.openGalleryPicker();
        } else {
            ActivityCompat.requestPermissions(memberHomeActivity, storagePermissions, 1);
        }
    }
}
