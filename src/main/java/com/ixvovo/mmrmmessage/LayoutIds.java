/*
 * Copies layout ids from the app's generated R class into constants, so module code names them
 * without importing that class.
 */
package com.ixvovo.mmrmmessage;

import com.knn.app.R;

/**
 * Layout resource ids of the message module.
 */
public final class LayoutIds {
    public static final int message_activity_message_home = R.layout.message_activity_message_home;
    public static final int message_view_message_list_item = R.layout.message_view_message_list_item;
    public static final int message_view_segment = R.layout.message_view_segment;
}
