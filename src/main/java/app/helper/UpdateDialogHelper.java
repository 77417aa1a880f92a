/*
 * Compares an app version against a reference version with VersionComparator and may show one of
 * two non-cancelable alert dialogs, one with a single button and one with an extra neutral button.
 * In both, the positive button opens a URL in another app. showVersionDialog forwards its strings
 * by position to showVersionAlerts, which builds both dialogs and lets showVersionAlert show at
 * most one. The two public checks report the comparison without any UI.
 */
package app.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.version.VersionComparator;

public class UpdateDialogHelper {

    /**
     * Neither back nor an outside touch can dismiss the dialog, so its button is the only way out.
     */
    private static AlertDialog createVersionDialog(Context context, String title, String message, String url, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(btn, new UrlClickListener(url, context));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static AlertDialog createVersionDialogWithNeutral(Context context, String title, String message, String url, String btnPositive, String btnNeutral) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        // A null listener still lets the button dismiss the dialog, so the neutral button just
        // closes it.
        builder.setNeutralButton(btnNeutral, null);
        builder.setPositiveButton(btnPositive, new UrlClickListener(url, context));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showVersionDialog(Context context, String versionCode, String versionName, String url, String btnPositive, String updateRequiredMessageTitle, String updateRequiredMessage, String btnNeutral, String btnNegative) {
        // Strings reach the dialog slots purely by position, so reordering parameters here or in
        // showVersionAlerts changes which text appears where.
        showVersionAlerts(context, url, versionCode, versionName, btnPositive, updateRequiredMessageTitle, btnNeutral, btnPositive, updateRequiredMessage, btnNeutral, btnNegative);
    }

    private static boolean showVersionAlert(Context context, String versionCode, String versionName, AlertDialog updateRequiredDialog, AlertDialog updateForceDialog) {
        // Drops everything from the first dash before comparing, so "2.3.1-beta" becomes "2.3.1".
        if (versionName.contains("-")) {
            versionName = versionName.substring(0, versionName.indexOf("-"));
        }

        VersionComparator comparable = new VersionComparator();
        int compareResult = comparable.compare(versionName, versionCode);
        // A match shows the first dialog and a negative result the second. Each also needs a live
        // activity and the dialog not already showing; if those fail, or for any other result,
        // false is returned.
        if (comparable.isMatch(compareResult)) {
            // 需要提示更新
            if (updateRequiredDialog != null && !AndroidUtils.isActivityDestroyed(context) && !updateRequiredDialog.isShowing()) {
                updateRequiredDialog.show();
                return true;
            }
        } else if (compareResult < 0) {
            if (updateForceDialog != null && !AndroidUtils.isActivityDestroyed(context) && !updateForceDialog.isShowing()) {
                updateForceDialog.show();
                return true;
            }
        }

        return false;
    }

    private static boolean showVersionAlerts(Context context, String url, String versionCode, String versionName, String btnPositive, String messageTitle, String messageText, String btnNeutral, String forcedBtnPositive, String forcedMessageText, String forcedBtnNegative) {
        // Both dialogs are built before the comparison, even though at most one is shown.
        AlertDialog updateRequiredDialog = createVersionDialog(context, btnPositive, messageTitle, url, messageText);
        AlertDialog updateForceDialog = createVersionDialogWithNeutral(context, btnNeutral, forcedBtnPositive, url, forcedMessageText, forcedBtnNegative);
        return showVersionAlert(context, versionCode, versionName, updateRequiredDialog, updateForceDialog);
    }

    public static boolean isNewerVersion(String versionName, String versionCode) {
        VersionComparator comparable = new VersionComparator();
        // Arguments go to compare in the opposite order to showVersionAlert: the result is true
        // when compare(versionCode, versionName) is negative.
        int checkVersion = comparable.compare(versionCode, versionName);
        return (checkVersion < 0);
    }

    public static boolean isVersionMatch(String versionName, String versionCode) {
        VersionComparator comparable = new VersionComparator();
        int checkVersion = comparable.compare(versionCode, versionName);
        return comparable.isMatch(checkVersion);
    }

    private static class UrlClickListener implements DialogInterface.OnClickListener {

        private String url;
        private Context context;

        private UrlClickListener(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A failure to start the activity, such as no app handling the URL, is swallowed so
            // the dialog still closes.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                this.context.startActivity(intent);
            } catch (Exception e) {
                // Ignore failures to open the URL
            }
            dialog.dismiss();
        }

    }
}
