package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The view modes of list screens; they double as the option ids of the view mode switch.
 */
public class ViewModeEnum {
    public static final int MAP = 102;
    public static final int BIG = 103;
    public static final int LIST = 104;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MAP, BIG, LIST})
    public @interface ViewTypeDef {
    }
}
