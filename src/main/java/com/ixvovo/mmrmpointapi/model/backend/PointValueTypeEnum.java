/*
 * Three string constants name the point-history value filters, and the annotation below lets lint
 * restrict a String to one of them.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Point history value types: points gained, points used, or both.
 */
public class PointValueTypeEnum {

    public static final String ALL = "all";

    public static final String POSITIVE = "positive";

    public static final String NEGATIVE = "negative";

    /**
     * SOURCE retention means lint checks the annotation but the compiled classes don't carry it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ALL, POSITIVE, NEGATIVE})
    public @interface PointValueTypeEnumDef {
    }
}
