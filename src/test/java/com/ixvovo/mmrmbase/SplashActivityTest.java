/*
 * Tests of the launcher splash: with the backend reset and the notification permission granted, it
 * loads the home and modal ads and starts home with them as JSON extras, or first the walkthrough
 * when the config names a newer one. A failing ad load leaves the retry text and no started
 * screen, and a tap on the splash image loads again. Another test checks that a retry after a
 * failed modal ad still passes 3 home ads. The last one starts the app with a link, checks that
 * the splash passes the link to home, and that home then opens the message inbox for it.
 */
package com.ixvovo.mmrmbase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.*;
import com.ixvovo.knn.config.LocalConfig;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.*;

/**
 * The launcher splash loads the home and modal ads, then opens home with them (or first the
 * walkthrough when the config names a newer one); a failed load shows the retry text and a tap on
 * the splash loads again. From the start, a link the app is opened with is opened from home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        BackendServer.reset();
        // Granting the permission lets the splash go on instead of waiting at its
        // notification-permission explanation.
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void splashLoadsTheAdsThenOpensHome() {
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplashActivity);

        Intent home = Screens.nextStarted(10);
        assertNotNull("the splash opens a screen once the ads are loaded", home);
        assertEquals(Screens.routeTarget(StringResourceIds.router_home_home), home.getComponent().getClassName());
        // Both ad lists travel as JSON array strings in the home intent's extras.
        JsonArray homeAds = JsonParser.parseString(home.getStringExtra("home_cms_list")).getAsJsonArray();
        assertEquals(3, homeAds.size());
        JsonArray modalAds = JsonParser.parseString(home.getStringExtra("home_modal_ad")).getAsJsonArray();
        assertEquals(1, modalAds.size());
        // The wait's own result is ignored; the assertion after it does the check.
        AppStart.waitUntil(splash::isFinishing, 5);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedLoadShowsRetryAndTapLoadsAgain() {
        // Every CMS list request fails, whatever its type.
        BackendServer.get().register("cms/search_cms_list_item", call -> {
            throw new BackendError("SYSTEM_ERROR", "The service is not available.");
        });
        SplashActivity splash = (SplashActivity) AppStart.launch();
        // Waiting for both the error status and an empty pendingRequests ensures that no request
        // can still change the text.
        assertTrue(AppStart.waitUntil(() -> splash.isErrorStatus() && splash.pendingRequests.isEmpty(), 10));
        TextView loadingText = splash.findViewById(IdResources.loading_text);
        assertEquals(splash.getString(StringResourceIds.init_retry), loadingText.getText().toString());
        assertEquals(null, shadowOf(AppStart.application()).peekNextStartedActivity());

        // Resetting restores the backend's normal handlers, so the retry succeeds.
        BackendServer.reset();
        splash.findViewById(IdResources.splash_image).performClick();

        Intent home = Screens.nextStarted(10);
        assertNotNull("the tap loads the ads again and opens home", home);
        assertEquals(Screens.routeTarget(StringResourceIds.router_home_home), home.getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void retryAfterAFailedModalAdKeepsEachHomeAdOnce() throws Exception {
        Field endpoints = BackendServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        // The private endpoints map is read through reflection to keep the normal handler, so the
        // wrapper below can pass other calls on to it.
        Endpoint search = ((java.util.Map<String, Endpoint>) endpoints.get(BackendServer.get())).get("cms/search_cms_list_item");
        BackendServer.get().register("cms/search_cms_list_item", call -> {
            // Only modal_ad requests fail, so the home ads load on the first attempt.
            if ("modal_ad".equals(call.string("type"))) {
                throw new BackendError("SYSTEM_ERROR", "The service is not available.");
            }
            return search.handle(call);
        });
        SplashActivity splash = (SplashActivity) AppStart.launch();
        assertTrue(AppStart.waitUntil(() -> splash.isErrorStatus() && splash.pendingRequests.isEmpty(), 10));

        splash.findViewById(IdResources.splash_image).performClick();
        Intent home = Screens.nextStarted(10);
        assertNotNull(home);
        // Three home ads, as in the first test, means the list loaded before the failure was not
        // joined by a second copy from the retry.
        assertEquals(3, JsonParser.parseString(home.getStringExtra("home_cms_list")).getAsJsonArray().size());
    }

    /** The app's local config, naming a walkthrough newer than any this device has seen. */
    public static class WalkthroughConfig extends LocalConfig {
        @Override
        public Integer setWalkthroughVersion() {
            // Returning 2 names a walkthrough version the test expects to be newer than any this
            // device has seen.
            return 2;
        }
    }

    @Test
    public void newerWalkthroughOpensFirstAndHomeAfterIt() throws Exception {
        Field helper = AppManager.class.getDeclaredField("localConfigHelper");
        helper.setAccessible(true);
        // The swapped helper is built on the WalkthroughConfig class name but keeps the app's
        // local config file name.
        helper.set(AppManager.getInstance(), new LocalConfigHelper(AppStart.application(),
                WalkthroughConfig.class.getName(), AppManager.getInstance().getLocalConfigFileName()));
        Activity splash = AppStart.launch();

        Intent walkthrough = Screens.nextStarted(10);
        assertEquals(Screens.routeTarget(StringResourceIds.router_walkthrough), walkthrough.getComponent().getClassName());
        assertTrue(AppStart.start(walkthrough) instanceof WalkthroughActivity);
        // The splash is handed an OK result for the walkthrough, which must lead it to start home.
        shadowOf(splash).receiveResult(walkthrough, Activity.RESULT_OK, null);
        Intent home = Screens.nextStarted(5);
        assertEquals(Screens.routeTarget(StringResourceIds.router_home_home), home.getComponent().getClassName());
    }

    @Test
    public void aLinkTheAppIsOpenedWithIsOpenedFromHome() {
        AppStart.launch();
        assertNotNull(Screens.nextStarted(10));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("knnapp://public_message"));
        link.setClassName(AppStart.application(), AppStart.application().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        assertTrue(AppStart.start(link) instanceof SplashActivity);
        Intent home = Screens.nextStarted(10);
        // The link reaches home unchanged in the home_scheme_url extra.
        assertEquals("knnapp://public_message", home.getStringExtra("home_scheme_url"));
        AppStart.start(home);
        Intent inbox = Screens.nextStarted(10);
        assertEquals(Screens.routeTarget(StringResourceIds.router_message_messagehome), inbox.getComponent().getClassName());
        // The inbox must be opened with type 20.
        assertEquals(20, inbox.getIntExtra("message_inbox_type", 0));
    }
}
