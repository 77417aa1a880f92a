package com.ixvovo.mmrmhome.buttonid;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the side drawer items that HomeButtonIdManager.homeDrawerItemClick handles; 99 is a main
 * item that opens its sub buttons.
 */
public class DrawerButtonIdEnum extends BaseButtonIdManager {
    private static final Set<Integer> buttonIds = new HashSet<>(Arrays.asList(
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
            97, 98, 99));

    /**
     * Returns the shared static set itself, so a caller that changes it affects every later
     * lookup.
     */
    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }
}
