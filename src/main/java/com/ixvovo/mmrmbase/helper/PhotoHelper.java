package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Takes a photo with the camera app (into a file in the app's cache, shared through the app's
 * FileProvider) or picks one from the gallery. Results come back to the activity with request
 * code 100 (camera, the file is at getCurrentPhotoPath) and 200 (gallery, the picked image in the
 * result data).
 */
public class PhotoHelper {
    public static final int REQUEST_TAKE_PHOTO = 100;
    public static final int REQUEST_PICK_IMAGE = 200;

    private static volatile PhotoHelper sInstance;
    private String currentPhotoPath;

    public static PhotoHelper getInstance() {
        if (sInstance == null) {
            synchronized (PhotoHelper.class) {
                if (sInstance == null) {
                    sInstance = new PhotoHelper();
                }
            }
        }
        return sInstance;
    }

    private PhotoHelper() {
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void dispatchTakePictureIntent(Activity activity) {
        File photoFile;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File storageDir = activity.getCacheDir();
            photoFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        } catch (IOException e) {
            Timber.e(e);
            return;
        }
        currentPhotoPath = photoFile.getAbsolutePath();
        Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
}
