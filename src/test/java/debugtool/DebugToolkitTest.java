/*
 * Drives the debug toolkit in a fully started app. infoSheet launches the app, opens a screen
 * through the router and shows its DebugInfoDialog; actionSheet presses that dialog's action to
 * reach the bottom sheet of tools. The tests follow the intents, alarms, notifications and
 * activities each tool starts, using AppStart to start screens and idle the looper. Recorded HTTP
 * calls are read from HttpTransactionDebugToolDB through recorded, and saved notifications come
 * from NotificationStorage, so each screen is checked against the data it lists.
 */
package debugtool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.wmadebugtoolkit.db.HttpTransactionDebugToolDB;
import com.ixvovo.wmadebugtoolkit.view.*;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Predicate;

import app.debugtool.model.entity.*;
import app.debugtool.storage.NotificationStorage;
import debugtool.interceptor.HttpLoggingInterceptor;
import debugtool.ui.DebugInfoDialog;
import okhttp3.*;

/**
 * The debug toolkit as a debug build reaches it: a running screen's debug info sheet, whose action
 * opens the action sheet with its tools; the logging interceptor records the app's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugToolkitTest {

    /**
     * Only the debug flag changes; the build type and version name are passed back as they were,
     * which is why the sheet still reads release.
     */
    @Before
    public void debugBuild() {
        // MyApplication hands AppManager.init a release build; this run is the app as a debug build.
        BuildConfigManager.init(true, BuildConfigManager.getBuildType(), BuildConfigManager.getVersionName());
    }

    @Test
    public void interceptorRecordsTheAppsCallsToTheBackend() {
        // Starting the app makes its backend calls, which the interceptor stores; appCall waits
        // for them to settle.
        infoSheet();
        HttpTransaction call = appCall();
        // The app's calls go to a server on the local host over plain HTTP.
        assertEquals("127.0.0.1", call.getRequest().getHost());
        assertEquals("POST", call.getRequest().getMethod());
        assertTrue(call.getRequest().getUrl().startsWith("http://127.0.0.1:18080/"));
        assertTrue(call.getRequest().getContentType().startsWith("application/json"));
        assertTrue(call.getRequest().getHeaders().stream().anyMatch(header -> header.getName().equalsIgnoreCase("app-id")));
        // the app's formatter shows the signed body's first segment decoded
        assertTrue(call.getRequest().getBody().contains("\"app_id\""));
        assertTrue(call.getResponse().getBody().contains("\"rc\""));
        assertFalse(call.getResponse().hasError());
        assertTrue(call.getResponse().getDuration() >= 0);
        // The response timestamp is wall-clock time, so it lies within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - call.getResponse().getTimestamp()) < 60_000);
    }

    @Test
    public void debugInfoSheetShowsTheBuildOpensTheActionSheetAndCloses() {
        DebugInfoDialog info = infoSheet();
        // The sheet's visible texts in layout order: OS version, device, version name, then build
        // type.
        List<String> lines = texts(info.getDialog().getWindow().getDecorView());
        assertTrue(lines.get(0).startsWith("OS version: "));
        assertTrue(lines.get(1).startsWith("Device: "));
        assertEquals(List.of("Version name: 1.5.0", "Build type: release"), lines.subList(2, 4));
        assertTrue(texts(actionSheet(info).getWindow().getDecorView()).containsAll(List.of("Local notification with a scheme",
                "App settings", "Notification settings", "Notification list", "HTTP debug tool")));

        // Closing dismisses the dialog fragment; the idle lets that transaction run before isAdded
        // is read.
        info.getDialog().findViewById(R.id.close).performClick();
        AppStart.idle();
        assertFalse(info.isAdded());
    }

    @Test
    public void actionSheetSchedulesALocalNotificationAndOpensTheSettingsAndTools() {
        Context app = AppStart.application();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Dialog sheet = actionSheet(infoSheet());
        // An empty scheme is refused before any alarm is set.
        notificationScheme(sheet, "");
        assertNull("an empty scheme schedules nothing", shadowOf(alarms).peekNextScheduledAlarm());
        // Taken just before the request, so the trigger time can be measured from it.
        long asked = System.currentTimeMillis();
        notificationScheme(sheet, "knnapp://coupon?id=7");
        assertEquals("The notification arrives in 10 seconds", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.isAllowWhileIdle());
        // Trigger time minus request time must be 10,000 ms, within a 1,000 ms tolerance.
        assertEquals(10_000, alarm.getTriggerAtMs() - asked, 1_000);
        // Firing the alarm and idling runs its receiver, which posts the notification.
        shadowOf(alarms).fireAlarm(alarm);
        AppStart.idle();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("debugtool_local_notification", posted.getChannelId());
        assertEquals("Local notification", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("knnapp://coupon?id=7", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens the scheme as a view intent.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("knnapp://coupon?id=7"), open.getData());

        click(sheet, "App settings");
        // getNextStartedActivity takes the intent it returns off the queue, so each click is
        // checked against its own intent, in order.
        Intent settings = shadowOf(AppStart.application()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.knn.app"), settings.getData());
        click(sheet, "Notification settings");
        Intent notificationSettings = shadowOf(AppStart.application()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notificationSettings.getAction());
        assertEquals("com.knn.app", notificationSettings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        click(sheet, "Notification list");
        assertTrue(AppStart.followNext(5) instanceof WMADebugNotificationListActivity);
        click(sheet, "HTTP debug tool");
        assertTrue(AppStart.followNext(5) instanceof WMAHttpTransactionListActivity);
    }

    @Test
    public void httpToolListsTheCallsNewestFirstAndShowsEachInDetail() throws Exception {
        Dialog sheet = actionSheet(infoSheet());
        HttpTransaction appCall = appCall();
        // a call that fails is recorded without a status, and its exception still reaches the caller
        int closedPort;
        // Binding port 0 lets the system pick a free port; closing the socket leaves nothing
        // listening there, so the call below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor(AppStart.application(), null)).build();
        assertThrows(IOException.class, () -> client.newCall(
                new Request.Builder().url("http://127.0.0.1:" + closedPort + "/down").build()).execute());

        click(sheet, "HTTP debug tool");
        RecyclerView rows = AppStart.followNext(5).findViewById(R.id.http_transaction_data_list);
        // The list fills from the database asynchronously; waiting until it holds every recorded
        // call keeps row positions stable.
        assertTrue(AppStart.waitUntil(() -> rows.getAdapter().getItemCount() == recorded().size(), 5));
        int failedRow = rowOf(rows, "/down");
        int appRow = rowOf(rows, appCall.getRequest().getPath());
        // A failed call shows Error where a status code would go, then method, path and host.
        assertEquals(List.of("Error", "GET", "/down", "127.0.0.1"), texts(row(rows, failedRow)).subList(0, 4));
        assertEquals(List.of("200", "POST"), texts(row(rows, appRow)).subList(0, 2));
        // The failed call was made later, so its smaller position shows the list puts the newest
        // first.
        assertTrue(failedRow < appRow);

        // The detail screen that opens must show the clicked call's host, path and status.
        row(rows, appRow).performClick();
        Activity detail = AppStart.followNext(5);
        assertTrue(detail instanceof WMAHttpTransactionDetailActivity);
        assertEquals("127.0.0.1", text(detail, R.id.http_transaction_request_host));
        assertEquals(appCall.getRequest().getPath(), text(detail, R.id.http_transaction_request_path));
        assertEquals("200", text(detail, R.id.http_transaction_response_code));
        assertTrue(text(detail, R.id.http_transaction_request_duration).endsWith(" ms"));

        // the whole transaction shared as a file that the provider serves from the cache folder
        detail.findViewById(R.id.create_file).performClick();
        // shared unwraps the chooser intent; the file comes from the app's file provider under a
        // debugtool_cache path, which is read back from the cache folder.
        Uri file = shared().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.knn.app.fileprovider", file.getAuthority());
        assertEquals("debugtool_cache", file.getPathSegments().get(0));
        String content = new String(Files.readAllBytes(
                new File(AppStart.application().getCacheDir(), file.getLastPathSegment()).toPath()), "UTF-8");
        assertTrue(content.startsWith("---------- Overview ----------"));
        assertTrue(content.contains("URL：" + appCall.getRequest().getUrl()));
        assertTrue(content.contains("---------- Response ----------"));

        // the request and response tabs; a section shared as text through the copy button
        tab(detail, 1);
        assertTrue(text(detail, R.id.http_transaction_request_headers).contains("app-id："));
        // Tab 1 holds the request and tab 2 the response; tab idles after selecting, so the
        // fragment's views exist before they are read.
        tab(detail, 2);
        String responseBody = text(detail, R.id.http_transaction_response_body);
        assertTrue(responseBody.contains("\"rc\": \"C01\""));
        detail.findViewById(R.id.copy).performClick();
        AlertDialog copy = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the copy list is the body, and choosing it shares the text that section shows.
        assertEquals("Body", copy.getListView().getAdapter().getItem(1));
        copy.getListView().performItemClick(null, 1, 1);
        assertEquals(responseBody, shared().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void debugInfoSheetNamesTheOsVersion() {
        List<String> lines = texts(infoSheet().getDialog().getWindow().getDecorView());
        // The expected line assumes the run's SDK is level 35, shown under its Build.VERSION_CODES
        // name.
        assertEquals("OS version: " + Build.VERSION.RELEASE + " VANILLA_ICE_CREAM ( 35 )", lines.get(0));
    }

    @Test
    public void httpDetailTurnedShowsOneSection() {
        infoSheet();
        Intent intent = new Intent(AppStart.application(), WMAHttpTransactionDetailActivity.class)
                .putExtra("selected_entity_id", appCall().getId());
        ActivityController<WMAHttpTransactionDetailActivity> controller =
                Robolectric.buildActivity(WMAHttpTransactionDetailActivity.class, intent).setup();
        tab(controller.get(), 1);
        // the device turned: the screen comes back on its overview tab, with the overview alone
        controller.recreate();
        // recreate applies a configuration change; afterwards only the overview fragment may be
        // attached, not the request tab's fragment beside it.
        AppStart.idle();
        List<Fragment> shown = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof TransactionOverviewFragment);
    }

    @Test
    public void notificationListOffersWhatEachNotificationCarries() {
        Context app = AppStart.application();
        // stored as the push service stores them: title, body, link, image
        NotificationStorage.saveNotification(app, new NotificationItem("Sale", "Body 1", "knnapp://coupon", ""));
        NotificationStorage.saveNotification(app, new NotificationItem("New store", "Body 2", "", "http://127.0.0.1:18080/a.png"));
        NotificationStorage.saveNotification(app, new NotificationItem("Hello", "Body 3", "", ""));
        click(actionSheet(infoSheet()), "Notification list");
        RecyclerView rows = AppStart.followNext(5).findViewById(R.id.notification_data_list);
        // The three were saved oldest first and are listed newest first, so Hello is row 0, New
        // store row 1 and Sale row 2.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(List.of("Title", "Hello", "Body", "Body 3"), texts(row(rows, 0)).subList(0, 4));
        row(rows, 0).performClick();
        // A notification with neither link nor image opens no sheet, only a toast.
        assertEquals("This notification has no link or image", ShadowToast.getTextOfLatestToast());

        row(rows, 2).performClick();
        Dialog linkSheet = ShadowDialog.getLatestDialog();
        // With no image, the sheet leaves out the image action.
        assertFalse(texts(linkSheet.getWindow().getDecorView()).contains("Open image"));
        click(linkSheet, "Copy link");
        assertEquals("knnapp://coupon", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        click(linkSheet, "Open link");
        assertEquals(Uri.parse("knnapp://coupon"), shadowOf(AppStart.application()).getNextStartedActivity().getData());

        row(rows, 1).performClick();
        Dialog imageSheet = ShadowDialog.getLatestDialog();
        // nothing on this device opens the image: the sheet says so instead of failing
        shadowOf(AppStart.application()).checkActivities(true);
        // With activity checks on, nothing resolves the image view intent, and the sheet answers
        // with a toast instead of the test failing.
        click(imageSheet, "Open image");
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the app, which loads its ads and opens home; opens a screen and shows its debug info sheet. */
    private static DebugInfoDialog infoSheet() {
        // Granted up front so the splash's notification request succeeds without a prompt.
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity splash = AppStart.launch();
        // This wait takes the splash's home intent off the queue without starting it, so
        // followNext below gets the web content screen instead.
        assertTrue(AppStart.waitUntil(() -> shadowOf(AppStart.application()).getNextStartedActivity() != null, 20));
        ARouter.getInstance().build(splash.getString(StringResourceIds.router_base_web_content)).navigation(splash);
        BaseActivity screen = (BaseActivity) AppStart.followNext(5);
        screen.showDebugInfoDialog();
        AppStart.idle();
        // The idle lets the dialog fragment commit; it is then looked up by its class's simple
        // name as the tag.
        return (DebugInfoDialog) screen.getSupportFragmentManager().findFragmentByTag(DebugInfoDialog.class.getSimpleName());
    }

    /** The info sheet's action pressed: the action sheet. */
    private static Dialog actionSheet(DebugInfoDialog info) {
        info.getDialog().findViewById(R.id.action).performClick();
        AppStart.idle();
        // The action opens a new dialog, which is the latest one Robolectric has recorded.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        return sheet;
    }

    private static void notificationScheme(Dialog sheet, String scheme) {
        click(sheet, "Local notification with a scheme");
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), view -> view instanceof EditText)).setText(scheme);
        // The positive button submits the scheme typed into the input dialog's first EditText;
        // idling runs whatever the press posts.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
    }

    /** The first answered call of the app, once it has made no new call for a second and a half. */
    private static HttpTransaction appCall() {
        // count[0] is the last size seen, starting at -1 so the first read counts as a change;
        // count[1] is when it last changed.
        long[] count = {-1, 0};
        assertTrue(AppStart.waitUntil(() -> {
            int now = recorded().size();
            if (now != count[0]) {
                count[0] = now;
                count[1] = System.currentTimeMillis();
            }
            // For sizes 0, 3, 4, 4, … this returns once 4 has held for over 1.5 s; the whole wait
            // is capped at 30 s.
            return now > 0 && System.currentTimeMillis() - count[1] > 1500;
        }, 30));
        // The first recorded call with status 200; get throws if no call was answered that way.
        return recorded().stream().filter(call -> "200".equals(call.getResponse().getStatusCode())).findFirst().get();
    }

    private static List<HttpTransaction> recorded() {
        LiveData<List<HttpTransaction>> all = HttpTransactionDebugToolDB.getInstance(AppStart.application())
                .httpTransactionDao().getAllTransactions();
        // An observer makes the LiveData active, which Room's LiveData needs before it runs its
        // query; the value is then read directly.
        all.observeForever(value -> { });
        return all.getValue();
    }

    /** The intent that the last chooser started shares. */
    private static Intent shared() {
        // The activity the chooser starts carries the share intent in EXTRA_INTENT.
        return shadowOf(AppStart.application()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static View row(RecyclerView rows, int position) {
        // A spec of 0 is unspecified; the 10,000-pixel layout lets every row exist as a child, so
        // the child index equals the adapter position while all rows fit.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 10000);
        return rows.getChildAt(position);
    }

    /** The position of the last row showing this path (the oldest call to it). */
    private static int rowOf(RecyclerView rows, String path) {
        int found = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Index 2 of a row's texts is its path; each later match overwrites the earlier one,
            // leaving the last.
            if (texts(row(rows, i)).get(2).equals(path)) {
                found = i;
            }
        }
        assertTrue(path, found >= 0);
        return found;
    }

    private static void tab(Activity detail, int position) {
        ((TabLayout) detail.findViewById(R.id.transaction_tab)).getTabAt(position).select();
        AppStart.idle();
    }

    private static void click(Dialog dialog, String label) {
        View view = find(dialog.getWindow().getDecorView(),
                candidate -> candidate instanceof TextView && ((TextView) candidate).getText().toString().equals(label));
        assertNotNull(label, view);
        view.performClick();
        AppStart.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        find(view, candidate -> {
            // Only the TextView's own visibility is checked, not that of its parents.
            if (candidate instanceof TextView && candidate.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) candidate).getText().toString());
            }
            // Returning false makes find walk the whole tree.
            return false;
        });
        return texts;
    }

    /** The first view of the tree, depth first, that the test accepts; null if none. */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        // Each child's subtree is searched fully before the next child, giving a depth-first,
        // pre-order walk.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
