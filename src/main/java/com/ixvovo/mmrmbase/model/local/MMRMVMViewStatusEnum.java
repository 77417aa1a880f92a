package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The view states a BaseViewModel posts: content, empty or error.
 */
public class MMRMVMViewStatusEnum {
    public static final int NORMAL = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NORMAL, EMPTY, ERROR})
    public @interface MMRMVMViewStatusEnumDef {
    }
}
