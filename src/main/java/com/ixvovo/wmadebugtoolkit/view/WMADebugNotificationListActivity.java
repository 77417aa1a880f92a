/*
 * Lists the stored notifications and offers actions for each item in an action sheet. onCreate
 * inflates the layout, and initRecyclerView loads NotificationStorage's notifications into the
 * adapter once. Tapping an item builds a fresh sheet whose actions depend on that item: copying or
 * opening its debug info when it has some, and opening its image when it has one. When no action
 * applies, a toast says so and no empty sheet is shown.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.toolkit.DrawableIds;
import app.debug.toolkit.IdRes;
import app.debug.toolkit.LayoutIds;
import app.debug.toolkit.StringIds;
import debugtool.ui.adapter.NotificationAdapter;
import app.debugtool.storage.NotificationStorage;
import debugtool.ui.BaseActionSheet;

import java.util.ArrayList;
import java.util.List;

public class WMADebugNotificationListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private NotificationAdapter adapter;

    private void initRecyclerView() {
        recyclerView = findViewById(IdRes.notification_data_list);
        adapter = new NotificationAdapter();
        // A new sheet and action list are built on every tap, so actions from one item never carry
        // over to another.
        adapter.setListener(data -> {
            BaseActionSheet actionSheet = new NotificationActionAdapter(this, this);
            List<View> actions = new ArrayList<>();

            if (data.hasDebugInfo()) {
                actions.add(actionSheet.createActionView(getString(StringIds.debugtool_notification_debug_info_copy), view -> {
                    // hasDebugInfo decides whether the action is offered, and the text is checked
                    // again at click time so an empty value does nothing.
                    if (!TextUtils.isEmpty(data.getDebugInfo())) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The same copied-label string is used both as the clip's label and as the
                        // confirmation toast.
                        ClipData clip = ClipData.newPlainText(getString(StringIds.debugtool_notification_debug_info_copied_label), data.getDebugInfo());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, getString(StringIds.debugtool_notification_debug_info_copied_label), Toast.LENGTH_SHORT).show();
                    }
                }));

                actions.add(actionSheet.createActionView(getString(StringIds.debugtool_notification_debug_info_process), view -> {
                    if (!TextUtils.isEmpty(data.getDebugInfo())) {
                        try {
                            // The debug info is parsed as a URI and handed to whichever app
                            // handles ACTION_VIEW for it. If no app does, startActivity throws
                            // ActivityNotFoundException, which is logged and reported with a
                            // toast.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDebugInfo())));
                        } catch (ActivityNotFoundException e) {
                            Log.e(WMADebugNotificationListActivity.class.getSimpleName(), e.toString());
                            Toast.makeText(this, StringIds.debugtool_notification_debug_info_activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
            }

            if (data.hasImage()) {
                actions.add(actionSheet.createActionView(getString(StringIds.debugtool_notification_debug_info_show_image), view -> {
                    if (!TextUtils.isEmpty(data.getImageUrl())) {
                        try {
                            // The image URL follows the same pattern: it opens in an external
                            // viewer, and the no-handler case is caught and shown as a toast.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getImageUrl())));
                        } catch (ActivityNotFoundException e) {
                            Log.e(WMADebugNotificationListActivity.class.getSimpleName(), e.toString());
                            Toast.makeText(this, StringIds.debugtool_notification_debug_info_activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
            }

            // buildDialog must receive the action views before showSheet displays the sheet.
            if (!actions.isEmpty()) {
                actionSheet.buildDialog(actions);
                actionSheet.showSheet();
            } else {
                Toast.makeText(this, getString(StringIds.debugtool_notification_debug_info_no_action), Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration divider = new DividerItemDecoration(this, lm.getOrientation());
        divider.setDrawable(ContextCompat.getDrawable(this, DrawableIds.debugtool_bg_default_recycler_view_item_divider));
        // Notifications are loaded into the adapter only here, when the activity is created.
        adapter.addAll(NotificationStorage.loadNotifications(this));

        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.debugtool_activity_debug_notification_list);
        initRecyclerView();
    }
}
