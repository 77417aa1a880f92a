package com.ixvovo.mmrm3rdlogin.model.backend;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The third-party sources a member can sign in with or bind.
 */
public class ThirdPartySourceEnum {
    public static final String FACEBOOK = "Facebook";
    public static final String LINE = "Line";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FACEBOOK, LINE})
    public @interface SourceEnumDef {
    }
}
