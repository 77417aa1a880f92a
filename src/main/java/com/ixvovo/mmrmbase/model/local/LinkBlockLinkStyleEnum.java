package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a link block with several links lets the user choose one.
 */
public class LinkBlockLinkStyleEnum {
    public static final int ALERT = 1;
    public static final int POPUP = 2;
    public static final int MODAL = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ALERT, POPUP, MODAL})
    public @interface LinkBlockLinkStyleEnumDef {
    }
}
