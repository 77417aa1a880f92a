/*
 * Holds fixed integer ids for Android string resources, one public static final int per name, each
 * marked @StringRes so lint can check that the number is passed only where a string resource id is
 * expected. Nothing here reads or loads text; callers pass these numbers to the resource system,
 * such as Context.getString(int), to get the string. In the order shown, each field's value is
 * larger than the one before it, but the values have gaps, so one id cannot be derived from
 * another by adding an offset. Two fields, network_reflect and provider_level, get their values in
 * the static block instead of at their declarations, and that changes how other classes see them.
 */
package com.ixvovo.mmrmlevel;

import androidx.annotation.StringRes;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * these fields are only ever reached statically as ResourceIds.name. Each value is a literal fixed
 * when the class is compiled and is never looked up at runtime, so if a resource's id changes in
 * the build, the matching field here keeps its old number until it is edited by hand.
 */
public final class ResourceIds {
    /**
     * These two fields hold the lowest values in the class, 2131820544 and 2131820545. Because the
     * fields are listed in name order, with uppercase names sorting before lowercase in character
     * order, these come first and every later value is higher.
     */
    @StringRes
    public static final int NSCameraUsageDescription = 2131820544;
    @StringRes
    public static final int NSPhotoLibraryUsageDescription = 2131820545;
    @StringRes
    public static final int abc_action_bar_home_description = 2131820546;
    @StringRes
    public static final int abc_action_bar_up_description = 2131820547;
    @StringRes
    public static final int abc_action_menu_overflow_description = 2131820548;
    @StringRes
    public static final int abc_action_mode_done = 2131820549;
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131820550;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131820551;
    @StringRes
    public static final int abc_capital_off = 2131820552;
    @StringRes
    public static final int abc_capital_on = 2131820553;
    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131820554;
    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131820555;
    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131820556;
    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131820557;
    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131820558;
    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131820559;
    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131820560;
    @StringRes
    public static final int abc_menu_space_shortcut_label = 2131820561;
    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131820562;
    @StringRes
    public static final int abc_prepend_shortcut_label = 2131820563;
    @StringRes
    public static final int abc_search_hint = 2131820564;
    @StringRes
    public static final int abc_searchview_description_clear = 2131820565;
    @StringRes
    public static final int abc_searchview_description_query = 2131820566;
    @StringRes
    public static final int abc_searchview_description_search = 2131820567;
    @StringRes
    public static final int abc_searchview_description_submit = 2131820568;
    @StringRes
    public static final int abc_searchview_description_voice = 2131820569;
    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131820570;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131820571;
    @StringRes
    public static final int abc_toolbar_collapse_description = 2131820572;
    /**
     * Every field initialized at its declaration, like this one, is a compile-time constant. A
     * class that reads it compiles the literal 2131820573 into its own code, so after a value here
     * is changed, each class that uses it must be recompiled or it keeps the old number.
     */
    @StringRes
    public static final int android_local_config_reflect = 2131820573;
    @StringRes
    public static final int androidx_startup = 2131820574;
    @StringRes
    public static final int api_app_name = 2131820575;
    /**
     * The id is a single number per name. Which text it yields is chosen by the resource system
     * for the device's current configuration, so one constant can produce different strings on
     * different devices while the number here stays the same.
     */
    @StringRes
    public static final int api_url = 2131820576;
    @StringRes
    public static final int app_host = 2131820577;
    @StringRes
    public static final int app_id = 2131820578;
    @StringRes
    public static final int app_name = 2131820579;
    @StringRes
    public static final int app_scheme = 2131820580;
    @StringRes
    public static final int appbar_scrolling_view_behavior = 2131820581;
    @StringRes
    public static final int bottom_sheet_behavior = 2131820582;
    @StringRes
    public static final int bottomsheet_action_expand_halfway = 2131820583;
    @StringRes
    public static final int brand_app_create_observer_reflect = 2131820584;
    /**
     * Between brand_app_create_observer_reflect at 2131820584 and this field at 2131820608, the
     * value jumps by 24, and no field in this class holds any of the numbers between them. Code
     * that walks ids by incrementing would land on numbers this class does not name.
     */
    @StringRes
    public static final int character_counter_content_description = 2131820608;
    @StringRes
    public static final int character_counter_overflowed_content_description = 2131820609;
    @StringRes
    public static final int character_counter_pattern = 2131820610;
    @StringRes
    public static final int chip_text = 2131820611;
    @StringRes
    public static final int clear_text_end_icon_content_description = 2131820612;
    @StringRes
    public static final int cms_app_create_observer_reflect = 2131820613;
    @StringRes
    public static final int cms_direct_reflect = 2131820614;
    @StringRes
    public static final int cms_modal_ad_reflect = 2131820615;
    /**
     * The value jumps again here, from 2131820615 to 2131820649, a step of 34. The
     * common_google_play_services_ fields that follow run without holes from 2131820650 to
     * 2131820664, which is 15 values for 15 fields.
     */
    @StringRes
    public static final int common_app_name = 2131820649;
    @StringRes
    public static final int common_google_play_services_enable_button = 2131820650;
    @StringRes
    public static final int common_google_play_services_enable_text = 2131820651;
    @StringRes
    public static final int common_google_play_services_enable_title = 2131820652;
    @StringRes
    public static final int common_google_play_services_install_button = 2131820653;
    @StringRes
    public static final int common_google_play_services_install_text = 2131820654;
    @StringRes
    public static final int common_google_play_services_install_title = 2131820655;
    @StringRes
    public static final int common_google_play_services_notification_channel_name = 2131820656;
    @StringRes
    public static final int common_google_play_services_notification_ticker = 2131820657;
    @StringRes
    public static final int common_google_play_services_unknown_issue = 2131820658;
    @StringRes
    public static final int common_google_play_services_unsupported_text = 2131820659;
    @StringRes
    public static final int common_google_play_services_update_button = 2131820660;
    @StringRes
    public static final int common_google_play_services_update_text = 2131820661;
    @StringRes
    public static final int common_google_play_services_update_title = 2131820662;
    @StringRes
    public static final int common_google_play_services_updating_text = 2131820663;
    @StringRes
    public static final int common_google_play_services_wear_update_text = 2131820664;
    @StringRes
    public static final int common_open_on_phone = 2131820665;
    @StringRes
    public static final int common_phone_call = 2131820666;
    @StringRes
    public static final int common_phone_call_with_ext = 2131820667;
    @StringRes
    public static final int common_signin_button_text = 2131820668;
    @StringRes
    public static final int common_signin_button_text_long = 2131820669;
    @StringRes
    public static final int config_app_create_observer_reflect = 2131820670;
    @StringRes
    public static final int coupon_activity_app_create_observer_reflect = 2131820671;
    /**
     * After coupon_activity_app_create_observer_reflect at 2131820671 comes 2131820760, a step of
     * 89. This is one of the larger holes in the sequence.
     */
    @StringRes
    public static final int custom_form_item_id_handler_reflect = 2131820760;
    @StringRes
    public static final int debug_info_dialog_reflect = 2131820761;
    /**
     * The debugtool_ fields cover 2131820762 through 2131820819 with no holes: 2131820819 -
     * 2131820762 + 1 = 58 values, matching the 58 debugtool_ fields. This holds only because the
     * names sort together and no other field falls among them.
     */
    @StringRes
    public static final int debugtool_debug_bottom_action = 2131820762;
    @StringRes
    public static final int debugtool_debug_bottom_action_close = 2131820763;
    @StringRes
    public static final int debugtool_debug_bottom_action_scheme = 2131820764;
    @StringRes
    public static final int debugtool_debug_bottom_build_type = 2131820765;
    @StringRes
    public static final int debugtool_debug_bottom_close = 2131820766;
    @StringRes
    public static final int debugtool_debug_bottom_device_info = 2131820767;
    @StringRes
    public static final int debugtool_debug_bottom_formatinfo = 2131820768;
    @StringRes
    public static final int debugtool_debug_bottom_http_debug_tool = 2131820769;
    @StringRes
    public static final int debugtool_debug_bottom_local_a_cancel = 2131820770;
    @StringRes
    public static final int debugtool_debug_bottom_local_a_ok = 2131820771;
    @StringRes
    public static final int debugtool_debug_bottom_local_a_title = 2131820772;
    @StringRes
    public static final int debugtool_debug_bottom_local_timemsg = 2131820773;
    @StringRes
    public static final int debugtool_debug_bottom_notification = 2131820774;
    @StringRes
    public static final int debugtool_debug_bottom_notification_debug_info = 2131820775;
    @StringRes
    public static final int debugtool_debug_bottom_os_version = 2131820776;
    @StringRes
    public static final int debugtool_debug_bottom_setting = 2131820777;
    @StringRes
    public static final int debugtool_debug_bottom_title = 2131820778;
    @StringRes
    public static final int debugtool_debug_bottom_version_name = 2131820779;
    @StringRes
    public static final int debugtool_http_transaction_cancel = 2131820780;
    @StringRes
    public static final int debugtool_http_transaction_content_type = 2131820781;
    @StringRes
    public static final int debugtool_http_transaction_copy = 2131820782;
    @StringRes
    public static final int debugtool_http_transaction_copy_all = 2131820783;
    @StringRes
    public static final int debugtool_http_transaction_copy_body = 2131820784;
    @StringRes
    public static final int debugtool_http_transaction_copy_error = 2131820785;
    @StringRes
    public static final int debugtool_http_transaction_copy_header = 2131820786;
    @StringRes
    public static final int debugtool_http_transaction_create_file = 2131820787;
    @StringRes
    public static final int debugtool_http_transaction_detail_overview = 2131820788;
    @StringRes
    public static final int debugtool_http_transaction_detail_request = 2131820789;
    @StringRes
    public static final int debugtool_http_transaction_detail_response = 2131820790;
    @StringRes
    public static final int debugtool_http_transaction_duration_unit = 2131820791;
    @StringRes
    public static final int debugtool_http_transaction_error = 2131820792;
    @StringRes
    public static final int debugtool_http_transaction_headers = 2131820793;
    @StringRes
    public static final int debugtool_http_transaction_method = 2131820794;
    @StringRes
    public static final int debugtool_http_transaction_request_body = 2131820795;
    @StringRes
    public static final int debugtool_http_transaction_request_duration = 2131820796;
    @StringRes
    public static final int debugtool_http_transaction_request_host = 2131820797;
    @StringRes
    public static final int debugtool_http_transaction_request_path = 2131820798;
    @StringRes
    public static final int debugtool_http_transaction_request_time = 2131820799;
    @StringRes
    public static final int debugtool_http_transaction_request_url = 2131820800;
    @StringRes
    public static final int debugtool_http_transaction_response_body = 2131820801;
    @StringRes
    public static final int debugtool_http_transaction_response_code = 2131820802;
    @StringRes
    public static final int debugtool_http_transaction_response_error = 2131820803;
    @StringRes
    public static final int debugtool_http_transaction_share_title = 2131820804;
    @StringRes
    public static final int debugtool_local_notification_channel_id = 2131820805;
    @StringRes
    public static final int debugtool_local_notification_channel_name = 2131820806;
    @StringRes
    public static final int debugtool_local_notification_title = 2131820807;
    @StringRes
    public static final int debugtool_notification_debug_info_activity_not_found = 2131820808;
    @StringRes
    public static final int debugtool_notification_debug_info_body = 2131820809;
    @StringRes
    public static final int debugtool_notification_debug_info_copied_label = 2131820810;
    @StringRes
    public static final int debugtool_notification_debug_info_copy = 2131820811;
    @StringRes
    public static final int debugtool_notification_debug_info_datetime = 2131820812;
    @StringRes
    public static final int debugtool_notification_debug_info_empty = 2131820813;
    @StringRes
    public static final int debugtool_notification_debug_info_image = 2131820814;
    @StringRes
    public static final int debugtool_notification_debug_info_link = 2131820815;
    @StringRes
    public static final int debugtool_notification_debug_info_no_action = 2131820816;
    @StringRes
    public static final int debugtool_notification_debug_info_process = 2131820817;
    @StringRes
    public static final int debugtool_notification_debug_info_show_image = 2131820818;
    @StringRes
    public static final int debugtool_notification_debug_info_title = 2131820819;
    /**
     * The value jumps from 2131820819 to 2131820841, a step of 22. The next field,
     * error_icon_content_description, follows at 2131820842, and
     * exposed_dropdown_menu_content_description then skips to 2131820849.
     */
    @StringRes
    public static final int encrypt_app_name = 2131820841;
    @StringRes
    public static final int error_icon_content_description = 2131820842;
    @StringRes
    public static final int exposed_dropdown_menu_content_description = 2131820849;
    @StringRes
    public static final int fab_transformation_scrim_behavior = 2131820850;
    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131820851;
    @StringRes
    public static final int fcm_fallback_notification_channel_label = 2131820854;
    @StringRes
    public static final int feedback_a_callcustomerservice = 2131820855;
    @StringRes
    public static final int feedback_a_callmsg = 2131820856;
    @StringRes
    public static final int feedback_a_email = 2131820857;
    @StringRes
    public static final int feedback_a_emailnotsetmsg = 2131820858;
    @StringRes
    public static final int feedback_a_title = 2131820859;
    @StringRes
    public static final int floating_button_reflect = 2131820860;
    @StringRes
    public static final int form_id_item_edit_delegate = 2131820861;
    @StringRes
    public static final int form_item_edit_delegate = 2131820862;
    @StringRes
    public static final int formview_app_name = 2131820863;
    /**
     * The g_ fields do not form a gap-free run. g_cancel is 2131820866 and g_colon is 2131820868,
     * so even two names that sort next to each other can be two apart. Further holes appear after
     * g_info_b_login (2131820889 to 2131820892), g_info_levelenddate (to 2131820896), g_loading
     * (2131820903 to 2131820905) and g_ok (to 2131820909).
     */
    @StringRes
    public static final int g_a_permission_notification_message = 2131820864;
    @StringRes
    public static final int g_a_unmodifiable = 2131820865;
    @StringRes
    public static final int g_cancel = 2131820866;
    @StringRes
    public static final int g_colon = 2131820868;
    @StringRes
    public static final int g_datetime = 2131820869;
    @StringRes
    public static final int g_deselectall = 2131820870;
    @StringRes
    public static final int g_distancekilometer = 2131820871;
    @StringRes
    public static final int g_distancemeter = 2131820872;
    @StringRes
    public static final int g_distanceplaceholder = 2131820873;
    @StringRes
    public static final int g_e_connect = 2131820874;
    @StringRes
    public static final int g_e_connect_retry = 2131820875;
    @StringRes
    public static final int g_e_emptyform = 2131820876;
    @StringRes
    public static final int g_e_formincorrectemailformat = 2131820877;
    @StringRes
    public static final int g_e_formincorrectmobilebarcode = 2131820878;
    @StringRes
    public static final int g_e_formincorrectmobileformat = 2131820879;
    @StringRes
    public static final int g_e_formincorrectnameformat = 2131820880;
    @StringRes
    public static final int g_e_formincorrectpwdformat = 2131820881;
    @StringRes
    public static final int g_e_formincorrectsecurityquestionanswerformat = 2131820882;
    @StringRes
    public static final int g_e_formincorrecttaxidformat = 2131820883;
    @StringRes
    public static final int g_e_formtermcheck = 2131820884;
    @StringRes
    public static final int g_e_network = 2131820885;
    @StringRes
    public static final int g_e_network_retry = 2131820886;
    @StringRes
    public static final int g_e_no_data_retry = 2131820887;
    @StringRes
    public static final int g_hint = 2131820888;
    @StringRes
    public static final int g_info_b_login = 2131820889;
    @StringRes
    public static final int g_info_levelenddate = 2131820892;
    @StringRes
    public static final int g_info_titleplaceholder = 2131820896;
    /**
     * These six g_infobar_levelup_ fields take consecutive values from 2131820897 to 2131820902.
     * They are followed by g_loading at 2131820903.
     */
    @StringRes
    public static final int g_infobar_levelup_amount = 2131820897;
    @StringRes
    public static final int g_infobar_levelup_frequency = 2131820898;
    @StringRes
    public static final int g_infobar_levelup_next = 2131820899;
    @StringRes
    public static final int g_infobar_levelup_renew = 2131820900;
    @StringRes
    public static final int g_infobar_levelup_renewed = 2131820901;
    @StringRes
    public static final int g_infobar_levelup_single = 2131820902;
    @StringRes
    public static final int g_loading = 2131820903;
    @StringRes
    public static final int g_ok = 2131820905;
    @StringRes
    public static final int g_search_dateformat = 2131820909;
    @StringRes
    public static final int g_searchallcities = 2131820910;
    @StringRes
    public static final int g_searchalldistricts = 2131820911;
    @StringRes
    public static final int g_searchtitle = 2131820912;
    @StringRes
    public static final int g_selectall = 2131820913;
    @StringRes
    public static final int g_setting = 2131820914;
    @StringRes
    public static final int g_sharetitle = 2131820915;
    @StringRes
    public static final int g_timestamp = 2131820916;
    @StringRes
    public static final int g_update = 2131820917;
    /**
     * g_update_msg_f and g_update_msg_h sit at 2131820918 and 2131820919, next to each other,
     * because no name sorts between them. Their single-letter suffixes are kept as they are.
     */
    @StringRes
    public static final int g_update_msg_f = 2131820918;
    @StringRes
    public static final int g_update_msg_h = 2131820919;
    @StringRes
    public static final int g_update_title = 2131820920;
    /**
     * The step from g_update_title at 2131820920 to this field is 6, and the next field,
     * icon_content_description, jumps a further 19 to 2131820945.
     */
    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131820926;
    @StringRes
    public static final int icon_content_description = 2131820945;
    @StringRes
    public static final int information_title_source_reflect = 2131820947;
    @StringRes
    public static final int init_loading = 2131820948;
    @StringRes
    public static final int init_retry = 2131820949;
    @StringRes
    public static final int item_view_role_description = 2131820950;
    @StringRes
    public static final int label = 2131820951;
    @StringRes
    public static final int level_app_create_observer_reflect = 2131820952;
    /**
     * The levelinformation_ fields run from 2131820953 to 2131820964 with no holes, 12 values for
     * 12 fields. Several come in pairs, such as levelinformation_amount and
     * levelinformation_amountformat, which are separate ids even though one name is a prefix of
     * the other.
     */
    @StringRes
    public static final int levelinformation_amount = 2131820953;
    @StringRes
    public static final int levelinformation_amountformat = 2131820954;
    @StringRes
    public static final int levelinformation_b_rule = 2131820955;
    @StringRes
    public static final int levelinformation_enddatetime = 2131820956;
    @StringRes
    public static final int levelinformation_enddatetimeformat = 2131820957;
    @StringRes
    public static final int levelinformation_frequency = 2131820958;
    @StringRes
    public static final int levelinformation_frequencyformat = 2131820959;
    @StringRes
    public static final int levelinformation_renew = 2131820960;
    @StringRes
    public static final int levelinformation_single = 2131820961;
    @StringRes
    public static final int levelinformation_singleformat = 2131820962;
    @StringRes
    public static final int levelinformation_title = 2131820963;
    @StringRes
    public static final int levelinformation_upgrade = 2131820964;
    @StringRes
    public static final int local_config_reflect = 2131820965;
    @StringRes
    public static final int login_checker_reflect = 2131820966;
    /**
     * The m3_ fields run from 2131820967 to 2131820981, 15 values for 15 fields, and the material_
     * fields continue directly from 2131820982 to 2131821001, 20 values for 20 fields. Together
     * they make a single run of 35 ids with no holes.
     */
    @StringRes
    public static final int m3_ref_typeface_brand_medium = 2131820967;
    @StringRes
    public static final int m3_ref_typeface_brand_regular = 2131820968;
    @StringRes
    public static final int m3_ref_typeface_plain_medium = 2131820969;
    @StringRes
    public static final int m3_ref_typeface_plain_regular = 2131820970;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized = 2131820971;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131820972;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131820973;
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131820974;
    @StringRes
    public static final int m3_sys_motion_easing_legacy = 2131820975;
    @StringRes
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131820976;
    @StringRes
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131820977;
    @StringRes
    public static final int m3_sys_motion_easing_linear = 2131820978;
    @StringRes
    public static final int m3_sys_motion_easing_standard = 2131820979;
    @StringRes
    public static final int m3_sys_motion_easing_standard_accelerate = 2131820980;
    @StringRes
    public static final int m3_sys_motion_easing_standard_decelerate = 2131820981;
    @StringRes
    public static final int material_clock_display_divider = 2131820982;
    @StringRes
    public static final int material_clock_toggle_content_description = 2131820983;
    @StringRes
    public static final int material_hour_selection = 2131820984;
    @StringRes
    public static final int material_hour_suffix = 2131820985;
    @StringRes
    public static final int material_minute_selection = 2131820986;
    @StringRes
    public static final int material_minute_suffix = 2131820987;
    @StringRes
    public static final int material_motion_easing_accelerated = 2131820988;
    @StringRes
    public static final int material_motion_easing_decelerated = 2131820989;
    @StringRes
    public static final int material_motion_easing_emphasized = 2131820990;
    @StringRes
    public static final int material_motion_easing_linear = 2131820991;
    @StringRes
    public static final int material_motion_easing_standard = 2131820992;
    @StringRes
    public static final int material_slider_range_end = 2131820993;
    @StringRes
    public static final int material_slider_range_start = 2131820994;
    @StringRes
    public static final int material_timepicker_am = 2131820995;
    @StringRes
    public static final int material_timepicker_clock_mode_description = 2131820996;
    @StringRes
    public static final int material_timepicker_hour = 2131820997;
    @StringRes
    public static final int material_timepicker_minute = 2131820998;
    @StringRes
    public static final int material_timepicker_pm = 2131820999;
    @StringRes
    public static final int material_timepicker_select_time = 2131821000;
    @StringRes
    public static final int material_timepicker_text_input_mode_description = 2131821001;
    @StringRes
    public static final int member_app_create_observer_reflect = 2131821002;
    /**
     * From member_reflect at 2131821006 to membersecurityquestion_e_emoji at 2131821219 the step
     * is 213, the largest jump anywhere in this class.
     */
    @StringRes
    public static final int member_reflect = 2131821006;
    @StringRes
    public static final int membersecurityquestion_e_emoji = 2131821219;
    @StringRes
    public static final int menu_app_create_observer_reflect = 2131821236;
    @StringRes
    public static final int message_app_create_observer_reflect = 2131821247;
    @StringRes
    public static final int mission_app_create_observer_reflect = 2131821253;
    @StringRes
    public static final int mission_reflect = 2131821260;
    /**
     * The mtrl_ fields run from 2131821316 to 2131821351, 36 values for 36 fields, with no holes.
     */
    @StringRes
    public static final int mtrl_badge_numberless_content_description = 2131821316;
    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131821317;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821318;
    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821319;
    @StringRes
    public static final int mtrl_picker_a11y_next_month = 2131821320;
    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 2131821321;
    @StringRes
    public static final int mtrl_picker_announce_current_selection = 2131821322;
    @StringRes
    public static final int mtrl_picker_cancel = 2131821323;
    @StringRes
    public static final int mtrl_picker_confirm = 2131821324;
    @StringRes
    public static final int mtrl_picker_date_header_selected = 2131821325;
    @StringRes
    public static final int mtrl_picker_date_header_title = 2131821326;
    @StringRes
    public static final int mtrl_picker_date_header_unselected = 2131821327;
    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 2131821328;
    @StringRes
    public static final int mtrl_picker_invalid_format = 2131821329;
    @StringRes
    public static final int mtrl_picker_invalid_format_example = 2131821330;
    @StringRes
    public static final int mtrl_picker_invalid_format_use = 2131821331;
    @StringRes
    public static final int mtrl_picker_invalid_range = 2131821332;
    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 2131821333;
    @StringRes
    public static final int mtrl_picker_out_of_range = 2131821334;
    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 2131821335;
    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 2131821336;
    @StringRes
    public static final int mtrl_picker_range_header_selected = 2131821337;
    @StringRes
    public static final int mtrl_picker_range_header_title = 2131821338;
    @StringRes
    public static final int mtrl_picker_range_header_unselected = 2131821339;
    @StringRes
    public static final int mtrl_picker_save = 2131821340;
    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 2131821341;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821342;
    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821343;
    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 2131821344;
    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 2131821345;
    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 2131821346;
    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821347;
    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 2131821348;
    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821349;
    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 2131821350;
    @StringRes
    public static final int mtrl_timepicker_confirm = 2131821351;
    @StringRes
    public static final int mycoupon_app_create_observer_reflect = 2131821352;
    /**
     * This field is a blank final: it has no initializer here and receives its value exactly once
     * in the static block below. As a result it is not a compile-time constant. Readers load it
     * when they run rather than inlining a literal, it cannot appear as a case label in a switch
     * or as an annotation element value, and reading it first runs this class's static
     * initialization.
     */
    @StringRes
    public static final int network_reflect;
    /**
     * The value that network_reflect gets in the static block, 2131821438, fits between
     * mycoupon_app_create_observer_reflect at 2131821352 and this field at 2131821450. So even
     * counting the static assignments, the values still rise in the order the fields are declared.
     */
    @StringRes
    public static final int password_toggle_content_description = 2131821450;
    @StringRes
    public static final int path_password_eye = 2131821451;
    @StringRes
    public static final int path_password_eye_mask_strike_through = 2131821452;
    @StringRes
    public static final int path_password_eye_mask_visible = 2131821453;
    @StringRes
    public static final int path_password_strike_through = 2131821454;
    /**
     * The pickerview_ fields run from 2131821457 to 2131821464, 8 values for 8 fields, with no
     * holes.
     */
    @StringRes
    public static final int pickerview_cancel = 2131821457;
    @StringRes
    public static final int pickerview_day = 2131821458;
    @StringRes
    public static final int pickerview_hours = 2131821459;
    @StringRes
    public static final int pickerview_minutes = 2131821460;
    @StringRes
    public static final int pickerview_month = 2131821461;
    @StringRes
    public static final int pickerview_seconds = 2131821462;
    @StringRes
    public static final int pickerview_submit = 2131821463;
    @StringRes
    public static final int pickerview_year = 2131821464;
    @StringRes
    public static final int point_activity_app_create_observer_reflect = 2131821473;
    @StringRes
    public static final int point_app_create_observer_reflect = 2131821474;
    @StringRes
    public static final int point_reflect = 2131821478;
    @StringRes
    public static final int progress_dialog_reflect = 2131821521;
    /**
     * The provider_ fields span 2131821523 to 2131821534, which is 12 numbers, but there are only
     * 11 fields. provider_level takes 2131821526 in the static block, and no field in this class
     * holds 2131821527.
     */
    @StringRes
    public static final int provider_brand = 2131821523;
    @StringRes
    public static final int provider_cms = 2131821524;
    @StringRes
    public static final int provider_couponactivity = 2131821525;
    /**
     * Like network_reflect, this is a blank final assigned only in the static block, so it is read
     * at runtime, is never inlined into other classes, and cannot serve as a switch case label or
     * annotation value.
     */
    @StringRes
    public static final int provider_level;
    @StringRes
    public static final int provider_mission = 2131821528;
    @StringRes
    public static final int provider_mycoupon = 2131821529;
    @StringRes
    public static final int provider_point = 2131821530;
    @StringRes
    public static final int provider_pointactivity = 2131821531;
    @StringRes
    public static final int provider_store = 2131821532;
    @StringRes
    public static final int provider_subscription = 2131821533;
    @StringRes
    public static final int provider_voucher = 2131821534;
    @StringRes
    public static final int push_app_create_observer_reflect = 2131821537;
    @StringRes
    public static final int push_module_reflect = 2131821538;
    @StringRes
    public static final int regular_reflect = 2131821542;
    @StringRes
    public static final int reward_app_create_observer_reflect = 2131821544;
    /**
     * From this field at 2131821546 through search_menu_title at 2131821656, the router_ and
     * screen_ fields run almost without a break. The one hole is 2131821557, between
     * router_level_levelinformation at 2131821556 and router_member_home at 2131821558, so the 62
     * router_ fields cover 63 numbers.
     */
    @StringRes
    public static final int router_base_oauth_web = 2131821546;
    @StringRes
    public static final int router_base_web = 2131821547;
    @StringRes
    public static final int router_base_web_content = 2131821548;
    @StringRes
    public static final int router_brand_home = 2131821549;
    @StringRes
    public static final int router_coupon_activity_detail = 2131821550;
    @StringRes
    public static final int router_couponactivity_coupon_detail = 2131821551;
    @StringRes
    public static final int router_couponactivity_couponactivity = 2131821552;
    @StringRes
    public static final int router_edm_edmlist = 2131821553;
    @StringRes
    public static final int router_einvoice_carrier = 2131821554;
    @StringRes
    public static final int router_home_home = 2131821555;
    @StringRes
    public static final int router_level_levelinformation = 2131821556;
    @StringRes
    public static final int router_member_home = 2131821558;
    @StringRes
    public static final int router_member_portal = 2131821559;
    @StringRes
    public static final int router_member_profile = 2131821560;
    @StringRes
    public static final int router_member_void = 2131821561;
    @StringRes
    public static final int router_menu_category_list = 2131821562;
    @StringRes
    public static final int router_menu_list = 2131821563;
    @StringRes
    public static final int router_message_messagehome = 2131821564;
    @StringRes
    public static final int router_mission_list = 2131821565;
    @StringRes
    public static final int router_mission_taskreward = 2131821566;
    @StringRes
    public static final int router_my_shop_order_history = 2131821567;
    @StringRes
    public static final int router_my_shop_order_record = 2131821568;
    @StringRes
    public static final int router_my_subscription_order_history = 2131821569;
    @StringRes
    public static final int router_my_subscription_program_list = 2131821570;
    @StringRes
    public static final int router_my_voucher_box_list = 2131821571;
    @StringRes
    public static final int router_my_voucher_list = 2131821572;
    @StringRes
    public static final int router_my_voucher_order_history = 2131821573;
    @StringRes
    public static final int router_mycoupon_mycoupon = 2131821574;
    @StringRes
    public static final int router_mycoupon_mycoupondetail = 2131821575;
    @StringRes
    public static final int router_news_newslist = 2131821576;
    @StringRes
    public static final int router_point_activity_detail = 2131821577;
    @StringRes
    public static final int router_point_mypoint = 2131821578;
    @StringRes
    public static final int router_point_mypointdetail = 2131821579;
    @StringRes
    public static final int router_pointactivity_pointactivity = 2131821580;
    @StringRes
    public static final int router_regular_bundle_detail = 2131821581;
    @StringRes
    public static final int router_regular_order_history = 2131821582;
    @StringRes
    public static final int router_reward_myreward_list = 2131821583;
    @StringRes
    public static final int router_service_servicehome = 2131821584;
    @StringRes
    public static final int router_service_termlist = 2131821585;
    @StringRes
    public static final int router_setting_home = 2131821586;
    @StringRes
    public static final int router_shop_service = 2131821587;
    @StringRes
    public static final int router_simple_style_store_detail = 2131821588;
    @StringRes
    public static final int router_std_style_store_detail = 2131821589;
    @StringRes
    public static final int router_store_couponapplicablestore = 2131821590;
    @StringRes
    public static final int router_store_recommend_store = 2131821591;
    @StringRes
    public static final int router_store_store = 2131821592;
    @StringRes
    public static final int router_store_subscriptionprivilegeavailablestore = 2131821593;
    @StringRes
    public static final int router_store_voucheravailablestore = 2131821594;
    @StringRes
    public static final int router_subscription_activity_list = 2131821595;
    @StringRes
    public static final int router_subscription_privilege_detail = 2131821596;
    @StringRes
    public static final int router_tappay_card_list = 2131821597;
    @StringRes
    public static final int router_tappay_setting_password = 2131821598;
    @StringRes
    public static final int router_tappay_update_password = 2131821599;
    @StringRes
    public static final int router_term = 2131821600;
    @StringRes
    public static final int router_terms_update = 2131821601;
    @StringRes
    public static final int router_tswallet_card_list = 2131821602;
    @StringRes
    public static final int router_tswallet_manage_card = 2131821603;
    @StringRes
    public static final int router_tswallet_setting_password = 2131821604;
    @StringRes
    public static final int router_tswallet_update_password = 2131821605;
    @StringRes
    public static final int router_tx_txhistory = 2131821606;
    @StringRes
    public static final int router_voucher_activity_list = 2131821607;
    @StringRes
    public static final int router_walkthrough = 2131821608;
    /**
     * The screen_ fields pick up directly after router_walkthrough at 2131821608 and run from
     * 2131821609 to 2131821655, 47 values for 47 fields. search_menu_title then takes 2131821656.
     */
    @StringRes
    public static final int screen_brandhome = 2131821609;
    @StringRes
    public static final int screen_couponactivities = 2131821610;
    @StringRes
    public static final int screen_couponactivitydetail = 2131821611;
    @StringRes
    public static final int screen_couponavailablestores = 2131821612;
    @StringRes
    public static final int screen_couponcode = 2131821613;
    @StringRes
    public static final int screen_coupondetail = 2131821614;
    @StringRes
    public static final int screen_home = 2131821615;
    @StringRes
    public static final int screen_membercard = 2131821616;
    @StringRes
    public static final int screen_memberhome = 2131821617;
    @StringRes
    public static final int screen_messageinbox = 2131821618;
    @StringRes
    public static final int screen_mycoupondetail = 2131821619;
    @StringRes
    public static final int screen_mycoupons = 2131821620;
    @StringRes
    public static final int screen_mypointdetail = 2131821621;
    @StringRes
    public static final int screen_mypoints = 2131821622;
    @StringRes
    public static final int screen_newslist = 2131821623;
    @StringRes
    public static final int screen_picstylecmspage = 2131821624;
    @StringRes
    public static final int screen_picstylecmspagecovers = 2131821625;
    @StringRes
    public static final int screen_pointactivities = 2131821626;
    @StringRes
    public static final int screen_registeroptional = 2131821627;
    @StringRes
    public static final int screen_registerrequired = 2131821628;
    @StringRes
    public static final int screen_registerverify = 2131821629;
    @StringRes
    public static final int screen_servicehome = 2131821630;
    @StringRes
    public static final int screen_stdstylecmspage = 2131821631;
    @StringRes
    public static final int screen_stdstylecmspages = 2131821632;
    @StringRes
    public static final int screen_stores = 2131821633;
    @StringRes
    public static final int screen_subscriptionactivitylist = 2131821634;
    @StringRes
    public static final int screen_subscriptioncheckout = 2131821635;
    @StringRes
    public static final int screen_subscriptionmyorderhistory = 2131821636;
    @StringRes
    public static final int screen_subscriptionmyorderrecord = 2131821637;
    @StringRes
    public static final int screen_subscriptionmyprivilegecode = 2131821638;
    @StringRes
    public static final int screen_subscriptionmyprivilegedetail = 2131821639;
    @StringRes
    public static final int screen_subscriptionmyprogramdetail = 2131821640;
    @StringRes
    public static final int screen_subscriptionmyprogramlist = 2131821641;
    @StringRes
    public static final int screen_subscriptionprivilegeavailablestores = 2131821642;
    @StringRes
    public static final int screen_subscriptionprivilegedetail = 2131821643;
    @StringRes
    public static final int screen_subscriptionprogramdetail = 2131821644;
    @StringRes
    public static final int screen_subscriptionprogramlist = 2131821645;
    @StringRes
    public static final int screen_subscriptionterms = 2131821646;
    @StringRes
    public static final int screen_txnhistory = 2131821647;
    @StringRes
    public static final int screen_wallettappaycard = 2131821648;
    @StringRes
    public static final int screen_wallettappaycards = 2131821649;
    @StringRes
    public static final int screen_wallettappayresetpwd = 2131821650;
    @StringRes
    public static final int screen_wallettappayupdatepwd = 2131821651;
    @StringRes
    public static final int screen_wallettscard = 2131821652;
    @StringRes
    public static final int screen_wallettscards = 2131821653;
    @StringRes
    public static final int screen_wallettsresetpwd = 2131821654;
    @StringRes
    public static final int screen_wallettsupdatepwd = 2131821655;
    @StringRes
    public static final int search_menu_title = 2131821656;
    /**
     * The value jumps from 2131821656 to 2131821692, a step of 36.
     * status_bar_notification_info_overflow then follows at the very next number.
     */
    @StringRes
    public static final int splash_name = 2131821692;
    @StringRes
    public static final int status_bar_notification_info_overflow = 2131821693;
    @StringRes
    public static final int store_app_create_observer_reflect = 2131821702;
    @StringRes
    public static final int subscription_reflect = 2131821725;
    @StringRes
    public static final int tappay_reflect = 2131821731;
    @StringRes
    public static final int term_app_create_observer_reflect = 2131821739;
    /**
     * From term_app_create_observer_reflect at 2131821739 to
     * transaction_app_create_observer_reflect at 2131821745, the seven fields are consecutive,
     * even though their names start with four different prefixes.
     */
    @StringRes
    public static final int term_b_agree = 2131821740;
    @StringRes
    public static final int term_header = 2131821741;
    @StringRes
    public static final int termsupdate_b_done = 2131821742;
    @StringRes
    public static final int termsupdate_title = 2131821743;
    @StringRes
    public static final int third_login_app_create_observer_reflect = 2131821744;
    @StringRes
    public static final int transaction_app_create_observer_reflect = 2131821745;
    @StringRes
    public static final int tswallet_reflect = 2131821748;
    @StringRes
    public static final int voucher_reflect = 2131821767;
    /**
     * This is the largest value in the class, 2131821773. Subtracting it from Integer.MAX_VALUE
     * (2147483647) leaves 15661874, so every id here is a positive value that fits in an int.
     */
    @StringRes
    public static final int walkthrough_reflect = 2131821773;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The static block runs once, when ResourceIds is first initialized. Reading a
        // compile-time constant field does not trigger that initialization, but reading this field
        // does. Each blank final must be assigned exactly once on every path through the block, so
        // dropping or repeating either line stops the class from compiling.
        network_reflect = 2131821438;
        // The value 2131821526 places provider_level between provider_couponactivity at 2131821525
        // and provider_mission at 2131821528. This keeps the rise in value matching the order of
        // the declared names.
        provider_level = 2131821526;
    }

    /**
     * Since the only constructor is private and empty, no instance can be made from outside this
     * class, and the members stay purely static.
     */
    private ResourceIds() {
    }
}
