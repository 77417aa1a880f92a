/*
 * Action sheet used by the notification list activity, which passes its action views to
 * buildDialog itself, so getActions supplies none.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.content.Context;
import android.view.View;

import debugtool.ui.BaseActionSheet;

import java.util.List;

class NotificationActionAdapter extends BaseActionSheet {
    NotificationActionAdapter(WMADebugNotificationListActivity notificationActivity, Context context) {
        super(context);
    }

    @Override
    protected List<View> getActions() {
        return null;
    }
}
