/*
 * Resolves per-app display and behaviour settings from two sources: a JSON asset parsed into a
 * LocalConfigBean and an optional BaseLocalConfig subclass created from its class name. The
 * constructor builds both sources once. After that, each getter only reads: it checks the JSON
 * field first, then the class config, then a hard-coded default. JSON strings are converted by the
 * private helpers: getBoolean for flags, getInt for numbers and getArray for comma lists.
 * Enumerated strings pass through a switch that accepts only its listed cases. The three birthday
 * getters also parse dates using a pattern looked up from the app's string resources.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.config.BaseLocalConfig;
import com.ixvovo.mmrmbase.model.local.LocalConfigBean;
import com.ixvovo.mmrmbase.theme.AppManager;

import app.helper.AndroidUtils;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/*
 * 客制化 local config
 */
public class LocalConfigHelper {

    /**
     * Optional class-based config. It stays null when no class name is given or when reflection
     * fails, and each getter then goes from the JSON value straight to its default.
     */
    private BaseLocalConfig baseLocalConfig;
    /**
     * Settings parsed from the JSON asset. The constructor replaces a null load result with a new
     * bean, so this field is non-null after construction.
     */
    private LocalConfigBean mLocalConfigBean;

    /**
     * Both settings arrive by name: local_config_class is a fully qualified class name that is
     * instantiated reflectively, and local_config_json_file is the asset to parse. Either may be
     * empty or unusable without construction failing.
     */
    public LocalConfigHelper(Context context, String local_config_class, String local_config_json_file) {
        if (!TextUtils.isEmpty(local_config_class)) { // 是否存在 local config
            try {
                // Needs an accessible no-argument constructor. A missing class, a constructor that
                // throws, or a class that is not a BaseLocalConfig all throw inside this try and
                // are caught below.
                baseLocalConfig = (BaseLocalConfig) Class.forName(local_config_class).newInstance();
            } catch (Exception e) {
                // The failure is only logged, so baseLocalConfig stays null and every lookup uses
                // the JSON value or the default.
                Timber.e(e);
            }
        }
        // Runs even when the class config was created, so both sources can coexist; the JSON
        // source is always consulted first by the getters.
        mLocalConfigBean = AndroidUtils.loadJsonAsset(context, local_config_json_file, LocalConfigBean.class);
        // A missing or unparsable asset is treated as an empty JSON config rather than an error,
        // so the getters always have a bean to query.
        if (mLocalConfigBean == null) {
            mLocalConfigBean = new LocalConfigBean();
        }
    }

