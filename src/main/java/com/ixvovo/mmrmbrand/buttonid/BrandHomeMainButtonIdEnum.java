package com.ixvovo.mmrmbrand.buttonid;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the brand home's bottom buttons that BrandHomeButtonIdManager.bottomButtonsItemClick
 * handles: 1 stores, 2 menu, 3 link block, 4 book, 5 and 7 nothing yet, 6 coupon activities, 8 EDM
 * list, 9 shop, 97 web view, 98 browser, 99 more.
 */
public class BrandHomeMainButtonIdEnum extends BaseButtonIdManager {
    private static final Set<Integer> buttonIds = new HashSet<>(Arrays.asList(
            1, 2, 3, 4, 5, 6, 7, 8, 9, 97, 98, 99));

    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }
}
