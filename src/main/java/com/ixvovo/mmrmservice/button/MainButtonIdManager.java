/*
 * Holds the fixed set of main button ids, 1 to 5 plus 97 and 98, built once when the class loads
 * and returned to every caller of getButtonIdList.
 */
package com.ixvovo.mmrmservice.button;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the service home main buttons that ButtonHandler.handleMainClick handles.
 */
public class MainButtonIdManager extends BaseButtonIdManager {
    private static final Set<Integer> buttonIds = new HashSet<>(
            Arrays.asList(
                    1, 2, 3, 4, 5, 97, 98)
    );


    public static Set<Integer> getButtonIdList(){
        return buttonIds;
    }

}
