/*
 * Keeps a flat table of named int identifiers, all in the range 0x7F110000 to 0x7F1104CD, so other
 * code can refer to each number by name instead of by its raw value. The class is final and its
 * only constructor is private, so it is used only through its static fields and never as an
 * object. Most fields are constant variables with values fixed at compile time, and those values
 * are copied into any class that reads them. The 17 fields declared without a value are blank
 * finals, filled in once by the static initializer at the end. Their values are read from this
 * class at run time, which first runs that initializer if it has not yet run. The values rise
 * strictly from each declaration to the next, with the static-block values slotted into their
 * place in that order, so no two fields share a value.
 */
package com.ixvovo.mmrmmission;

/**
 * With no instances and no subclasses possible, every member is a static int reached as
 * AppResourceIds.name. Adding a field means choosing a value that keeps the rising order and does
 * not repeat one already here, because the language itself accepts duplicate int values without
 * complaint.
 */
public final class AppResourceIds {
  /**
   * The constructor is private and empty, so no code outside this class can create an instance.
   * The class holds no instance state, so an instance would carry nothing beyond the static
   * fields.
   */
  private AppResourceIds() {
  }

  /**
   * Every value shares the upper sixteen bits 0x7F11 and differs only in the low sixteen.
   * 0x7F110000 is 2131820544 in decimal, far below Integer.MAX_VALUE (0x7FFFFFFF), so every value
   * here is a positive int. Because this field is a constant variable, a class that reads it
   * stores the number itself, and a changed value here reaches that class only when it is
   * recompiled.
   */
  public static final int NSCameraUsageDescription = 0x7F110000;
  public static final int NSPhotoLibraryUsageDescription = 0x7F110001;
  /**
   * The first 41 fields, from NSCameraUsageDescription through brand_app_create_observer_reflect,
   * fill 0x7F110000 to 0x7F110028 with a step of one and no gaps. Within that run, the value minus
   * 0x7F110000 equals the field's position counted from zero, for example 0x7F110002 for this
   * third field.
   */
  public static final int abc_action_bar_home_description = 0x7F110002;
  public static final int abc_action_bar_up_description = 0x7F110003;
  public static final int abc_action_menu_overflow_description = 0x7F110004;
  public static final int abc_action_mode_done = 0x7F110005;
  public static final int abc_activity_chooser_view_see_all = 0x7F110006;
  public static final int abc_activitychooserview_choose_application = 0x7F110007;
  public static final int abc_capital_off = 0x7F110008;
  public static final int abc_capital_on = 0x7F110009;
  public static final int abc_menu_alt_shortcut_label = 0x7F11000A;
  public static final int abc_menu_ctrl_shortcut_label = 0x7F11000B;
  public static final int abc_menu_delete_shortcut_label = 0x7F11000C;
  public static final int abc_menu_enter_shortcut_label = 0x7F11000D;
  public static final int abc_menu_function_shortcut_label = 0x7F11000E;
  public static final int abc_menu_meta_shortcut_label = 0x7F11000F;
  public static final int abc_menu_shift_shortcut_label = 0x7F110010;
  public static final int abc_menu_space_shortcut_label = 0x7F110011;
  public static final int abc_menu_sym_shortcut_label = 0x7F110012;
  public static final int abc_prepend_shortcut_label = 0x7F110013;
  public static final int abc_search_hint = 0x7F110014;
  public static final int abc_searchview_description_clear = 0x7F110015;
  public static final int abc_searchview_description_query = 0x7F110016;
  public static final int abc_searchview_description_search = 0x7F110017;
  public static final int abc_searchview_description_submit = 0x7F110018;
  public static final int abc_searchview_description_voice = 0x7F110019;
  public static final int abc_shareactionprovider_share_with = 0x7F11001A;
  public static final int abc_shareactionprovider_share_with_application = 0x7F11001B;
  public static final int abc_toolbar_collapse_description = 0x7F11001C;
  public static final int android_local_config_reflect = 0x7F11001D;
  public static final int androidx_startup = 0x7F11001E;
  public static final int api_app_name = 0x7F11001F;
  public static final int api_url = 0x7F110020;
  public static final int app_host = 0x7F110021;
  public static final int app_id = 0x7F110022;
  public static final int app_name = 0x7F110023;
  public static final int app_scheme = 0x7F110024;
  public static final int appbar_scrolling_view_behavior = 0x7F110025;
  public static final int bottom_sheet_behavior = 0x7F110026;
  public static final int bottomsheet_action_expand_halfway = 0x7F110027;
  public static final int brand_app_create_observer_reflect = 0x7F110028;
  /**
   * The values jump here from 0x7F110028 to 0x7F110040, so the 23 values 0x7F110029 to 0x7F11003F
   * have no name in this class. Code that steps from a known value by adding one would land on
   * numbers that nothing here declares.
   */
  public static final int character_counter_content_description = 0x7F110040;
  public static final int character_counter_overflowed_content_description = 0x7F110041;
  public static final int character_counter_pattern = 0x7F110042;
  public static final int chip_text = 0x7F110043;
  public static final int clear_text_end_icon_content_description = 0x7F110044;
  public static final int cms_app_create_observer_reflect = 0x7F110045;
  public static final int cms_direct_reflect = 0x7F110046;
  public static final int cms_modal_ad_reflect = 0x7F110047;
  /**
   * Another gap: 0x7F110048 to 0x7F110068, 33 values, lie between cms_modal_ad_reflect and this
   * field and are not declared.
   */
  public static final int common_app_name = 0x7F110069;
  public static final int common_google_play_services_enable_button = 0x7F11006A;
  public static final int common_google_play_services_enable_text = 0x7F11006B;
  public static final int common_google_play_services_enable_title = 0x7F11006C;
  public static final int common_google_play_services_install_button = 0x7F11006D;
  public static final int common_google_play_services_install_text = 0x7F11006E;
  public static final int common_google_play_services_install_title = 0x7F11006F;
  public static final int common_google_play_services_notification_channel_name = 0x7F110070;
  public static final int common_google_play_services_notification_ticker = 0x7F110071;
  public static final int common_google_play_services_unknown_issue = 0x7F110072;
  public static final int common_google_play_services_unsupported_text = 0x7F110073;
  public static final int common_google_play_services_update_button = 0x7F110074;
  public static final int common_google_play_services_update_text = 0x7F110075;
  public static final int common_google_play_services_update_title = 0x7F110076;
  public static final int common_google_play_services_updating_text = 0x7F110077;
  public static final int common_google_play_services_wear_update_text = 0x7F110078;
  public static final int common_open_on_phone = 0x7F110079;
  public static final int common_phone_call = 0x7F11007A;
  public static final int common_phone_call_with_ext = 0x7F11007B;
  public static final int common_signin_button_text = 0x7F11007C;
  public static final int common_signin_button_text_long = 0x7F11007D;
  public static final int config_app_create_observer_reflect = 0x7F11007E;
  public static final int coupon_activity_app_create_observer_reflect = 0x7F11007F;
  /**
   * The 88 values 0x7F110080 to 0x7F1100D7 are skipped before this field. From here, the sixty
   * fields through debugtool_notification_debug_info_title are contiguous up to 0x7F110113 (0x113
   * minus 0xD8 is 59, plus one for the start).
   */
  public static final int custom_form_item_id_handler_reflect = 0x7F1100D8;
  public static final int debug_info_dialog_reflect = 0x7F1100D9;
  public static final int debugtool_debug_bottom_action = 0x7F1100DA;
  public static final int debugtool_debug_bottom_action_close = 0x7F1100DB;
  public static final int debugtool_debug_bottom_action_scheme = 0x7F1100DC;
  public static final int debugtool_debug_bottom_build_type = 0x7F1100DD;
  public static final int debugtool_debug_bottom_close = 0x7F1100DE;
  public static final int debugtool_debug_bottom_device_info = 0x7F1100DF;
  public static final int debugtool_debug_bottom_formatinfo = 0x7F1100E0;
  public static final int debugtool_debug_bottom_http_debug_tool = 0x7F1100E1;
  public static final int debugtool_debug_bottom_local_a_cancel = 0x7F1100E2;
  public static final int debugtool_debug_bottom_local_a_ok = 0x7F1100E3;
  public static final int debugtool_debug_bottom_local_a_title = 0x7F1100E4;
  public static final int debugtool_debug_bottom_local_timemsg = 0x7F1100E5;
  public static final int debugtool_debug_bottom_notification = 0x7F1100E6;
  public static final int debugtool_debug_bottom_notification_debug_info = 0x7F1100E7;
  public static final int debugtool_debug_bottom_os_version = 0x7F1100E8;
  public static final int debugtool_debug_bottom_setting = 0x7F1100E9;
  public static final int debugtool_debug_bottom_title = 0x7F1100EA;
  public static final int debugtool_debug_bottom_version_name = 0x7F1100EB;
  public static final int debugtool_http_transaction_cancel = 0x7F1100EC;
  public static final int debugtool_http_transaction_content_type = 0x7F1100ED;
  public static final int debugtool_http_transaction_copy = 0x7F1100EE;
  public static final int debugtool_http_transaction_copy_all = 0x7F1100EF;
  public static final int debugtool_http_transaction_copy_body = 0x7F1100F0;
  public static final int debugtool_http_transaction_copy_error = 0x7F1100F1;
  public static final int debugtool_http_transaction_copy_header = 0x7F1100F2;
  public static final int debugtool_http_transaction_create_file = 0x7F1100F3;
  public static final int debugtool_http_transaction_detail_overview = 0x7F1100F4;
  public static final int debugtool_http_transaction_detail_request = 0x7F1100F5;
  public static final int debugtool_http_transaction_detail_response = 0x7F1100F6;
  public static final int debugtool_http_transaction_duration_unit = 0x7F1100F7;
  public static final int debugtool_http_transaction_error = 0x7F1100F8;
  public static final int debugtool_http_transaction_headers = 0x7F1100F9;
  public static final int debugtool_http_transaction_method = 0x7F1100FA;
  public static final int debugtool_http_transaction_request_body = 0x7F1100FB;
  public static final int debugtool_http_transaction_request_duration = 0x7F1100FC;
  public static final int debugtool_http_transaction_request_host = 0x7F1100FD;
  public static final int debugtool_http_transaction_request_path = 0x7F1100FE;
  public static final int debugtool_http_transaction_request_time = 0x7F1100FF;
  public static final int debugtool_http_transaction_request_url = 0x7F110100;
  public static final int debugtool_http_transaction_response_body = 0x7F110101;
  public static final int debugtool_http_transaction_response_code = 0x7F110102;
  public static final int debugtool_http_transaction_response_error = 0x7F110103;
  public static final int debugtool_http_transaction_share_title = 0x7F110104;
  public static final int debugtool_local_notification_channel_id = 0x7F110105;
  public static final int debugtool_local_notification_channel_name = 0x7F110106;
  public static final int debugtool_local_notification_title = 0x7F110107;
  public static final int debugtool_notification_debug_info_activity_not_found = 0x7F110108;
  public static final int debugtool_notification_debug_info_body = 0x7F110109;
  public static final int debugtool_notification_debug_info_copied_label = 0x7F11010A;
  public static final int debugtool_notification_debug_info_copy = 0x7F11010B;
  public static final int debugtool_notification_debug_info_datetime = 0x7F11010C;
  public static final int debugtool_notification_debug_info_empty = 0x7F11010D;
  public static final int debugtool_notification_debug_info_image = 0x7F11010E;
  public static final int debugtool_notification_debug_info_link = 0x7F11010F;
  public static final int debugtool_notification_debug_info_no_action = 0x7F110110;
  public static final int debugtool_notification_debug_info_process = 0x7F110111;
  public static final int debugtool_notification_debug_info_show_image = 0x7F110112;
  public static final int debugtool_notification_debug_info_title = 0x7F110113;
  /**
   * The run breaks again: 0x7F110114 to 0x7F110128, 21 values, come between the last debugtool_
   * field and this one.
   */
  public static final int encrypt_app_name = 0x7F110129;
  public static final int error_icon_content_description = 0x7F11012A;
  /**
   * Six values, 0x7F11012B to 0x7F110130, are skipped after error_icon_content_description.
   */
  public static final int exposed_dropdown_menu_content_description = 0x7F110131;
  public static final int fab_transformation_scrim_behavior = 0x7F110132;
  public static final int fab_transformation_sheet_behavior = 0x7F110133;
  /**
   * 0x7F110134 and 0x7F110135 have no field, so this value is three above
   * fab_transformation_sheet_behavior rather than one.
   */
  public static final int fcm_fallback_notification_channel_label = 0x7F110136;
  public static final int feedback_a_callcustomerservice = 0x7F110137;
  public static final int feedback_a_callmsg = 0x7F110138;
  public static final int feedback_a_email = 0x7F110139;
  public static final int feedback_a_emailnotsetmsg = 0x7F11013A;
  public static final int feedback_a_title = 0x7F11013B;
  public static final int floating_button_reflect = 0x7F11013C;
  public static final int form_id_item_edit_delegate = 0x7F11013D;
  public static final int form_item_edit_delegate = 0x7F11013E;
  public static final int formview_app_name = 0x7F11013F;
  public static final int g_a_permission_notification_message = 0x7F110140;
  public static final int g_a_unmodifiable = 0x7F110141;
  public static final int g_cancel = 0x7F110142;
  /**
   * 0x7F110143 is skipped between g_cancel and g_colon, so g_colon minus g_cancel is 2, not 1.
   * Arithmetic between neighbouring names cannot assume a step of one anywhere in this table.
   */
  public static final int g_colon = 0x7F110144;
  public static final int g_datetime = 0x7F110145;
  public static final int g_deselectall = 0x7F110146;
  public static final int g_distancekilometer = 0x7F110147;
  public static final int g_distancemeter = 0x7F110148;
  public static final int g_distanceplaceholder = 0x7F110149;
  public static final int g_e_connect = 0x7F11014A;
  public static final int g_e_connect_retry = 0x7F11014B;
  public static final int g_e_emptyform = 0x7F11014C;
  public static final int g_e_formincorrectemailformat = 0x7F11014D;
  public static final int g_e_formincorrectmobilebarcode = 0x7F11014E;
  public static final int g_e_formincorrectmobileformat = 0x7F11014F;
  public static final int g_e_formincorrectnameformat = 0x7F110150;
  public static final int g_e_formincorrectpwdformat = 0x7F110151;
  public static final int g_e_formincorrectsecurityquestionanswerformat = 0x7F110152;
  public static final int g_e_formincorrecttaxidformat = 0x7F110153;
  public static final int g_e_formtermcheck = 0x7F110154;
  public static final int g_e_network = 0x7F110155;
  public static final int g_e_network_retry = 0x7F110156;
  public static final int g_e_no_data_retry = 0x7F110157;
  public static final int g_hint = 0x7F110158;
  public static final int g_info_b_login = 0x7F110159;
  /**
   * 0x7F11015A and 0x7F11015B are not declared, and the next field skips 0x7F11015D to 0x7F11015F
   * as well.
   */
  public static final int g_info_levelenddate = 0x7F11015C;
  public static final int g_info_titleplaceholder = 0x7F110160;
  public static final int g_infobar_levelup_amount = 0x7F110161;
  public static final int g_infobar_levelup_frequency = 0x7F110162;
  public static final int g_infobar_levelup_next = 0x7F110163;
  public static final int g_infobar_levelup_renew = 0x7F110164;
  public static final int g_infobar_levelup_renewed = 0x7F110165;
  public static final int g_infobar_levelup_single = 0x7F110166;
  public static final int g_loading = 0x7F110167;
  /**
   * This field is declared without a value. As a blank final, it must be assigned exactly once in
   * the static block below, and the class fails to compile if that assignment is removed or
   * repeated. It receives 0x7F110168, the single slot between g_loading (0x7F110167) and g_ok
   * (0x7F110169), which keeps the rising order. Unlike its neighbours, it cannot be used as a
   * switch case label or an annotation element, because both of those need constant expressions.
   */
  public static final int g_mission_progressformat;
  public static final int g_ok = 0x7F110169;
  public static final int g_search_dateformat = 0x7F11016D;
  public static final int g_searchallcities = 0x7F11016E;
  public static final int g_searchalldistricts = 0x7F11016F;
  public static final int g_searchtitle = 0x7F110170;
  public static final int g_selectall = 0x7F110171;
  public static final int g_setting = 0x7F110172;
  public static final int g_sharetitle = 0x7F110173;
  public static final int g_timestamp = 0x7F110174;
  public static final int g_update = 0x7F110175;
  public static final int g_update_msg_f = 0x7F110176;
  public static final int g_update_msg_h = 0x7F110177;
  public static final int g_update_title = 0x7F110178;
  /**
   * Five values, 0x7F110179 to 0x7F11017D, lie unnamed between g_update_title and this field.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 0x7F11017E;
  /**
   * The 18 values 0x7F11017F to 0x7F110190 are skipped here. The next field skips 0x7F110192 as
   * well.
   */
  public static final int icon_content_description = 0x7F110191;
  public static final int information_title_source_reflect = 0x7F110193;
  public static final int init_loading = 0x7F110194;
  public static final int init_retry = 0x7F110195;
  public static final int item_view_role_description = 0x7F110196;
  public static final int label = 0x7F110197;
  public static final int level_app_create_observer_reflect = 0x7F110198;
  /**
   * 0x7F110199 to 0x7F1101A4 are skipped. From here, the 38 fields through
   * member_app_create_observer_reflect are contiguous, 0x7F1101A5 to 0x7F1101CA.
   */
  public static final int local_config_reflect = 0x7F1101A5;
  public static final int login_checker_reflect = 0x7F1101A6;
  public static final int m3_ref_typeface_brand_medium = 0x7F1101A7;
  public static final int m3_ref_typeface_brand_regular = 0x7F1101A8;
  public static final int m3_ref_typeface_plain_medium = 0x7F1101A9;
  public static final int m3_ref_typeface_plain_regular = 0x7F1101AA;
  public static final int m3_sys_motion_easing_emphasized = 0x7F1101AB;
  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7F1101AC;
  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7F1101AD;
  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7F1101AE;
  public static final int m3_sys_motion_easing_legacy = 0x7F1101AF;
  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7F1101B0;
  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7F1101B1;
  public static final int m3_sys_motion_easing_linear = 0x7F1101B2;
  public static final int m3_sys_motion_easing_standard = 0x7F1101B3;
  public static final int m3_sys_motion_easing_standard_accelerate = 0x7F1101B4;
  public static final int m3_sys_motion_easing_standard_decelerate = 0x7F1101B5;
  public static final int material_clock_display_divider = 0x7F1101B6;
  public static final int material_clock_toggle_content_description = 0x7F1101B7;
  public static final int material_hour_selection = 0x7F1101B8;
  public static final int material_hour_suffix = 0x7F1101B9;
  public static final int material_minute_selection = 0x7F1101BA;
  public static final int material_minute_suffix = 0x7F1101BB;
  public static final int material_motion_easing_accelerated = 0x7F1101BC;
  public static final int material_motion_easing_decelerated = 0x7F1101BD;
  public static final int material_motion_easing_emphasized = 0x7F1101BE;
  public static final int material_motion_easing_linear = 0x7F1101BF;
  public static final int material_motion_easing_standard = 0x7F1101C0;
  public static final int material_slider_range_end = 0x7F1101C1;
  public static final int material_slider_range_start = 0x7F1101C2;
  public static final int material_timepicker_am = 0x7F1101C3;
  public static final int material_timepicker_clock_mode_description = 0x7F1101C4;
  public static final int material_timepicker_hour = 0x7F1101C5;
  public static final int material_timepicker_minute = 0x7F1101C6;
  public static final int material_timepicker_pm = 0x7F1101C7;
  public static final int material_timepicker_select_time = 0x7F1101C8;
  public static final int material_timepicker_text_input_mode_description = 0x7F1101C9;
  public static final int member_app_create_observer_reflect = 0x7F1101CA;
  /**
   * 0x7F1101CB to 0x7F1101CD are skipped, leaving member_reflect four above the preceding field.
   */
  public static final int member_reflect = 0x7F1101CE;
  /**
   * The largest gap in the table comes before this field: 0x7F1101CF through 0x7F1102A2, 212
   * values, have no name here.
   */
  public static final int membersecurityquestion_e_emoji = 0x7F1102A3;
  /**
   * After this field's predecessor, 16 values (0x7F1102A4 to 0x7F1102B3) are skipped. The next two
   * fields skip 11 values and then 5 more.
   */
  public static final int menu_app_create_observer_reflect = 0x7F1102B4;
  public static final int message_app_create_observer_reflect = 0x7F1102BF;
  /**
   * From this field through mission_title, the values are contiguous, 0x7F1102C5 to 0x7F1102D8.
   * That holds only once the eleven blank finals below receive their values from the static block.
   */
  public static final int mission_app_create_observer_reflect = 0x7F1102C5;
  public static final int mission_duration = 0x7F1102C6;
  public static final int mission_durationformat = 0x7F1102C7;
  public static final int mission_empty = 0x7F1102C8;
  public static final int mission_optionmissionlist = 0x7F1102C9;
  public static final int mission_optionmyachievement = 0x7F1102CA;
  public static final int mission_optionmymission = 0x7F1102CB;
  public static final int mission_reflect = 0x7F1102CC;
  /**
   * These eleven blank finals take 0x7F1102CD to 0x7F1102D7 in the static block, exactly filling
   * the space between mission_reflect (0x7F1102CC) and mission_title (0x7F1102D8): 0x2D8 minus
   * 0x2CC is 12, which leaves 11 free slots. Because they are not constant variables, a class that
   * reads one does not embed the number. It reads the field at run time, which first triggers this
   * class's static initializer if that has not yet run.
   */
  public static final int mission_router_activity_milestone_progress_detail;
  public static final int mission_router_activity_mission_detail;
  public static final int mission_router_activity_mission_progress_reward;
  public static final int mission_router_activity_task_detail;
  public static final int mission_router_fragment_mission_detail;
  public static final int mission_router_fragment_mission_information;
  public static final int mission_router_fragment_mission_list;
  public static final int mission_router_fragment_my_achievement;
  public static final int mission_router_fragment_my_mission;
  public static final int mission_router_fragment_task_information;
  public static final int mission_router_fragment_task_progress;
  /**
   * The 43 fields from here through missiontaskreward_pointusagedurationdatetimeformat run
   * contiguously, 0x7F1102D8 to 0x7F110302.
   */
  public static final int mission_title = 0x7F1102D8;
  public static final int mission_unopened = 0x7F1102D9;
  public static final int missionachievement_completeddatetime = 0x7F1102DA;
  public static final int missionachievement_datetimeformat = 0x7F1102DB;
  public static final int missionachievement_missiontitle = 0x7F1102DC;
  public static final int missionachievement_title = 0x7F1102DD;
  public static final int missiondetail_b_milestonereward = 0x7F1102DE;
  public static final int missiondetail_b_missionprogressoverview = 0x7F1102DF;
  public static final int missiondetail_duration = 0x7F1102E0;
  public static final int missiondetail_durationformat = 0x7F1102E1;
  public static final int missiondetail_durationtitle = 0x7F1102E2;
  public static final int missiondetail_milestonerewardprogress = 0x7F1102E3;
  public static final int missiondetail_milestonetitle = 0x7F1102E4;
  public static final int missiondetail_optiondetail = 0x7F1102E5;
  public static final int missiondetail_optioninformation = 0x7F1102E6;
  public static final int missiondetail_unopened = 0x7F1102E7;
  public static final int missionmilestonedetail_finished = 0x7F1102E8;
  public static final int missionmilestonedetail_inprogress = 0x7F1102E9;
  public static final int missionmilestonedetail_locked = 0x7F1102EA;
  public static final int missionmilestonedetail_statuslocked = 0x7F1102EB;
  public static final int missionmilestonedetail_title = 0x7F1102EC;
  public static final int missionprogressoverview_finished = 0x7F1102ED;
  public static final int missionprogressoverview_inporgress = 0x7F1102EE;
  public static final int missionprogressoverview_locked = 0x7F1102EF;
  public static final int missionprogressoverview_title = 0x7F1102F0;
  public static final int missionprogressreward_b_rewards = 0x7F1102F1;
  public static final int missionprogressreward_couponusagedescription = 0x7F1102F2;
  public static final int missionprogressreward_couponusagedescriptionallbrands = 0x7F1102F3;
  public static final int missionprogressreward_couponusageduration = 0x7F1102F4;
  public static final int missionprogressreward_milestonerewardprogress = 0x7F1102F5;
  public static final int missionprogressreward_pointamount = 0x7F1102F6;
  public static final int missionprogressreward_pointusageduration = 0x7F1102F7;
  public static final int missionprogressreward_pointusagedurationdatetimeformat = 0x7F1102F8;
  public static final int missionprogressreward_progresscompleted = 0x7F1102F9;
  public static final int missionprogressreward_progressincompleted = 0x7F1102FA;
  public static final int missionprogressreward_title = 0x7F1102FB;
  public static final int missiontaskreward_couponusagedescription = 0x7F1102FC;
  public static final int missiontaskreward_couponusagedescriptionallbrands = 0x7F1102FD;
  public static final int missiontaskreward_couponusageduration = 0x7F1102FE;
  public static final int missiontaskreward_empty = 0x7F1102FF;
  public static final int missiontaskreward_pointamount = 0x7F110300;
  public static final int missiontaskreward_pointusageduration = 0x7F110301;
  public static final int missiontaskreward_pointusagedurationdatetimeformat = 0x7F110302;
  /**
   * 0x7F110303 is skipped between the last missiontaskreward_ field and this one. From here, 37
   * fields step by one to 0x7F110328.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7F110304;
  public static final int mtrl_chip_close_icon_content_description = 0x7F110305;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7F110306;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7F110307;
  public static final int mtrl_picker_a11y_next_month = 0x7F110308;
  public static final int mtrl_picker_a11y_prev_month = 0x7F110309;
  public static final int mtrl_picker_announce_current_selection = 0x7F11030A;
  public static final int mtrl_picker_cancel = 0x7F11030B;
  public static final int mtrl_picker_confirm = 0x7F11030C;
  public static final int mtrl_picker_date_header_selected = 0x7F11030D;
  public static final int mtrl_picker_date_header_title = 0x7F11030E;
  public static final int mtrl_picker_date_header_unselected = 0x7F11030F;
  public static final int mtrl_picker_day_of_week_column_header = 0x7F110310;
  public static final int mtrl_picker_invalid_format = 0x7F110311;
  public static final int mtrl_picker_invalid_format_example = 0x7F110312;
  public static final int mtrl_picker_invalid_format_use = 0x7F110313;
  public static final int mtrl_picker_invalid_range = 0x7F110314;
  public static final int mtrl_picker_navigate_to_year_description = 0x7F110315;
  public static final int mtrl_picker_out_of_range = 0x7F110316;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7F110317;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7F110318;
  public static final int mtrl_picker_range_header_selected = 0x7F110319;
  public static final int mtrl_picker_range_header_title = 0x7F11031A;
  public static final int mtrl_picker_range_header_unselected = 0x7F11031B;
  public static final int mtrl_picker_save = 0x7F11031C;
  public static final int mtrl_picker_text_input_date_hint = 0x7F11031D;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7F11031E;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7F11031F;
  public static final int mtrl_picker_text_input_day_abbr = 0x7F110320;
  public static final int mtrl_picker_text_input_month_abbr = 0x7F110321;
  public static final int mtrl_picker_text_input_year_abbr = 0x7F110322;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7F110323;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7F110324;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7F110325;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7F110326;
  public static final int mtrl_timepicker_confirm = 0x7F110327;
  public static final int mycoupon_app_create_observer_reflect = 0x7F110328;
  /**
   * From mycoupon_app_create_observer_reflect at 0x7F110328, the values jump to 0x7F11037E,
   * skipping the 85 values 0x7F110329 to 0x7F11037D.
   */
  public static final int network_reflect = 0x7F11037E;
  /**
   * 11 values, 0x7F11037F to 0x7F110389, are skipped. The password_ and path_ fields then step by
   * one to 0x7F11038E.
   */
  public static final int password_toggle_content_description = 0x7F11038A;
  public static final int path_password_eye = 0x7F11038B;
  public static final int path_password_eye_mask_strike_through = 0x7F11038C;
  public static final int path_password_eye_mask_visible = 0x7F11038D;
  public static final int path_password_strike_through = 0x7F11038E;
  /**
   * 0x7F11038F and 0x7F110390 are skipped. The eight pickerview_ fields then run from 0x7F110391
   * to 0x7F110398.
   */
  public static final int pickerview_cancel = 0x7F110391;
  public static final int pickerview_day = 0x7F110392;
  public static final int pickerview_hours = 0x7F110393;
  public static final int pickerview_minutes = 0x7F110394;
  public static final int pickerview_month = 0x7F110395;
  public static final int pickerview_seconds = 0x7F110396;
  public static final int pickerview_submit = 0x7F110397;
  public static final int pickerview_year = 0x7F110398;
  /**
   * Eight values, 0x7F110399 to 0x7F1103A0, are unnamed before this field, and three more
   * (0x7F1103A3 to 0x7F1103A5) are unnamed before point_reflect.
   */
  public static final int point_activity_app_create_observer_reflect = 0x7F1103A1;
  public static final int point_app_create_observer_reflect = 0x7F1103A2;
  public static final int point_reflect = 0x7F1103A6;
  /**
   * 42 values, 0x7F1103A7 to 0x7F1103D0, are skipped here. The next field skips 0x7F1103D2 too.
   */
  public static final int progress_dialog_reflect = 0x7F1103D1;
  public static final int provider_brand = 0x7F1103D3;
  public static final int provider_cms = 0x7F1103D4;
  public static final int provider_couponactivity = 0x7F1103D5;
  public static final int provider_level = 0x7F1103D6;
  /**
   * This blank final receives 0x7F1103D8 in the static block. 0x7F1103D7 just before it has no
   * field, so provider_mission minus provider_level is 2, while provider_mycoupon minus
   * provider_mission is 1.
   */
  public static final int provider_mission;
  public static final int provider_mycoupon = 0x7F1103D9;
  public static final int provider_point = 0x7F1103DA;
  public static final int provider_pointactivity = 0x7F1103DB;
  public static final int provider_store = 0x7F1103DC;
  public static final int provider_subscription = 0x7F1103DD;
  public static final int provider_voucher = 0x7F1103DE;
  /**
   * 0x7F1103DF and 0x7F1103E0 are skipped after provider_voucher. The fields that follow also
   * leave out 0x7F1103E3 to 0x7F1103E5, 0x7F1103E7 and 0x7F1103E9.
   */
  public static final int push_app_create_observer_reflect = 0x7F1103E1;
  public static final int push_module_reflect = 0x7F1103E2;
  public static final int regular_reflect = 0x7F1103E6;
  public static final int reward_app_create_observer_reflect = 0x7F1103E8;
  public static final int router_base_oauth_web = 0x7F1103EA;
  public static final int router_base_web = 0x7F1103EB;
  public static final int router_base_web_content = 0x7F1103EC;
  public static final int router_brand_home = 0x7F1103ED;
  public static final int router_coupon_activity_detail = 0x7F1103EE;
  /**
   * This blank final is assigned 0x7F1103EF below, the one value between
   * router_coupon_activity_detail (0x7F1103EE) and router_couponactivity_couponactivity
   * (0x7F1103F0).
   */
  public static final int router_couponactivity_coupon_detail;
  public static final int router_couponactivity_couponactivity = 0x7F1103F0;
  public static final int router_edm_edmlist = 0x7F1103F1;
  public static final int router_einvoice_carrier = 0x7F1103F2;
  public static final int router_home_home = 0x7F1103F3;
  public static final int router_level_levelinformation = 0x7F1103F4;
  /**
   * 0x7F1103F5 is skipped after router_level_levelinformation, so this field is two above its
   * predecessor.
   */
  public static final int router_member_home = 0x7F1103F6;
  public static final int router_member_portal = 0x7F1103F7;
  public static final int router_member_profile = 0x7F1103F8;
  public static final int router_member_void = 0x7F1103F9;
  public static final int router_menu_category_list = 0x7F1103FA;
  public static final int router_menu_list = 0x7F1103FB;
  public static final int router_message_messagehome = 0x7F1103FC;
  /**
   * This blank final receives 0x7F1103FD, between router_message_messagehome (0x7F1103FC) and
   * router_mission_taskreward (0x7F1103FE). Reading it from another class goes through this
   * class's initialization at run time, not through a copied number.
   */
  public static final int router_mission_list;
  public static final int router_mission_taskreward = 0x7F1103FE;
  public static final int router_my_shop_order_history = 0x7F1103FF;
  public static final int router_my_shop_order_record = 0x7F110400;
  public static final int router_my_subscription_order_history = 0x7F110401;
  public static final int router_my_subscription_program_list = 0x7F110402;
  public static final int router_my_voucher_box_list = 0x7F110403;
  public static final int router_my_voucher_list = 0x7F110404;
  public static final int router_my_voucher_order_history = 0x7F110405;
  public static final int router_mycoupon_mycoupon = 0x7F110406;
  public static final int router_mycoupon_mycoupondetail = 0x7F110407;
  public static final int router_news_newslist = 0x7F110408;
  public static final int router_point_activity_detail = 0x7F110409;
  public static final int router_point_mypoint = 0x7F11040A;
  /**
   * This blank final gets 0x7F11040B, one above router_point_mypoint (0x7F11040A) and one below
   * router_pointactivity_pointactivity (0x7F11040C).
   */
  public static final int router_point_mypointdetail;
  public static final int router_pointactivity_pointactivity = 0x7F11040C;
  public static final int router_regular_bundle_detail = 0x7F11040D;
  public static final int router_regular_order_history = 0x7F11040E;
  /**
   * This blank final gets 0x7F11040F, filling the slot between router_regular_order_history
   * (0x7F11040E) and router_service_servicehome (0x7F110410).
   */
  public static final int router_reward_myreward_list;
  /**
   * From here to search_menu_title, the values step by one without a gap, from 0x7F110410 to
   * 0x7F110458, 73 fields in all.
   */
  public static final int router_service_servicehome = 0x7F110410;
  public static final int router_service_termlist = 0x7F110411;
  public static final int router_setting_home = 0x7F110412;
  public static final int router_shop_service = 0x7F110413;
  public static final int router_simple_style_store_detail = 0x7F110414;
  public static final int router_std_style_store_detail = 0x7F110415;
  public static final int router_store_couponapplicablestore = 0x7F110416;
  public static final int router_store_recommend_store = 0x7F110417;
  public static final int router_store_store = 0x7F110418;
  public static final int router_store_subscriptionprivilegeavailablestore = 0x7F110419;
  public static final int router_store_voucheravailablestore = 0x7F11041A;
  public static final int router_subscription_activity_list = 0x7F11041B;
  public static final int router_subscription_privilege_detail = 0x7F11041C;
  public static final int router_tappay_card_list = 0x7F11041D;
  public static final int router_tappay_setting_password = 0x7F11041E;
  public static final int router_tappay_update_password = 0x7F11041F;
  public static final int router_term = 0x7F110420;
  public static final int router_terms_update = 0x7F110421;
  public static final int router_tswallet_card_list = 0x7F110422;
  public static final int router_tswallet_manage_card = 0x7F110423;
  public static final int router_tswallet_setting_password = 0x7F110424;
  public static final int router_tswallet_update_password = 0x7F110425;
  public static final int router_tx_txhistory = 0x7F110426;
  public static final int router_voucher_activity_list = 0x7F110427;
  public static final int router_walkthrough = 0x7F110428;
  /**
   * The 47 screen_ fields hold the consecutive values 0x7F110429 through 0x7F110457. So for any of
   * them, the value minus 0x7F110429 equals its position in the group counted from zero.
   */
  public static final int screen_brandhome = 0x7F110429;
  public static final int screen_couponactivities = 0x7F11042A;
  public static final int screen_couponactivitydetail = 0x7F11042B;
  public static final int screen_couponavailablestores = 0x7F11042C;
  public static final int screen_couponcode = 0x7F11042D;
  public static final int screen_coupondetail = 0x7F11042E;
  public static final int screen_home = 0x7F11042F;
  public static final int screen_membercard = 0x7F110430;
  public static final int screen_memberhome = 0x7F110431;
  public static final int screen_messageinbox = 0x7F110432;
  public static final int screen_mycoupondetail = 0x7F110433;
  public static final int screen_mycoupons = 0x7F110434;
  public static final int screen_mypointdetail = 0x7F110435;
  public static final int screen_mypoints = 0x7F110436;
  public static final int screen_newslist = 0x7F110437;
  public static final int screen_picstylecmspage = 0x7F110438;
  public static final int screen_picstylecmspagecovers = 0x7F110439;
  public static final int screen_pointactivities = 0x7F11043A;
  public static final int screen_registeroptional = 0x7F11043B;
  public static final int screen_registerrequired = 0x7F11043C;
  public static final int screen_registerverify = 0x7F11043D;
  public static final int screen_servicehome = 0x7F11043E;
  public static final int screen_stdstylecmspage = 0x7F11043F;
  public static final int screen_stdstylecmspages = 0x7F110440;
  public static final int screen_stores = 0x7F110441;
  public static final int screen_subscriptionactivitylist = 0x7F110442;
  public static final int screen_subscriptioncheckout = 0x7F110443;
  public static final int screen_subscriptionmyorderhistory = 0x7F110444;
  public static final int screen_subscriptionmyorderrecord = 0x7F110445;
  public static final int screen_subscriptionmyprivilegecode = 0x7F110446;
  public static final int screen_subscriptionmyprivilegedetail = 0x7F110447;
  public static final int screen_subscriptionmyprogramdetail = 0x7F110448;
  public static final int screen_subscriptionmyprogramlist = 0x7F110449;
  public static final int screen_subscriptionprivilegeavailablestores = 0x7F11044A;
  public static final int screen_subscriptionprivilegedetail = 0x7F11044B;
  public static final int screen_subscriptionprogramdetail = 0x7F11044C;
  public static final int screen_subscriptionprogramlist = 0x7F11044D;
  public static final int screen_subscriptionterms = 0x7F11044E;
  public static final int screen_txnhistory = 0x7F11044F;
  public static final int screen_wallettappaycard = 0x7F110450;
  public static final int screen_wallettappaycards = 0x7F110451;
  public static final int screen_wallettappayresetpwd = 0x7F110452;
  public static final int screen_wallettappayupdatepwd = 0x7F110453;
  public static final int screen_wallettscard = 0x7F110454;
  public static final int screen_wallettscards = 0x7F110455;
  public static final int screen_wallettsresetpwd = 0x7F110456;
  public static final int screen_wallettsupdatepwd = 0x7F110457;
  public static final int search_menu_title = 0x7F110458;
  /**
   * 35 values, 0x7F110459 to 0x7F11047B, are skipped after search_menu_title. splash_name and the
   * next field then take two consecutive values.
   */
  public static final int splash_name = 0x7F11047C;
  public static final int status_bar_notification_info_overflow = 0x7F11047D;
  /**
   * Several gaps close out the table: 8 values before this field, 22 before subscription_reflect,
   * and 5 before tappay_reflect.
   */
  public static final int store_app_create_observer_reflect = 0x7F110486;
  public static final int subscription_reflect = 0x7F11049D;
  public static final int tappay_reflect = 0x7F1104A3;
  /**
   * The 14 fields from here through transaction_app_create_observer_reflect are contiguous,
   * 0x7F1104A4 to 0x7F1104B1.
   */
  public static final int taskdetail_optioninformation = 0x7F1104A4;
  public static final int taskdetail_optionprogress = 0x7F1104A5;
  public static final int taskdetail_progressdone = 0x7F1104A6;
  public static final int taskdetail_progressempty = 0x7F1104A7;
  public static final int taskdetail_progressformat = 0x7F1104A8;
  public static final int taskdetail_progresstitle = 0x7F1104A9;
  public static final int taskdetail_title = 0x7F1104AA;
  public static final int term_app_create_observer_reflect = 0x7F1104AB;
  public static final int term_b_agree = 0x7F1104AC;
  public static final int term_header = 0x7F1104AD;
  public static final int termsupdate_b_done = 0x7F1104AE;
  public static final int termsupdate_title = 0x7F1104AF;
  public static final int third_login_app_create_observer_reflect = 0x7F1104B0;
  public static final int transaction_app_create_observer_reflect = 0x7F1104B1;
  /**
   * 0x7F1104B2 and 0x7F1104B3 are skipped. Then 18 values are skipped before voucher_reflect and
   * five before walkthrough_reflect.
   */
  public static final int tswallet_reflect = 0x7F1104B4;
  public static final int voucher_reflect = 0x7F1104C7;
  /**
   * This is the last and highest value, 0x7F1104CD, which is 2131821773 in decimal. Every field in
   * the class lies between 0x7F110000 and this value inclusive.
   */
  public static final int walkthrough_reflect = 0x7F1104CD;

