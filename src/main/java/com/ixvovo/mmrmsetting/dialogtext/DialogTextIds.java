/*
 * Singleton that resolves dialog and setting-home texts to string resource ids by entry name,
 * through the inherited getStringId. Each getter is a fixed-name lookup that returns the Integer
 * result unchanged. getInstance creates the single instance lazily, using double-checked locking
 * on the class.
 */
package com.ixvovo.mmrmsetting.dialogtext;

import com.ixvovo.mmrmbase.resource.string.StringResolver;

public class DialogTextIds extends StringResolver {
    private static DialogTextIds instance;
    public static DialogTextIds getInstance() {
        if (instance == null) {
            synchronized (DialogTextIds.class) {
                if (instance == null) {
                    instance = new DialogTextIds();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private DialogTextIds() {
    }

    public Integer getVoidCancelId() {
        return getStringId("membervoid_a_void_cancel");
    }

    public Integer getVoidDelId() {
        return getStringId("membervoid_a_void_del");
    }

    public Integer getVoidMsgId() {
        return getStringId("membervoid_a_void_msg");
    }

    public Integer getVoidTitleId() {
        return getStringId("membervoid_a_void_title");
    }

    public Integer getAgreeId() {
        return getStringId("membervoid_b_agree");
    }

    public Integer getBriefTermFailureId() {
        return getStringId("membervoid_e_brieftermfailure");
    }

    public Integer getSettingHomeVoidId() {
        return getStringId("settinghome_b_void");
    }
}
