/*
 * Holds sixty-one settings as private String fields, each paired with a getter that turns null
 * into "". No setter or constructor fills the fields, so only reflective JSON mapping sets them,
 * and after that the object is only read. A bean made with new LocalConfigBean() answers "" from
 * every getter, the same as an asset that has none of these keys. Callers therefore test for ""
 * rather than null before they parse a value.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * The settings of the LocalConfig JSON asset, read by LocalConfigHelper. Every value is kept as
 * the text the asset holds; LocalConfigHelper parses it. A key the asset leaves out reads as "",
 * so the helper falls back to the class config.
 */
public class LocalConfigBean {

    /**
     * The field names are the asset's keys as they stand, underscores included. Nothing maps a key
     * to a field under any other name, so renaming a field stops that key from being read, and its
     * getter then returns "". The fields are in alphabetical order, and each has a getter below in
     * the same order.
     */
    private String auth_related_form_validation_disabled_for_old_data;
    private String birthday_default_date;
    private String birthday_max_date;
    private String birthday_min_date;
    private String brand_home_brand_content_hidden;
    private String brand_home_contact_hidden;
    private String brand_home_coupon_activity_hidden;
    private String brand_home_link_style;
    private String brand_home_nearest_store_hidden;
    private String brand_home_news_hidden;
    private String brand_home_point_activity_hidden;
    private String brand_home_summary_content_mode;
    private String brand_slide_menu_infinite_scroll_disabled;
    private String check_read_terms_types;
    private String coupon_activity_countdown_limit;
    private String coupon_activity_list_default_view_mode;
    private String coupon_activity_list_point_marquee_click_disable;
    private String coupon_available_store_list_default_view_mode;
    private String edm_style;
    private String faq_style;
    private String feature_image_shadow_settings;
    private String home_ad_brand_image_hidden;
    private String home_ad_caption_hidden;
    private String home_ad_page_control_style;
    private String home_ad_style;
    private String home_main_buttons_number_per_row;
    private String home_navigation_bar_type;
    private String home_status_bar_style;
    private String home_style;
    private String member_card_default_barcode_type;
    private String member_card_shake_motion_disabled;
    private String member_default_security_question;
    private String member_forget_password_style;
    private String member_home_header_level_hidden;
    private String member_login_third_party_login_section_style;
    private String member_portal_third_party_login_section_style;
    private String member_verify_resend_seconds;
    private String menu_list_default_view_mode;
    private String menu_list_style;
    private String mission_progress_type;
    private String modal_ad_style;
    private String my_coupon_card_default_barcode_type;
    private String my_coupon_transfer_hidden;
    private String my_point_detail_bottom_bar_style;
    private String my_reward_refund_feature_hidden;
    private String news_list_category_bar_hidden;
    private String news_list_default_view_mode;
    private String news_style;
    private String parallax_image_detail_status_bar_padding_enabled;
    private String point_activity_countdown_limit;
    private String point_activity_list_default_view_mode;
    private String point_activity_point_view_image_hidden;
    private String point_view_image_hidden;
    private String single_brand;
    private String store_brand_image_hidden;
    private String store_detail_style;
    private String store_list_default_view_mode;
    private String store_list_image_type;
    private String subscription_privilege_available_store_list_default_view_mode;
    private String voucher_available_store_list_default_view_mode;
    private String walkthrough_version;

    /**
     * A key set to JSON null, a key left out and a key set to "" all come back here as "", so a
     * caller cannot tell them apart; any other text, including whitespace such as " ", comes back
     * unchanged and is not trimmed.
     */
    public String getAuth_related_form_validation_disabled_for_old_data() {
        return auth_related_form_validation_disabled_for_old_data == null ? "" : auth_related_form_validation_disabled_for_old_data;
    }

    /**
     * The three birthday settings are read separately: nothing here makes the minimum fall before
     * the default or the default before the maximum, and no date format is enforced, so a reader
     * that builds dates from them has to handle bad or crossed values.
     */
    public String getBirthday_default_date() {
        return birthday_default_date == null ? "" : birthday_default_date;
    }

    public String getBirthday_max_date() {
        return birthday_max_date == null ? "" : birthday_max_date;
    }

    public String getBirthday_min_date() {
        return birthday_min_date == null ? "" : birthday_min_date;
    }

    /**
     * Flags like this one are text too. Boolean.parseBoolean accepts "true" in any case and reads
     * everything else, "" included, as false, so parsing straight away would make a missing key
     * look like an explicit "false"; the "" test has to come before any parsing if the class
     * config is to apply.
     */
    public String getBrand_home_brand_content_hidden() {
        return brand_home_brand_content_hidden == null ? "" : brand_home_brand_content_hidden;
    }

