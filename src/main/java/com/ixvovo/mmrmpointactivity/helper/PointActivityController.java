package com.ixvovo.mmrmpointactivity.helper;

/**
 * State shared between the point activity screens: the redeem result sets the flag, and the
 * activity list reloads on its next resume and clears it.
 */
public class PointActivityController {
    public static boolean POINT_ACTIVITY_LIST_REFRESH = false;

    private PointActivityController() {
    }
}