  // Assigned at class init, so these are not compile-time constants.
  static {
    // Each statement here gives one blank final its only value. None of them reads another field,
    // so their order among themselves does not change any result. All of them run once, when the
    // class is first initialized, before any other class can observe these fields.
    g_mission_progressformat = 0x7F110168;
    // These eleven assignments are consecutive, 0x7F1102CD through 0x7F1102D7, in the same order
    // as the declarations above. A field's value is therefore 0x7F1102CD plus its position in the
    // group counted from zero. For example, mission_router_fragment_mission_detail, fifth in the
    // group, is 0x7F1102CD + 4 = 0x7F1102D1.
    mission_router_activity_milestone_progress_detail = 0x7F1102CD;
    mission_router_activity_mission_detail = 0x7F1102CE;
    mission_router_activity_mission_progress_reward = 0x7F1102CF;
    mission_router_activity_task_detail = 0x7F1102D0;
    mission_router_fragment_mission_detail = 0x7F1102D1;
    mission_router_fragment_mission_information = 0x7F1102D2;
    mission_router_fragment_mission_list = 0x7F1102D3;
    mission_router_fragment_my_achievement = 0x7F1102D4;
    mission_router_fragment_my_mission = 0x7F1102D5;
    mission_router_fragment_task_information = 0x7F1102D6;
    mission_router_fragment_task_progress = 0x7F1102D7;
    // The remaining five assignments are not consecutive with one another. Each fills a single
    // slot between two constant-initialized neighbours: 0x7F1103D8 sits one below
    // provider_mycoupon's 0x7F1103D9 and one above the unnamed 0x7F1103D7.
    provider_mission = 0x7F1103D8;
    router_couponactivity_coupon_detail = 0x7F1103EF;
    router_mission_list = 0x7F1103FD;
    router_point_mypointdetail = 0x7F11040B;
    // This last assignment sets 0x7F11040F. If any value in this block were changed to match a
    // constant above, the class would still compile, because duplicate int values are allowed. The
    // strictly rising order would then no longer hold.
    router_reward_myreward_list = 0x7F11040F;
  }
}
