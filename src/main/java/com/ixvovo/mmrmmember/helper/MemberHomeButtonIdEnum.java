/*
 * A fixed set of 22 member home button ids, built once when the class loads and read through one
 * static getter.
 */
package com.ixvovo.mmrmmember.helper;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the member home main buttons that MemberButtonRouter.routeMemberMain handles.
 */
public class MemberHomeButtonIdEnum extends BaseButtonIdManager {
    private static final Set<Integer> buttonIds = new HashSet<>(Arrays.asList(
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            97, 98, 99));

    public static Set<Integer> getButtonIdList() {
        // Hands out the same set instance on every call; the HashSet gives no promised iteration
        // order.
        return buttonIds;
    }
}
