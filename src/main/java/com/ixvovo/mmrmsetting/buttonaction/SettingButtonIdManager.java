package com.ixvovo.mmrmsetting.buttonaction;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the setting home buttons; ButtonIdHandler acts on them (99 goes on to the interceptor).
 */
public class SettingButtonIdManager extends BaseButtonIdManager {
    private static final Set<Integer> buttonIds = new HashSet<>(
            Arrays.asList(
                    1, 2, 3, 97, 98, 99)
    );

    /**
     * Returns the shared set itself, so a caller that changes it changes it for every later
     * lookup.
     */
    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }
}
