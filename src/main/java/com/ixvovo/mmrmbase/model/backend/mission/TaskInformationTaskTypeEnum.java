package com.ixvovo.mmrmbase.model.backend.mission;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The task types a task search asks for: the referral tasks of the referee and the referrer,
 * each on registration and on the first purchase.
 */
public class TaskInformationTaskTypeEnum {
    public static final String REFEREE = "referee";
    public static final String REFEREE_FIRST_PURCHASE = "referee_first_purchase";
    public static final String REFERRER = "referrer";
    public static final String REFERRER_FIRST_PURCHASE = "referrer_first_purchase";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({REFEREE, REFEREE_FIRST_PURCHASE, REFERRER, REFERRER_FIRST_PURCHASE})
    public @interface TaskInformationTaskTypeDef {
    }
}
