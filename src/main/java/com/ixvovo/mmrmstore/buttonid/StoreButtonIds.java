package com.ixvovo.mmrmstore.buttonid;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the store detail's bottom buttons that StoreButtonHelper.handleButtonClick handles:
 * 1 contact, 2 navigation, 3 menu, 4 book, 5 EDM list, 97 web view, 98 browser.
 */
public class StoreButtonIds extends BaseButtonIdManager {
    private static final Set<Integer> buttonIds = new HashSet<>(Arrays.asList(
            1, 2, 3, 4, 5, 97, 98));

    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }
}
