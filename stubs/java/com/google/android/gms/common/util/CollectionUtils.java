/*
 * Stand-in for Play services basement's com.google.android.gms.common.util.CollectionUtils
 * (Google's repository only). Only the members the app calls.
 */
package com.google.android.gms.common.util;

import java.util.Collection;

/** Collection helpers. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
