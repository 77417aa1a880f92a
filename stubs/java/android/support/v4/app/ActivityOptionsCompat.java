package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the support library's {@code ActivityOptionsCompat} (served from Google's repository
 * only), which ARouter 1.5.2 reads when a route carries activity options. The app passes none.
 */
public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }
}
