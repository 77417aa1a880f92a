/*
 * Turns images referenced by a URI or file path into bitmaps or Base64 JPEG text, upright
 * according to their EXIF orientation. convertPhotoToBase64 resolves the URI to a file with
 * getFromMediaUri, reads the rotation with getExifRotation, decodes the URI's stream, rotates it
 * with getRotateBitmap and encodes it with encodeBase64. getFromMediaUri uses a file URI's path
 * directly and, for a content URI, looks up the file path in the provider; if that lookup throws
 * IllegalArgumentException, getFromMediaUriPfd copies the content into a temp file in the cache
 * dir. showPhotoView follows the same rotation path but decodes a subsampled bitmap sized to an
 * ImageView.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import android.os.ParcelFileDescriptor;

public class ImageUtils {

    /**
     * Null is ignored and any Throwable from close is printed and swallowed. This lets a finally
     * block close several resources in a row without one failure skipping the rest.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns "" when the URI's stream cannot be opened. When decoding fails it returns null,
     * because getRotateBitmap and encodeBase64 both pass a null bitmap through.
     */
    public static String convertPhotoToBase64(Context context, Uri imageUri) {
        File imagePath = getFromMediaUri(context, context.getContentResolver(), imageUri);

        // The EXIF angle has to be read before the temp copy below is deleted. A null path
        // (unresolvable URI) yields 0, so the photo is simply not rotated.
        int rotateAngle = getExifRotation(imagePath);
        if (imagePath != null && ContentResolver.SCHEME_CONTENT.equals(imageUri.getScheme())
                && context.getCacheDir().equals(imagePath.getParentFile())) {
            // A content URI resolved into the cache dir is the temp copy, needed only for EXIF.
            imagePath.delete();
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(imageUri);
            // Decodes from the URI itself rather than the resolved file, so this still works after
            // the temp copy is gone or when no file could be resolved; the image is decoded at
            // full size.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            bitmap = ImageUtils.getRotateBitmap(bitmap, rotateAngle);
            return encodeBase64(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeSilently(in);
        }
    }

    /**
     * Compresses to JPEG at quality 50; Base64.DEFAULT wraps the output with line breaks. A null
     * bitmap gives a null string, not "".
     */
    public static String encodeBase64(Bitmap b) {
        String s = null;
        if (b != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 50, out);
            byte[] bitmapBytes = out.toByteArray();
            s = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        }
        return s;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Only the three pure rotations give a
     * nonzero result; flipped or transposed orientations, an undefined tag, a null path or an
     * IOException all give 0.
     */
    public static int getExifRotation(File imgPath) {
        if(imgPath == null) {
            return 0;
        }

        try {

            String photoPath = imgPath.getAbsolutePath();

            ExifInterface exif = new ExifInterface(photoPath);
            // Now you can extract any Exif tag you want
            // Assuming the image is a JPEG or supported raw format
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Content URIs are resolved through a query on the DATA or DISPLAY_NAME column. When the query
     * returns no row, the column is absent, the value is empty, a SecurityException occurs or the
     * scheme is neither file nor content, the result is null. The returned File is not checked for
     * existence.
     */
    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }

        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            final String[] filePathColumn = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};

            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = -1;

                    // Which column has the data depends on the URI.
                    // Gallery3d URIs use the display name instead of the data column.
                    if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    } else {
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    }

                    // getColumnIndex returns -1 when the provider's cursor lacks the column.
                    if (columnIndex != -1) {
                        String fileName = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(fileName)) {
                            return new File(fileName);
                        }
                    }
                }
            } catch (IllegalArgumentException ex) {
                // fall back to copying the content through a file descriptor
                return getFromMediaUriPfd(context, resolver, uri);
            } catch (SecurityException ignored) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return null;
    }

    /**
     * Streams the whole content in 4096-byte chunks into a new file in the cache dir and returns
     * it. The caller owns that file; convertPhotoToBase64 deletes it once EXIF has been read.
     * Returns null on IOException.
     */
    private static File getFromMediaUriPfd(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        ParcelFileDescriptor pfd = null;
        try {
            pfd = resolver.openFileDescriptor(uri, "r");
            FileDescriptor fd = pfd.getFileDescriptor();
            input = new FileInputStream(fd);
            String tempFilename = getTempFilename(context);
            output = new FileOutputStream(tempFilename);
            int read;
            byte[] bytes = new byte[4096];
            while ((read = input.read(bytes)) != -1) {
                output.write(bytes, 0, read);
            }
            return new File(tempFilename);
        } catch (IOException e) {
            //nothing we can do
            e.printStackTrace();
        } finally {
            // All three are closed independently in finally, so a failure partway through the copy
            // still releases the descriptor.
            closeSilently(input);
            closeSilently(output);
            closeSilently(pfd);
        }
        return null;
    }

    /**
     * Uniform scale with filtering; for example 0.5 on a 400x300 bitmap gives 200x150. A null
     * input returns null.
     */
    public static Bitmap getScaleBitmap(Bitmap bitmapIn, float scale) {
        Bitmap bitmapResult = null;
        if (bitmapIn == null)
            return bitmapResult;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        bitmapResult = Bitmap.createBitmap(bitmapIn, 0, 0, bitmapIn.getWidth(), bitmapIn.getHeight(), matrix, true);
        return bitmapResult;
    }

    /**
     * createBitmap sizes the result to the rotated bounds, so 90 degrees on a 400x300 bitmap
     * yields 300x400. A null input returns null.
     */
    public static Bitmap getRotateBitmap(Bitmap bitmapIn, float rotate) {
        Bitmap bitmapResult = null;
        if (bitmapIn == null)
            return bitmapResult;

        Matrix matrix = new Matrix();
        matrix.postRotate(rotate, bitmapIn.getWidth() / 2.0f, bitmapIn.getHeight() / 2.0f);

        bitmapResult = Bitmap.createBitmap(bitmapIn, 0, 0, bitmapIn.getWidth(), bitmapIn.getHeight(), matrix, true);
        return bitmapResult;
    }

    private static String getTempFilename(Context context) throws IOException {
        // The suffix is appended without a dot, giving names like "image" + random digits + "tmp".
        File file = File.createTempFile("image", "tmp", context.getCacheDir());
        return file.getAbsolutePath();
    }

    /**
     * Width and height are scaled independently, so the aspect ratio can change: 400x300 to
     * 200x200 uses 0.5 and about 0.667. The input must be non-null because its size is read
     * unconditionally.
     */
    public static Bitmap scaleBitmapToSpecifiedSize(Bitmap bitmapOriginal, int newWidth, int newHeight) {
        Bitmap bitmapTargetSize = null;

        int oldH = bitmapOriginal.getHeight();
        int oldW = bitmapOriginal.getWidth();

        float scaleWidth = ((float) newWidth) / oldW;
        float scaleHeight = ((float) newHeight) / oldH;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        bitmapTargetSize = Bitmap.createBitmap(bitmapOriginal, 0, 0, oldW, oldH, matrix, true);
        return bitmapTargetSize;
    }

    public static void showPhotoView(final Context context, final ImageView imgPhoto, final String mImagePath) {

        // Wait until layout to have width
        imgPhoto.post(new Runnable() {

            @Override
            public void run() {
                int targetWidth = imgPhoto.getWidth();
                int targetHeight = imgPhoto.getHeight();
                // Get the dimensions of the bitmap
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mImagePath, bmOptions);
                int photoWidth = bmOptions.outWidth;
                int photoHeight = bmOptions.outHeight;

                // Determine how much to scale down the image
                int scaleFactor = (targetWidth > 0 && targetHeight > 0) ? Math.min(photoWidth / targetWidth, photoHeight
                        / targetHeight) : 1;

                // Decode the image file into a Bitmap sized to fill the view
                bmOptions.inJustDecodeBounds = false;
                bmOptions.inSampleSize = scaleFactor;
                bmOptions.inPurgeable = true;

                Uri imageUri = Uri.fromFile(new File(mImagePath));
                // For a file URI, getFromMediaUri just wraps the path, so EXIF is read from the
                // same file that is decoded below.
                int rotateAngle = getExifRotation(getFromMediaUri(context, context.getContentResolver(), imageUri));

                Bitmap bitmap = BitmapFactory.decodeFile(mImagePath, bmOptions);
                imgPhoto.setImageBitmap(ImageUtils.getRotateBitmap(bitmap, rotateAngle));
            }
        });

    }
}
