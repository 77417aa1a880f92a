/*
 * Opens the member module's centre by intent and changes the header photo through the whole chain.
 * The photo picker's gallery option is chosen, a PNG filled with a set blue is handed back as the
 * gallery result, and the cropper's own result is passed on. After the update dialog, the header's
 * centre pixel must match the blue within a small tolerance. A second centre opened afterwards
 * must show the same colour, which shows that the stored profile links to the upload.
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.ixvovo.mmrmbase.helper.PhotoHelper;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The member module's own member centre, started by its intent: it opens, and its photo change
 * (gallery, cropper, upload) shows the new picture, which the member's profile then links to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MemberHomeTest {

    /**
     * An opaque blue fills the picked picture; headerShows compares the header's centre pixel
     * against it.
     */
    private static final int BLUE = Color.rgb(0x1E, 0x88, 0xE5);

    /**
     * The centre is started directly by intent. Waiting for My coupons marks it as loaded, and the
     * assertion fails the test if it never shows.
     */
    private static MemberHomeActivity open(Activity from) {
        MemberHomeActivity home = (MemberHomeActivity) AppStart.start(new Intent(from, MemberHomeActivity.class));
        assertTrue(AppStart.waitUntil(() -> Screens.findText(home.getWindow().getDecorView(), "My coupons") != null, 10));
        return home;
    }

    /** Whether the header's picture shows the colour in its centre (JPEG shifts it a little). */
    private static boolean headerShows(Activity home, int colour) {
        // The drawable is drawn into a bitmap of its own size and the centre pixel is sampled. A
        // missing drawable or one with no width counts as not showing the colour.
        Drawable picture = ((ImageView) home.findViewById(ResourceIds.header_pic)).getDrawable();
        if (picture == null || picture.getIntrinsicWidth() <= 0) {
            return false;
        }
        Bitmap drawn = Bitmap.createBitmap(picture.getIntrinsicWidth(), picture.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        picture.draw(new Canvas(drawn));
        int shown = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        // The summed channel differences must stay under 24. For example, a decoded pixel of
        // (0x1F, 0x87, 0xE7) differs by 1+1+2=4 and passes.
        return Math.abs(Color.red(shown) - Color.red(colour)) + Math.abs(Color.green(shown) - Color.green(colour))
                + Math.abs(Color.blue(shown) - Color.blue(colour)) < 24;
    }

    @Test
    public void opensAndChangesThePhoto() throws Exception {
        Activity splash = Screens.launch();
        Screens.signIn("0912345678", "abc12345");
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // After sign-in, the started screens are drained, so the next started intent is the one
        // from the photo flow.
        Screens.clearStarted();
        MemberHomeActivity home = open(splash);

        // the photo's picker: its second option chooses a photo from the gallery
        home.findViewById(ResourceIds.header_photo_image).performClick();
        AppStart.idle();
        NumberPicker options = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // setValueInternal with true moves the picker to index 1 and notifies its listener, as a
        // user's scroll would; setValue alone does not notify.
        ReflectionHelpers.callInstanceMethod(options, "setValueInternal",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        Screens.tapInDialog("OK");
        assertEquals(Intent.ACTION_PICK, Screens.nextStarted(5).getAction());
        // the gallery hands back a picture
        File picked = new File(home.getCacheDir(), "picked.png");
        // A 400x300 PNG filled with the blue is written to the cache, and its file URI is handed
        // back as the pick result.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(BLUE);
        try (OutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MemberSteps.answer(home, PhotoHelper.REQUEST_PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Activity crop = Screens.follow(CropImageActivity.class, 5);
        // The cropper's own result code and intent are passed on to the member centre as the
        // result of the crop request.
        MemberSteps.answer(home, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        MemberSteps.awaitDialog("Your photo has been updated.");
        assertTrue(headerShows(home, BLUE));

        // the profile now links to the stored picture: the member centre opened again shows it
        MemberHomeActivity again = open(splash);
        assertTrue(AppStart.waitUntil(() -> headerShows(again, BLUE), 10));
    }
}
