package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package; 0 when there is no such resource.
 */
public class ResourceHelper {

    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
