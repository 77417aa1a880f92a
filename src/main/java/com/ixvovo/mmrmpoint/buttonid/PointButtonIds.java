package com.ixvovo.mmrmpoint.buttonid;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the point detail's bottom buttons that PointButtonIdManager.handleButtonClick handles.
 */
public class PointButtonIds extends BaseButtonIdManager {
    private static final Set<Integer> buttonIds = new HashSet<>(Arrays.asList(1, 2, 3,
            97, 98));

    /**
     * Returns the shared static set itself, so a caller that changes it affects every later
     * lookup.
     */
    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }
}
