package app.debug.toolkit;

import com.knn.app.R;

/**
 * The debug toolkit's array resource ids that this package's callers use, each named as its
 * R.array entry in the app's resource table.
 */
public final class ArrayIds {
    public static final int debugtool_http_transaction_copy_action = R.array.debugtool_http_transaction_copy_action;

    private ArrayIds() {
    }
}
