package debugtool;

import com.knn.app.R;

/**
 * The debug toolkit's dimension resource ids that this package's callers use, each named as its
 * R.dimen entry in the app's resource table.
 */
public final class DimenRes {
    public static final int common_extralsmall_text = R.dimen.common_extralsmall_text;
    public static final int common_normal_text = R.dimen.common_normal_text;
    public static final int common_padding_1 = R.dimen.common_padding_1;
    public static final int common_padding_12 = R.dimen.common_padding_12;
    public static final int common_padding_8 = R.dimen.common_padding_8;

    private DimenRes() {
    }
}
