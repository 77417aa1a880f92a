package debugtool;

import com.knn.app.R;

/**
 * The debug toolkit's layout resource ids that this package's callers use, each named as its
 * R.layout entry in the app's resource table.
 */
public final class LayoutIds {
    public static final int debugtool_dialog_bottom_sheet_action = R.layout.debugtool_dialog_bottom_sheet_action;
    public static final int debugtool_dialog_debuginfo = R.layout.debugtool_dialog_debuginfo;

    private LayoutIds() {
    }
}
