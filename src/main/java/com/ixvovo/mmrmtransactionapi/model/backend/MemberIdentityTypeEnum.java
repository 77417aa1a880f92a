package com.ixvovo.mmrmtransactionapi.model.backend;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a transaction names the member: by mobile or by member card number.
 */
public class MemberIdentityTypeEnum {

    public static final String MOBILE = "mobile";

    public static final String CARD_NO = "card_no";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MOBILE, CARD_NO})
    public @interface MemberIdentityType {
    }
}
