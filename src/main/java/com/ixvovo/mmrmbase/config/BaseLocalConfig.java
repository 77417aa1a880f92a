/*
 * Defines the local setting values a subclass must provide, each as an abstract set* method. Each
 * one is exposed through a public getter (get* or is*) that calls the matching set* method and
 * returns its result unchanged. Nothing is stored, so every getter call runs the subclass method
 * again. A subclass that builds a new Calendar or List per call hands a new object to each caller,
 * and one that reads changing state can answer differently over time.
 */
package com.ixvovo.mmrmbase.config;

import java.util.Calendar;
import java.util.List;

/**
 * Local settings given by a class (named by "local_config_reflect"). LocalConfigHelper uses them
 * when LocalConfig.json.txt does not set a value. Subclasses supply each value in its set* method;
 * the helper reads it through the matching getter.
 */
public abstract class BaseLocalConfig {
    /**
     * Each abstract method below is the source of one setting. Despite the set prefix, it takes no
     * argument and returns the value, and a subclass must implement all of them before it can be
     * instantiated.
     */
    public abstract boolean setAuthRelatedFormValidationDisabledForOldData();

    /**
     * This class does not check that the minimum birthday is before the maximum, or that the
     * default lies between them, so that order is up to the subclass.
     */
    public abstract Calendar setBirthdayDefaultDate();

    public abstract Calendar setBirthdayMaxDate();

    public abstract Calendar setBirthdayMinDate();

    public abstract boolean setBrandHomeBrandContentHidden();

    public abstract boolean setBrandHomeContactHidden();

    public abstract boolean setBrandHomeCouponActivityHidden();

    /**
     * String settings such as this one get no range check here. Whatever text the subclass
     * returns, including null, reaches the caller of the getter.
     */
    public abstract String setBrandHomeLinkStyle();

    public abstract boolean setBrandHomeNearestStoreHidden();

    public abstract boolean setBrandHomeNewsHidden();

    public abstract boolean setBrandHomePointActivityHidden();

    public abstract String setBrandHomeSummaryContentMode();

    public abstract boolean setBrandSlideMenuInfiniteScrollDisable();

    /**
     * Null and an empty list both pass through unchanged, so a caller must tell them apart itself.
     */
    public abstract List<String> setCheckReadTermsTypes();

    /**
     * Declared int, so unlike the Integer settings it can never be null. A subclass with no limit
     * still has to return some number.
     */
    public abstract int setCouponActivityCountdownLimit();

    public abstract String setCouponActivityListDefaultViewMode();

    public abstract boolean setCouponActivityListPointMarqueeClickDisable();

    public abstract String setCouponAvailableStoreListDefaultViewMode();

    public abstract String setEDMStyle();

    public abstract String setFAQStyle();

    public abstract String setFeatureImageShadowSettings();

    public abstract String setHomeADStyle();

    public abstract boolean setHomeAdBrandImageHidden();

    public abstract boolean setHomeAdCaptionHidden();

    public abstract String setHomeAdPageControlStyle();

    /**
     * Integer rather than int, so a subclass may return null here. A caller that unboxes the
     * getter's result into an int then gets a NullPointerException.
     */
    public abstract Integer setHomeMainButtonsNumberPerRow();

    public abstract String setHomeNavigationBarType();

    public abstract String setHomeStatusBarStyle();

    public abstract String setHomeStyle();

    public abstract String setMemberCardDefaultBarcodeType();

    public abstract boolean setMemberCardShakeMotionDisabled();

    public abstract String setMemberDefaultSecurityQuestion();

    public abstract String setMemberForgetPasswordStyle();

    public abstract boolean setMemberHomeHeaderLevelHidden();

    public abstract String setMemberLoginThirdPartyLoginSectionStyle();

    public abstract String setMemberPortalThirdPartyLoginSectionStyle();

    /**
     * Also Integer, so null is a possible answer. Any number of seconds, including zero or a
     * negative value, passes through unchecked.
     */
    public abstract Integer setMemberVerifyResendSeconds();

    public abstract String setMenuListDefaultViewMode();

    public abstract String setMenuListStyle();

    public abstract String setMissionProgressType();

    public abstract String setModalADStyle();

    public abstract String setMyCouponCardDefaultBarcodeType();

    public abstract boolean setMyCouponTransferHidden();

