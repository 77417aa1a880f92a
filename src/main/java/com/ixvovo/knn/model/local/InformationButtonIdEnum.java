/*
 * Integer ids for the member information item buttons, POINT as 1 and COUPON as 2, plus a
 * source-retained marker annotation.
 */
package com.ixvovo.knn.model.local;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 會員資訊 Item 按鈕 id Enum
 */
public class InformationButtonIdEnum {
    public static final int POINT = 1;
    public static final int COUPON = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface InformationButtonId {
    }
}
