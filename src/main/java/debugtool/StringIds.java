/*
 * Gathers the debug toolkit's R.string ids under their own names, so callers in this package read
 * them from one class. Each field holds the value R.string had when the class initialised. A
 * missing or renamed string entry stops compilation here rather than at each caller.
 */
package debugtool;

import com.knn.app.R;

/**
 * The debug toolkit's string resource ids that this package's callers use, each named as its
 * R.string entry in the app's resource table.
 */
public final class StringIds {
    /**
     * Fields follow the alphabetical order of their names; the local_a group and the two
     * notification entries stay next to each other because of it.
     */
    public static final int debugtool_debug_bottom_action_scheme = R.string.debugtool_debug_bottom_action_scheme;
    public static final int debugtool_debug_bottom_build_type = R.string.debugtool_debug_bottom_build_type;
    public static final int debugtool_debug_bottom_device_info = R.string.debugtool_debug_bottom_device_info;
    public static final int debugtool_debug_bottom_formatinfo = R.string.debugtool_debug_bottom_formatinfo;
    public static final int debugtool_debug_bottom_http_debug_tool = R.string.debugtool_debug_bottom_http_debug_tool;
    public static final int debugtool_debug_bottom_local_a_cancel = R.string.debugtool_debug_bottom_local_a_cancel;
    public static final int debugtool_debug_bottom_local_a_ok = R.string.debugtool_debug_bottom_local_a_ok;
    public static final int debugtool_debug_bottom_local_a_title = R.string.debugtool_debug_bottom_local_a_title;
    public static final int debugtool_debug_bottom_local_timemsg = R.string.debugtool_debug_bottom_local_timemsg;
    public static final int debugtool_debug_bottom_notification = R.string.debugtool_debug_bottom_notification;
    public static final int debugtool_debug_bottom_notification_debug_info = R.string.debugtool_debug_bottom_notification_debug_info;
    public static final int debugtool_debug_bottom_os_version = R.string.debugtool_debug_bottom_os_version;
    public static final int debugtool_debug_bottom_setting = R.string.debugtool_debug_bottom_setting;
    public static final int debugtool_debug_bottom_version_name = R.string.debugtool_debug_bottom_version_name;

    /**
     * Private, so the holder is never instantiated; callers only read its static fields.
     */
    private StringIds() {
    }
}
