package com.ixvovo.mmrmmember.buttonaction;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the login screen's accessory buttons that MemberButtonRouter.routeMemberAccessory handles.
 */
public class PrimaryButtonIds extends BaseButtonIdManager {
    private static final Set<Integer> buttonIds = new HashSet<>(Arrays.asList(1, 2,
            97, 98, 99));

    /**
     * Returns the shared static set itself, so a caller that changes it affects every later
     * lookup.
     */
    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }
}
