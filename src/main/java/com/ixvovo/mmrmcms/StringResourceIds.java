/*
 * Holds a fixed table of named int identifiers, one public static final field per name, which
 * other code reads by field name. Most fields are constant variables initialized where they are
 * declared, so the Java compiler copies their numbers into every class that reads them. Twelve
 * fields are blank finals filled in by the static initializer, so they are read from this class at
 * run time. In this listing the names appear in code-point order and the values rise with them,
 * leaving gaps where no field holds a number. The final class and private constructor leave static
 * field access as the only way to use it.
 */
package com.ixvovo.mmrmcms;

/**
 * Every member is static and the only constructor is private, so no instance exists and no
 * subclass can be written; callers write StringResourceIds.app_name and get the int stored there.
 * Every field is final, so once class initialization has finished, concurrent readers see fixed
 * values with no further coordination.
 */
public final class StringResourceIds {
  /**
   * Lowest value in the table, 2131820544. Where no gap intervenes, each following declaration is
   * one higher, so NSPhotoLibraryUsageDescription gets 2131820545. The two names starting with an
   * upper-case N sort ahead of every lower-case name because 'N' (78) comes before 'a' (97) in
   * code-point order.
   */
  public static final int NSCameraUsageDescription = 2131820544;
  /**
   * Because this is a constant variable, a class compiled against it embeds 2131820545 in its own
   * bytecode. Changing the number here therefore does not reach already compiled callers until
   * they are recompiled too; only the blank finals further down are looked up afresh at run time.
   */
  public static final int NSPhotoLibraryUsageDescription = 2131820545;
  /**
   * The abc_ entries take 27 consecutive values, from 2131820546 through 2131820572. Nothing in
   * the class checks that two fields hold different numbers, so a duplicate value added anywhere
   * would still compile.
   */
  public static final int abc_action_bar_home_description = 2131820546;
  public static final int abc_action_bar_up_description = 2131820547;
  public static final int abc_action_menu_overflow_description = 2131820548;
  public static final int abc_action_mode_done = 2131820549;
  public static final int abc_activity_chooser_view_see_all = 2131820550;
  public static final int abc_activitychooserview_choose_application = 2131820551;
  public static final int abc_capital_off = 2131820552;
  public static final int abc_capital_on = 2131820553;
  public static final int abc_menu_alt_shortcut_label = 2131820554;
  public static final int abc_menu_ctrl_shortcut_label = 2131820555;
  public static final int abc_menu_delete_shortcut_label = 2131820556;
  public static final int abc_menu_enter_shortcut_label = 2131820557;
  public static final int abc_menu_function_shortcut_label = 2131820558;
  public static final int abc_menu_meta_shortcut_label = 2131820559;
  public static final int abc_menu_shift_shortcut_label = 2131820560;
  public static final int abc_menu_space_shortcut_label = 2131820561;
  public static final int abc_menu_sym_shortcut_label = 2131820562;
  public static final int abc_prepend_shortcut_label = 2131820563;
  public static final int abc_search_hint = 2131820564;
  public static final int abc_searchview_description_clear = 2131820565;
  public static final int abc_searchview_description_query = 2131820566;
  public static final int abc_searchview_description_search = 2131820567;
  public static final int abc_searchview_description_submit = 2131820568;
  public static final int abc_searchview_description_voice = 2131820569;
  public static final int abc_shareactionprovider_share_with = 2131820570;
  public static final int abc_shareactionprovider_share_with_application = 2131820571;
  public static final int abc_toolbar_collapse_description = 2131820572;
  /**
   * android_local_config_reflect (2131820573) directly follows the last abc_ value. It sorts
   * before androidx_startup because '_' (95) comes before 'x' (120).
   */
  public static final int android_local_config_reflect = 2131820573;
  public static final int androidx_startup = 2131820574;
  public static final int api_app_name = 2131820575;
  public static final int api_url = 2131820576;
  /**
   * app_host sorts before appbar_scrolling_view_behavior because '_' (95) precedes 'b' (98), which
   * is why app_id, app_name and app_scheme sit between them with values 2131820578 to 2131820580.
   */
  public static final int app_host = 2131820577;
  public static final int app_id = 2131820578;
  public static final int app_name = 2131820579;
  public static final int app_scheme = 2131820580;
  public static final int appbar_scrolling_view_behavior = 2131820581;
  public static final int bottom_sheet_behavior = 2131820582;
  public static final int bottomsheet_action_expand_halfway = 2131820583;
  /**
   * This is the last value before the first gap. The next declared value is 2131820608, and
   * 2131820608 − 2131820584 = 24, so the 23 numbers from 2131820585 to 2131820607 belong to no
   * field here.
   */
  public static final int brand_app_create_observer_reflect = 2131820584;
  /**
   * The numbering resumes at 2131820608 and stays contiguous through cms_modal_ad_reflect at
   * 2131820615. The eight blank finals below then take 2131820616 to 2131820623.
   */
  public static final int character_counter_content_description = 2131820608;
  public static final int character_counter_overflowed_content_description = 2131820609;
  public static final int character_counter_pattern = 2131820610;
  public static final int chip_text = 2131820611;
  public static final int clear_text_end_icon_content_description = 2131820612;
  public static final int cms_app_create_observer_reflect = 2131820613;
  public static final int cms_direct_reflect = 2131820614;
  public static final int cms_modal_ad_reflect = 2131820615;
  /**
   * Declared without a value, this is a blank final. Java requires the static initializer to
   * assign it exactly once, and compilation fails if that assignment is removed or duplicated. Its
   * number, 2131820616, fits between cms_modal_ad_reflect (2131820615) and the first
   * cms_router_picture_style field (2131820617).
   */
  public static final int cms_router_default_youtube_web;
  /**
   * A field that is not a constant expression cannot be a case label in a switch statement. Code
   * that branches on this field or on any of the other eleven blank finals has to compare with if
   * statements instead.
   */
  public static final int cms_router_picture_style_cms_page;
  public static final int cms_router_picture_style_cms_page_cover;
  public static final int cms_router_picture_style_cms_page_list;
  /**
   * Within the cms_router_ group, names ending in _page sort before the matching _page_list names,
   * and values follow that order. For example, simple_style_cms_page is 2131820620 and
   * simple_style_cms_page_list is 2131820621.
   */
  public static final int cms_router_simple_style_cms_page;
  public static final int cms_router_simple_style_cms_page_list;
  public static final int cms_router_standard_style_cms_page;
  public static final int cms_router_standard_style_cms_page_list;
  /**
   * The inline numbering resumes at 2131820624, one above the last blank-final value 2131820623.
   * cms_router_ sorts before cmspagetoolbar_ because '_' (95) precedes 'p' (112).
   */
  public static final int cmspagetoolbar_pagenumber = 2131820624;
  /**
   * The gap after 2131820624 spans the 24 numbers 2131820625 to 2131820648. From here the common_
   * entries run contiguously from 2131820649 to 2131820669, 21 fields in all.
   */
  public static final int common_app_name = 2131820649;
  public static final int common_google_play_services_enable_button = 2131820650;
  public static final int common_google_play_services_enable_text = 2131820651;
  public static final int common_google_play_services_enable_title = 2131820652;
  public static final int common_google_play_services_install_button = 2131820653;
  public static final int common_google_play_services_install_text = 2131820654;
  public static final int common_google_play_services_install_title = 2131820655;
  public static final int common_google_play_services_notification_channel_name = 2131820656;
  public static final int common_google_play_services_notification_ticker = 2131820657;
  public static final int common_google_play_services_unknown_issue = 2131820658;
  public static final int common_google_play_services_unsupported_text = 2131820659;
  public static final int common_google_play_services_update_button = 2131820660;
  public static final int common_google_play_services_update_text = 2131820661;
  public static final int common_google_play_services_update_title = 2131820662;
  public static final int common_google_play_services_updating_text = 2131820663;
  public static final int common_google_play_services_wear_update_text = 2131820664;
  public static final int common_open_on_phone = 2131820665;
  public static final int common_phone_call = 2131820666;
  public static final int common_phone_call_with_ext = 2131820667;
  public static final int common_signin_button_text = 2131820668;
  public static final int common_signin_button_text_long = 2131820669;
  /**
   * config_app_create_observer_reflect (2131820670) and
   * coupon_activity_app_create_observer_reflect (2131820671) continue the run. The next declared
   * value jumps to 2131820760, so 88 numbers in between are unused by this class.
   */
  public static final int config_app_create_observer_reflect = 2131820670;
  public static final int coupon_activity_app_create_observer_reflect = 2131820671;
  /**
   * custom_form_item_id_handler_reflect sorts before debug_info_dialog_reflect, and debug_info_
   * sorts before debugtool_ because '_' (95) precedes 't' (116).
   */
  public static final int custom_form_item_id_handler_reflect = 2131820760;
  public static final int debug_info_dialog_reflect = 2131820761;
  /**
   * The debugtool_ entries occupy 58 consecutive values, 2131820762 through 2131820819. Within
   * them, debug_bottom_ names precede http_transaction_, local_ and notification_ names, matching
   * alphabetical order of the next word.
   */
  public static final int debugtool_debug_bottom_action = 2131820762;
  public static final int debugtool_debug_bottom_action_close = 2131820763;
  public static final int debugtool_debug_bottom_action_scheme = 2131820764;
  public static final int debugtool_debug_bottom_build_type = 2131820765;
  public static final int debugtool_debug_bottom_close = 2131820766;
  public static final int debugtool_debug_bottom_device_info = 2131820767;
  public static final int debugtool_debug_bottom_formatinfo = 2131820768;
  public static final int debugtool_debug_bottom_http_debug_tool = 2131820769;
  public static final int debugtool_debug_bottom_local_a_cancel = 2131820770;
  public static final int debugtool_debug_bottom_local_a_ok = 2131820771;
  public static final int debugtool_debug_bottom_local_a_title = 2131820772;
  public static final int debugtool_debug_bottom_local_timemsg = 2131820773;
  public static final int debugtool_debug_bottom_notification = 2131820774;
  public static final int debugtool_debug_bottom_notification_debug_info = 2131820775;
  public static final int debugtool_debug_bottom_os_version = 2131820776;
  public static final int debugtool_debug_bottom_setting = 2131820777;
  public static final int debugtool_debug_bottom_title = 2131820778;
  public static final int debugtool_debug_bottom_version_name = 2131820779;
  public static final int debugtool_http_transaction_cancel = 2131820780;
  public static final int debugtool_http_transaction_content_type = 2131820781;
  public static final int debugtool_http_transaction_copy = 2131820782;
  public static final int debugtool_http_transaction_copy_all = 2131820783;
  public static final int debugtool_http_transaction_copy_body = 2131820784;
  public static final int debugtool_http_transaction_copy_error = 2131820785;
  public static final int debugtool_http_transaction_copy_header = 2131820786;
  public static final int debugtool_http_transaction_create_file = 2131820787;
  public static final int debugtool_http_transaction_detail_overview = 2131820788;
  public static final int debugtool_http_transaction_detail_request = 2131820789;
  public static final int debugtool_http_transaction_detail_response = 2131820790;
  public static final int debugtool_http_transaction_duration_unit = 2131820791;
  public static final int debugtool_http_transaction_error = 2131820792;
  public static final int debugtool_http_transaction_headers = 2131820793;
  public static final int debugtool_http_transaction_method = 2131820794;
  public static final int debugtool_http_transaction_request_body = 2131820795;
  public static final int debugtool_http_transaction_request_duration = 2131820796;
  public static final int debugtool_http_transaction_request_host = 2131820797;
  public static final int debugtool_http_transaction_request_path = 2131820798;
  public static final int debugtool_http_transaction_request_time = 2131820799;
  public static final int debugtool_http_transaction_request_url = 2131820800;
  public static final int debugtool_http_transaction_response_body = 2131820801;
  public static final int debugtool_http_transaction_response_code = 2131820802;
  public static final int debugtool_http_transaction_response_error = 2131820803;
  public static final int debugtool_http_transaction_share_title = 2131820804;
  public static final int debugtool_local_notification_channel_id = 2131820805;
  public static final int debugtool_local_notification_channel_name = 2131820806;
  public static final int debugtool_local_notification_title = 2131820807;
  public static final int debugtool_notification_debug_info_activity_not_found = 2131820808;
  public static final int debugtool_notification_debug_info_body = 2131820809;
  public static final int debugtool_notification_debug_info_copied_label = 2131820810;
  public static final int debugtool_notification_debug_info_copy = 2131820811;
  public static final int debugtool_notification_debug_info_datetime = 2131820812;
  public static final int debugtool_notification_debug_info_empty = 2131820813;
  public static final int debugtool_notification_debug_info_image = 2131820814;
  public static final int debugtool_notification_debug_info_link = 2131820815;
  public static final int debugtool_notification_debug_info_no_action = 2131820816;
  public static final int debugtool_notification_debug_info_process = 2131820817;
  public static final int debugtool_notification_debug_info_show_image = 2131820818;
  public static final int debugtool_notification_debug_info_title = 2131820819;
  /**
   * After 2131820819 the numbering skips 21 values and resumes at 2131820841.
   * error_icon_content_description then takes 2131820842, and
   * exposed_dropdown_menu_content_description jumps to 2131820849.
   */
  public static final int encrypt_app_name = 2131820841;
  public static final int error_icon_content_description = 2131820842;
  public static final int exposed_dropdown_menu_content_description = 2131820849;
  public static final int fab_transformation_scrim_behavior = 2131820850;
  public static final int fab_transformation_sheet_behavior = 2131820851;
  /**
   * fcm_fallback_notification_channel_label is 2131820854, three above
   * fab_transformation_sheet_behavior (2131820851), so 2131820852 and 2131820853 are unassigned
   * here.
   */
  public static final int fcm_fallback_notification_channel_label = 2131820854;
  public static final int feedback_a_callcustomerservice = 2131820855;
  public static final int feedback_a_callmsg = 2131820856;
  public static final int feedback_a_email = 2131820857;
  public static final int feedback_a_emailnotsetmsg = 2131820858;
  public static final int feedback_a_title = 2131820859;
  public static final int floating_button_reflect = 2131820860;
  /**
   * form_id_item_edit_delegate precedes form_item_edit_delegate because 'd' (100) comes before 't'
   * (116) after "form_i", and both precede formview_app_name because '_' precedes 'v'.
   */
  public static final int form_id_item_edit_delegate = 2131820861;
  public static final int form_item_edit_delegate = 2131820862;
  public static final int formview_app_name = 2131820863;
  public static final int g_a_permission_notification_message = 2131820864;
  public static final int g_a_unmodifiable = 2131820865;
  /**
   * g_cancel is 2131820866 and the next field, g_colon, is 2131820868. No field here holds
   * 2131820867, so neighbouring names in this table are not always one apart.
   */
  public static final int g_cancel = 2131820866;
  public static final int g_colon = 2131820868;
  public static final int g_datetime = 2131820869;
  public static final int g_deselectall = 2131820870;
  public static final int g_distancekilometer = 2131820871;
  public static final int g_distancemeter = 2131820872;
  public static final int g_distanceplaceholder = 2131820873;
  /**
   * The g_e_ entries form a contiguous block from 2131820874 to 2131820887. The formincorrect...
   * names inside it are ordered by the character after "formincorrect", which puts emailformat
   * first and taxidformat last.
   */
  public static final int g_e_connect = 2131820874;
  public static final int g_e_connect_retry = 2131820875;
  public static final int g_e_emptyform = 2131820876;
  public static final int g_e_formincorrectemailformat = 2131820877;
  public static final int g_e_formincorrectmobilebarcode = 2131820878;
  public static final int g_e_formincorrectmobileformat = 2131820879;
  public static final int g_e_formincorrectnameformat = 2131820880;
  public static final int g_e_formincorrectpwdformat = 2131820881;
  public static final int g_e_formincorrectsecurityquestionanswerformat = 2131820882;
  public static final int g_e_formincorrecttaxidformat = 2131820883;
  public static final int g_e_formtermcheck = 2131820884;
  public static final int g_e_network = 2131820885;
  public static final int g_e_network_retry = 2131820886;
  public static final int g_e_no_data_retry = 2131820887;
  public static final int g_hint = 2131820888;
  /**
   * g_info_b_login (2131820889), g_info_levelenddate (2131820892) and g_info_titleplaceholder
   * (2131820896) leave 2131820890–2131820891 and 2131820893–2131820895 unused. All g_info_ names
   * come before g_infobar_ because '_' precedes 'b'.
   */
  public static final int g_info_b_login = 2131820889;
  public static final int g_info_levelenddate = 2131820892;
  public static final int g_info_titleplaceholder = 2131820896;
  public static final int g_infobar_levelup_amount = 2131820897;
  public static final int g_infobar_levelup_frequency = 2131820898;
  public static final int g_infobar_levelup_next = 2131820899;
  public static final int g_infobar_levelup_renew = 2131820900;
  public static final int g_infobar_levelup_renewed = 2131820901;
  public static final int g_infobar_levelup_single = 2131820902;
  /**
   * g_loading is 2131820903 and g_ok is 2131820905, skipping 2131820904. g_ok then skips to
   * g_search_dateformat at 2131820909, leaving three more numbers unused.
   */
  public static final int g_loading = 2131820903;
  public static final int g_ok = 2131820905;
  public static final int g_search_dateformat = 2131820909;
  public static final int g_searchallcities = 2131820910;
  public static final int g_searchalldistricts = 2131820911;
  public static final int g_searchtitle = 2131820912;
  public static final int g_selectall = 2131820913;
  public static final int g_setting = 2131820914;
  public static final int g_sharetitle = 2131820915;
  public static final int g_timestamp = 2131820916;
  public static final int g_update = 2131820917;
  public static final int g_update_msg_f = 2131820918;
  public static final int g_update_msg_h = 2131820919;
  public static final int g_update_title = 2131820920;
  /**
   * hide_bottom_view_on_scroll_behavior (2131820926) is five above g_update_title (2131820920);
   * the run then jumps again to icon_content_description at 2131820945.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 2131820926;
  public static final int icon_content_description = 2131820945;
  public static final int information_title_source_reflect = 2131820947;
  public static final int init_loading = 2131820948;
  public static final int init_retry = 2131820949;
  public static final int item_view_role_description = 2131820950;
  public static final int label = 2131820951;
  public static final int level_app_create_observer_reflect = 2131820952;
  /**
   * local_config_reflect is 2131820965, thirteen above level_app_create_observer_reflect
   * (2131820952), and login_checker_reflect follows at 2131820966.
   */
  public static final int local_config_reflect = 2131820965;
  public static final int login_checker_reflect = 2131820966;
  /**
   * The m3_ names sort before material_ because '3' (51) precedes 'a' (97). Together they run from
   * 2131820967 to 2131821001, continuing straight into member_app_create_observer_reflect at
   * 2131821002.
   */
  public static final int m3_ref_typeface_brand_medium = 2131820967;
  public static final int m3_ref_typeface_brand_regular = 2131820968;
  public static final int m3_ref_typeface_plain_medium = 2131820969;
  public static final int m3_ref_typeface_plain_regular = 2131820970;
  public static final int m3_sys_motion_easing_emphasized = 2131820971;
  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131820972;
  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131820973;
  public static final int m3_sys_motion_easing_emphasized_path_data = 2131820974;
  public static final int m3_sys_motion_easing_legacy = 2131820975;
  public static final int m3_sys_motion_easing_legacy_accelerate = 2131820976;
  public static final int m3_sys_motion_easing_legacy_decelerate = 2131820977;
  public static final int m3_sys_motion_easing_linear = 2131820978;
  public static final int m3_sys_motion_easing_standard = 2131820979;
  public static final int m3_sys_motion_easing_standard_accelerate = 2131820980;
  public static final int m3_sys_motion_easing_standard_decelerate = 2131820981;
  public static final int material_clock_display_divider = 2131820982;
  public static final int material_clock_toggle_content_description = 2131820983;
  public static final int material_hour_selection = 2131820984;
  public static final int material_hour_suffix = 2131820985;
  public static final int material_minute_selection = 2131820986;
  public static final int material_minute_suffix = 2131820987;
  public static final int material_motion_easing_accelerated = 2131820988;
  public static final int material_motion_easing_decelerated = 2131820989;
  public static final int material_motion_easing_emphasized = 2131820990;
  public static final int material_motion_easing_linear = 2131820991;
  public static final int material_motion_easing_standard = 2131820992;
  public static final int material_slider_range_end = 2131820993;
  public static final int material_slider_range_start = 2131820994;
  public static final int material_timepicker_am = 2131820995;
  public static final int material_timepicker_clock_mode_description = 2131820996;
  public static final int material_timepicker_hour = 2131820997;
  public static final int material_timepicker_minute = 2131820998;
  public static final int material_timepicker_pm = 2131820999;
  public static final int material_timepicker_select_time = 2131821000;
  public static final int material_timepicker_text_input_mode_description = 2131821001;
  public static final int member_app_create_observer_reflect = 2131821002;
  /**
   * member_reflect (2131821006) is followed by membersecurityquestion_e_emoji at 2131821219, a
   * jump of 213. This is the widest gap between neighbouring fields in the listing.
   */
  public static final int member_reflect = 2131821006;
  public static final int membersecurityquestion_e_emoji = 2131821219;
  public static final int menu_app_create_observer_reflect = 2131821236;
  public static final int message_app_create_observer_reflect = 2131821247;
  public static final int mission_app_create_observer_reflect = 2131821253;
  public static final int mission_reflect = 2131821260;
  /**
   * The mtrl_ entries take the 36 consecutive values 2131821316 to 2131821351.
   * mycoupon_app_create_observer_reflect then continues at 2131821352.
   */
  public static final int mtrl_badge_numberless_content_description = 2131821316;
  public static final int mtrl_chip_close_icon_content_description = 2131821317;
  public static final int mtrl_exceed_max_badge_number_content_description = 2131821318;
  public static final int mtrl_exceed_max_badge_number_suffix = 2131821319;
  public static final int mtrl_picker_a11y_next_month = 2131821320;
  public static final int mtrl_picker_a11y_prev_month = 2131821321;
  public static final int mtrl_picker_announce_current_selection = 2131821322;
  public static final int mtrl_picker_cancel = 2131821323;
  public static final int mtrl_picker_confirm = 2131821324;
  public static final int mtrl_picker_date_header_selected = 2131821325;
  public static final int mtrl_picker_date_header_title = 2131821326;
  public static final int mtrl_picker_date_header_unselected = 2131821327;
  public static final int mtrl_picker_day_of_week_column_header = 2131821328;
  public static final int mtrl_picker_invalid_format = 2131821329;
  public static final int mtrl_picker_invalid_format_example = 2131821330;
  public static final int mtrl_picker_invalid_format_use = 2131821331;
  public static final int mtrl_picker_invalid_range = 2131821332;
  public static final int mtrl_picker_navigate_to_year_description = 2131821333;
  public static final int mtrl_picker_out_of_range = 2131821334;
  public static final int mtrl_picker_range_header_only_end_selected = 2131821335;
  public static final int mtrl_picker_range_header_only_start_selected = 2131821336;
  public static final int mtrl_picker_range_header_selected = 2131821337;
  public static final int mtrl_picker_range_header_title = 2131821338;
  public static final int mtrl_picker_range_header_unselected = 2131821339;
  public static final int mtrl_picker_save = 2131821340;
  public static final int mtrl_picker_text_input_date_hint = 2131821341;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131821342;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131821343;
  public static final int mtrl_picker_text_input_day_abbr = 2131821344;
  public static final int mtrl_picker_text_input_month_abbr = 2131821345;
  public static final int mtrl_picker_text_input_year_abbr = 2131821346;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821347;
  public static final int mtrl_picker_toggle_to_day_selection = 2131821348;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131821349;
  public static final int mtrl_picker_toggle_to_year_selection = 2131821350;
  public static final int mtrl_timepicker_confirm = 2131821351;
  public static final int mycoupon_app_create_observer_reflect = 2131821352;
  /**
   * network_reflect at 2131821438 follows a gap of 85 numbers after 2131821352.
   * password_toggle_content_description then resumes at 2131821450.
   */
  public static final int network_reflect = 2131821438;
  public static final int password_toggle_content_description = 2131821450;
  public static final int path_password_eye = 2131821451;
  public static final int path_password_eye_mask_strike_through = 2131821452;
  public static final int path_password_eye_mask_visible = 2131821453;
  public static final int path_password_strike_through = 2131821454;
  public static final int paymentmanager_reflect = 2131821455;
  /**
   * The pickerview_ entries run from 2131821457 to 2131821464 and the picstylecmspage entries from
   * 2131821465 to 2131821472 with no break. picstylecmspage_ sorts before picstylecmspagecover
   * because '_' precedes 'c'.
   */
  public static final int pickerview_cancel = 2131821457;
  public static final int pickerview_day = 2131821458;
  public static final int pickerview_hours = 2131821459;
  public static final int pickerview_minutes = 2131821460;
  public static final int pickerview_month = 2131821461;
  public static final int pickerview_seconds = 2131821462;
  public static final int pickerview_submit = 2131821463;
  public static final int pickerview_year = 2131821464;
  public static final int picstylecmspage_empty = 2131821465;
  public static final int picstylecmspage_title = 2131821466;
  public static final int picstylecmspagecover_title = 2131821467;
  public static final int picstylecmspagecoversearch_b_back = 2131821468;
  public static final int picstylecmspagecoversearch_pagerange = 2131821469;
  public static final int picstylecmspagecoversearch_singlepagenumber = 2131821470;
  public static final int picstylecmspagecoversearch_title = 2131821471;
  public static final int picstylecmspagelist_title = 2131821472;
  public static final int point_activity_app_create_observer_reflect = 2131821473;
  public static final int point_app_create_observer_reflect = 2131821474;
  /**
   * point_reflect is 2131821478, four above point_app_create_observer_reflect (2131821474).
   * progress_dialog_reflect then jumps to 2131821521.
   */
  public static final int point_reflect = 2131821478;
  public static final int progress_dialog_reflect = 2131821521;
  /**
   * The provider_ fields span 2131821523 to 2131821534, but 2131821527 is missing between
   * provider_level (2131821526) and provider_mission (2131821528), so there are eleven fields for
   * twelve numbers.
   */
  public static final int provider_brand = 2131821523;
  public static final int provider_cms = 2131821524;
  public static final int provider_couponactivity = 2131821525;
  public static final int provider_level = 2131821526;
  public static final int provider_mission = 2131821528;
  public static final int provider_mycoupon = 2131821529;
  public static final int provider_point = 2131821530;
  public static final int provider_pointactivity = 2131821531;
  public static final int provider_store = 2131821532;
  public static final int provider_subscription = 2131821533;
  public static final int provider_voucher = 2131821534;
  public static final int push_app_create_observer_reflect = 2131821537;
  public static final int push_module_reflect = 2131821538;
  public static final int regular_reflect = 2131821542;
  public static final int reward_app_create_observer_reflect = 2131821544;
  /**
   * The router_ entries run from 2131821546 to 2131821608 with one hole: 2131821557, between
   * router_level_levelinformation (2131821556) and router_member_home (2131821558).
   */
  public static final int router_base_oauth_web = 2131821546;
  public static final int router_base_web = 2131821547;
  public static final int router_base_web_content = 2131821548;
  public static final int router_brand_home = 2131821549;
  /**
   * router_coupon_activity_detail precedes router_couponactivity_coupon_detail because after
   * "router_coupon" the '_' (95) sorts before 'a' (97).
   */
  public static final int router_coupon_activity_detail = 2131821550;
  public static final int router_couponactivity_coupon_detail = 2131821551;
  public static final int router_couponactivity_couponactivity = 2131821552;
  public static final int router_edm_edmlist = 2131821553;
  public static final int router_einvoice_carrier = 2131821554;
  public static final int router_home_home = 2131821555;
  public static final int router_level_levelinformation = 2131821556;
  public static final int router_member_home = 2131821558;
  public static final int router_member_portal = 2131821559;
  public static final int router_member_profile = 2131821560;
  public static final int router_member_void = 2131821561;
  public static final int router_menu_category_list = 2131821562;
  public static final int router_menu_list = 2131821563;
  public static final int router_message_messagehome = 2131821564;
  public static final int router_mission_list = 2131821565;
  public static final int router_mission_taskreward = 2131821566;
  /**
   * router_my_ names precede router_mycoupon_ for the same reason: '_' sorts before 'c' after
   * "router_my".
   */
  public static final int router_my_shop_order_history = 2131821567;
  public static final int router_my_shop_order_record = 2131821568;
  public static final int router_my_subscription_order_history = 2131821569;
  public static final int router_my_subscription_program_list = 2131821570;
  public static final int router_my_voucher_box_list = 2131821571;
  public static final int router_my_voucher_list = 2131821572;
  public static final int router_my_voucher_order_history = 2131821573;
  public static final int router_mycoupon_mycoupon = 2131821574;
  public static final int router_mycoupon_mycoupondetail = 2131821575;
  public static final int router_news_newslist = 2131821576;
  public static final int router_point_activity_detail = 2131821577;
  public static final int router_point_mypoint = 2131821578;
  public static final int router_point_mypointdetail = 2131821579;
  public static final int router_pointactivity_pointactivity = 2131821580;
  public static final int router_regular_bundle_detail = 2131821581;
  public static final int router_regular_order_history = 2131821582;
  public static final int router_reward_myreward_list = 2131821583;
  public static final int router_service_servicehome = 2131821584;
  public static final int router_service_termlist = 2131821585;
  public static final int router_setting_home = 2131821586;
  public static final int router_shop_service = 2131821587;
  public static final int router_simple_style_store_detail = 2131821588;
  public static final int router_std_style_store_detail = 2131821589;
  public static final int router_store_couponapplicablestore = 2131821590;
  public static final int router_store_recommend_store = 2131821591;
  public static final int router_store_store = 2131821592;
  public static final int router_store_subscriptionprivilegeavailablestore = 2131821593;
  public static final int router_store_voucheravailablestore = 2131821594;
  public static final int router_subscription_activity_list = 2131821595;
  public static final int router_subscription_privilege_detail = 2131821596;
  public static final int router_tappay_card_list = 2131821597;
  public static final int router_tappay_setting_password = 2131821598;
  public static final int router_tappay_update_password = 2131821599;
  public static final int router_term = 2131821600;
  public static final int router_terms_update = 2131821601;
  public static final int router_tswallet_card_list = 2131821602;
  public static final int router_tswallet_manage_card = 2131821603;
  public static final int router_tswallet_setting_password = 2131821604;
  public static final int router_tswallet_update_password = 2131821605;
  public static final int router_tx_txhistory = 2131821606;
  public static final int router_voucher_activity_list = 2131821607;
  public static final int router_walkthrough = 2131821608;
  /**
   * The screen_ entries fill all 47 values from 2131821609 to 2131821655 without a break. Four of
   * those values come from blank finals assigned in the static initializer rather than in their
   * declarations.
   */
  public static final int screen_brandhome = 2131821609;
  public static final int screen_couponactivities = 2131821610;
  public static final int screen_couponactivitydetail = 2131821611;
  public static final int screen_couponavailablestores = 2131821612;
  public static final int screen_couponcode = 2131821613;
  public static final int screen_coupondetail = 2131821614;
  public static final int screen_home = 2131821615;
  public static final int screen_membercard = 2131821616;
  public static final int screen_memberhome = 2131821617;
  public static final int screen_messageinbox = 2131821618;
  public static final int screen_mycoupondetail = 2131821619;
  public static final int screen_mycoupons = 2131821620;
  public static final int screen_mypointdetail = 2131821621;
  public static final int screen_mypoints = 2131821622;
  public static final int screen_newslist = 2131821623;
  /**
   * A blank final whose value, 2131821624, is the next number after screen_newslist (2131821623).
   * screen_picstylecmspagecovers takes 2131821625, and screen_pointactivities resumes inline at
   * 2131821626.
   */
  public static final int screen_picstylecmspage;
  public static final int screen_picstylecmspagecovers;
  public static final int screen_pointactivities = 2131821626;
  public static final int screen_registeroptional = 2131821627;
  public static final int screen_registerrequired = 2131821628;
  public static final int screen_registerverify = 2131821629;
  public static final int screen_servicehome = 2131821630;
  /**
   * screen_stdstylecmspage (2131821631) and screen_stdstylecmspages (2131821632) are blank finals
   * placed before screen_stores (2131821633), since "std" sorts before "sto" ('d' precedes 'o').
   */
  public static final int screen_stdstylecmspage;
  public static final int screen_stdstylecmspages;
  public static final int screen_stores = 2131821633;
  public static final int screen_subscriptionactivitylist = 2131821634;
  public static final int screen_subscriptioncheckout = 2131821635;
  public static final int screen_subscriptionmyorderhistory = 2131821636;
  public static final int screen_subscriptionmyorderrecord = 2131821637;
  public static final int screen_subscriptionmyprivilegecode = 2131821638;
  public static final int screen_subscriptionmyprivilegedetail = 2131821639;
  public static final int screen_subscriptionmyprogramdetail = 2131821640;
  public static final int screen_subscriptionmyprogramlist = 2131821641;
  public static final int screen_subscriptionprivilegeavailablestores = 2131821642;
  public static final int screen_subscriptionprivilegedetail = 2131821643;
  public static final int screen_subscriptionprogramdetail = 2131821644;
  public static final int screen_subscriptionprogramlist = 2131821645;
  public static final int screen_subscriptionterms = 2131821646;
  public static final int screen_txnhistory = 2131821647;
  public static final int screen_wallettappaycard = 2131821648;
  public static final int screen_wallettappaycards = 2131821649;
  public static final int screen_wallettappayresetpwd = 2131821650;
  public static final int screen_wallettappayupdatepwd = 2131821651;
  public static final int screen_wallettscard = 2131821652;
  public static final int screen_wallettscards = 2131821653;
  public static final int screen_wallettsresetpwd = 2131821654;
  public static final int screen_wallettsupdatepwd = 2131821655;
  /**
   * search_menu_title (2131821656) closes the screen_ run. splash_name then jumps to 2131821692,
   * leaving 35 numbers unused.
   */
  public static final int search_menu_title = 2131821656;
  public static final int splash_name = 2131821692;
  public static final int status_bar_notification_info_overflow = 2131821693;
  /**
   * The stdstylecmspagelist entries take 2131821694 to 2131821701. Names without the search suffix
   * come first because '_' precedes 's' after "stdstylecmspagelist".
   */
  public static final int stdstylecmspagelist_b_chapters = 2131821694;
  public static final int stdstylecmspagelist_footer = 2131821695;
  public static final int stdstylecmspagelist_pagenumber = 2131821696;
  public static final int stdstylecmspagelist_title = 2131821697;
  public static final int stdstylecmspagelistsearch_b_back = 2131821698;
  public static final int stdstylecmspagelistsearch_pagerange = 2131821699;
  public static final int stdstylecmspagelistsearch_singlepagenumber = 2131821700;
  public static final int stdstylecmspagelistsearch_title = 2131821701;
  public static final int store_app_create_observer_reflect = 2131821702;
  public static final int subscription_reflect = 2131821725;
  public static final int tappay_reflect = 2131821731;
  public static final int term_app_create_observer_reflect = 2131821739;
  /**
   * term_ names precede termsupdate_ because '_' precedes 'u'. That places term_b_agree
   * (2131821740) and term_header (2131821741) before termsupdate_b_done (2131821742).
   */
  public static final int term_b_agree = 2131821740;
  public static final int term_header = 2131821741;
  public static final int termsupdate_b_done = 2131821742;
  public static final int termsupdate_title = 2131821743;
  public static final int third_login_app_create_observer_reflect = 2131821744;
  public static final int transaction_app_create_observer_reflect = 2131821745;
  public static final int tswallet_reflect = 2131821748;
  public static final int voucher_reflect = 2131821767;
  /**
   * Highest value in the table, 2131821773. It is 15661874 below Integer.MAX_VALUE (2147483647),
   * so the same numbering scheme can grow a long way before any value would overflow a Java int.
   */
  public static final int walkthrough_reflect = 2131821773;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Java runs this block once, during initialization of the class. Reading a constant variable
    // such as app_name does not trigger that initialization, but the first read of any blank final
    // here does. Each assignment stores an independent literal, so their order has no effect on
    // the results.
    cms_router_default_youtube_web = 2131820616;
    cms_router_picture_style_cms_page = 2131820617;
    cms_router_picture_style_cms_page_cover = 2131820618;
    cms_router_picture_style_cms_page_list = 2131820619;
    cms_router_simple_style_cms_page = 2131820620;
    cms_router_simple_style_cms_page_list = 2131820621;
    cms_router_standard_style_cms_page = 2131820622;
    cms_router_standard_style_cms_page_list = 2131820623;
    // These four values, 2131821624, 2131821625, 2131821631 and 2131821632, are the ones that fill
    // the holes around screen_newslist and screen_stores. Reassigning a final here, or leaving one
    // unassigned, is rejected at compile time.
    screen_picstylecmspage = 2131821624;
    screen_picstylecmspagecovers = 2131821625;
    screen_stdstylecmspage = 2131821631;
    screen_stdstylecmspages = 2131821632;
  }

  /**
   * Being the only constructor, and private, it stops any outside code from creating an instance.
   * The class body never calls it, so it has no effect at run time.
   */
  private StringResourceIds() {
  }
}
