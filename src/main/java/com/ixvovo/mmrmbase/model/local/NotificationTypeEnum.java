/*
 * Three fixed string keys, with a source-only annotation that lets Android lint limit annotated
 * String values to them.
 */
package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The kinds of notification whose ids NotificationIdStore keeps.
 */
public class NotificationTypeEnum {
    public static final String PUBLIC_MESSAGE = "public_message";
    public static final String MEMBER_MESSAGE = "member_message";
    public static final String MEMBER_NOTIFICATION = "member_notification";

    /**
     * SOURCE retention keeps the annotation out of the class file, so nothing checks it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PUBLIC_MESSAGE, MEMBER_MESSAGE, MEMBER_NOTIFICATION})
    public @interface NotificationTypeDef {
    }
}
