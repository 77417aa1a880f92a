/*
 * Runs the whole app start under Robolectric through AppStart. The launcher activity must be
 * SplashActivity, the next activity it starts must be the class the router's home path resolves
 * to, and that screen must show text. The screen's window is then drawn into a bitmap and saved as
 * a PNG in the folder named by the build.dir system property, or in target when that is unset.
 */
package com.knn.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.SplashActivity;
import com.ixvovo.mmrmbase.StringResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start (README: the start command): MyApplication from the manifest, the launcher splash
 * loading its ads from the backend stand-in, then the screen that router_home_home opens. Prints
 * that screen and writes a picture of it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLoadsItsAdsAndOpensHome() throws Exception {
        // the user allows notifications when the splash asks
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // launch also resets the router and view-model factory state, so this test's Application
        // is the one used.
        Activity splash = AppStart.launch();
        assertEquals(SplashActivity.class, splash.getClass());

        Activity home = AppStart.followNext(20);
        assertNotNull("the splash routes on", home);
        // completion looks the path up in the router's tables and fills in the postcard's
        // destination class.
        Postcard route = ARouter.getInstance().build(splash.getString(StringResourceIds.router_home_home));
        LogisticsCenter.completion(route);
        assertEquals(route.getDestination(), home.getClass());
        List<String> texts = AppStart.visibleTexts(home);
        assertFalse(texts.isEmpty());

        System.out.println("Screen reached: " + home.getClass().getName());
        System.out.println("Visible texts: " + texts);
        View screen = home.getWindow().getDecorView();
        // A view not yet laid out has zero size, and createBitmap refuses zero dimensions, so each
        // side is at least one pixel.
        Bitmap picture = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File(System.getProperty("build.dir", "target"), "app-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