    /**
     * Pattern shared by the boolean getters: a non-empty JSON string wins outright and is parsed
     * by getBoolean. A value such as "yes" therefore yields false instead of deferring to the
     * class config. Only a null or empty JSON value consults the class, and false is the last
     * resort.
     */
    public boolean isAuthRelatedFormValidationDisabledForOldData() {
        // new local config on json
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getAuth_related_form_validation_disabled_for_old_data())) {
            return getBoolean(mLocalConfigBean.getAuth_related_form_validation_disabled_for_old_data());
        }
        // old local config on class
        if (baseLocalConfig != null) return baseLocalConfig.isAuthRelatedFormValidationDisabledForOldData();
        return false;
    }

    /**
     * Same JSON, class, false order. A JSON value of "TRUE" or "true" hides the content; any other
     * non-empty text reads as false.
     */
    public boolean getBrandHomeBrandContentHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBrand_home_brand_content_hidden())) {
            return getBoolean(mLocalConfigBean.getBrand_home_brand_content_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getBrandHomeBrandContentHidden();
        return false;
    }

    /**
     * Returns the JSON flag when set, otherwise the class flag, otherwise false.
     */
    public boolean getBrandHomeContactHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBrand_home_contact_hidden())) {
            return getBoolean(mLocalConfigBean.getBrand_home_contact_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getBrandHomeContactHidden();
        return false;
    }

    /**
     * Returns the JSON flag when set, otherwise the class flag, otherwise false.
     */
    public boolean getBrandHomeCouponActivityHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBrand_home_coupon_activity_hidden())) {
            return getBoolean(mLocalConfigBean.getBrand_home_coupon_activity_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getBrandHomeCouponActivityHidden();
        return false;
    }

    /**
     * Pattern shared by the enumerated string getters: the JSON value is returned only if it
     * exactly matches a listed case. A typo or a different case such as "Popup" falls out of the
     * switch to the class config and then to "alert".
     */
    public String getBrandHomeLinkStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBrand_home_link_style())) {
            switch (mLocalConfigBean.getBrand_home_link_style()) {
                case "alert":
                    return "alert";
                case "popup":
                    return "popup";
                case "modal":
                    return "modal";
            }
        }
        // The class getter is called twice, once for the null test and once for the result, so it
        // must return the same value on both calls. Its value is not checked against the listed
        // cases.
        if (baseLocalConfig != null && baseLocalConfig.getBrandHomeLinkStyle() != null)
            return baseLocalConfig.getBrandHomeLinkStyle();
        return "alert";
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getBrandHomeNearestStoreHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBrand_home_nearest_store_hidden())) {
            return getBoolean(mLocalConfigBean.getBrand_home_nearest_store_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getBrandHomeNearestStoreHidden();
        return false;
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getBrandHomeNewsHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBrand_home_news_hidden())) {
            return getBoolean(mLocalConfigBean.getBrand_home_news_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getBrandHomeNewsHidden();
        return false;
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getBrandHomePointActivityHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBrand_home_point_activity_hidden())) {
            return getBoolean(mLocalConfigBean.getBrand_home_point_activity_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getBrandHomePointActivityHidden();
        return false;
    }

    @SuppressWarnings("all")
    public String getBrandHomeSummaryContentMode() {
        // Accepts only "fill" or "fit" from JSON. For example, "stretch" skips to the class value,
        // and with no class config the result is "fill".
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBrand_home_summary_content_mode())) {
            switch (mLocalConfigBean.getBrand_home_summary_content_mode()) {
                case "fill":
                    return "fill";
                case "fit":
                    return "fit";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getBrandHomeSummaryContentMode() != null)
            return baseLocalConfig.getBrandHomeSummaryContentMode();
        return "fill";
    }

    public List<String> getCheckReadTermsTypes() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getCheck_read_terms_types())) {
            // A non-empty JSON string is split on commas, so "register,login" gives the two
            // entries register and login. The pieces are not trimmed.
            List<String> strings = getArray(mLocalConfigBean.getCheck_read_terms_types());
            return strings;
        }
        // A non-null class list is returned directly rather than copied.
        if (baseLocalConfig != null && baseLocalConfig.getCheckReadTermsTypes() != null)
            return baseLocalConfig.getCheckReadTermsTypes();
        // The default is a new list holding only "register", built with an anonymous ArrayList
        // subclass, so each call hands out a fresh, modifiable list.
        return new ArrayList<String>() {{
            add("register");
        }};
    }

    public int getCouponActivityCountdownLimit() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getCoupon_activity_countdown_limit())) {
            // A non-numeric JSON value such as "3d" becomes 0 through getInt rather than falling
            // back to the class config or the default.
            return getInt(mLocalConfigBean.getCoupon_activity_countdown_limit());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getCouponActivityCountdownLimit();
        return 259200; // 259200 秒就是 3 天，259200 = 3*24*60*60
    }

    @SuppressWarnings("all")
    public String getCouponActivityListDefaultViewMode() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getCoupon_activity_list_default_view_mode())) {
            // Accepts "card" or "list"; anything else defers to the class config and then to
            // "card".
            switch (mLocalConfigBean.getCoupon_activity_list_default_view_mode()) {
                case "card":
                    return "card";
                case "list":
                    return "list";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getCouponActivityListDefaultViewMode() != null)
            return baseLocalConfig.getCouponActivityListDefaultViewMode();
        return "card";
    }

    @SuppressWarnings("all")
    public String getCouponAvailableStoreListDefaultViewMode() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getCoupon_available_store_list_default_view_mode())) {
            // Unlike the neighbouring getters there is no switch here, so any non-empty JSON
            // string is returned as written. "list" applies only when neither source supplies a
            // value.
            return mLocalConfigBean.getCoupon_available_store_list_default_view_mode();
        }
        if (baseLocalConfig != null && baseLocalConfig.getCouponAvailableStoreListDefaultViewMode() != null)
            return baseLocalConfig.getCouponAvailableStoreListDefaultViewMode();
        return "list";
    }

    public String getEDMStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getEdm_style())) {
            // Accepts "standard", "picture" or "simple"; an unmatched JSON value defers to the
            // class config, and the final default is "picture".
            switch (mLocalConfigBean.getEdm_style()) {
                case "standard":
                    return "standard";
                case "picture":
                    return "picture";
                case "simple":
                    return "simple";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getEDMStyle() != null)
            return baseLocalConfig.getEDMStyle();
        return "picture";
    }

    public String getFAQStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getFaq_style())) {
            // Same three options as the EDM style, but the final default is "simple".
            switch (mLocalConfigBean.getFaq_style()) {
                case "standard":
                    return "standard";
                case "picture":
                    return "picture";
                case "simple":
                    return "simple";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getFAQStyle() != null)
            return baseLocalConfig.getFAQStyle();
        return "simple";
    }

    public String getFeatureImageShadowSettings() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getFeature_image_shadow_settings())) {
            // Accepts "show" or "hide"; the default is "hide".
            switch (mLocalConfigBean.getFeature_image_shadow_settings()) {
                case "show":
                    return "show";
                case "hide":
                    return "hide";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getFeatureImageShadowSettings() != null)
            return baseLocalConfig.getFeatureImageShadowSettings();
        return "hide";
    }

    public String getHomeADStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getHome_ad_style())) {
            // Same three options as the other ad and content styles; the default is "standard".
            switch (mLocalConfigBean.getHome_ad_style()) {
                case "standard":
                    return "standard";
                case "picture":
                    return "picture";
                case "simple":
                    return "simple";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getHomeADStyle() != null)
            return baseLocalConfig.getHomeADStyle();
        return "standard";
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getHomeAdBrandImageHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getHome_ad_brand_image_hidden())) {
            return getBoolean(mLocalConfigBean.getHome_ad_brand_image_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getHomeAdBrandImageHidden();
        return false;
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getHomeAdCaptionHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getHome_ad_caption_hidden())) {
            return getBoolean(mLocalConfigBean.getHome_ad_caption_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getHomeAdCaptionHidden();
        return false;
    }

    public String getHomeAdPageControlStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getHome_ad_page_control_style())) {
            // Accepts "default" or "number"; anything else ends at "default" unless the class
            // supplies a value.
            switch (mLocalConfigBean.getHome_ad_page_control_style()) {
                case "default":
                    return "default";
                case "number":
                    return "number";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getHomeAdPageControlStyle() != null)
            return baseLocalConfig.getHomeAdPageControlStyle();
        return "default";
    }

    public Integer getHomeMainButtonsNumberPerRow() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getHome_main_buttons_number_per_row())) {
            // Returns a boxed Integer. An unparsable JSON value gives 0 rather than the default.
            // The class value is used only when non-null; otherwise the result is 4.
            return getInt(mLocalConfigBean.getHome_main_buttons_number_per_row());
        }
        if (baseLocalConfig != null && baseLocalConfig.getHomeMainButtonsNumberPerRow() != null)
            return baseLocalConfig.getHomeMainButtonsNumberPerRow();
        return 4;
    }

    public String getHomeNavigationBarType() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getHome_navigation_bar_type())) {
            // Accepts "default" or "transparent"; the default is "default".
            switch (mLocalConfigBean.getHome_navigation_bar_type()) {
                case "default":
                    return "default";
                case "transparent":
                    return "transparent";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getHomeNavigationBarType() != null)
            return baseLocalConfig.getHomeNavigationBarType();
        return "default";
    }

    public String getHomeStatusBarStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getHome_status_bar_style())) {
            // Accepts "dark" or "light"; the default is "light".
            switch (mLocalConfigBean.getHome_status_bar_style()) {
                case "dark":
                    return "dark";
                case "light":
                    return "light";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getHomeStatusBarStyle() != null)
            return baseLocalConfig.getHomeStatusBarStyle();
        return "light";
    }

    public String getHomeStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getHome_style())) {
            // The styles are compared as strings, so a JSON value of "4" or " 1" matches no case
            // and falls back to the class config and then to "1".
            switch (mLocalConfigBean.getHome_style()) {
                case "1":
                    return "1";
                case "2":
                    return "2";
                case "3":
                    return "3";
                case "custom":
                    return "custom";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getHomeStyle() != null)
            return baseLocalConfig.getHomeStyle();
        return "1";
    }

    public String getMemberCardDefaultBarcodeType() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMember_card_default_barcode_type())) {
            // Accepts "qrcode" or "linear"; the default is "qrcode".
            switch (mLocalConfigBean.getMember_card_default_barcode_type()) {
                case "qrcode":
                    return "qrcode";
                case "linear":
                    return "linear";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMemberCardDefaultBarcodeType() != null)
            return baseLocalConfig.getMemberCardDefaultBarcodeType();
        return "qrcode";
    }

    public String getMemberDefaultSecurityQuestion() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMember_default_security_question())) {
            // Only the exact codes sq01 to sq06 are accepted from JSON. Any other text defers to
            // the class config.
            switch (mLocalConfigBean.getMember_default_security_question()) {
                case "sq01":
                    return "sq01";
                case "sq02":
                    return "sq02";
                case "sq03":
                    return "sq03";
                case "sq04":
                    return "sq04";
                case "sq05":
                    return "sq05";
                case "sq06":
                    return "sq06";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMemberDefaultSecurityQuestion() != null)
            return baseLocalConfig.getMemberDefaultSecurityQuestion();
        // Returns an empty string rather than null when neither source names a question, so
        // callers receive a non-null value.
        return "";
    }

    public String getMemberForgetPasswordStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMember_forget_password_style())) {
            // Accepts "sq" or "sms"; the default is "sq".
            switch (mLocalConfigBean.getMember_forget_password_style()) {
                case "sq":
                    return "sq";
                case "sms":
                    return "sms";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMemberForgetPasswordStyle() != null)
            return baseLocalConfig.getMemberForgetPasswordStyle();
        return "sq";
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getMemberHomeHeaderLevelHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMember_home_header_level_hidden())) {
            return getBoolean(mLocalConfigBean.getMember_home_header_level_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getMemberHomeHeaderLevelHidden();
        return false;
    }

    public String getMemberLoginThirdPartyLoginSectionStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMember_login_third_party_login_section_style())) {
            // Accepts "full_width", "two_column" or "icon"; the default is "full_width".
            switch (mLocalConfigBean.getMember_login_third_party_login_section_style()) {
                case "full_width":
                    return "full_width";
                case "two_column":
                    return "two_column";
                case "icon":
                    return "icon";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMemberLoginThirdPartyLoginSectionStyle() != null)
            return baseLocalConfig.getMemberLoginThirdPartyLoginSectionStyle();
        return "full_width";
    }

    public String getMemberPortalThirdPartyLoginSectionStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMember_portal_third_party_login_section_style())) {
            // Same options and default as the member login section style, but read from its own
            // JSON field and class method.
            switch (mLocalConfigBean.getMember_portal_third_party_login_section_style()) {
                case "full_width":
                    return "full_width";
                case "two_column":
                    return "two_column";
                case "icon":
                    return "icon";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMemberPortalThirdPartyLoginSectionStyle() != null)
            return baseLocalConfig.getMemberPortalThirdPartyLoginSectionStyle();
        return "full_width";
    }

    public Integer getMemberVerifyResendSeconds() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMember_verify_resend_seconds())) {
            // An unparsable JSON value gives 0. A null class value is skipped, so the final result
            // is 0 rather than null.
            return getInt(mLocalConfigBean.getMember_verify_resend_seconds());
        }
        if (baseLocalConfig != null && baseLocalConfig.getMemberVerifyResendSeconds() != null)
            return baseLocalConfig.getMemberVerifyResendSeconds();
        return 0;
    }

    public String getMenuListDefaultViewMode() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMenu_list_default_view_mode())) {
            // Accepts "card" or "list"; the default is "card".
            switch (mLocalConfigBean.getMenu_list_default_view_mode()) {
                case "card":
                    return "card";
                case "list":
                    return "list";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMenuListDefaultViewMode() != null)
            return baseLocalConfig.getMenuListDefaultViewMode();
        return "card";
    }

    public String getMenuListStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMenu_list_style())) {
            // Accepts "fusion" or "discrete"; the default is "fusion".
            switch (mLocalConfigBean.getMenu_list_style()) {
                case "fusion":
                    return "fusion";
                case "discrete":
                    return "discrete";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMenuListStyle() != null)
            return baseLocalConfig.getMenuListStyle();
        return "fusion";
    }

    public String getMissionProgressType() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMission_progress_type())) {
            // Accepts "sum" or "unique"; the default is "sum".
            switch (mLocalConfigBean.getMission_progress_type()) {
                case "sum":
                    return "sum";
                case "unique":
                    return "unique";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMissionProgressType() != null)
            return baseLocalConfig.getMissionProgressType();
        return "sum";
    }

    public String getModalADStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getModal_ad_style())) {
            // Accepts "standard", "picture" or "simple"; the default is "standard".
            switch (mLocalConfigBean.getModal_ad_style()) {
                case "standard":
                    return "standard";
                case "picture":
                    return "picture";
                case "simple":
                    return "simple";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getModalADStyle() != null)
            return baseLocalConfig.getModalADStyle();
        return "standard";
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getMyCouponTransferHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMy_coupon_transfer_hidden())) {
            return getBoolean(mLocalConfigBean.getMy_coupon_transfer_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getMyCouponTransferHidden();
        return false;
    }

    public String getMyCouponCardDefaultBarcodeType() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMy_coupon_card_default_barcode_type())) {
            // Accepts "qrcode" or "linear"; the default is "qrcode".
            switch (mLocalConfigBean.getMy_coupon_card_default_barcode_type()) {
                case "qrcode":
                    return "qrcode";
                case "linear":
                    return "linear";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMyCouponCardDefaultBarcodeType() != null)
            return baseLocalConfig.getMyCouponCardDefaultBarcodeType();
        return "qrcode";
    }

    public String getMyPointDetailBottomBarStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMy_point_detail_bottom_bar_style())) {
            // Accepts "text" or "icon"; the default is "text".
            switch (mLocalConfigBean.getMy_point_detail_bottom_bar_style()) {
                case "text":
                    return "text";
                case "icon":
                    return "icon";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getMyPointDetailBottomBarStyle() != null)
            return baseLocalConfig.getMyPointDetailBottomBarStyle();
        return "text";
    }

    /**
     * The only flag here whose final default is true. With no JSON value and no class config, the
     * refund feature reads as hidden.
     */
    public boolean getMyRewardRefundFeatureHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMy_reward_refund_feature_hidden())) {
            return getBoolean(mLocalConfigBean.getMy_reward_refund_feature_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getMyRewardRefundFeatureHidden();
        return true;
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getNewsListCategoryBarHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getNews_list_category_bar_hidden())) {
            return getBoolean(mLocalConfigBean.getNews_list_category_bar_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getNewsListCategoryBarHidden();
        return false;
    }

    public String getNewsListDefaultViewMode() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getNews_list_default_view_mode())) {
            // Accepts "card" or "list"; the default is "card".
            switch (mLocalConfigBean.getNews_list_default_view_mode()) {
                case "card":
                    return "card";
                case "list":
                    return "list";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getNewsListDefaultViewMode() != null)
            return baseLocalConfig.getNewsListDefaultViewMode();
        return "card";
    }

    public String getNewsStyle() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getNews_style())) {
            // Accepts "standard", "picture" or "simple"; the default is "standard".
            switch (mLocalConfigBean.getNews_style()) {
                case "standard":
                    return "standard";
                case "picture":
                    return "picture";
                case "simple":
                    return "simple";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getNewsStyle() != null)
            return baseLocalConfig.getNewsStyle();
        return "standard";
    }

    public int getPointActivityCountdownLimit() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getPoint_activity_countdown_limit())) {
            // Seconds. An unparsable JSON value becomes 0, as in the coupon countdown limit.
            return getInt(mLocalConfigBean.getPoint_activity_countdown_limit());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getPointActivityCountdownLimit();
        return 259200; // 259200 秒就是 3 天，259200 = 3*24*60*60
    }

    @SuppressWarnings("all")
    public String getPointActivityListDefaultViewMode() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getPoint_activity_list_default_view_mode())) {
            // Accepts "card" or "list"; the default is "card".
            switch (mLocalConfigBean.getPoint_activity_list_default_view_mode()) {
                case "card":
                    return "card";
                case "list":
                    return "list";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getPointActivityListDefaultViewMode() != null)
            return baseLocalConfig.getPointActivityListDefaultViewMode();
        return "card";
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getPointActivityPointViewImageHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getPoint_activity_point_view_image_hidden())) {
            return getBoolean(mLocalConfigBean.getPoint_activity_point_view_image_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getPointActivityPointViewImageHidden();
        return false;
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getPointViewImageHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getPoint_view_image_hidden())) {
            return getBoolean(mLocalConfigBean.getPoint_view_image_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getPointViewImageHidden();
        return false;
    }

    /**
     * Same JSON, class, false order as the other hidden flags.
     */
    public boolean getStoreBrandImageHidden() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getStore_brand_image_hidden())) {
            return getBoolean(mLocalConfigBean.getStore_brand_image_hidden());
        }
        if (baseLocalConfig != null) return baseLocalConfig.getStoreBrandImageHidden();
        return false;
    }

    /**
     * Backed by the store_detail_style JSON field and getStoreDetailStyle on the class config.
     * Accepts "standard" or "simple"; the default is "standard".
     */
    public String getStoreDetailType() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getStore_detail_style())) {
            switch (mLocalConfigBean.getStore_detail_style()) {
                case "standard":
                    return "standard";
                case "simple":
                    return "simple";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getStoreDetailStyle() != null)
            return baseLocalConfig.getStoreDetailStyle();
        return "standard";
    }

    public String getStoreListDefaultViewMode() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getStore_list_default_view_mode())) {
            // Accepts "map" or "list"; the default is "list".
            switch (mLocalConfigBean.getStore_list_default_view_mode()) {
                case "map":
                    return "map";
                case "list":
                    return "list";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getStoreListDefaultViewMode() != null)
            return baseLocalConfig.getStoreListDefaultViewMode();
        return "list";
    }

    public String getStoreListImageType() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getStore_list_image_type())) {
            // Accepts "store", "brand" or "none"; the default is "store".
            switch (mLocalConfigBean.getStore_list_image_type()) {
                case "store":
                    return "store";
                case "brand":
                    return "brand";
                case "none":
                    return "none";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getStoreListImageType() != null)
            return baseLocalConfig.getStoreListImageType();
        return "store";
    }

    @SuppressWarnings("all")
    public String getSubscriptionPrivilegeAvailableStoreListDefaultViewMode() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getSubscription_privilege_available_store_list_default_view_mode())) {
            // Accepts "map" or "list"; the default is "list".
            switch (mLocalConfigBean.getSubscription_privilege_available_store_list_default_view_mode()) {
                case "map":
                    return "map";
                case "list":
                    return "list";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getSubscriptionPrivilegeAvailableStoreListDefaultViewMode() != null)
            return baseLocalConfig.getSubscriptionPrivilegeAvailableStoreListDefaultViewMode();
        return "list";
    }

    /**
     * Can return null when neither source supplies a version, so callers must check before
     * unboxing. A JSON value that does not parse gives 0 instead of null.
     */
    public Integer getWalkthroughVersion() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getWalkthrough_version())) {
            return getInt(mLocalConfigBean.getWalkthrough_version());
        }
        if (baseLocalConfig != null && baseLocalConfig.getWalkthroughVersion() != null)
            return baseLocalConfig.getWalkthroughVersion();
        return null;
    }

    @SuppressWarnings("all")
    public String getVoucherAvailableStoreListDefaultViewMode() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getVoucher_available_store_list_default_view_mode())) {
            // Accepts "map" or "list"; the default is "list".
            switch (mLocalConfigBean.getVoucher_available_store_list_default_view_mode()) {
                case "map":
                    return "map";
                case "list":
                    return "list";
            }
        }
        if (baseLocalConfig != null && baseLocalConfig.getVoucherAvailableStoreListDefaultViewMode() != null)
            return baseLocalConfig.getVoucherAvailableStoreListDefaultViewMode();
        return "list";
    }

    /**
     * Backed by the brand_slide_menu_infinite_scroll_disabled JSON field. Same JSON, class, false
     * order as the other flags.
     */
    public boolean isBrandSlideMenuInfiniteScrollDisable() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBrand_slide_menu_infinite_scroll_disabled())) {
            return getBoolean(mLocalConfigBean.getBrand_slide_menu_infinite_scroll_disabled());
        }
        if (baseLocalConfig != null) return baseLocalConfig.isBrandSlideMenuInfiniteScrollDisable();
        return false;
    }

    // 等於 true 代表會員卡不能使用 shake motion
    public boolean isMemberCardShakeMotionDisabled() {
        // A non-empty JSON value decides on its own; the class config is read only when the JSON
        // value is empty.
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getMember_card_shake_motion_disabled())) {
            return getBoolean(mLocalConfigBean.getMember_card_shake_motion_disabled());
        }
        if (baseLocalConfig != null) return baseLocalConfig.isMemberCardShakeMotionDisabled();
        return false;
    }

    /**
     * Same JSON, class, false order as the other flags.
     */
    public boolean isCouponActivityListPointMarqueeClickDisable() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getCoupon_activity_list_point_marquee_click_disable())) {
            return getBoolean(mLocalConfigBean.getCoupon_activity_list_point_marquee_click_disable());
        }
        if (baseLocalConfig != null) return baseLocalConfig.isCouponActivityListPointMarqueeClickDisable();
        return false;
    }

    /**
     * Same JSON, class, false order as the other flags.
     */
    public boolean isParallaxImageDetailStatusBarPaddingEnabled() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getParallax_image_detail_status_bar_padding_enabled())) {
            return getBoolean(mLocalConfigBean.getParallax_image_detail_status_bar_padding_enabled());
        }
        if (baseLocalConfig != null) return baseLocalConfig.isParallaxImageDetailStatusBarPaddingEnabled();
        return false;
    }

    /**
     * Same JSON, class, false order as the other flags.
     */
    public boolean isSingleBrand() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getSingle_brand())) {
            return getBoolean(mLocalConfigBean.getSingle_brand());
        }
        if (baseLocalConfig != null) return baseLocalConfig.isSingleBrand();
        return false;
    }

    /**
     * String.split drops trailing empty pieces, so "a,b," gives a and b, while "a,,b" keeps an
     * empty middle entry. The fixed-size list from Arrays.asList is copied into an ArrayList so
     * callers can add or remove entries.
     */
    private List<String> getArray(String string) {
        return new ArrayList<>(Arrays.asList(string.split(",")));
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case. Values such as "1",
     * "yes" or " true" with a leading space all give false.
     */
    private boolean getBoolean(String aBoolean) {
        try {
            return Boolean.parseBoolean(aBoolean);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Integer.valueOf accepts only an optional sign followed by decimal digits. "12" gives 12,
     * while "1.5", " 12" or a number beyond the int range throws and is mapped to 0.
     */
    private Integer getInt(String aInt) {
        try {
            return Integer.valueOf(aInt);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Accepts three kinds of JSON value: "now" gives the current moment, and the literal text
     * "null" returns null at once without consulting the class config. Anything else is parsed as
     * a date, and only a parse failure falls through to the class config. With no class value, the
     * minimum is null.
     */
    public Calendar getBirthdayMinDate() {
        // new local config on json
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBirthday_min_date())) {
            switch (mLocalConfigBean.getBirthday_min_date()) {
                case "now":
                    return Calendar.getInstance();
                case "null":
                    return null;
                default:
                    // The pattern is the string resource named g_datetime, resolved through
                    // AppManager, so JSON dates must be written in that pattern. The application
                    // context must already be available when this runs.
                    String format = BaseMyApplication.getContext().getString(AppManager.getInstance().getStringId("g_datetime"));
                    // SimpleDateFormat uses the default locale here. parse reads from the start of
                    // the text and may ignore characters after a complete date.
                    SimpleDateFormat dtf = new SimpleDateFormat(format);
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // A ParseException is swallowed, so control leaves the switch and reaches
                        // the class-config branch below.
                        calendar.setTime(dtf.parse(mLocalConfigBean.getBirthday_min_date()));
                        return calendar;
                    } catch (Exception ex) {
                        // 解析失敗則改用 class config
                    }
            }
        }
        // old local config on class
        if (baseLocalConfig != null && baseLocalConfig.getBirthdayMinDate() != null) {
            // The class config's moment is copied into a new Calendar, so callers that adjust the
            // returned Calendar leave the class config's own object unchanged.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(baseLocalConfig.getBirthdayMinDate().getTime());
            return calendar;
        }
        // With neither source set, the minimum is null rather than a date.
        return null;
    }

    public Calendar getBirthdayMaxDate() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBirthday_max_date())) {
            // Same rules as the minimum date: "now", the literal "null", or a date in the
            // g_datetime pattern, with a failed parse deferring to the class config.
            switch (mLocalConfigBean.getBirthday_max_date()) {
                case "now":
                    return Calendar.getInstance();
                case "null":
                    return null;
                default:
                    String format = BaseMyApplication.getContext().getString(AppManager.getInstance().getStringId("g_datetime"));
                    SimpleDateFormat dtf = new SimpleDateFormat(format);
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(dtf.parse(mLocalConfigBean.getBirthday_max_date()));
                        return calendar;
                    } catch (Exception ex) {
                        // 解析失敗則改用 class config
                    }
            }
        }
        // Copies the class value into a new Calendar, as in getBirthdayMinDate.
        if (baseLocalConfig != null && baseLocalConfig.getBirthdayMaxDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(baseLocalConfig.getBirthdayMaxDate().getTime());
            return calendar;
        }
        // With no usable source, the maximum is the current moment, computed on each call. This
        // differs from the minimum's null.
        return Calendar.getInstance();
    }

    public Calendar getBirthdayDefaultDate() {
        if (mLocalConfigBean != null && !TextUtils.isEmpty(mLocalConfigBean.getBirthday_default_date())) {
            // Same parsing rules as the minimum and maximum dates. The literal "null" is the only
            // JSON value that yields null here.
            switch (mLocalConfigBean.getBirthday_default_date()) {
                case "now":
                    return Calendar.getInstance();
                case "null":
                    return null;
                default:
                    String format = BaseMyApplication.getContext().getString(AppManager.getInstance().getStringId("g_datetime"));
                    SimpleDateFormat dtf = new SimpleDateFormat(format);
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(dtf.parse(mLocalConfigBean.getBirthday_default_date()));
                        return calendar;
                    } catch (Exception ex) {
                        // 解析失敗則改用 class config
                    }
            }
        }
        // Copies the class value into a new Calendar, as in the other birthday getters.
        if (baseLocalConfig != null && baseLocalConfig.getBirthdayDefaultDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(baseLocalConfig.getBirthdayDefaultDate().getTime());
            return calendar;
        }
        // Defaults to the current moment when neither source supplies a date, matching the maximum
        // date's fallback.
        return Calendar.getInstance();
    }
}