    public String getBrand_home_contact_hidden() {
        return brand_home_contact_hidden == null ? "" : brand_home_contact_hidden;
    }

    public String getBrand_home_coupon_activity_hidden() {
        return brand_home_coupon_activity_hidden == null ? "" : brand_home_coupon_activity_hidden;
    }

    public String getBrand_home_link_style() {
        return brand_home_link_style == null ? "" : brand_home_link_style;
    }

    public String getBrand_home_nearest_store_hidden() {
        return brand_home_nearest_store_hidden == null ? "" : brand_home_nearest_store_hidden;
    }

    public String getBrand_home_news_hidden() {
        return brand_home_news_hidden == null ? "" : brand_home_news_hidden;
    }

    public String getBrand_home_point_activity_hidden() {
        return brand_home_point_activity_hidden == null ? "" : brand_home_point_activity_hidden;
    }

    public String getBrand_home_summary_content_mode() {
        return brand_home_summary_content_mode == null ? "" : brand_home_summary_content_mode;
    }

    public String getBrand_slide_menu_infinite_scroll_disabled() {
        return brand_slide_menu_infinite_scroll_disabled == null ? "" : brand_slide_menu_infinite_scroll_disabled;
    }

    /**
     * Whatever this value holds, it arrives as one string; any splitting, and the separator it
     * uses, belong to the code that reads it, not to this getter.
     */
    public String getCheck_read_terms_types() {
        return check_read_terms_types == null ? "" : check_read_terms_types;
    }

    /**
     * Numeric settings are kept as text as well. Integer.parseInt("") throws
     * NumberFormatException, as do "12.5" and " 30", so a reader must test for "" and catch bad
     * text; nothing here rejects zero or negative numbers.
     */
    public String getCoupon_activity_countdown_limit() {
        return coupon_activity_countdown_limit == null ? "" : coupon_activity_countdown_limit;
    }

    public String getCoupon_activity_list_default_view_mode() {
        return coupon_activity_list_default_view_mode == null ? "" : coupon_activity_list_default_view_mode;
    }

    public String getCoupon_activity_list_point_marquee_click_disable() {
        return coupon_activity_list_point_marquee_click_disable == null ? "" : coupon_activity_list_point_marquee_click_disable;
    }

    public String getCoupon_available_store_list_default_view_mode() {
        return coupon_available_store_list_default_view_mode == null ? "" : coupon_available_store_list_default_view_mode;
    }

    public String getEdm_style() {
        return edm_style == null ? "" : edm_style;
    }

    public String getFaq_style() {
        return faq_style == null ? "" : faq_style;
    }

    /**
     * Returned word for word as one string; any structure inside it is parsed by the code that
     * calls this getter, not here.
     */
    public String getFeature_image_shadow_settings() {
        return feature_image_shadow_settings == null ? "" : feature_image_shadow_settings;
    }

    public String getHome_ad_brand_image_hidden() {
        return home_ad_brand_image_hidden == null ? "" : home_ad_brand_image_hidden;
    }

    public String getHome_ad_caption_hidden() {
        return home_ad_caption_hidden == null ? "" : home_ad_caption_hidden;
    }

    public String getHome_ad_page_control_style() {
        return home_ad_page_control_style == null ? "" : home_ad_page_control_style;
    }

    public String getHome_ad_style() {
        return home_ad_style == null ? "" : home_ad_style;
    }

    /**
     * For example, "3" parses to 3, but "0" and "-1" pass through unchanged as well; a reader that
     * divides by this number needs its own check for zero.
     */
    public String getHome_main_buttons_number_per_row() {
        return home_main_buttons_number_per_row == null ? "" : home_main_buttons_number_per_row;
    }

    public String getHome_navigation_bar_type() {
        return home_navigation_bar_type == null ? "" : home_navigation_bar_type;
    }

    public String getHome_status_bar_style() {
        return home_status_bar_style == null ? "" : home_status_bar_style;
    }

    public String getHome_style() {
        return home_style == null ? "" : home_style;
    }

    /**
     * Style and type settings such as this one are free text here. No set of allowed values is
     * checked, so a misspelled value in the asset reaches the reader unchanged, and only the
     * reader can reject it.
     */
    public String getMember_card_default_barcode_type() {
        return member_card_default_barcode_type == null ? "" : member_card_default_barcode_type;
    }

    public String getMember_card_shake_motion_disabled() {
        return member_card_shake_motion_disabled == null ? "" : member_card_shake_motion_disabled;
    }

