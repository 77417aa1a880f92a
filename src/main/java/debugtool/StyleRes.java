package debugtool;

import com.knn.app.R;

/**
 * The debug toolkit's style resource ids that this package's callers use, each named as its
 * R.style entry in the app's resource table.
 */
public final class StyleRes {
    public static final int debugtool_DialogAnimation = R.style.debugtool_DialogAnimation;

    private StyleRes() {
    }
}
