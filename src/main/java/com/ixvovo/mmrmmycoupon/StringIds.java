/*
 * Pairs each name with a fixed int id written as a hex literal, so every field is a compile-time
 * constant. Java inlines such constants into the code that reads them, and they can also serve as
 * switch case labels. The class has no methods and no state, and callers pass a field's value to
 * whatever resource lookup they use. Going down the listing, each value is strictly higher than
 * the one above it, and the names follow character-code order with capitals first, so no two
 * fields share a value. Unlike the layout holder, which copies R fields, nothing here is read from
 * R.
 */
package com.ixvovo.mmrmmycoupon;

/**
 * Holds one int id per named resource as compile-time constants. Every value has the same top two
 * bytes, 0x7f and 0x11, so all the ids here share one resource package byte and one type byte.
 * Only the low 16 bits differ between them.
 */
public final class StringIds {
    /**
     * Worked example of the layout: 0x7f110000 is 0x7f << 24 | 0x11 << 16 | 0x0000 = 2130706432 +
     * 1114112 + 0 = 2131820544. The top bit is clear, so every id here is a positive int. Signed
     * and unsigned comparisons of these values agree.
     */
    public static final int NSCameraUsageDescription =
            0x7f110000;
    /**
     * One above NSCameraUsageDescription, at index 0x0001, which is 2131820544 + 1 = 2131820545 in
     * decimal. The two names that start with capitals come first because upper-case letters have
     * lower character codes than lower-case ones, and the values follow the order of the names.
     */
    public static final int NSPhotoLibraryUsageDescription =
            0x7f110001;
    /**
     * Entries from here run without gaps from index 0x0002 up to brand_app_create_observer_reflect
     * at 0x0028, one apart per name.
     */
    public static final int abc_action_bar_home_description =
            0x7f110002;
    /**
     * Index 0x0003 = 3, so the decimal value is 2131820547. Within the run that starts at
     * abc_action_bar_home_description, a field's index equals its position in that run plus 2.
     */
    public static final int abc_action_bar_up_description =
            0x7f110003;
    public static final int abc_action_menu_overflow_description =
            0x7f110004;
    public static final int abc_action_mode_done =
            0x7f110005;
    public static final int abc_activity_chooser_view_see_all =
            0x7f110006;
    public static final int abc_activitychooserview_choose_application =
            0x7f110007;
    public static final int abc_capital_off =
            0x7f110008;
    public static final int abc_capital_on =
            0x7f110009;
    /**
     * Hex letters now enter the low digit: 0x7f11000a is index 10, directly after 9, and not a
     * gap. The run continues from 0x000a to 0x000f and then on to 0x0010.
     */
    public static final int abc_menu_alt_shortcut_label =
            0x7f11000a;
    public static final int abc_menu_ctrl_shortcut_label =
            0x7f11000b;
    public static final int abc_menu_delete_shortcut_label =
            0x7f11000c;
    public static final int abc_menu_enter_shortcut_label =
            0x7f11000d;
    public static final int abc_menu_function_shortcut_label =
            0x7f11000e;
    public static final int abc_menu_meta_shortcut_label =
            0x7f11000f;
    /**
     * Index 0x0010 = 16 comes right after 0x000f = 15. The carry into the second hex digit skips
     * no value.
     */
    public static final int abc_menu_shift_shortcut_label =
            0x7f110010;
    public static final int abc_menu_space_shortcut_label =
            0x7f110011;
    public static final int abc_menu_sym_shortcut_label =
            0x7f110012;
    public static final int abc_prepend_shortcut_label =
            0x7f110013;
    public static final int abc_search_hint =
            0x7f110014;
    public static final int abc_searchview_description_clear =
            0x7f110015;
    public static final int abc_searchview_description_query =
            0x7f110016;
    public static final int abc_searchview_description_search =
            0x7f110017;
    public static final int abc_searchview_description_submit =
            0x7f110018;
    /**
     * Index 0x0019 = 25, which is 2131820569 in decimal.
     */
    public static final int abc_searchview_description_voice =
            0x7f110019;
    public static final int abc_shareactionprovider_share_with =
            0x7f11001a;
    public static final int abc_shareactionprovider_share_with_application =
            0x7f11001b;
    public static final int abc_toolbar_collapse_description =
            0x7f11001c;
    /**
     * This field at 0x001d and local_config_reflect at 0x01a5 are separate fields with separate
     * ids, 0x01a5 - 0x001d = 392 entries apart, so one can never stand in for the other.
     */
    public static final int android_local_config_reflect =
            0x7f11001d;
    public static final int androidx_startup =
            0x7f11001e;
    /**
     * api_app_name (0x001f) and app_name (0x0023) are distinct constants four indexes apart. An id
     * compared against one of them will not match the other.
     */
    public static final int api_app_name =
            0x7f11001f;
    public static final int api_url =
            0x7f110020;
    public static final int app_host =
            0x7f110021;
    public static final int app_id =
            0x7f110022;
    /**
     * Five names here end in app_name (api_app_name, app_name, common_app_name, encrypt_app_name
     * and formview_app_name), and all five have different ids.
     */
    public static final int app_name =
            0x7f110023;
    public static final int app_scheme =
            0x7f110024;
    public static final int appbar_scrolling_view_behavior =
            0x7f110025;
    public static final int bottom_sheet_behavior =
            0x7f110026;
    public static final int bottomsheet_action_expand_halfway =
            0x7f110027;
    /**
     * Last entry of the first dense run, at index 0x0028 = 40, which is 2131820584 in decimal.
     * From 0x0002 to here there are 0x0028 - 0x0002 + 1 = 39 consecutive fields.
     */
    public static final int brand_app_create_observer_reflect =
            0x7f110028;
    /**
     * The value jumps from 0x7f110028 to 0x7f110040 here. The ids are not dense, so an id cannot
     * be reached by adding an offset to another constant or by counting names. Always use the
     * named field.
     */
    public static final int character_counter_content_description =
            0x7f110040;
    /**
     * Index 0x0041 = 65. The 23 indexes from 0x0029 to 0x003f lie between
     * brand_app_create_observer_reflect and character_counter_content_description, and none of
     * them has a field here.
     */
    public static final int character_counter_overflowed_content_description =
            0x7f110041;
    public static final int character_counter_pattern =
            0x7f110042;
    public static final int chip_text =
            0x7f110043;
    public static final int clear_text_end_icon_content_description =
            0x7f110044;
    /**
     * Indexes 0x0040 to 0x0047 form a run of eight consecutive ids that ends at
     * cms_modal_ad_reflect.
     */
    public static final int cms_app_create_observer_reflect =
            0x7f110045;
    public static final int cms_direct_reflect =
            0x7f110046;
    public static final int cms_modal_ad_reflect =
            0x7f110047;
    /**
     * The value jumps again here, from 0x7f110047 to 0x7f110069. Like every other id, this one
     * must be taken by name, not derived from cms_modal_ad_reflect.
     */
    public static final int common_app_name =
            0x7f110069;
    /**
     * Index 0x006a. The jump just above skips 33 indexes, 0x0048 through 0x0068. From 0x0069 the
     * ids run one apart again up to coupon_activity_app_create_observer_reflect at 0x007f, which
     * is 23 fields.
     */
    public static final int common_google_play_services_enable_button =
            0x7f11006a;
    public static final int common_google_play_services_enable_text =
            0x7f11006b;
    public static final int common_google_play_services_enable_title =
            0x7f11006c;
    public static final int common_google_play_services_install_button =
            0x7f11006d;
    public static final int common_google_play_services_install_text =
            0x7f11006e;
    public static final int common_google_play_services_install_title =
            0x7f11006f;
    /**
     * Index 0x0070 = 112, which is 2131820656 in decimal.
     */
    public static final int common_google_play_services_notification_channel_name =
            0x7f110070;
    public static final int common_google_play_services_notification_ticker =
            0x7f110071;
    public static final int common_google_play_services_unknown_issue =
            0x7f110072;
    public static final int common_google_play_services_unsupported_text =
            0x7f110073;
    public static final int common_google_play_services_update_button =
            0x7f110074;
    public static final int common_google_play_services_update_text =
            0x7f110075;
    public static final int common_google_play_services_update_title =
            0x7f110076;
    public static final int common_google_play_services_updating_text =
            0x7f110077;
    public static final int common_google_play_services_wear_update_text =
            0x7f110078;
    public static final int common_open_on_phone =
            0x7f110079;
    public static final int common_phone_call =
            0x7f11007a;
    public static final int common_phone_call_with_ext =
            0x7f11007b;
    /**
     * common_signin_button_text (0x007c) and its _long variant (0x007d) are adjacent because a
     * name sorts directly before any longer name that starts with it.
     */
    public static final int common_signin_button_text =
            0x7f11007c;
    public static final int common_signin_button_text_long =
            0x7f11007d;
    public static final int config_app_create_observer_reflect =
            0x7f11007e;
    /**
     * Index 0x007f = 127 ends the 23-field run that began at common_app_name. The 61 indexes from
     * 0x0080 to 0x00bc that follow have no field.
     */
    public static final int coupon_activity_app_create_observer_reflect =
            0x7f11007f;
    /**
     * From here, neighbouring names can be several entries apart. For example, 0x7f11007f is
     * followed by 0x7f1100bd, and 0x7f1100be is followed by 0x7f1100c0. Only the rising order
     * holds, not any fixed step.
     */
    public static final int couponcode_b_1dbarcode =
            0x7f1100bd;
    /**
     * Index 0x00be. The next index, 0x00bf, is the only one skipped before couponcode_couponnumber
     * at 0x00c0.
     */
    public static final int couponcode_b_2dbarcode =
            0x7f1100be;
    public static final int couponcode_couponnumber =
            0x7f1100c0;
    /**
     * Index 0x00c1 is followed by a step of 12 to coupontransferterm_b_agree at 0x00cd, which
     * leaves 11 indexes, 0x00c2 through 0x00cc, without a field.
     */
    public static final int couponcode_duration =
            0x7f1100c1;
    /**
     * This field and term_b_agree (0x04ac) are two different ids, 0x04ac - 0x00cd = 991 entries
     * apart.
     */
    public static final int coupontransferterm_b_agree =
            0x7f1100cd;
    /**
     * After a step of 11 from 0x00cd, a dense run starts here at 0x00d8 and continues one apart up
     * to debugtool_notification_debug_info_title at 0x0113. That makes 0x0113 - 0x00d8 + 1 = 60
     * fields with no hole.
     */
    public static final int custom_form_item_id_handler_reflect =
            0x7f1100d8;
    public static final int debug_info_dialog_reflect =
            0x7f1100d9;
    public static final int debugtool_debug_bottom_action =
            0x7f1100da;
    public static final int debugtool_debug_bottom_action_close =
            0x7f1100db;
    public static final int debugtool_debug_bottom_action_scheme =
            0x7f1100dc;
    public static final int debugtool_debug_bottom_build_type =
            0x7f1100dd;
    public static final int debugtool_debug_bottom_close =
            0x7f1100de;
    public static final int debugtool_debug_bottom_device_info =
            0x7f1100df;
    public static final int debugtool_debug_bottom_formatinfo =
            0x7f1100e0;
    /**
     * Index 0x00e1 = 225, which is 2131820544 + 225 = 2131820769 in decimal.
     */
    public static final int debugtool_debug_bottom_http_debug_tool =
            0x7f1100e1;
    public static final int debugtool_debug_bottom_local_a_cancel =
            0x7f1100e2;
    public static final int debugtool_debug_bottom_local_a_ok =
            0x7f1100e3;
    public static final int debugtool_debug_bottom_local_a_title =
            0x7f1100e4;
    public static final int debugtool_debug_bottom_local_timemsg =
            0x7f1100e5;
    public static final int debugtool_debug_bottom_notification =
            0x7f1100e6;
    public static final int debugtool_debug_bottom_notification_debug_info =
            0x7f1100e7;
    public static final int debugtool_debug_bottom_os_version =
            0x7f1100e8;
    public static final int debugtool_debug_bottom_setting =
            0x7f1100e9;
    public static final int debugtool_debug_bottom_title =
            0x7f1100ea;
    public static final int debugtool_debug_bottom_version_name =
            0x7f1100eb;
    public static final int debugtool_http_transaction_cancel =
            0x7f1100ec;
    public static final int debugtool_http_transaction_content_type =
            0x7f1100ed;
    public static final int debugtool_http_transaction_copy =
            0x7f1100ee;
    public static final int debugtool_http_transaction_copy_all =
            0x7f1100ef;
    public static final int debugtool_http_transaction_copy_body =
            0x7f1100f0;
    public static final int debugtool_http_transaction_copy_error =
            0x7f1100f1;
    public static final int debugtool_http_transaction_copy_header =
            0x7f1100f2;
    public static final int debugtool_http_transaction_create_file =
            0x7f1100f3;
    public static final int debugtool_http_transaction_detail_overview =
            0x7f1100f4;
    public static final int debugtool_http_transaction_detail_request =
            0x7f1100f5;
    public static final int debugtool_http_transaction_detail_response =
            0x7f1100f6;
    public static final int debugtool_http_transaction_duration_unit =
            0x7f1100f7;
    public static final int debugtool_http_transaction_error =
            0x7f1100f8;
    public static final int debugtool_http_transaction_headers =
            0x7f1100f9;
    public static final int debugtool_http_transaction_method =
            0x7f1100fa;
    public static final int debugtool_http_transaction_request_body =
            0x7f1100fb;
    public static final int debugtool_http_transaction_request_duration =
            0x7f1100fc;
    public static final int debugtool_http_transaction_request_host =
            0x7f1100fd;
    public static final int debugtool_http_transaction_request_path =
            0x7f1100fe;
    public static final int debugtool_http_transaction_request_time =
            0x7f1100ff;
    /**
     * The field above is 0x7f1100ff, index 255, and this one is index 256. The entry index fills
     * the whole low 16 bits, so crossing 255 leaves the 0x11 byte unchanged.
     */
    public static final int debugtool_http_transaction_request_url =
            0x7f110100;
    public static final int debugtool_http_transaction_response_body =
            0x7f110101;
    public static final int debugtool_http_transaction_response_code =
            0x7f110102;
    public static final int debugtool_http_transaction_response_error =
            0x7f110103;
    public static final int debugtool_http_transaction_share_title =
            0x7f110104;
    /**
     * The _channel_id field at 0x0105 and the _channel_name field at 0x0106 are adjacent because
     * id sorts before name.
     */
    public static final int debugtool_local_notification_channel_id =
            0x7f110105;
    public static final int debugtool_local_notification_channel_name =
            0x7f110106;
    public static final int debugtool_local_notification_title =
            0x7f110107;
    public static final int debugtool_notification_debug_info_activity_not_found =
            0x7f110108;
    public static final int debugtool_notification_debug_info_body =
            0x7f110109;
    public static final int debugtool_notification_debug_info_copied_label =
            0x7f11010a;
    public static final int debugtool_notification_debug_info_copy =
            0x7f11010b;
    public static final int debugtool_notification_debug_info_datetime =
            0x7f11010c;
    public static final int debugtool_notification_debug_info_empty =
            0x7f11010d;
    public static final int debugtool_notification_debug_info_image =
            0x7f11010e;
    public static final int debugtool_notification_debug_info_link =
            0x7f11010f;
    public static final int debugtool_notification_debug_info_no_action =
            0x7f110110;
    public static final int debugtool_notification_debug_info_process =
            0x7f110111;
    public static final int debugtool_notification_debug_info_show_image =
            0x7f110112;
    /**
     * Index 0x0113 = 275, the last of the 60-field run, which is 2131820819 in decimal. The 21
     * indexes from 0x0114 to 0x0128 follow without a field.
     */
    public static final int debugtool_notification_debug_info_title =
            0x7f110113;
    /**
     * The value jumps from 0x7f110113 to 0x7f110129. Code that iterates over ids by incrementing
     * from one constant would land on entries that have no name in this class.
     */
    public static final int encrypt_app_name =
            0x7f110129;
    /**
     * Index 0x012a, one after encrypt_app_name. The next field then skips to 0x0131, leaving six
     * indexes, 0x012b to 0x0130, without a field.
     */
    public static final int error_icon_content_description =
            0x7f11012a;
    public static final int exposed_dropdown_menu_content_description =
            0x7f110131;
    public static final int fab_transformation_scrim_behavior =
            0x7f110132;
    public static final int fab_transformation_sheet_behavior =
            0x7f110133;
    /**
     * The step from 0x0133 to 0x0136 skips 0x0134 and 0x0135. From here the ids run one apart
     * through g_cancel at 0x0142, which is 13 fields.
     */
    public static final int fcm_fallback_notification_channel_label =
            0x7f110136;
    public static final int feedback_a_callcustomerservice =
            0x7f110137;
    public static final int feedback_a_callmsg =
            0x7f110138;
    public static final int feedback_a_email =
            0x7f110139;
    public static final int feedback_a_emailnotsetmsg =
            0x7f11013a;
    public static final int feedback_a_title =
            0x7f11013b;
    public static final int floating_button_reflect =
            0x7f11013c;
    public static final int form_id_item_edit_delegate =
            0x7f11013d;
    public static final int form_item_edit_delegate =
            0x7f11013e;
    public static final int formview_app_name =
            0x7f11013f;
    public static final int g_a_permission_notification_message =
            0x7f110140;
    public static final int g_a_unmodifiable =
            0x7f110141;
    /**
     * Index 0x0142 = 322, which is 2131820866 in decimal, the end of the 13-field run.
     */
    public static final int g_cancel =
            0x7f110142;
    /**
     * g_cancel is 0x7f110142 and g_colon is 0x7f110144, so one index between two adjacent names
     * has no field here.
     */
    public static final int g_colon =
            0x7f110144;
    /**
     * From g_colon at 0x0144 to g_info_b_login at 0x0159 the ids are dense, giving 0x0159 - 0x0144
     * + 1 = 22 fields.
     */
    public static final int g_datetime =
            0x7f110145;
    public static final int g_deselectall =
            0x7f110146;
    public static final int g_distancekilometer =
            0x7f110147;
    public static final int g_distancemeter =
            0x7f110148;
    public static final int g_distanceplaceholder =
            0x7f110149;
    public static final int g_e_connect =
            0x7f11014a;
    public static final int g_e_connect_retry =
            0x7f11014b;
    /**
     * The g_e_ names fill one unbroken block of 14 ids, from 0x014a through 0x0157, so here the
     * name prefix and the id range coincide.
     */
    public static final int g_e_emptyform =
            0x7f11014c;
    public static final int g_e_formincorrectemailformat =
            0x7f11014d;
    public static final int g_e_formincorrectmobilebarcode =
            0x7f11014e;
    public static final int g_e_formincorrectmobileformat =
            0x7f11014f;
    public static final int g_e_formincorrectnameformat =
            0x7f110150;
    public static final int g_e_formincorrectpwdformat =
            0x7f110151;
    public static final int g_e_formincorrectsecurityquestionanswerformat =
            0x7f110152;
    public static final int g_e_formincorrecttaxidformat =
            0x7f110153;
    public static final int g_e_formtermcheck =
            0x7f110154;
    public static final int g_e_network =
            0x7f110155;
    public static final int g_e_network_retry =
            0x7f110156;
    public static final int g_e_no_data_retry =
            0x7f110157;
    public static final int g_hint =
            0x7f110158;
    public static final int g_info_b_login =
            0x7f110159;
    /**
     * g_info_b_login is 0x7f110159 and g_info_levelenddate is 0x7f11015c. Adjacent names are not
     * guaranteed to be adjacent ids, even within one name prefix.
     */
    public static final int g_info_levelenddate =
            0x7f11015c;
    /**
     * The step from 0x015c to 0x0160 skips 0x015d, 0x015e and 0x015f. From here,
     * g_info_titleplaceholder through g_loading run one apart, from 0x0160 to 0x0167.
     */
    public static final int g_info_titleplaceholder =
            0x7f110160;
    /**
     * g_infobar_ sorts after g_info_ because '_' (0x5f) has a lower character code than 'b'
     * (0x62), and the ids keep that order, 0x0160 then 0x0161.
     */
    public static final int g_infobar_levelup_amount =
            0x7f110161;
    public static final int g_infobar_levelup_frequency =
            0x7f110162;
    public static final int g_infobar_levelup_next =
            0x7f110163;
    public static final int g_infobar_levelup_renew =
            0x7f110164;
    public static final int g_infobar_levelup_renewed =
            0x7f110165;
    public static final int g_infobar_levelup_single =
            0x7f110166;
    public static final int g_loading =
            0x7f110167;
    /**
     * g_ok at 0x0169 leaves 0x0168 empty after g_loading. The next field then skips three more
     * indexes, 0x016a to 0x016c.
     */
    public static final int g_ok =
            0x7f110169;
    /**
     * Indexes 0x016d to 0x0178 form a 12-field run that ends at g_update_title.
     */
    public static final int g_search_dateformat =
            0x7f11016d;
    public static final int g_searchallcities =
            0x7f11016e;
    public static final int g_searchalldistricts =
            0x7f11016f;
    public static final int g_searchtitle =
            0x7f110170;
    public static final int g_selectall =
            0x7f110171;
    public static final int g_setting =
            0x7f110172;
    public static final int g_sharetitle =
            0x7f110173;
    public static final int g_timestamp =
            0x7f110174;
    public static final int g_update =
            0x7f110175;
    public static final int g_update_msg_f =
            0x7f110176;
    public static final int g_update_msg_h =
            0x7f110177;
    public static final int g_update_title =
            0x7f110178;
    /**
     * Coming from g_update_title at 0x0178, this field skips five indexes, 0x0179 to 0x017d. The
     * next field skips 18 more, 0x017f to 0x0190.
     */
    public static final int hide_bottom_view_on_scroll_behavior =
            0x7f11017e;
    /**
     * Index 0x0191 = 401. The next index, 0x0192, has no field before
     * information_title_source_reflect at 0x0193.
     */
    public static final int icon_content_description =
            0x7f110191;
    public static final int information_title_source_reflect =
            0x7f110193;
    public static final int init_loading =
            0x7f110194;
    public static final int init_retry =
            0x7f110195;
    public static final int item_view_role_description =
            0x7f110196;
    public static final int label =
            0x7f110197;
    /**
     * Index 0x0198 ends a six-field run that began at 0x0193. local_config_reflect then skips 12
     * indexes, 0x0199 to 0x01a4.
     */
    public static final int level_app_create_observer_reflect =
            0x7f110198;
    /**
     * Start of a run of 0x01ca - 0x01a5 + 1 = 38 consecutive fields that ends at
     * member_app_create_observer_reflect.
     */
    public static final int local_config_reflect =
            0x7f1101a5;
    public static final int login_checker_reflect =
            0x7f1101a6;
    /**
     * The m3_ names come before the material_ names because '3' (0x33) has a lower character code
     * than 'a' (0x61). The ids keep that order: the m3_ fields take 0x01a7 to 0x01b5 and the
     * material_ fields start at 0x01b6.
     */
    public static final int m3_ref_typeface_brand_medium =
            0x7f1101a7;
    public static final int m3_ref_typeface_brand_regular =
            0x7f1101a8;
    public static final int m3_ref_typeface_plain_medium =
            0x7f1101a9;
    public static final int m3_ref_typeface_plain_regular =
            0x7f1101aa;
    public static final int m3_sys_motion_easing_emphasized =
            0x7f1101ab;
    public static final int m3_sys_motion_easing_emphasized_accelerate =
            0x7f1101ac;
    public static final int m3_sys_motion_easing_emphasized_decelerate =
            0x7f1101ad;
    public static final int m3_sys_motion_easing_emphasized_path_data =
            0x7f1101ae;
    public static final int m3_sys_motion_easing_legacy =
            0x7f1101af;
    public static final int m3_sys_motion_easing_legacy_accelerate =
            0x7f1101b0;
    public static final int m3_sys_motion_easing_legacy_decelerate =
            0x7f1101b1;
    public static final int m3_sys_motion_easing_linear =
            0x7f1101b2;
    public static final int m3_sys_motion_easing_standard =
            0x7f1101b3;
    public static final int m3_sys_motion_easing_standard_accelerate =
            0x7f1101b4;
    public static final int m3_sys_motion_easing_standard_decelerate =
            0x7f1101b5;
    public static final int material_clock_display_divider =
            0x7f1101b6;
    public static final int material_clock_toggle_content_description =
            0x7f1101b7;
    public static final int material_hour_selection =
            0x7f1101b8;
    public static final int material_hour_suffix =
            0x7f1101b9;
    public static final int material_minute_selection =
            0x7f1101ba;
    public static final int material_minute_suffix =
            0x7f1101bb;
    public static final int material_motion_easing_accelerated =
            0x7f1101bc;
    public static final int material_motion_easing_decelerated =
            0x7f1101bd;
    public static final int material_motion_easing_emphasized =
            0x7f1101be;
    public static final int material_motion_easing_linear =
            0x7f1101bf;
    /**
     * Index 0x01c0 = 448, which is 2131820992 in decimal.
     */
    public static final int material_motion_easing_standard =
            0x7f1101c0;
    public static final int material_slider_range_end =
            0x7f1101c1;
    public static final int material_slider_range_start =
            0x7f1101c2;
    public static final int material_timepicker_am =
            0x7f1101c3;
    public static final int material_timepicker_clock_mode_description =
            0x7f1101c4;
    public static final int material_timepicker_hour =
            0x7f1101c5;
    public static final int material_timepicker_minute =
            0x7f1101c6;
    public static final int material_timepicker_pm =
            0x7f1101c7;
    public static final int material_timepicker_select_time =
            0x7f1101c8;
    public static final int material_timepicker_text_input_mode_description =
            0x7f1101c9;
    /**
     * Index 0x01ca ends the 38-field run. member_reflect, below, skips 0x01cb, 0x01cc and 0x01cd.
     */
    public static final int member_app_create_observer_reflect =
            0x7f1101ca;
    /**
     * Index 0x01ce = 462, which is 2131821006 in decimal. It precedes
     * membersecurityquestion_e_emoji because '_' (0x5f) sorts before 's' (0x73).
     */
    public static final int member_reflect =
            0x7f1101ce;
    /**
     * The entry index jumps from 0x01ce to 0x02a3 here, a step of 213, the widest gap in the
     * class. A range check written as "between member_reflect and
     * mycoupon_app_create_observer_reflect" would cover many entries with no constant here.
     */
    public static final int membersecurityquestion_e_emoji =
            0x7f1102a3;
    /**
     * From 0x02a3, each of the next four fields is several indexes past the one before it, with
     * steps of 17, 11, 6 and 7, which reach 0x02b4, 0x02bf, 0x02c5 and 0x02cc.
     */
    public static final int menu_app_create_observer_reflect =
            0x7f1102b4;
    public static final int message_app_create_observer_reflect =
            0x7f1102bf;
    public static final int mission_app_create_observer_reflect =
            0x7f1102c5;
    /**
     * Index 0x02cc = 716. The next field is at 0x0304, a step of 56 that leaves 55 indexes, 0x02cd
     * to 0x0303, without a field.
     */
    public static final int mission_reflect =
            0x7f1102cc;
    /**
     * From mtrl_badge_numberless_content_description at 0x0304 to
     * mycoupon_app_create_observer_reflect at 0x0328, the ids run without gaps again.
     */
    public static final int mtrl_badge_numberless_content_description =
            0x7f110304;
    /**
     * One above mtrl_badge_numberless_content_description. The mtrl_ names fill 0x0304 to 0x0327,
     * which is 36 fields with no hole.
     */
    public static final int mtrl_chip_close_icon_content_description =
            0x7f110305;
    public static final int mtrl_exceed_max_badge_number_content_description =
            0x7f110306;
    public static final int mtrl_exceed_max_badge_number_suffix =
            0x7f110307;
    /**
     * The mtrl_picker_ names start here at 0x0308 and run to mtrl_picker_toggle_to_year_selection
     * at 0x0326, which is 31 consecutive ids.
     */
    public static final int mtrl_picker_a11y_next_month =
            0x7f110308;
    public static final int mtrl_picker_a11y_prev_month =
            0x7f110309;
    public static final int mtrl_picker_announce_current_selection =
            0x7f11030a;
    public static final int mtrl_picker_cancel =
            0x7f11030b;
    public static final int mtrl_picker_confirm =
            0x7f11030c;
    public static final int mtrl_picker_date_header_selected =
            0x7f11030d;
    public static final int mtrl_picker_date_header_title =
            0x7f11030e;
    public static final int mtrl_picker_date_header_unselected =
            0x7f11030f;
    public static final int mtrl_picker_day_of_week_column_header =
            0x7f110310;
    public static final int mtrl_picker_invalid_format =
            0x7f110311;
    public static final int mtrl_picker_invalid_format_example =
            0x7f110312;
    public static final int mtrl_picker_invalid_format_use =
            0x7f110313;
    /**
     * Index 0x0314 = 788, which is 2131821332 in decimal.
     */
    public static final int mtrl_picker_invalid_range =
            0x7f110314;
    public static final int mtrl_picker_navigate_to_year_description =
            0x7f110315;
    public static final int mtrl_picker_out_of_range =
            0x7f110316;
    public static final int mtrl_picker_range_header_only_end_selected =
            0x7f110317;
    public static final int mtrl_picker_range_header_only_start_selected =
            0x7f110318;
    public static final int mtrl_picker_range_header_selected =
            0x7f110319;
    public static final int mtrl_picker_range_header_title =
            0x7f11031a;
    public static final int mtrl_picker_range_header_unselected =
            0x7f11031b;
    public static final int mtrl_picker_save =
            0x7f11031c;
    public static final int mtrl_picker_text_input_date_hint =
            0x7f11031d;
    public static final int mtrl_picker_text_input_date_range_end_hint =
            0x7f11031e;
    public static final int mtrl_picker_text_input_date_range_start_hint =
            0x7f11031f;
    public static final int mtrl_picker_text_input_day_abbr =
            0x7f110320;
    public static final int mtrl_picker_text_input_month_abbr =
            0x7f110321;
    public static final int mtrl_picker_text_input_year_abbr =
            0x7f110322;
    public static final int mtrl_picker_toggle_to_calendar_input_mode =
            0x7f110323;
    public static final int mtrl_picker_toggle_to_day_selection =
            0x7f110324;
    public static final int mtrl_picker_toggle_to_text_input_mode =
            0x7f110325;
    public static final int mtrl_picker_toggle_to_year_selection =
            0x7f110326;
    /**
     * Index 0x0327 is the last mtrl_ field. The mycoupon_ run follows at 0x0328 with no index
     * skipped in between.
     */
    public static final int mtrl_timepicker_confirm =
            0x7f110327;
    /**
     * The names from mycoupon_app_create_observer_reflect through mycouponlist_usedtime take one
     * run of indexes, 0x0328 to 0x035a, each one apart.
     */
    public static final int mycoupon_app_create_observer_reflect =
            0x7f110328;
    /**
     * The mycoupon_router_ names sit at 0x0329 and 0x032a, while router_mycoupon_mycoupon and
     * router_mycoupon_mycoupondetail are far higher, at 0x0406 and 0x0407. Sharing words in a name
     * does not put ids near each other.
     */
    public static final int mycoupon_router_coupon_transfer_term =
            0x7f110329;
    public static final int mycoupon_router_mycoupon_coupon_code =
            0x7f11032a;
    /**
     * The mycoupondetail_ names run from 0x032b to 0x0345, which is 27 fields, and the
     * mycouponlist_ names run from 0x0346 to 0x035a, which is 21 fields. They sort after mycoupon_
     * because '_' comes before 'd', and 'd' comes before 'l'.
     */
    public static final int mycoupondetail_a_redeemmsg =
            0x7f11032b;
    public static final int mycoupondetail_a_redeemtitle =
            0x7f11032c;
    public static final int mycoupondetail_a_transferconfrimmsg =
            0x7f11032d;
    public static final int mycoupondetail_a_transferfailuretitle =
            0x7f11032e;
    public static final int mycoupondetail_a_transfermsg =
            0x7f11032f;
    public static final int mycoupondetail_a_transfersuccessmsg =
            0x7f110330;
    public static final int mycoupondetail_a_transfersuccesstitle =
            0x7f110331;
    public static final int mycoupondetail_a_transfertitle =
            0x7f110332;
    public static final int mycoupondetail_amountunit =
            0x7f110333;
    public static final int mycoupondetail_b_expired =
            0x7f110334;
    public static final int mycoupondetail_b_invalid =
            0x7f110335;
    public static final int mycoupondetail_b_transfer =
            0x7f110336;
    public static final int mycoupondetail_b_unopened =
            0x7f110337;
    public static final int mycoupondetail_b_use =
            0x7f110338;
    public static final int mycoupondetail_b_used =
            0x7f110339;
    public static final int mycoupondetail_brands =
            0x7f11033a;
    public static final int mycoupondetail_e_brieftermfailure =
            0x7f11033b;
    public static final int mycoupondetail_e_redeemfailure =
            0x7f11033c;
    /**
     * Index 0x033d = 829, which is 2131821373 in decimal.
     */
    public static final int mycoupondetail_infoamount =
            0x7f11033d;
    public static final int mycoupondetail_infostore =
            0x7f11033e;
    public static final int mycoupondetail_infostoreallbrands =
            0x7f11033f;
    public static final int mycoupondetail_infostoreunit =
            0x7f110340;
    public static final int mycoupondetail_nontransferable =
            0x7f110341;
    public static final int mycoupondetail_selectamounttitle =
            0x7f110342;
    public static final int mycoupondetail_transfer =
            0x7f110343;
    public static final int mycoupondetail_transferable =
            0x7f110344;
    public static final int mycoupondetail_usableduration =
            0x7f110345;
    /**
     * First of the 21 mycouponlist_ fields, one past mycoupondetail_usableduration at 0x0345.
     */
    public static final int mycouponlist_b_couponactivity =
            0x7f110346;
    public static final int mycouponlist_datetimeformat =
            0x7f110347;
    public static final int mycouponlist_empty =
            0x7f110348;
    public static final int mycouponlist_expired =
            0x7f110349;
    public static final int mycouponlist_expiredtime =
            0x7f11034a;
    public static final int mycouponlist_footer =
            0x7f11034b;
    public static final int mycouponlist_invalid =
            0x7f11034c;
    public static final int mycouponlist_invalidtime =
            0x7f11034d;
    public static final int mycouponlist_optionhistory =
            0x7f11034e;
    public static final int mycouponlist_optionmycoupon =
            0x7f11034f;
    public static final int mycouponlist_optiontransferred =
            0x7f110350;
    public static final int mycouponlist_title =
            0x7f110351;
    public static final int mycouponlist_transferred =
            0x7f110352;
    public static final int mycouponlist_transferredaccount =
            0x7f110353;
    public static final int mycouponlist_transferredtime =
            0x7f110354;
    public static final int mycouponlist_unopened =
            0x7f110355;
    public static final int mycouponlist_usableduration =
            0x7f110356;
    public static final int mycouponlist_usageinfo =
            0x7f110357;
    public static final int mycouponlist_usageinfoallbrands =
            0x7f110358;
    public static final int mycouponlist_used =
            0x7f110359;
    /**
     * Index 0x035a = 858, which is 2131821402 in decimal. It is the last of the 0x035a - 0x0304 +
     * 1 = 87 fields that run without a gap from 0x0304.
     */
    public static final int mycouponlist_usedtime =
            0x7f11035a;
    /**
     * network_reflect is 0x7f11037e, a step of 0x24 past mycouponlist_usedtime.
     */
    public static final int network_reflect =
            0x7f11037e;
    /**
     * The step from 0x037e to 0x038a is 12, which leaves 11 indexes, 0x037f to 0x0389, without a
     * field. From here to paymentmanager_reflect at 0x038f the ids are consecutive.
     */
    public static final int password_toggle_content_description =
            0x7f11038a;
    public static final int path_password_eye =
            0x7f11038b;
    public static final int path_password_eye_mask_strike_through =
            0x7f11038c;
    public static final int path_password_eye_mask_visible =
            0x7f11038d;
    public static final int path_password_strike_through =
            0x7f11038e;
    public static final int paymentmanager_reflect =
            0x7f11038f;
    /**
     * The pickerview_ names fill 0x0391 to 0x0398, which is eight fields. Index 0x0390, between
     * paymentmanager_reflect and this field, has no field.
     */
    public static final int pickerview_cancel =
            0x7f110391;
    public static final int pickerview_day =
            0x7f110392;
    public static final int pickerview_hours =
            0x7f110393;
    public static final int pickerview_minutes =
            0x7f110394;
    public static final int pickerview_month =
            0x7f110395;
    public static final int pickerview_seconds =
            0x7f110396;
    public static final int pickerview_submit =
            0x7f110397;
    public static final int pickerview_year =
            0x7f110398;
    /**
     * After pickerview_year at 0x0398 the ids skip eight indexes, 0x0399 to 0x03a0.
     */
    public static final int point_activity_app_create_observer_reflect =
            0x7f1103a1;
    public static final int point_app_create_observer_reflect =
            0x7f1103a2;
    /**
     * point_activity_app_create_observer_reflect sorts before point_app_create_observer_reflect
     * because 'c' precedes 'p' after the shared 'point_a'. point_reflect then follows after
     * skipping 0x03a3 to 0x03a5.
     */
    public static final int point_reflect =
            0x7f1103a6;
    /**
     * Index 0x03d1 is a step of 43 from point_reflect at 0x03a6, leaving 42 indexes without a
     * field.
     */
    public static final int progress_dialog_reflect =
            0x7f1103d1;
    /**
     * The provider_ names sit between 0x03d3 and 0x03de. Index 0x03d7, between provider_level and
     * provider_mission, is the only index in that span with no field.
     */
    public static final int provider_brand =
            0x7f1103d3;
    public static final int provider_cms =
            0x7f1103d4;
    public static final int provider_couponactivity =
            0x7f1103d5;
    public static final int provider_level =
            0x7f1103d6;
    /**
     * Index 0x03d8 = 984, which is 2131821528 in decimal.
     */
    public static final int provider_mission =
            0x7f1103d8;
    public static final int provider_mycoupon =
            0x7f1103d9;
    public static final int provider_point =
            0x7f1103da;
    public static final int provider_pointactivity =
            0x7f1103db;
    public static final int provider_store =
            0x7f1103dc;
    public static final int provider_subscription =
            0x7f1103dd;
    public static final int provider_voucher =
            0x7f1103de;
    /**
     * The step from 0x03de to 0x03e1 skips two indexes. The push_ fields are 0x03e1 and 0x03e2,
     * and then regular_reflect at 0x03e6 and reward_app_create_observer_reflect at 0x03e8 each
     * skip again.
     */
    public static final int push_app_create_observer_reflect =
            0x7f1103e1;
    public static final int push_module_reflect =
            0x7f1103e2;
    public static final int regular_reflect =
            0x7f1103e6;
    public static final int reward_app_create_observer_reflect =
            0x7f1103e8;
    /**
     * The router_ names hold indexes 0x03ea to 0x0428. The only skipped index is 0x03f5, between
     * router_level_levelinformation and router_member_home.
     */
    public static final int router_base_oauth_web =
            0x7f1103ea;
    /**
     * router_base_web (0x03eb) and router_base_web_content (0x03ec) are adjacent because a name
     * sorts directly before its own longer forms.
     */
    public static final int router_base_web =
            0x7f1103eb;
    public static final int router_base_web_content =
            0x7f1103ec;
    public static final int router_brand_home =
            0x7f1103ed;
    public static final int router_coupon_activity_detail =
            0x7f1103ee;
    public static final int router_couponactivity_coupon_detail =
            0x7f1103ef;
    public static final int router_couponactivity_couponactivity =
            0x7f1103f0;
    public static final int router_edm_edmlist =
            0x7f1103f1;
    public static final int router_einvoice_carrier =
            0x7f1103f2;
    public static final int router_home_home =
            0x7f1103f3;
    /**
     * Index 0x03f4, the last router_ field before the skipped index 0x03f5.
     */
    public static final int router_level_levelinformation =
            0x7f1103f4;
    public static final int router_member_home =
            0x7f1103f6;
    public static final int router_member_portal =
            0x7f1103f7;
    public static final int router_member_profile =
            0x7f1103f8;
    public static final int router_member_void =
            0x7f1103f9;
    public static final int router_menu_category_list =
            0x7f1103fa;
    public static final int router_menu_list =
            0x7f1103fb;
    public static final int router_message_messagehome =
            0x7f1103fc;
    /**
     * router_mission_list is 0x03fd and router_mission_taskreward is 0x03fe, while mission_reflect
     * is 0x02cc, 305 entries lower.
     */
    public static final int router_mission_list =
            0x7f1103fd;
    public static final int router_mission_taskreward =
            0x7f1103fe;
    public static final int router_my_shop_order_history =
            0x7f1103ff;
    /**
     * Index 0x0400 = 1024, which is 2131821568 in decimal. It is still well inside the low 16
     * bits, which can hold indexes up to 65535.
     */
    public static final int router_my_shop_order_record =
            0x7f110400;
    public static final int router_my_subscription_order_history =
            0x7f110401;
    public static final int router_my_subscription_program_list =
            0x7f110402;
    public static final int router_my_voucher_box_list =
            0x7f110403;
    public static final int router_my_voucher_list =
            0x7f110404;
    public static final int router_my_voucher_order_history =
            0x7f110405;
    public static final int router_mycoupon_mycoupon =
            0x7f110406;
    public static final int router_mycoupon_mycoupondetail =
            0x7f110407;
    public static final int router_news_newslist =
            0x7f110408;
    public static final int router_point_activity_detail =
            0x7f110409;
    public static final int router_point_mypoint =
            0x7f11040a;
    public static final int router_point_mypointdetail =
            0x7f11040b;
    public static final int router_pointactivity_pointactivity =
            0x7f11040c;
    public static final int router_regular_bundle_detail =
            0x7f11040d;
    public static final int router_regular_order_history =
            0x7f11040e;
    public static final int router_reward_myreward_list =
            0x7f11040f;
    public static final int router_service_servicehome =
            0x7f110410;
    public static final int router_service_termlist =
            0x7f110411;
    public static final int router_setting_home =
            0x7f110412;
    public static final int router_shop_service =
            0x7f110413;
    public static final int router_simple_style_store_detail =
            0x7f110414;
    public static final int router_std_style_store_detail =
            0x7f110415;
    public static final int router_store_couponapplicablestore =
            0x7f110416;
    public static final int router_store_recommend_store =
            0x7f110417;
    /**
     * router_store_store sorts after router_store_recommend_store because 's' follows 'r'. It
     * sorts before router_store_subscriptionprivilegeavailablestore because 't' precedes 'u' after
     * 'router_store_s'.
     */
    public static final int router_store_store =
            0x7f110418;
    public static final int router_store_subscriptionprivilegeavailablestore =
            0x7f110419;
    public static final int router_store_voucheravailablestore =
            0x7f11041a;
    public static final int router_subscription_activity_list =
            0x7f11041b;
    public static final int router_subscription_privilege_detail =
            0x7f11041c;
    public static final int router_tappay_card_list =
            0x7f11041d;
    public static final int router_tappay_setting_password =
            0x7f11041e;
    public static final int router_tappay_update_password =
            0x7f11041f;
    public static final int router_term =
            0x7f110420;
    public static final int router_terms_update =
            0x7f110421;
    public static final int router_tswallet_card_list =
            0x7f110422;
    public static final int router_tswallet_manage_card =
            0x7f110423;
    public static final int router_tswallet_setting_password =
            0x7f110424;
    public static final int router_tswallet_update_password =
            0x7f110425;
    public static final int router_tx_txhistory =
            0x7f110426;
    public static final int router_voucher_activity_list =
            0x7f110427;
    /**
     * router_walkthrough at 0x0428 ends the router_ span. That span covers 0x0428 - 0x03ea + 1 =
     * 63 indexes, one of which has no field, so there are 62 router_ fields.
     */
    public static final int router_walkthrough =
            0x7f110428;
    /**
     * The screen_ names hold one unbroken run from 0x0429 to 0x0457. Each name is exactly one more
     * than the name before it.
     */
    public static final int screen_brandhome =
            0x7f110429;
    /**
     * Index 0x042a, one past screen_brandhome. The screen_ names start right after
     * router_walkthrough with no index skipped.
     */
    public static final int screen_couponactivities =
            0x7f11042a;
    public static final int screen_couponactivitydetail =
            0x7f11042b;
    public static final int screen_couponavailablestores =
            0x7f11042c;
    public static final int screen_couponcode =
            0x7f11042d;
    public static final int screen_coupondetail =
            0x7f11042e;
    public static final int screen_home =
            0x7f11042f;
    public static final int screen_membercard =
            0x7f110430;
    /**
     * screen_membercard (0x0430) and screen_memberhome (0x0431) first differ at 'c' versus 'h',
     * and that letter decides their order.
     */
    public static final int screen_memberhome =
            0x7f110431;
    public static final int screen_messageinbox =
            0x7f110432;
    public static final int screen_mycoupondetail =
            0x7f110433;
    public static final int screen_mycoupons =
            0x7f110434;
    public static final int screen_mypointdetail =
            0x7f110435;
    public static final int screen_mypoints =
            0x7f110436;
    public static final int screen_newslist =
            0x7f110437;
    public static final int screen_picstylecmspage =
            0x7f110438;
    public static final int screen_picstylecmspagecovers =
            0x7f110439;
    public static final int screen_pointactivities =
            0x7f11043a;
    public static final int screen_registeroptional =
            0x7f11043b;
    public static final int screen_registerrequired =
            0x7f11043c;
    public static final int screen_registerverify =
            0x7f11043d;
    public static final int screen_servicehome =
            0x7f11043e;
    public static final int screen_stdstylecmspage =
            0x7f11043f;
    /**
     * screen_stdstylecmspage is 0x043f and screen_stdstylecmspages is 0x0440. The extra trailing
     * 's' makes the second name sort, and be numbered, one higher.
     */
    public static final int screen_stdstylecmspages =
            0x7f110440;
    public static final int screen_stores =
            0x7f110441;
    public static final int screen_subscriptionactivitylist =
            0x7f110442;
    public static final int screen_subscriptioncheckout =
            0x7f110443;
    public static final int screen_subscriptionmyorderhistory =
            0x7f110444;
    public static final int screen_subscriptionmyorderrecord =
            0x7f110445;
    public static final int screen_subscriptionmyprivilegecode =
            0x7f110446;
    public static final int screen_subscriptionmyprivilegedetail =
            0x7f110447;
    public static final int screen_subscriptionmyprogramdetail =
            0x7f110448;
    public static final int screen_subscriptionmyprogramlist =
            0x7f110449;
    public static final int screen_subscriptionprivilegeavailablestores =
            0x7f11044a;
    public static final int screen_subscriptionprivilegedetail =
            0x7f11044b;
    public static final int screen_subscriptionprogramdetail =
            0x7f11044c;
    public static final int screen_subscriptionprogramlist =
            0x7f11044d;
    public static final int screen_subscriptionterms =
            0x7f11044e;
    /**
     * Index 0x044f = 1103, which is 2131821647 in decimal.
     */
    public static final int screen_txnhistory =
            0x7f11044f;
    public static final int screen_wallettappaycard =
            0x7f110450;
    public static final int screen_wallettappaycards =
            0x7f110451;
    public static final int screen_wallettappayresetpwd =
            0x7f110452;
    public static final int screen_wallettappayupdatepwd =
            0x7f110453;
    public static final int screen_wallettscard =
            0x7f110454;
    public static final int screen_wallettscards =
            0x7f110455;
    public static final int screen_wallettsresetpwd =
            0x7f110456;
    /**
     * Index 0x0457 ends the screen_ run, which holds 0x0457 - 0x0429 + 1 = 47 fields.
     */
    public static final int screen_wallettsupdatepwd =
            0x7f110457;
    /**
     * search_menu_title takes 0x0458, directly after the screen_ run. This makes 0x03f6 through
     * 0x0458 one unbroken stretch of 99 ids.
     */
    public static final int search_menu_title =
            0x7f110458;
    /**
     * splash_name jumps to 0x7f11047c, a step of 0x24 past search_menu_title.
     */
    public static final int splash_name =
            0x7f11047c;
    /**
     * Index 0x047d, one after splash_name. The next field, store_app_create_observer_reflect,
     * skips eight indexes, 0x047e to 0x0485.
     */
    public static final int status_bar_notification_info_overflow =
            0x7f11047d;
    public static final int store_app_create_observer_reflect =
            0x7f110486;
    /**
     * The step of 23 from 0x0486 to 0x049d leaves 22 indexes without a field. tappay_reflect
     * follows at 0x04a3, a step of 6.
     */
    public static final int subscription_reflect =
            0x7f11049d;
    public static final int tappay_reflect =
            0x7f1104a3;
    /**
     * From 0x04ab to 0x04b1 the ids run one apart across seven fields.
     */
    public static final int term_app_create_observer_reflect =
            0x7f1104ab;
    public static final int term_b_agree =
            0x7f1104ac;
    /**
     * term_header sorts before termsupdate_b_done because '_' (0x5f) precedes 'u' (0x75).
     */
    public static final int term_header =
            0x7f1104ad;
    public static final int termsupdate_b_done =
            0x7f1104ae;
    public static final int termsupdate_title =
            0x7f1104af;
    public static final int third_login_app_create_observer_reflect =
            0x7f1104b0;
    public static final int transaction_app_create_observer_reflect =
            0x7f1104b1;
    /**
     * Index 0x04b4 = 1204. voucher_reflect then skips 18 indexes to 0x04c7.
     */
    public static final int tswallet_reflect =
            0x7f1104b4;
    /**
     * Index 0x04c7 = 1223, which is 2131821767 in decimal. The last field in the class is six
     * higher, at 0x04cd.
     */
    public static final int voucher_reflect =
            0x7f1104c7;
    /**
     * This is the largest id in the class: 0x7f1104cd, with entry index 0x04cd = 1229 and decimal
     * value 2131820544 + 1229 = 2131821773. Any new constant that sorts after this name and keeps
     * the rising order needs a higher value.
     */
    public static final int walkthrough_reflect =
            0x7f1104cd;

    /**
     * The private constructor, together with the final class, means no instance can be created or
     * subclassed from outside. The class exists only as a holder of constants.
     */
    private StringIds() {
    }
}
