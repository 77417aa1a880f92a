/*
 * Supplies the debug sheet's five rows: one asks for a scheme string and schedules a local
 * notification with it, two open the system app-details and notification settings, and two start
 * the notification and HTTP debug list screens. BaseActionSheet's constructor calls getActions, so
 * the rows use only the context it has already set. Only the scheme row hides the sheet first; the
 * others leave it open under the screen they start.
 */
package debugtool.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixvovo.wmadebugtoolkit.view.WMADebugNotificationListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionListActivity;

import app.helper.AndroidUtils;
import app.helper.NotificationUtils;
import debugtool.notification.NotificationScheduler;
import debugtool.StringIds;

import java.util.ArrayList;
import java.util.List;

public class DebugActionSheet extends BaseActionSheet {


    public DebugActionSheet(Context context) {
        super(context);
    }

    /**
     * This reads free text from a plain EditText. A blank entry closes the dialog without
     * scheduling anything or showing the toast.
     */
    private void showSchemeInputDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(context.getString(StringIds.debugtool_debug_bottom_local_a_title));
        final EditText input = new EditText(context);
        alertDialog.setView(input);
        alertDialog.setPositiveButton(context.getString(StringIds.debugtool_debug_bottom_local_a_ok),
                (dialog, which) -> {
                    String schemeValue = input.getText()
                            .toString();
                    if (!TextUtils.isEmpty(schemeValue)) {
                        NotificationScheduler.scheduleLocalNotification(context, schemeValue);
                        Toast.makeText(context, context.getString(StringIds.debugtool_debug_bottom_local_timemsg), Toast.LENGTH_SHORT)
                                .show();
                    }
                });

        alertDialog.setNegativeButton(context.getString(StringIds.debugtool_debug_bottom_local_a_cancel),
                (dialog, which) -> {
                    // Canceled.
                });

        alertDialog.show();
    }

    /**
     * Fresh views are created on every call, in the order they appear in the sheet.
     */
    @Override
    protected List<View> getActions() {
        List<View> actionViewList = new ArrayList<>();
        actionViewList.add(createActionView(context.getString(StringIds.debugtool_debug_bottom_action_scheme),
                view -> {
                    // The sheet is dismissed first so the input dialog does not open on top of it.
                    hide();
                    showSchemeInputDialog();
                }));

        actionViewList.add(createActionView(context.getString(StringIds.debugtool_debug_bottom_setting),
                view -> {
                    // Each launch is skipped when AndroidUtils reports the context's activity as
                    // destroyed.
                    if(!AndroidUtils.isActivityDestroyed(context)){
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI naming this app tells the settings screen which
                        // application's details page to open.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                }));
        actionViewList.add(createActionView(context.getString(StringIds.debugtool_debug_bottom_notification), view -> {
            if (!AndroidUtils.isActivityDestroyed(context)) {
                NotificationUtils.openNotificationSettings(context);
            }
        }));

        actionViewList.add(createActionView(context.getString(StringIds.debugtool_debug_bottom_notification_debug_info), view -> {
            if (!AndroidUtils.isActivityDestroyed(context)) {
                Intent intent = new Intent(context, WMADebugNotificationListActivity.class);
                context.startActivity(intent);
            }
        }));

        actionViewList.add(createActionView(context.getString(StringIds.debugtool_debug_bottom_http_debug_tool), view -> {
            if (!AndroidUtils.isActivityDestroyed(context)) {
                Intent intent = new Intent(context, WMAHttpTransactionListActivity.class);
                context.startActivity(intent);
            }
        }));
        return actionViewList;
    }
}
