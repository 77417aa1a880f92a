/*
 * Robolectric tests of the in-app browser, its OAuth variant, the content screen, scheme links and
 * the login check. Each test runs against a freshly reset backend and a launched splash screen
 * kept in the shared field. A helper is called on the splash, and the intent it starts is taken
 * with Screens.nextStarted. The test then either inspects that intent or starts it with
 * AppStart.start and inspects the resulting activity's views and its WebView shadow.
 */
package com.ixvovo.mmrmbase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.*;
import android.widget.TextView;

import com.ixvovo.mmrmbase.helper.*;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmsetting.SettingHomeActivity;
import com.knn.app.AppStart;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.Map;

import backend.BackendServer;

/**
 * Jobs 4 and 5: the in-app browsers opened through WebActivitySettingHelper and their routes, and
 * links of the app's scheme opened through SchemeHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAndLinkTest {
    /**
     * openScheme needs a load listener, but these tests check only the intent it starts, so both
     * callbacks do nothing.
     */
    private static final SchemeHelper.SchemeLoadListener NO_LOAD = new SchemeHelper.SchemeLoadListener() {
        @Override
        public void onStartLoad() {
        }

        @Override
        public void onFinishLoad() {
        }
    };

    private Activity splash;

    @Before
    public void setUp() {
        // The reset runs before the launch, so the splash screen starts against the reset backend.
        BackendServer.reset();
        splash = AppStart.launch();
    }

    /**
     * findViewById returns null on a screen without tv_title, and the getText call then throws, so
     * only screens with the app's title bar may be passed.
     */
    private static String navTitle(Activity activity) {
        return ((TextView) activity.findViewById(IdResources.tv_title)).getText().toString();
    }

    @Test
    public void webPageOpensWithTitleToolbarAndScriptDialogs() {
        // With the page's own title turned off, the toolbar is expected to keep "News" after the
        // page loads.
        new WebActivitySettingHelper(splash, "https://shop.example.com/news")
                .setTitle("News").setTitleFromWebPage(false).build();
        // The helper only starts an intent; the activity exists once AppStart.start builds it from
        // that intent.
        Activity web = AppStart.start(Screens.nextStarted(5));

        assertTrue(web instanceof WebActivity);
        assertEquals("News", navTitle(web));
        assertEquals(View.VISIBLE, web.findViewById(IdResources.web_status_container).getVisibility());
        WebView webView = web.findViewById(IdResources.webview);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("https://shop.example.com/news", shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Right after the first load there is no earlier page, and the back button is expected to
        // be disabled.
        assertFalse(web.findViewById(IdResources.web_previous).isEnabled());

        // A one-element array lets the lambda set a flag that the test reads afterwards.
        boolean[] confirmed = new boolean[1];
        JsResult result = new JsResult(jsResult -> confirmed[0] = true);
        // A true return from onJsAlert means the chrome client shows its own dialog instead of the
        // WebView default; the latest dialog is that one.
        assertTrue(shadowWebView.getWebChromeClient().onJsAlert(webView, "https://shop.example.com/news", "Saved", result));
        View ok = ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_btn_confirm);
        ok.performClick();
        assertTrue(confirmed[0]);
    }

    @Test
    public void oauthPageSendsAppDeviceAndEncryptedMemberToken() throws Exception {
        String token = Screens.signIn("0912345678", "abc12345");
        new WebActivitySettingHelper(splash, "https://partner.example.com/sso").setOAuth(true).build();
        Activity web = AppStart.start(Screens.nextStarted(5));

        assertTrue(web instanceof OAuthWebActivity);
        // These are the headers passed with the last loadUrl call that carried extra headers.
        Map<String, String> headers = shadowOf((WebView) web.findViewById(IdResources.webview)).getLastAdditionalHttpHeaders();
        assertEquals(web.getString(StringResourceIds.app_id), headers.get("app-id"));
        assertFalse(headers.get("device-uuid").isEmpty());
        // The token header is sent AES-encrypted; decrypting it with the same helper must give
        // back the exact token that sign-in returned.
        assertEquals(token, EncryptHelper.decryptParamsAES(web, headers.get("X-MMRM-TOKEN")));
    }

    @Test
    public void htmlContentOpensTheContentScreen() {
        // the app started anew, the user allowing notifications when the splash asks
        Screens.launch();
        Screens.tapInDrawer(Screens.appHome(), "Service", "Settings");
        Screens.tap(Screens.follow(SettingHomeActivity.class, 10), "Notice");
        // The Notice row starts the content screen by intent, so it is started here, like the
        // browsers above.
        Activity content = AppStart.start(Screens.nextStarted(10));
        assertTrue(content instanceof WebContentActivity);
        assertEquals("Notice", navTitle(content));
    }

    @Test
    public void linksOfOtherSchemesGoToTheSystemAndAppHostLinksAreUnwrapped() {
        // A link that is not on the app host leaves the app as an ACTION_VIEW intent with its data
        // unchanged.
        SchemeHelper.openScheme(splash, "https://www.example.com/promo", NO_LOAD);
        Intent view = Screens.nextStarted(5);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/promo", view.getDataString());

        // An app-host link carries the app link in its scheme parameter.
        String wrapped = "https://" + splash.getString(StringResourceIds.app_host) + "/open?scheme="
                + android.net.Uri.encode("https://www.example.com/inner?q=a+b%2Fc");
        // Uri.encode protects the inner link's '?', '+' and "%2F". After one decode, the expected
        // data is exactly "q=a+b%2Fc", so a second decode would make the assertion fail.
        SchemeHelper.openScheme(splash, wrapped, NO_LOAD);
        assertEquals("https://www.example.com/inner?q=a+b%2Fc", Screens.nextStarted(5).getDataString());
        // one without it goes to the system as it is
        String bare = "https://" + splash.getString(StringResourceIds.app_host) + "/open";
        SchemeHelper.openScheme(splash, bare, NO_LOAD);
        assertEquals(bare, Screens.nextStarted(5).getDataString());
    }

    @Test
    public void loginCheckOpensThePortalThenContinuesToTheTargetAfterLogin() throws Exception {
        String target = splash.getString(StringResourceIds.router_base_web_content);
        // With no member signed in, loginCheck returns false and opens the member portal, with the
        // wanted route in target_route.
        assertFalse(LoginChecker.loginCheck(splash, target));
        Intent portal = Screens.nextStarted(5);
        assertEquals(Screens.routeTarget(StringResourceIds.router_member_portal), portal.getComponent().getClassName());
        assertEquals(target, portal.getStringExtra("target_route"));

        // The portal hands the target back once the member has logged in.
        Screens.signIn("0912345678", "abc12345");
        Intent data = new Intent().putExtra("target_route", target);
        // The portal's OK result is delivered to the splash with the route, and the splash then
        // starts the content screen.
        shadowOf(splash).receiveResult(portal, Activity.RESULT_OK, data);
        Intent next = Screens.nextStarted(5);
        assertEquals(WebContentActivity.class.getName(), next.getComponent().getClassName());
        // Once a member is signed in, the check passes even for an empty route.
        assertTrue(LoginChecker.loginCheck(splash, ""));
    }
}