    public String getMember_default_security_question() {
        return member_default_security_question == null ? "" : member_default_security_question;
    }

    public String getMember_forget_password_style() {
        return member_forget_password_style == null ? "" : member_forget_password_style;
    }

    public String getMember_home_header_level_hidden() {
        return member_home_header_level_hidden == null ? "" : member_home_header_level_hidden;
    }

    public String getMember_login_third_party_login_section_style() {
        return member_login_third_party_login_section_style == null ? "" : member_login_third_party_login_section_style;
    }

    public String getMember_portal_third_party_login_section_style() {
        return member_portal_third_party_login_section_style == null ? "" : member_portal_third_party_login_section_style;
    }

    /**
     * The bean keeps no parsed or cached copy of any value: each call reads the field again, so a
     * reader that needs the number on every use parses it on every use unless it keeps the result.
     */
    public String getMember_verify_resend_seconds() {
        return member_verify_resend_seconds == null ? "" : member_verify_resend_seconds;
    }

    public String getMenu_list_default_view_mode() {
        return menu_list_default_view_mode == null ? "" : menu_list_default_view_mode;
    }

    public String getMenu_list_style() {
        return menu_list_style == null ? "" : menu_list_style;
    }

    public String getMission_progress_type() {
        return mission_progress_type == null ? "" : mission_progress_type;
    }

    public String getModal_ad_style() {
        return modal_ad_style == null ? "" : modal_ad_style;
    }

    public String getMy_coupon_card_default_barcode_type() {
        return my_coupon_card_default_barcode_type == null ? "" : my_coupon_card_default_barcode_type;
    }

    public String getMy_coupon_transfer_hidden() {
        return my_coupon_transfer_hidden == null ? "" : my_coupon_transfer_hidden;
    }

    public String getMy_point_detail_bottom_bar_style() {
        return my_point_detail_bottom_bar_style == null ? "" : my_point_detail_bottom_bar_style;
    }

    public String getMy_reward_refund_feature_hidden() {
        return my_reward_refund_feature_hidden == null ? "" : my_reward_refund_feature_hidden;
    }

    public String getNews_list_category_bar_hidden() {
        return news_list_category_bar_hidden == null ? "" : news_list_category_bar_hidden;
    }

    public String getNews_list_default_view_mode() {
        return news_list_default_view_mode == null ? "" : news_list_default_view_mode;
    }

    public String getNews_style() {
        return news_style == null ? "" : news_style;
    }

    /**
     * Names ending in _hidden, _disabled and _enabled are all plain strings here; the getter does
     * not invert or normalise them, so the reader decides what each text means.
     */
    public String getParallax_image_detail_status_bar_padding_enabled() {
        return parallax_image_detail_status_bar_padding_enabled == null ? "" : parallax_image_detail_status_bar_padding_enabled;
    }

    public String getPoint_activity_countdown_limit() {
        return point_activity_countdown_limit == null ? "" : point_activity_countdown_limit;
    }

    public String getPoint_activity_list_default_view_mode() {
        return point_activity_list_default_view_mode == null ? "" : point_activity_list_default_view_mode;
    }

    public String getPoint_activity_point_view_image_hidden() {
        return point_activity_point_view_image_hidden == null ? "" : point_activity_point_view_image_hidden;
    }

    public String getPoint_view_image_hidden() {
        return point_view_image_hidden == null ? "" : point_view_image_hidden;
    }

    public String getSingle_brand() {
        return single_brand == null ? "" : single_brand;
    }

    public String getStore_brand_image_hidden() {
        return store_brand_image_hidden == null ? "" : store_brand_image_hidden;
    }

    public String getStore_detail_style() {
        return store_detail_style == null ? "" : store_detail_style;
    }

    public String getStore_list_default_view_mode() {
        return store_list_default_view_mode == null ? "" : store_list_default_view_mode;
    }

    public String getStore_list_image_type() {
        return store_list_image_type == null ? "" : store_list_image_type;
    }

    public String getSubscription_privilege_available_store_list_default_view_mode() {
        return subscription_privilege_available_store_list_default_view_mode == null ? "" : subscription_privilege_available_store_list_default_view_mode;
    }

    public String getVoucher_available_store_list_default_view_mode() {
        return voucher_available_store_list_default_view_mode == null ? "" : voucher_available_store_list_default_view_mode;
    }

    /**
     * Kept exactly as written, so two versions compare only as text: "10".compareTo("9") is
     * negative, and "1.0" does not equal "1". A reader that orders versions needs to parse them
     * first.
     */
    public String getWalkthrough_version() {
        return walkthrough_version == null ? "" : walkthrough_version;
    }
}
