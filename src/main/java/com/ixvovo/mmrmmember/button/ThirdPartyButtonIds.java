package com.ixvovo.mmrmmember.button;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the member portal's third-party buttons that
 * MemberButtonRouter.routeMemberPortalThirdParty handles.
 */
public class ThirdPartyButtonIds extends BaseButtonIdManager {
    private static final Set<Integer> buttonIds = new HashSet<>(Arrays.asList(1,
            97, 98, 99));

    /**
     * Returns the shared static set itself, so a caller that changes it affects every later
     * lookup.
     */
    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }
}
