package debugtool;

import com.knn.app.R;

/**
 * The debug toolkit's view id resource ids that this package's callers use, each named as its
 * R.id entry in the app's resource table.
 */
public final class IdRes {
    public static final int action = R.id.action;
    public static final int close = R.id.close;
    public static final int close_btn_container = R.id.close_btn_container;
    public static final int content_container = R.id.content_container;

    private IdRes() {
    }
}
