package com.ixvovo.mmrmbase.model.backend.cms;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The kinds of CMS list items: home and modal ads, news, EDMs and FAQs.
 */
public class CMSType {
    public static final String HOME_AD = "home_ad";
    public static final String MODAL_AD = "modal_ad";
    public static final String NEWS = "news";
    public static final String EDM = "edm";
    public static final String FAQ = "faq";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({HOME_AD, MODAL_AD, NEWS, EDM, FAQ})
    public @interface CmsTypeDef {
    }
}
