package app.debug.toolkit;

import com.knn.app.R;

/**
 * The debug toolkit's drawable resource ids that this package's callers use, each named as its
 * R.drawable entry in the app's resource table.
 */
public final class DrawableIds {
    public static final int debugtool_bg_default_recycler_view_item_divider = R.drawable.debugtool_bg_default_recycler_view_item_divider;

    private DrawableIds() {
    }
}
