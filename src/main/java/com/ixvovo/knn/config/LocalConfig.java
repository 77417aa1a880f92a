/*
 * Supplies fixed values for the base local config. Each override returns a constant flag, style or
 * view-mode string, count, or list. The exceptions are the default and maximum birthday methods,
 * which build a Calendar from the current time on every call. Several String and Integer overrides
 * return null instead of a value. No state is kept between calls, so every caller gets a fresh
 * object wherever one is created.
 */
package com.ixvovo.knn.config;

import com.ixvovo.mmrmbase.config.BaseLocalConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocalConfig extends BaseLocalConfig {
    @Override
    public boolean setAuthRelatedFormValidationDisabledForOldData() {
        return false;
    }

    @Override
    public Calendar setBirthdayDefaultDate() {
        // Starts from the current date and time and moves back 20 years, so if today is day D of
        // year Y, the default is day D of year Y-20. A new Calendar is made per call, so callers
        // may change it without affecting later calls.
        Calendar birthCalendar = Calendar.getInstance();
        birthCalendar.add(Calendar.YEAR, -20);
        return birthCalendar;
    }

    @Override
    public Calendar setBirthdayMaxDate() {
        // The latest allowed birthday is the current date minus 7 years; with today in year Y, any
        // date after the same day in year Y-7 is past the maximum.
        Calendar birthCalendar = Calendar.getInstance();
        birthCalendar.add(Calendar.YEAR, -7);
        return birthCalendar;
    }

    @Override
    public boolean setBrandHomeNewsHidden() {
        return false;
    }

    @Override
    public List<String> setCheckReadTermsTypes() {
        // Double-brace initialisation builds a new anonymous ArrayList subclass on each call,
        // holding the single type register.
        return new ArrayList<String>() {{
            add("register");
        }};
    }

    @Override
    public String setCouponAvailableStoreListDefaultViewMode() {
        return "map";
    }

    @Override
    public String setCouponActivityListDefaultViewMode() {
        return "card";
    }

    @Override
    public int setCouponActivityCountdownLimit() {
        // The point activity countdown override below returns the same 432000, so the two limits
        // stay equal unless one is changed.
        return 432000;
    }

    /**
     * Callers of this override must handle null, unlike the default and maximum birthday methods,
     * which always return a Calendar.
     */
    @Override
    public Calendar setBirthdayMinDate() {
        return null;
    }

    @Override
    public boolean setCouponActivityListPointMarqueeClickDisable() {
        return false;
    }

    @Override
    public String setEDMStyle() {
        return "picture";
    }

    @Override
    public String setFAQStyle() {
        return "simple";
    }

    @Override
    public String setFeatureImageShadowSettings() {
        return "hide";
    }

    @Override
    public String setHomeADStyle() {
        return "standard";
    }

    @Override
    public boolean setHomeAdBrandImageHidden() {
        return false;
    }

    @Override
    public boolean setHomeAdCaptionHidden() {
        return false;
    }

    @Override
    public String setHomeAdPageControlStyle() {
        return "default";
    }

    @Override
    public Integer setHomeMainButtonsNumberPerRow() {
        return null;
    }

    @Override
    public String setHomeNavigationBarType() {
        return "transparent";
    }

    @Override
    public String setHomeStatusBarStyle() {
        return "dark";
    }

    @Override
    public String setHomeStyle() {
        return "custom";
    }

    @Override
    public String setMemberCardDefaultBarcodeType() {
        // The member card and the my coupon card share the same linear barcode type default.
        return "linear";
    }

    @Override
    public boolean setMemberCardShakeMotionDisabled() {
        return false;
    }

    @Override
    public String setMemberDefaultSecurityQuestion() {
        return "sq07";
    }

    @Override
    public String setMemberForgetPasswordStyle() {
        return "sms";
    }

    @Override
    public boolean setMemberHomeHeaderLevelHidden() {
        return true;
    }

    @Override
    public String setMemberLoginThirdPartyLoginSectionStyle() {
        return null;
    }

    @Override
    public String setMemberPortalThirdPartyLoginSectionStyle() {
        return null;
    }

    @Override
    public Integer setMemberVerifyResendSeconds() {
        return 120;
    }

    @Override
    public String setMenuListDefaultViewMode() {
        return "card";
    }

    @Override
    public String setMenuListStyle() {
        return "fusion";
    }

    @Override
    public String setModalADStyle() {
        return "standard";
    }

    @Override
    public String setMyCouponCardDefaultBarcodeType() {
        return "linear";
    }

    @Override
    public boolean setMyCouponTransferHidden() {
        return false;
    }

    @Override
    public String setMyPointDetailBottomBarStyle() {
        return "text";
    }

    @Override
    public boolean setMyRewardRefundFeatureHidden() {
        return true;
    }

    @Override
    public boolean setNewsListCategoryBarHidden() {
        return false;
    }

    @Override
    public String setNewsListDefaultViewMode() {
        return "card";
    }

    @Override
    public String setNewsStyle() {
        return "standard";
    }

    @Override
    public boolean setParallaxImageDetailStatusBarPaddingEnabled() {
        return true;
    }

    @Override
    public String setPointActivityListDefaultViewMode() {
        return "card";
    }

    @Override
    public boolean setPointActivityPointViewImageHidden() {
        return false;
    }

    @Override
    public boolean setPointViewImageHidden() {
        return false;
    }

    @Override
    public boolean setSingleBrand() {
        return true;
    }

    @Override
    public boolean setStoreBrandImageHidden() {
        return true;
    }

    @Override
    public String setStoreDetailStyle() {
        return "standard";
    }

    @Override
    public String setStoreListDefaultViewMode() {
        // The store list and the coupon available store list both open in map view, while the
        // coupon activity, menu, news and point activity lists default to card.
        return "map";
    }

    @Override
    public String setStoreListImageType() {
        return "store";
    }

    @Override
    public String setSubscriptionPrivilegeAvailableStoreListDefaultViewMode() {
        return null;
    }

    @Override
    public boolean setBrandHomeBrandContentHidden() {
        return false;
    }

    @Override
    public boolean setBrandHomeContactHidden() {
        return false;
    }

    @Override
    public boolean setBrandHomeCouponActivityHidden() {
        return false;
    }

    @Override
    public String setBrandHomeLinkStyle() {
        return "alert";
    }

    @Override
    public boolean setBrandHomeNearestStoreHidden() {
        return false;
    }

    @Override
    public boolean setBrandHomePointActivityHidden() {
        return false;
    }

    @Override
    public String setBrandHomeSummaryContentMode() {
        return "fill";
    }

    @Override
    public boolean setBrandSlideMenuInfiniteScrollDisable() {
        return false;
    }

    @Override
    public int setPointActivityCountdownLimit() {
        return 432000;
    }

    @Override
    public String setVoucherAvailableStoreListDefaultViewMode() {
        return null;
    }

    @Override
    public Integer setWalkthroughVersion() {
        return null;
    }

    @Override
    public String setMissionProgressType() {
        return "sum";
    }
}
