/*
 * Decides whether and how to ask for the notification permission, and tells the caller through
 * PermissionListener when it is done. Before Android 13, and when the permission is already
 * granted, the listener fires at once. Otherwise an explanation dialog is shown first, and the
 * listener fires only after the system permission request returns. A flag in private shared
 * preferences records whether the first explanation has been shown, and it chooses between the
 * first-ask and rationale branches.
 */
package com.ixvovo.mmrmbase.helper;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.theme.AppManager;

public class PermissionHelper {

    private static final String PERMISSION_PREFS = "permissions_prefs";
    private static final String NOTIFICATION_FIRST_ASK = "notification_first_ask";
    public static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public interface PermissionListener {
        void onPermissionAskEnd();
    }

    /**
     * registerForActivityResult must run before the activity reaches the STARTED state, so call
     * this early, such as from onCreate.
     */
    public void checkNotification(ComponentActivity ctx, PermissionListener listener) {


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

            ActivityResultLauncher<String> requestPermissionLauncher =
                    ctx.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                        showLog("shouldShowRequestPermissionRationale after permission ask: " + ActivityCompat.shouldShowRequestPermissionRationale(ctx, Manifest.permission.POST_NOTIFICATIONS));
                        listener.onPermissionAskEnd();
                    });

            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                showLog("notification PERMISSION_DENIED");


                // On the first ask the dialog appears regardless of the rationale flag. Clicking
                // it clears the stored flag and launches the request, and the listener then fires
                // from the result callback, which is why this branch returns.
                if (isFirstAskNotification(ctx)) {
                    showLog("notification first ask");
                    String message = ctx.getString(AppManager.getInstance().getStringId("g_a_permission_notification_message"));
                    View.OnClickListener onClickListener = view -> {
                        setIsFirstAskNotification(ctx, false);
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);

                    };
                    Utility.showCommonDialog(ctx, message, onClickListener);
                    return;
                } else {
                    final boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(ctx, Manifest.permission.POST_NOTIFICATIONS);

                    showLog("shouldShowRequestPermissionRationale before permission ask: " + shouldShowRequestPermissionRationale);


                    // When the system suggests no rationale, no dialog or request is made, and
                    // control falls through to notify the listener immediately.
                    if (shouldShowRequestPermissionRationale) {
                        String message = ctx.getString(AppManager.getInstance().getStringId("g_a_permission_notification_message"));
                        View.OnClickListener onClickListener = view ->
                                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        Utility.showCommonDialog(ctx, message, onClickListener);
                        return;
                    }
                }
            } else {
                showLog("notification PERMISSION_GRANTED");
                // Clearing the flag here means a later revocation goes to the rationale branch
                // instead of the first-ask dialog.
                setIsFirstAskNotification(ctx, false);
            }
        }

        listener.onPermissionAskEnd();
    }

    private void showLog(String log) {
    }

    public Boolean isFirstAskNotification(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as a first ask.
        return sp.getBoolean(NOTIFICATION_FIRST_ASK, true);
    }

    public void setIsFirstAskNotification(Context ctx, Boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(NOTIFICATION_FIRST_ASK, value);
        editor.apply();
    }

}
