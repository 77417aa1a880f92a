package com.ixvovo.mmrmbase.helper;

import android.util.SparseIntArray;

/**
 * Maps a form item id (item_id in Forms.json.txt) to the kind of form item that BaseFormKitHelper
 * builds for it: 1 text, 2 edit text, 3 password, 4 check, 5 picker, 6 date picker, 7 invite code,
 * 8 recommend store, 9 security question, 10 account. Any other kind is built by the custom form
 * item handler (CustomFormItemIdHelper). Ids without an entry are left out of the form. Apps add
 * their own ids with putItemIdHandler.
 */
public class FormItemIdHandler {
    private static final SparseIntArray itemIdHandlers = new SparseIntArray();

    static {
        itemIdHandlers.put(1, 2);   // name
        itemIdHandlers.put(2, 2);   // mobile
        itemIdHandlers.put(3, 1);   // mobile shown on the profile, changed on its own screen
        itemIdHandlers.put(4, 3);   // password
        itemIdHandlers.put(5, 3);   // password confirmation (checked against id 4)
        itemIdHandlers.put(6, 1);   // password shown on the profile, changed on its own screen
        itemIdHandlers.put(7, 6);   // birthday
        itemIdHandlers.put(8, 4);   // agree to the terms
        itemIdHandlers.put(9, 10);  // account
        itemIdHandlers.put(10, 5);  // gender
        itemIdHandlers.put(11, 2);  // email
        itemIdHandlers.put(12, 5);  // city and district
        itemIdHandlers.put(13, 2);  // address
        itemIdHandlers.put(14, 1);  // Facebook binding
        itemIdHandlers.put(15, 2);  // e-invoice carrier
        itemIdHandlers.put(16, 9);  // security question
        itemIdHandlers.put(17, 2);  // security question answer
        itemIdHandlers.put(18, 7);  // invite code of a referrer
        itemIdHandlers.put(19, 2);  // verification code
        itemIdHandlers.put(20, 5);  // recommended brand
        itemIdHandlers.put(21, 5);  // recommended store
        itemIdHandlers.put(22, 8);  // store that recommended the member
        itemIdHandlers.put(23, 1);  // LINE binding
        itemIdHandlers.put(24, 6);  // birth month
    }

    /**
     * Null when the id has no entry.
     */
    public static Integer getItemIdHandler(int itemId) {
        int index = itemIdHandlers.indexOfKey(itemId);
        return index >= 0 ? itemIdHandlers.valueAt(index) : null;
    }

    public static void putItemIdHandler(int itemId, int handlerType) {
        itemIdHandlers.put(itemId, handlerType);
    }
}
