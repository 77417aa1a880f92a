package debugtool;

import com.knn.app.R;

/**
 * The debug toolkit's colour resource ids that this package's callers use, each named as its
 * R.color entry in the app's resource table.
 */
public final class ColorRes {
    public static final int common_ink_gray = R.color.common_ink_gray;
    public static final int common_light_gray = R.color.common_light_gray;
    public static final int common_white = R.color.common_white;

    private ColorRes() {
    }
}