    public abstract String setMyPointDetailBottomBarStyle();

    public abstract boolean setMyRewardRefundFeatureHidden();

    public abstract boolean setNewsListCategoryBarHidden();

    public abstract String setNewsListDefaultViewMode();

    public abstract String setNewsStyle();

    public abstract boolean setParallaxImageDetailStatusBarPaddingEnabled();

    /**
     * Counterpart of setCouponActivityCountdownLimit, likewise a plain int that cannot be null.
     */
    public abstract int setPointActivityCountdownLimit();

    public abstract String setPointActivityListDefaultViewMode();

    public abstract boolean setPointActivityPointViewImageHidden();

    public abstract boolean setPointViewImageHidden();

    public abstract boolean setSingleBrand();

    public abstract boolean setStoreBrandImageHidden();

    public abstract String setStoreDetailStyle();

    public abstract String setStoreListDefaultViewMode();

    public abstract String setStoreListImageType();

    public abstract String setSubscriptionPrivilegeAvailableStoreListDefaultViewMode();

    public abstract String setVoucherAvailableStoreListDefaultViewMode();

    /**
     * Integer like the other boxed settings, so null can come back from getWalkthroughVersion.
     */
    public abstract Integer setWalkthroughVersion();

    /**
     * Each getter below forwards to the set* method of the same setting and adds nothing. Boolean
     * getters use either is or get (isSingleBrand, getPointViewImageHidden), so search both forms
     * when looking for a setting.
     */
    public boolean isAuthRelatedFormValidationDisabledForOldData() {
        return setAuthRelatedFormValidationDisabledForOldData();
    }

    /**
     * Returns whatever Calendar the subclass hands back at this call. If the subclass returns a
     * shared instance, a caller that changes it changes the value later callers see.
     */
    public Calendar getBirthdayDefaultDate() {
        return setBirthdayDefaultDate();
    }

    public Calendar getBirthdayMaxDate() {
        return setBirthdayMaxDate();
    }

    public Calendar getBirthdayMinDate() {
        return setBirthdayMinDate();
    }

    public boolean getBrandHomeBrandContentHidden() {
        return setBrandHomeBrandContentHidden();
    }

    public boolean getBrandHomeContactHidden() {
        return setBrandHomeContactHidden();
    }

    public boolean getBrandHomeCouponActivityHidden() {
        return setBrandHomeCouponActivityHidden();
    }

    public String getBrandHomeLinkStyle() {
        return setBrandHomeLinkStyle();
    }

    public boolean getBrandHomeNearestStoreHidden() {
        return setBrandHomeNearestStoreHidden();
    }

    public boolean getBrandHomeNewsHidden() {
        return setBrandHomeNewsHidden();
    }

    public boolean getBrandHomePointActivityHidden() {
        return setBrandHomePointActivityHidden();
    }

    public String getBrandHomeSummaryContentMode() {
        return setBrandHomeSummaryContentMode();
    }

    public boolean isBrandSlideMenuInfiniteScrollDisable() {
        return setBrandSlideMenuInfiniteScrollDisable();
    }

    /**
     * The list is returned as the subclass gives it, so a caller that changes a shared list
     * changes what later calls return.
     */
    public List<String> getCheckReadTermsTypes() {
        return setCheckReadTermsTypes();
    }

    public int getCouponActivityCountdownLimit() {
        return setCouponActivityCountdownLimit();
    }

    public String getCouponActivityListDefaultViewMode() {
        return setCouponActivityListDefaultViewMode();
    }

    public boolean isCouponActivityListPointMarqueeClickDisable() {
        return setCouponActivityListPointMarqueeClickDisable();
    }

    public String getCouponAvailableStoreListDefaultViewMode() {
        return setCouponAvailableStoreListDefaultViewMode();
    }

    public String getEDMStyle() {
        return setEDMStyle();
    }

    public String getFAQStyle() {
        return setFAQStyle();
    }

    public String getFeatureImageShadowSettings() {
        return setFeatureImageShadowSettings();
    }

    public String getHomeADStyle() {
        return setHomeADStyle();
    }

    public boolean getHomeAdBrandImageHidden() {
        return setHomeAdBrandImageHidden();
    }

    public boolean getHomeAdCaptionHidden() {
        return setHomeAdCaptionHidden();
    }

