package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the support library's {@code Fragment} (served from Google's repository only),
 * which ARouter 1.5.2 tests the instance of a fragment route against before it hands the route's
 * extras on as arguments. The app's fragments are AndroidX ones, so they are never instances of
 * it: ARouter returns them without arguments, and the callers that pass extras set them.
 */
public class Fragment {

    public void setArguments(Bundle args) {
    }
}