    public String getHomeAdPageControlStyle() {
        return setHomeAdPageControlStyle();
    }

    /**
     * Returns the boxed value as is. A null from the subclass fails only where the caller unboxes
     * it, for example int perRow = getHomeMainButtonsNumberPerRow().
     */
    public Integer getHomeMainButtonsNumberPerRow() {
        return setHomeMainButtonsNumberPerRow();
    }

    public String getHomeNavigationBarType() {
        return setHomeNavigationBarType();
    }

    public String getHomeStatusBarStyle() {
        return setHomeStatusBarStyle();
    }

    public String getHomeStyle() {
        return setHomeStyle();
    }

    public String getMemberCardDefaultBarcodeType() {
        return setMemberCardDefaultBarcodeType();
    }

    public boolean isMemberCardShakeMotionDisabled() {
        return setMemberCardShakeMotionDisabled();
    }

    public String getMemberDefaultSecurityQuestion() {
        return setMemberDefaultSecurityQuestion();
    }

    public String getMemberForgetPasswordStyle() {
        return setMemberForgetPasswordStyle();
    }

    public boolean getMemberHomeHeaderLevelHidden() {
        return setMemberHomeHeaderLevelHidden();
    }

    public String getMemberLoginThirdPartyLoginSectionStyle() {
        return setMemberLoginThirdPartyLoginSectionStyle();
    }

    public String getMemberPortalThirdPartyLoginSectionStyle() {
        return setMemberPortalThirdPartyLoginSectionStyle();
    }

    /**
     * No default replaces null here: if setMemberVerifyResendSeconds returns null, so does this
     * getter.
     */
    public Integer getMemberVerifyResendSeconds() {
        return setMemberVerifyResendSeconds();
    }

    public String getMenuListDefaultViewMode() {
        return setMenuListDefaultViewMode();
    }

    public String getMenuListStyle() {
        return setMenuListStyle();
    }

    public String getMissionProgressType() {
        return setMissionProgressType();
    }

    public String getModalADStyle() {
        return setModalADStyle();
    }

    public String getMyCouponCardDefaultBarcodeType() {
        return setMyCouponCardDefaultBarcodeType();
    }

    public boolean getMyCouponTransferHidden() {
        return setMyCouponTransferHidden();
    }

    public String getMyPointDetailBottomBarStyle() {
        return setMyPointDetailBottomBarStyle();
    }

    public boolean getMyRewardRefundFeatureHidden() {
        return setMyRewardRefundFeatureHidden();
    }

    public boolean getNewsListCategoryBarHidden() {
        return setNewsListCategoryBarHidden();
    }

    public String getNewsListDefaultViewMode() {
        return setNewsListDefaultViewMode();
    }

    public String getNewsStyle() {
        return setNewsStyle();
    }

    public boolean isParallaxImageDetailStatusBarPaddingEnabled() {
        return setParallaxImageDetailStatusBarPaddingEnabled();
    }

    public int getPointActivityCountdownLimit() {
        return setPointActivityCountdownLimit();
    }

    public String getPointActivityListDefaultViewMode() {
        return setPointActivityListDefaultViewMode();
    }

    public boolean getPointActivityPointViewImageHidden() {
        return setPointActivityPointViewImageHidden();
    }

    public boolean getPointViewImageHidden() {
        return setPointViewImageHidden();
    }

    public boolean isSingleBrand() {
        return setSingleBrand();
    }

    public boolean getStoreBrandImageHidden() {
        return setStoreBrandImageHidden();
    }

    public String getStoreDetailStyle() {
        return setStoreDetailStyle();
    }

    public String getStoreListDefaultViewMode() {
        return setStoreListDefaultViewMode();
    }

    public String getStoreListImageType() {
        return setStoreListImageType();
    }

    public String getSubscriptionPrivilegeAvailableStoreListDefaultViewMode() {
        return setSubscriptionPrivilegeAvailableStoreListDefaultViewMode();
    }

    public String getVoucherAvailableStoreListDefaultViewMode() {
        return setVoucherAvailableStoreListDefaultViewMode();
    }

    /**
     * Like the other getters, this keeps no cached copy, so overriding setWalkthroughVersion in a
     * subclass is all it takes to change what it returns.
     */
    public Integer getWalkthroughVersion() {
        return setWalkthroughVersion();
    }
}
