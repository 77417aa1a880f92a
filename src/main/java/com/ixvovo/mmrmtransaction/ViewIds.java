/*
 * Gives each name a fixed int that other classes read as a static field. RecordViewHolder in the
 * transaction adapter passes root_layout, icon, label, amount and key_value_form to findViewById.
 * Most fields take a literal where they are declared, which makes them compile-time constants that
 * javac copies into every class that reads them. The rest are blank finals that the three static
 * blocks fill when ViewIds is initialised, and each read of those goes through this class at run
 * time. There are no methods, and no field reads another, so class initialisation is the only
 * ordering involved.
 */
package com.ixvovo.mmrmtransaction;

/**
 * Holds one int identifier per name, and nothing in this class changes a value once it is set.
 * Values rise strictly in declaration order, from ADD = 2131296256 up to zero_corner_chip =
 * 2131297518, so no two fields in this class share a value. Names that differ only in letter case
 * are separate fields with separate values.
 */
public final class ViewIds {
    /**
     * ADD = 2131296256 and add = 2131296380 are two different fields. A lookup must use the exact
     * case of the name.
     */
    public static final int ADD = 2131296256;
    /**
     * Blank final, assigned in the second static block. Fields with an initializer are constant
     * variables, but this one is not. It cannot be a switch case label or an annotation element
     * value. Code that reads it gets the value when this class is initialised, not a copy fixed
     * when that code was compiled.
     */
    public static final int BOTTOM_END;
    /**
     * Blank final, assigned in the second static block, with the same limits as BOTTOM_END.
     */
    public static final int BOTTOM_START;
    /**
     * Blank final, assigned in the second static block. Its value 2131296260 lies between
     * BOTTOM_START = 2131296259 and DARKEN = 2131296264, which keeps the ascending order.
     */
    public static final int CLEAR;
    /**
     * DARKEN = 2131296264 and DST through DST_OVER = 2131296265 to 2131296269 form an unbroken run
     * of six, so inside this run adding 1 does reach the next field. The run stops at DST_OVER:
     * LIGHTEN = 2131296272 skips 2131296270 and 2131296271, and no field in this class holds
     * either of them. Code that wants the field after DST_OVER has to name LIGHTEN directly.
     */
    public static final int DARKEN = 2131296264;
    public static final int DST = 2131296265;
    public static final int DST_ATOP = 2131296266;
    public static final int DST_IN = 2131296267;
    public static final int DST_OUT = 2131296268;
    public static final int DST_OVER = 2131296269;
    /**
     * Literal and blank-final values interleave from here on. LIGHTEN = 2131296272 is followed by
     * MULTIPLY = 2131296274. NO_DEBUG, declared next without a value, gets 2131296275 in the first
     * static block. Reading only the initialisers, MULTIPLY and OVERLAY = 2131296276 seem to leave
     * 2131296275 free, but NO_DEBUG holds it. Any new value has to be checked against the static
     * blocks as well as the initialisers, or it could repeat one.
     */
    public static final int LIGHTEN = 2131296272;
    public static final int MULTIPLY = 2131296274;
    /**
     * NO_DEBUG, SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are blank finals assigned in the first
     * static block. Like BOTTOM_END, they cannot be case labels or annotation values.
     */
    public static final int NO_DEBUG;
    public static final int OVERLAY = 2131296276;
    /**
     * SCREEN = 2131296277 is followed by 2131296278, which no field holds. SHOW_ALL, SHOW_PATH and
     * SHOW_PROGRESS then take 2131296279 to 2131296281 in the first static block, and SRC takes
     * 2131296282 in the second. The four blank finals declared between SCREEN and SRC_ATOP
     * therefore form one consecutive stretch, even though two different blocks assign them.
     */
    public static final int SCREEN = 2131296277;
    public static final int SHOW_ALL;
    public static final int SHOW_PATH;
    public static final int SHOW_PROGRESS;
    /**
     * Blank final, assigned in the second static block. SRC = 2131296282 sits just below SRC_ATOP
     * = 2131296283.
     */
    public static final int SRC;
    public static final int SRC_ATOP = 2131296283;
    public static final int SRC_IN = 2131296284;
    public static final int SRC_OUT = 2131296285;
    /**
     * SRC_ATOP through SRC_OVER hold 2131296283 to 2131296286, a run of four. No field holds
     * 2131296287. TOP_END, TOP_START and XOR then run from 2131296288 to 2131296290 without a
     * break. That makes XOR the largest upper-case value, and ADD = 2131296256 the smallest.
     */
    public static final int SRC_OVER = 2131296286;
    /**
     * TOP_END and TOP_START are blank finals assigned in the second static block, as 2131296288
     * and 2131296289.
     */
    public static final int TOP_END;
    public static final int TOP_START;
    public static final int XOR = 2131296290;
    /**
     * Every upper-case name comes before every lower-case one. XOR = 2131296290 is followed
     * directly by accelerate = 2131296291.
     */
    public static final int accelerate = 2131296291;
    /**
     * accessibility_action_clickable_span = 2131296292 and the 32 accessibility_custom_action
     * fields after it, _0 to _31, take 2131296292 to 2131296324 with no gap. That is 2131296324 −
     * 2131296292 + 1 = 33 consecutive values. accelerate = 2131296291, just below, extends the
     * same run.
     */
    public static final int accessibility_action_clickable_span = 2131296292;
    /**
     * These values follow the names sorted as text, not by number: _0, _1, then _10 to _19, then
     * _2, _20 and so on. For example, _1 = 2131296294, _10 = 2131296295 and _2 = 2131296305. An
     * index N cannot be turned into a value by adding N to the value of _0, so any mapping from
     * index to field has to be written out one entry at a time.
     */
    public static final int accessibility_custom_action_0 = 2131296293;
    public static final int accessibility_custom_action_1 = 2131296294;
    public static final int accessibility_custom_action_10 = 2131296295;
    public static final int accessibility_custom_action_11 = 2131296296;
    public static final int accessibility_custom_action_12 = 2131296297;
    public static final int accessibility_custom_action_13 = 2131296298;
    public static final int accessibility_custom_action_14 = 2131296299;
    public static final int accessibility_custom_action_15 = 2131296300;
    public static final int accessibility_custom_action_16 = 2131296301;
    public static final int accessibility_custom_action_17 = 2131296302;
    public static final int accessibility_custom_action_18 = 2131296303;
    public static final int accessibility_custom_action_19 = 2131296304;
    public static final int accessibility_custom_action_2 = 2131296305;
    public static final int accessibility_custom_action_20 = 2131296306;
    public static final int accessibility_custom_action_21 = 2131296307;
    public static final int accessibility_custom_action_22 = 2131296308;
    public static final int accessibility_custom_action_23 = 2131296309;
    public static final int accessibility_custom_action_24 = 2131296310;
    public static final int accessibility_custom_action_25 = 2131296311;
    public static final int accessibility_custom_action_26 = 2131296312;
    public static final int accessibility_custom_action_27 = 2131296313;
    public static final int accessibility_custom_action_28 = 2131296314;
    public static final int accessibility_custom_action_29 = 2131296315;
    /**
     * Worked through for _3: the names before it in text order are _0, _1, _10 to _19, _2 and _20
     * to _29, which makes 23 names, so _3 = 2131296293 + 23 = 2131296316. The same count gives _9,
     * the last name in text order, an offset of 31, so _9 = 2131296324.
     */
    public static final int accessibility_custom_action_3 = 2131296316;
    public static final int accessibility_custom_action_30 = 2131296317;
    public static final int accessibility_custom_action_31 = 2131296318;
    public static final int accessibility_custom_action_4 = 2131296319;
    public static final int accessibility_custom_action_5 = 2131296320;
    public static final int accessibility_custom_action_6 = 2131296321;
    public static final int accessibility_custom_action_7 = 2131296322;
    public static final int accessibility_custom_action_8 = 2131296323;
    public static final int accessibility_custom_action_9 = 2131296324;
    /**
     * The values have gaps. action = 2131296329 follows accessibility_custom_action_9 =
     * 2131296324, so code must not step from one field to the next by adding 1.
     */
    public static final int action = 2131296329;
    /**
     * From action = 2131296329 to actions = 2131296351, the values rise by one per field with no
     * break, 23 fields in all. In this run, names compare by character code: digits come before
     * upper-case letters, those come before '_', and '_' comes before lower-case letters. That is
     * why action0, then actionDown to actionUp, come before action_bar through action_text, and
     * why actions ends the run.
     */
    public static final int action0 = 2131296330;
    public static final int actionDown = 2131296331;
    public static final int actionDownUp = 2131296332;
    public static final int actionUp = 2131296333;
    public static final int action_bar = 2131296334;
    public static final int action_bar_activity_content = 2131296335;
    public static final int action_bar_container = 2131296336;
    public static final int action_bar_root = 2131296337;
    public static final int action_bar_spinner = 2131296338;
    public static final int action_bar_subtitle = 2131296339;
    public static final int action_bar_title = 2131296340;
    public static final int action_container = 2131296341;
    public static final int action_context_bar = 2131296342;
    public static final int action_divider = 2131296343;
    public static final int action_image = 2131296344;
    public static final int action_menu_divider = 2131296345;
    public static final int action_menu_presenter = 2131296346;
    public static final int action_mode_bar = 2131296347;
    public static final int action_mode_bar_stub = 2131296348;
    public static final int action_mode_close_button = 2131296349;
    public static final int action_text = 2131296350;
    public static final int actions = 2131296351;
    public static final int activity_chooser_view_content = 2131296353;
    /**
     * actions = 2131296351, activity_chooser_view_content = 2131296353 and add = 2131296380 show
     * two gaps: 2131296352 alone, then the 26 values 2131296354 to 2131296379, none of which any
     * field here holds. A table indexed by value minus ADD would need 2131297518 − 2131296256 + 1
     * = 1263 slots for this class, many of them empty.
     */
    public static final int add = 2131296380;
    public static final int adjust_height = 2131296382;
    public static final int adjust_width = 2131296383;
    public static final int alertTitle = 2131296384;
    public static final int alignBounds = 2131296385;
    public static final int alignMargins = 2131296386;
    public static final int aligned = 2131296387;
    public static final int allStates = 2131296389;
    /**
     * Blank final, assigned in the third static block. It is not usable as a case label.
     */
    public static final int amount;
    public static final int animateToEnd = 2131296393;
    public static final int animateToStart = 2131296394;
    public static final int antiClockwise = 2131296395;
    public static final int anticipate = 2131296396;
    public static final int arc = 2131296398;
    public static final int asConfigured = 2131296399;
    public static final int async = 2131296400;
    public static final int auto = 2131296401;
    public static final int autoComplete = 2131296402;
    public static final int autoCompleteToEnd = 2131296403;
    public static final int autoCompleteToStart = 2131296404;
    public static final int autofill_inline_suggestion_end_icon = 2131296405;
    public static final int autofill_inline_suggestion_start_icon = 2131296406;
    public static final int autofill_inline_suggestion_subtitle = 2131296407;
    public static final int autofill_inline_suggestion_title = 2131296408;
    public static final int background = 2131296410;
    public static final int background_root_view = 2131296411;
    public static final int badge = 2131296412;
    public static final int barcode_bottom_text = 2131296413;
    public static final int barcode_image = 2131296415;
    public static final int barcode_top_text = 2131296417;
    public static final int barrier = 2131296418;
    public static final int baseline = 2131296419;
    /**
     * baseline = 2131296419 to bestChoice = 2131296423 skips three values, and black_view =
     * 2131296429 skips five more after that. Gaps like these recur through the rest of the class,
     * so the distance between two values says nothing about how many fields are declared between
     * them.
     */
    public static final int bestChoice = 2131296423;
    public static final int black_view = 2131296429;
    public static final int blocking = 2131296430;
    public static final int bottom = 2131296431;
    public static final int bottom_button_container = 2131296433;
    public static final int bottom_description = 2131296436;
    public static final int bottom_icon = 2131296437;
    public static final int bottom_indicator = 2131296438;
    public static final int bottom_layout = 2131296439;
    public static final int bottom_line = 2131296440;
    public static final int bottom_prefix = 2131296441;
    public static final int bottom_suffix = 2131296442;
    /**
     * bottom_suffix = 2131296442 to bottom_title = 2131296450 skips the seven values 2131296443 to
     * 2131296449. bottom = 2131296431 shares no value with BOTTOM_END = 2131296258, BOTTOM_START =
     * 2131296259 or any other upper-case field, because all of those lie at or below 2131296290.
     */
    public static final int bottom_title = 2131296450;
    public static final int bounce = 2131296452;
    /**
     * btnCancel = 2131296470 and btnSubmit = 2131296471 come before btn_back = 2131296472, because
     * 'C' and 'S' have lower character codes than '_'. Look-alike names such as btn_close here,
     * close = 2131296524 and cancel_button = 2131296496 are separate fields with unrelated values.
     */
    public static final int btnCancel = 2131296470;
    public static final int btnSubmit = 2131296471;
    public static final int btn_back = 2131296472;
    public static final int btn_close = 2131296473;
    public static final int btn_deselect_all = 2131296474;
    public static final int btn_left = 2131296475;
    public static final int btn_left_container = 2131296476;
    public static final int btn_multiselect_layout = 2131296478;
    public static final int btn_right = 2131296485;
    public static final int btn_right_container = 2131296486;
    public static final int btn_select = 2131296487;
    public static final int btn_select_all = 2131296488;
    public static final int buttonPanel = 2131296491;
    public static final int callMeasure = 2131296493;
    public static final int cancel_action = 2131296495;
    public static final int cancel_button = 2131296496;
    public static final int carryVelocity = 2131296500;
    public static final int center = 2131296502;
    public static final int centerCrop = 2131296503;
    public static final int centerInside = 2131296504;
    public static final int chain = 2131296507;
    public static final int chain2 = 2131296508;
    public static final int checkbox = 2131296510;
    public static final int checked = 2131296511;
    public static final int chip = 2131296512;
    public static final int chip1 = 2131296513;
    public static final int chip2 = 2131296514;
    public static final int chip3 = 2131296515;
    public static final int chip_group = 2131296516;
    public static final int chronometer = 2131296518;
    public static final int circle_center = 2131296519;
    public static final int clear_text = 2131296520;
    public static final int clockwise = 2131296523;
    public static final int close = 2131296524;
    public static final int close_btn_container = 2131296525;
    public static final int closest = 2131296526;
    /**
     * closest = 2131296526 to compress = 2131296548 skips the 21 values 2131296527 to 2131296547.
     */
    public static final int compress = 2131296548;
    public static final int confirm_button = 2131296549;
    public static final int constraint = 2131296551;
    public static final int container = 2131296552;
    public static final int content = 2131296553;
    public static final int contentPanel = 2131296554;
    public static final int content_container = 2131296556;
    public static final int content_container_line = 2131296557;
    public static final int content_layout = 2131296560;
    public static final int content_text = 2131296563;
    public static final int content_view = 2131296564;
    public static final int contiguous = 2131296565;
    public static final int continuousVelocity = 2131296566;
    public static final int coordinator = 2131296567;
    public static final int copy = 2131296568;
    public static final int cos = 2131296569;
    public static final int counterclockwise = 2131296570;
    /**
     * counterclockwise = 2131296570 to create_file = 2131296610 skips the 39 values 2131296571 to
     * 2131296609. So create_file is 2131296610 − 2131296570 = 40 above the field declared just
     * before it.
     */
    public static final int create_file = 2131296610;
    public static final int currentState = 2131296618;
    public static final int custom = 2131296619;
    public static final int customPanel = 2131296620;
    public static final int cut = 2131296621;
    public static final int dark = 2131296622;
    public static final int date_picker = 2131296623;
    public static final int date_picker_actions = 2131296624;
    public static final int day = 2131296625;
    public static final int decelerate = 2131296626;
    public static final int decelerateAndComplete = 2131296627;
    public static final int decor_content_parent = 2131296628;
    public static final int default_activity_button = 2131296629;
    public static final int deltaRelative = 2131296630;
    public static final int description = 2131296632;
    public static final int design_bottom_sheet = 2131296633;
    public static final int design_menu_item_action_area = 2131296634;
    public static final int design_menu_item_action_area_stub = 2131296635;
    public static final int design_menu_item_text = 2131296636;
    public static final int design_navigation_view = 2131296637;
    public static final int detail = 2131296638;
    public static final int dialog_btn_confirm = 2131296639;
    public static final int dialog_button = 2131296640;
    public static final int dialog_content = 2131296641;
    public static final int dialog_form = 2131296643;
    public static final int dialog_left_btn = 2131296645;
    public static final int dialog_message = 2131296646;
    public static final int dialog_right_btn = 2131296647;
    public static final int dialog_title = 2131296648;
    public static final int disjoint = 2131296655;
    public static final int divider = 2131296657;
    public static final int divider_line = 2131296659;
    public static final int dragAnticlockwise = 2131296663;
    public static final int dragClockwise = 2131296664;
    public static final int dragDown = 2131296665;
    public static final int dragEnd = 2131296666;
    public static final int dragLeft = 2131296667;
    public static final int dragRight = 2131296668;
    public static final int dragStart = 2131296669;
    public static final int dragUp = 2131296670;
    public static final int dropdown_editable = 2131296671;
    public static final int dropdown_menu = 2131296672;
    public static final int dropdown_noneditable = 2131296673;
    public static final int easeIn = 2131296674;
    public static final int easeInOut = 2131296675;
    public static final int easeOut = 2131296676;
    public static final int east = 2131296677;
    public static final int edit_next = 2131296679;
    public static final int edit_query = 2131296680;
    public static final int edit_text = 2131296681;
    public static final int edittext_dropdown_editable = 2131296682;
    public static final int edittext_dropdown_noneditable = 2131296683;
    public static final int elastic = 2131296690;
    public static final int empty = 2131296692;
    public static final int empty_container = 2131296693;
    public static final int empty_icon = 2131296694;
    public static final int empty_text = 2131296695;
    public static final int empty_view = 2131296696;
    public static final int end = 2131296697;
    public static final int endToStart = 2131296698;
    public static final int end_padder = 2131296699;
    public static final int expand_activities_button = 2131296704;
    public static final int expanded_menu = 2131296705;
    public static final int fade = 2131296711;
    public static final int fill = 2131296712;
    public static final int filled = 2131296715;
    public static final int first_edit_text = 2131296716;
    public static final int first_title_text = 2131296717;
    public static final int fitCenter = 2131296718;
    public static final int fitEnd = 2131296719;
    public static final int fitStart = 2131296720;
    public static final int fitXY = 2131296722;
    public static final int fixed = 2131296723;
    public static final int fixed_white = 2131296724;
    public static final int flip = 2131296727;
    public static final int floating = 2131296728;
    public static final int floating_button_container = 2131296729;
    public static final int foreground = 2131296733;
    public static final int forever = 2131296734;
    public static final int form = 2131296737;
    public static final int form_view = 2131296738;
    public static final int formview_barrier = 2131296739;
    public static final int fragment_container = 2131296740;
    public static final int fragment_container_view_tag = 2131296741;
    public static final int frost = 2131296744;
    public static final int full_coupon_code_back = 2131296745;
    public static final int full_coupon_code_background = 2131296746;
    public static final int full_coupon_code_pager = 2131296747;
    public static final int fullscreen_header = 2131296748;
    public static final int ghost_view = 2131296749;
    public static final int ghost_view_holder = 2131296750;
    public static final int glide_custom_view_target_tag = 2131296751;
    public static final int gone = 2131296752;
    public static final int grid_layout = 2131296756;
    public static final int group_divider = 2131296757;
    public static final int guideline = 2131296760;
    public static final int header_text = 2131296771;
    public static final int header_title = 2131296772;
    public static final int home = 2131296775;
    public static final int honorRequest = 2131296783;
    public static final int horizontal = 2131296784;
    public static final int horizontal_only = 2131296785;
    public static final int host_barrier = 2131296786;
    public static final int hour = 2131296787;
    /**
     * The http_transaction fields from here to http_transaction_response_headers_title hold the 25
     * consecutive values 2131296789 to 2131296813. hour = 2131296787 comes before them and leaves
     * 2131296788 without a field. After the run, 2131296814 also has no field.
     */
    public static final int http_transaction_data_list = 2131296789;
    public static final int http_transaction_duration = 2131296790;
    public static final int http_transaction_method = 2131296791;
    public static final int http_transaction_method_title = 2131296792;
    public static final int http_transaction_request_body = 2131296793;
    public static final int http_transaction_request_body_title = 2131296794;
    public static final int http_transaction_request_content_type = 2131296795;
    public static final int http_transaction_request_content_type_title = 2131296796;
    public static final int http_transaction_request_duration = 2131296797;
    public static final int http_transaction_request_duration_title = 2131296798;
    public static final int http_transaction_request_headers = 2131296799;
    public static final int http_transaction_request_headers_title = 2131296800;
    public static final int http_transaction_request_host = 2131296801;
    public static final int http_transaction_request_host_title = 2131296802;
    public static final int http_transaction_request_path = 2131296803;
    public static final int http_transaction_request_path_title = 2131296804;
    public static final int http_transaction_request_time = 2131296805;
    public static final int http_transaction_request_time_at = 2131296806;
    public static final int http_transaction_request_time_at_title = 2131296807;
    public static final int http_transaction_response_body = 2131296808;
    public static final int http_transaction_response_body_title = 2131296809;
    public static final int http_transaction_response_code = 2131296810;
    public static final int http_transaction_response_code_title = 2131296811;
    public static final int http_transaction_response_headers = 2131296812;
    public static final int http_transaction_response_headers_title = 2131296813;
    /**
     * Blank final, assigned in the third static block. Its value 2131296815 lies between
     * http_transaction_response_headers_title = 2131296813 and icon_group = 2131296816.
     */
    public static final int icon;
    public static final int icon_group = 2131296816;
    public static final int icon_label = 2131296817;
    public static final int icon_only = 2131296819;
    public static final int ignore = 2131296821;
    public static final int ignoreRequest = 2131296822;
    public static final int image = 2131296823;
    public static final int image_view = 2131296824;
    public static final int immediateStop = 2131296825;
    public static final int included = 2131296826;
    public static final int indicator = 2131296827;
    public static final int info = 2131296828;
    public static final int invisible = 2131296832;
    public static final int inward = 2131296844;
    public static final int italic = 2131296845;
    public static final int item1 = 2131296846;
    public static final int item2 = 2131296847;
    public static final int item3 = 2131296848;
    public static final int item4 = 2131296849;
    public static final int item_touch_helper_previous_elevation = 2131296850;
    public static final int iv_title = 2131296851;
    public static final int jumpToEnd = 2131296852;
    public static final int jumpToStart = 2131296853;
    /**
     * key = 2131296854, key_value_container, key_value_form, l_icon = 2131296857 and label make
     * the five consecutive values 2131296854 to 2131296858. Three of the five are blank finals, so
     * a switch over this stretch can use only key and l_icon as case labels. The other three have
     * to be compared with if statements.
     */
    public static final int key = 2131296854;
    /**
     * Blank final, assigned in the third static block, together with key_value_form as the
     * consecutive values 2131296855 and 2131296856.
     */
    public static final int key_value_container;
    /**
     * Blank final, assigned in the third static block.
     */
    public static final int key_value_form;
    public static final int l_icon = 2131296857;
    /**
     * Blank final, assigned in the third static block. label = 2131296858 falls between l_icon =
     * 2131296857 and labeled = 2131296859.
     */
    public static final int label;
    public static final int labeled = 2131296859;
    public static final int layout = 2131296861;
    public static final int left = 2131296862;
    public static final int leftToRight = 2131296863;
    public static final int left_image = 2131296864;
    public static final int light = 2131296874;
    public static final int line1 = 2131296875;
    public static final int line3 = 2131296876;
    public static final int linear = 2131296877;
    public static final int listMode = 2131296879;
    public static final int list_item = 2131296880;
    public static final int loading_container = 2131296881;
    public static final int loading_msg = 2131296882;
    public static final int loading_text = 2131296883;
    public static final int login_cover = 2131296884;
    public static final int mask_color_view = 2131296895;
    public static final int mask_image_view = 2131296896;
    public static final int mask_text_view = 2131296897;
    public static final int masked = 2131296898;
    public static final int match_constraint = 2131296899;
    public static final int match_parent = 2131296900;
    /**
     * The twenty material_ fields from here to material_value_index hold 2131296901 to 2131296920
     * in a row. mathod_barrier = 2131296921 and matrix = 2131296922 continue the run, since 'e'
     * sorts before 'h' and 'h' sorts before 'r'.
     */
    public static final int material_clock_display = 2131296901;
    public static final int material_clock_face = 2131296902;
    public static final int material_clock_hand = 2131296903;
    public static final int material_clock_period_am_button = 2131296904;
    public static final int material_clock_period_pm_button = 2131296905;
    public static final int material_clock_period_toggle = 2131296906;
    public static final int material_drawer_layout = 2131296907;
    public static final int material_hour_text_input = 2131296908;
    public static final int material_hour_tv = 2131296909;
    public static final int material_label = 2131296910;
    public static final int material_minute_text_input = 2131296911;
    public static final int material_minute_tv = 2131296912;
    public static final int material_textinput_timepicker = 2131296913;
    public static final int material_timepicker_cancel_button = 2131296914;
    public static final int material_timepicker_container = 2131296915;
    public static final int material_timepicker_edit_text = 2131296916;
    public static final int material_timepicker_mode_button = 2131296917;
    public static final int material_timepicker_ok_button = 2131296918;
    public static final int material_timepicker_view = 2131296919;
    public static final int material_value_index = 2131296920;
    public static final int mathod_barrier = 2131296921;
    public static final int matrix = 2131296922;
    public static final int media_actions = 2131296923;
    /**
     * media_actions = 2131296923 and message = 2131296951 leave the 27 values 2131296924 to
     * 2131296950 without a field.
     */
    public static final int message = 2131296951;
    public static final int middle = 2131296959;
    public static final int min = 2131296969;
    public static final int mini = 2131296970;
    public static final int month = 2131296984;
    public static final int month_grid = 2131296985;
    public static final int month_navigation_bar = 2131296986;
    public static final int month_navigation_fragment_toggle = 2131296987;
    public static final int month_navigation_next = 2131296988;
    public static final int month_navigation_previous = 2131296989;
    public static final int month_title = 2131296990;
    public static final int motion_base = 2131296995;
    /**
     * The 23 mtrl_ fields hold 2131296996 to 2131297018 with no gap. They start right after
     * motion_base = 2131296995, and multiply follows at 2131297019.
     */
    public static final int mtrl_anchor_parent = 2131296996;
    public static final int mtrl_calendar_day_selector_frame = 2131296997;
    public static final int mtrl_calendar_days_of_week = 2131296998;
    public static final int mtrl_calendar_frame = 2131296999;
    public static final int mtrl_calendar_main_pane = 2131297000;
    public static final int mtrl_calendar_months = 2131297001;
    public static final int mtrl_calendar_selection_frame = 2131297002;
    public static final int mtrl_calendar_text_input_frame = 2131297003;
    public static final int mtrl_calendar_year_selector_frame = 2131297004;
    public static final int mtrl_card_checked_layer_id = 2131297005;
    public static final int mtrl_child_content_container = 2131297006;
    public static final int mtrl_internal_children_alpha_tag = 2131297007;
    public static final int mtrl_motion_snapshot_view = 2131297008;
    public static final int mtrl_picker_fullscreen = 2131297009;
    public static final int mtrl_picker_header = 2131297010;
    public static final int mtrl_picker_header_selection_text = 2131297011;
    public static final int mtrl_picker_header_title_and_selection = 2131297012;
    public static final int mtrl_picker_header_toggle = 2131297013;
    public static final int mtrl_picker_text_input_date = 2131297014;
    public static final int mtrl_picker_text_input_range_end = 2131297015;
    public static final int mtrl_picker_text_input_range_start = 2131297016;
    public static final int mtrl_picker_title_text = 2131297017;
    public static final int mtrl_view_tag_bottom_padding = 2131297018;
    /**
     * multiply = 2131297019 is separate from MULTIPLY = 2131296274.
     */
    public static final int multiply = 2131297019;
    public static final int nav_bar = 2131297028;
    public static final int navigation_bar_item_active_indicator_view = 2131297030;
    public static final int navigation_bar_item_icon_container = 2131297031;
    public static final int navigation_bar_item_icon_view = 2131297032;
    public static final int navigation_bar_item_labels_group = 2131297033;
    public static final int navigation_bar_item_large_label_view = 2131297034;
    public static final int navigation_bar_item_small_label_view = 2131297035;
    public static final int navigation_header_container = 2131297036;
    public static final int network_error_container = 2131297037;
    public static final int network_error_image = 2131297038;
    public static final int network_error_text = 2131297039;
    public static final int neverCompleteToEnd = 2131297041;
    public static final int neverCompleteToStart = 2131297042;
    public static final int next = 2131297053;
    public static final int next_icon = 2131297054;
    public static final int noState = 2131297056;
    public static final int none = 2131297057;
    public static final int normal = 2131297058;
    public static final int north = 2131297059;
    /**
     * The 15 fields from notification to notification_title_title hold 2131297060 to 2131297074 in
     * a row. Each name ending in _title comes right after the name it extends, because a name
     * sorts before any longer name that starts with it.
     */
    public static final int notification = 2131297060;
    public static final int notification_background = 2131297061;
    public static final int notification_body = 2131297062;
    public static final int notification_body_title = 2131297063;
    public static final int notification_data_list = 2131297064;
    public static final int notification_datetime = 2131297065;
    public static final int notification_datetime_title = 2131297066;
    public static final int notification_image = 2131297067;
    public static final int notification_image_title = 2131297068;
    public static final int notification_link = 2131297069;
    public static final int notification_link_title = 2131297070;
    public static final int notification_main_column = 2131297071;
    public static final int notification_main_column_container = 2131297072;
    public static final int notification_title = 2131297073;
    public static final int notification_title_title = 2131297074;
    public static final int off = 2131297076;
    public static final int on = 2131297077;
    public static final int option1_picker = 2131297081;
    public static final int option2_picker = 2131297082;
    public static final int options1 = 2131297083;
    public static final int options2 = 2131297084;
    public static final int options3 = 2131297085;
    public static final int optionspicker = 2131297086;
    public static final int outline = 2131297088;
    public static final int outmost_container = 2131297089;
    public static final int outward = 2131297090;
    public static final int overshoot = 2131297092;
    public static final int packed = 2131297093;
    public static final int pager = 2131297099;
    public static final int pager_indicator = 2131297101;
    public static final int parallax = 2131297102;
    public static final int parent = 2131297103;
    public static final int parentPanel = 2131297104;
    public static final int parentRelative = 2131297105;
    public static final int parent_matrix = 2131297106;
    public static final int password_toggle = 2131297107;
    public static final int password_visibility_button = 2131297108;
    public static final int path = 2131297109;
    public static final int pathRelative = 2131297110;
    public static final int path_barrier = 2131297111;
    public static final int pb_load = 2131297112;
    public static final int percent = 2131297114;
    public static final int picker = 2131297116;
    public static final int picker_content = 2131297117;
    public static final int picker_layout = 2131297118;
    public static final int picker_next = 2131297119;
    public static final int pin = 2131297125;
    public static final int point = 2131297126;
    public static final int point_image = 2131297130;
    public static final int point_unit = 2131297142;
    public static final int popup_content = 2131297150;
    public static final int popup_footer = 2131297151;
    public static final int popup_footer_divider = 2131297152;
    public static final int popup_header = 2131297153;
    public static final int popup_list = 2131297154;
    public static final int position = 2131297156;
    public static final int postLayout = 2131297157;
    public static final int progress_bar = 2131297162;
    public static final int progress_circular = 2131297163;
    public static final int progress_horizontal = 2131297164;
    public static final int r_icon = 2131297168;
    public static final int radio = 2131297169;
    public static final int rectangles = 2131297177;
    /**
     * rectangles = 2131297177 to register_privacy_agree = 2131297204 skips the 26 values
     * 2131297178 to 2131297203. register_term_content = 2131297208 then skips 2131297205 to
     * 2131297207.
     */
    public static final int register_privacy_agree = 2131297204;
    public static final int register_term_content = 2131297208;
    public static final int register_term_content_container = 2131297209;
    public static final int request_time_at_barrier = 2131297217;
    public static final int reverseSawtooth = 2131297223;
    public static final int right = 2131297229;
    public static final int rightToLeft = 2131297230;
    public static final int right_icon = 2131297231;
    public static final int right_image = 2131297232;
    public static final int right_layout = 2131297233;
    public static final int right_side = 2131297234;
    /**
     * Blank final, assigned in the third static block. root_layout = 2131297235 falls between
     * right_side = 2131297234 and root_list_center_item = 2131297236.
     */
    public static final int root_layout;
    public static final int root_list_center_item = 2131297236;
    public static final int root_list_left_items = 2131297237;
    public static final int root_list_toolbar_badge = 2131297238;
    public static final int root_list_toolbar_right_items = 2131297239;
    public static final int rounded = 2131297240;
    public static final int row_index_key = 2131297242;
    public static final int rv_topbar = 2131297244;
    public static final int save_non_transition_alpha = 2131297246;
    public static final int save_overlay_view = 2131297247;
    public static final int sawtooth = 2131297248;
    public static final int scale = 2131297249;
    /**
     * screen = 2131297250 is separate from SCREEN = 2131296277.
     */
    public static final int screen = 2131297250;
    public static final int scrollIndicatorDown = 2131297252;
    public static final int scrollIndicatorUp = 2131297253;
    public static final int scrollView = 2131297254;
    public static final int scrollable = 2131297256;
    public static final int search_badge = 2131297257;
    public static final int search_bar = 2131297258;
    public static final int search_button = 2131297259;
    public static final int search_close_btn = 2131297260;
    public static final int search_edit_frame = 2131297261;
    public static final int search_go_btn = 2131297262;
    public static final int search_mag_icon = 2131297263;
    public static final int search_plate = 2131297264;
    public static final int search_src_text = 2131297265;
    public static final int search_voice_btn = 2131297266;
    public static final int second = 2131297267;
    public static final int second_edit_text = 2131297269;
    public static final int second_title_text = 2131297271;
    public static final int section_header = 2131297272;
    public static final int select_dialog_listview = 2131297273;
    public static final int selected = 2131297274;
    public static final int selection_type = 2131297275;
    public static final int separator = 2131297276;
    public static final int shadow_image_down = 2131297286;
    public static final int shadow_image_up = 2131297287;
    public static final int sharedValueSet = 2131297288;
    public static final int sharedValueUnset = 2131297289;
    public static final int shortcut = 2131297290;
    public static final int sin = 2131297296;
    public static final int skipped = 2131297298;
    public static final int slide = 2131297299;
    public static final int snackbar_action = 2131297302;
    public static final int snackbar_text = 2131297303;
    public static final int south = 2131297306;
    public static final int spacer = 2131297310;
    public static final int special_effects_controller_view_tag = 2131297311;
    public static final int splash_image = 2131297312;
    public static final int spline = 2131297313;
    public static final int split_action_bar = 2131297314;
    public static final int spread = 2131297315;
    public static final int spread_inside = 2131297316;
    public static final int spring = 2131297317;
    public static final int square = 2131297318;
    /**
     * src_atop, src_in and src_over hold values different from SRC_ATOP, SRC_IN and SRC_OVER. For
     * example, src_atop = 2131297319 while SRC_ATOP = 2131296283.
     */
    public static final int src_atop = 2131297319;
    public static final int src_in = 2131297320;
    public static final int src_over = 2131297321;
    public static final int standard = 2131297322;
    public static final int start = 2131297326;
    public static final int startHorizontal = 2131297327;
    public static final int startToEnd = 2131297328;
    public static final int startVertical = 2131297329;
    public static final int staticLayout = 2131297330;
    public static final int staticPostLayout = 2131297331;
    public static final int status_bar_latest_event_content = 2131297332;
    public static final int status_barrier = 2131297333;
    public static final int stop = 2131297334;
    /**
     * stop = 2131297334 to stretch = 2131297357 skips the 22 values 2131297335 to 2131297356.
     */
    public static final int stretch = 2131297357;
    public static final int submenuarrow = 2131297359;
    public static final int submit_area = 2131297360;
    public static final int subtitle = 2131297361;
    /**
     * Blank final, assigned in the third static block. It is not usable as a case label.
     */
    public static final int swipe_refresh_layout;
    public static final int switchLayout = 2131297364;
    public static final int tabMode = 2131297365;
    /**
     * The 13 tag_ fields hold 2131297366 to 2131297378 in a row. term_header = 2131297395 after
     * them skips the 16 values 2131297379 to 2131297394.
     */
    public static final int tag_accessibility_actions = 2131297366;
    public static final int tag_accessibility_clickable_spans = 2131297367;
    public static final int tag_accessibility_heading = 2131297368;
    public static final int tag_accessibility_pane_title = 2131297369;
    public static final int tag_on_apply_window_listener = 2131297370;
    public static final int tag_on_receive_content_listener = 2131297371;
    public static final int tag_on_receive_content_mime_types = 2131297372;
    public static final int tag_screen_reader_focusable = 2131297373;
    public static final int tag_state_description = 2131297374;
    public static final int tag_transition_group = 2131297375;
    public static final int tag_unhandled_key_event_manager = 2131297376;
    public static final int tag_unhandled_key_listeners = 2131297377;
    public static final int tag_window_insets_animation_callback = 2131297378;
    public static final int term_header = 2131297395;
    public static final int terms_update_check = 2131297396;
    public static final int terms_update_form = 2131297397;
    public static final int test_checkbox_android_button_tint = 2131297399;
    public static final int test_checkbox_app_button_tint = 2131297400;
    public static final int test_radiobutton_android_button_tint = 2131297401;
    public static final int test_radiobutton_app_button_tint = 2131297402;
    public static final int text = 2131297403;
    public static final int text2 = 2131297404;
    public static final int textSpacerNoButtons = 2131297406;
    public static final int textSpacerNoTitle = 2131297407;
    public static final int text_input_end_icon = 2131297410;
    public static final int text_input_error_icon = 2131297411;
    public static final int text_input_start_icon = 2131297412;
    public static final int textinput_counter = 2131297413;
    public static final int textinput_error = 2131297414;
    public static final int textinput_helper_text = 2131297415;
    public static final int textinput_placeholder = 2131297416;
    public static final int textinput_prefix_text = 2131297417;
    public static final int textinput_suffix_text = 2131297418;
    public static final int ticket_content_view = 2131297422;
    public static final int ticket_image_view = 2131297427;
    public static final int ticket_view_description_view = 2131297428;
    public static final int ticket_view_image_container = 2131297429;
    public static final int time = 2131297430;
    public static final int timepicker = 2131297431;
    /**
     * Blank final, assigned in the third static block. title = 2131297432 falls between timepicker
     * = 2131297431 and titleDividerNoCustom = 2131297433.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131297433;
    public static final int title_line = 2131297435;
    public static final int title_template = 2131297436;
    public static final int title_text = 2131297437;
    public static final int top = 2131297440;
    public static final int topPanel = 2131297441;
    public static final int top_bottom_barrier = 2131297443;
    public static final int top_icon = 2131297444;
    public static final int top_indicator = 2131297446;
    public static final int top_left_icon = 2131297447;
    public static final int top_prefix = 2131297448;
    public static final int top_right_icon = 2131297449;
    public static final int top_suffix = 2131297450;
    public static final int top_title = 2131297452;
    public static final int touch_outside = 2131297453;
    public static final int transaction_tab = 2131297454;
    public static final int transition_current_scene = 2131297457;
    public static final int transition_layout_save = 2131297458;
    public static final int transition_position = 2131297459;
    public static final int transition_scene_layoutid_cache = 2131297460;
    public static final int transition_transform = 2131297461;
    public static final int triangle = 2131297462;
    /**
     * tvTitle = 2131297463 and tv_title = 2131297464 are separate fields one apart. tvTitle comes
     * first because 'T' sorts before '_'. Writing one name in place of the other still compiles
     * but yields a different value.
     */
    public static final int tvTitle = 2131297463;
    public static final int tv_title = 2131297464;
    /**
     * tx_detail_entries, tx_detail_form, tx_list and tx_search_list are blank finals set in the
     * third static block to the consecutive values 2131297465 to 2131297468. These values fill the
     * space between tv_title = 2131297464 and unchecked = 2131297469.
     */
    public static final int tx_detail_entries;
    public static final int tx_detail_form;
    public static final int tx_list;
    public static final int tx_search_list;
    public static final int unchecked = 2131297469;
    public static final int uniform = 2131297470;
    public static final int unlabeled = 2131297472;
    public static final int up = 2131297473;
    public static final int value = 2131297480;
    public static final int vertical = 2131297482;
    public static final int vertical_only = 2131297483;
    public static final int view_mode = 2131297485;
    public static final int view_offset_helper = 2131297486;
    public static final int view_transition = 2131297488;
    public static final int view_tree_lifecycle_owner = 2131297489;
    public static final int view_tree_saved_state_registry_owner = 2131297490;
    public static final int view_tree_view_model_store_owner = 2131297491;
    public static final int visible = 2131297493;
    public static final int visible_removing_fragment_view_tag = 2131297494;
    public static final int wallthrough_view_pager = 2131297495;
    public static final int web_next = 2131297496;
    public static final int web_previous = 2131297497;
    public static final int web_progress = 2131297498;
    public static final int web_reload = 2131297499;
    public static final int web_status_container = 2131297500;
    public static final int webview = 2131297502;
    public static final int webview_container = 2131297503;
    public static final int west = 2131297504;
    /**
     * wholeLayout = 2131297505 and whole_layout = 2131297506 are another pair that differs only in
     * spelling style. They are distinct fields one apart, and neither stands in for the other.
     */
    public static final int wholeLayout = 2131297505;
    public static final int whole_layout = 2131297506;
    public static final int wide = 2131297507;
    public static final int withinBounds = 2131297510;
    public static final int wrap = 2131297511;
    public static final int wrap_content = 2131297512;
    public static final int wrap_content_constrained = 2131297513;
    public static final int x_left = 2131297515;
    public static final int x_right = 2131297516;
    public static final int year = 2131297517;
    /**
     * zero_corner_chip = 2131297518 is the largest value. It is 2147483647 − 2131297518 = 16186129
     * below Integer.MAX_VALUE, so every value here is a positive int, and the span from ADD is
     * 2131297518 − 2131296256 = 1262. Adding two values overflows int: 2131296256 + 2131296256 =
     * 4262592512, which wraps to −32374784. The difference of any two fields fits easily.
     */
    public static final int zero_corner_chip = 2131297518;

    static {
        // Each blank final must be assigned exactly once before class initialisation finishes. A
        // missing or repeated assignment is rejected at compile time. The static blocks run in
        // textual order, but no statement reads another field, so the order between them changes
        // no value.
        NO_DEBUG = 2131296275;
        // These four values are not consecutive. NO_DEBUG = 2131296275 sits below OVERLAY =
        // 2131296276 and SCREEN = 2131296277, and 2131296278, which no field holds, separates
        // those from SHOW_ALL to SHOW_PROGRESS at 2131296279 to 2131296281.
        SHOW_ALL = 2131296279;
        SHOW_PATH = 2131296280;
        SHOW_PROGRESS = 2131296281;
    }

    static {
        // The assignments here are not in declaration order, and that has no effect, because each
        // statement sets a different field from a literal. The values still fit the ascending
        // sequence: BOTTOM_END 2131296258, BOTTOM_START 2131296259 and CLEAR 2131296260 lie
        // between ADD = 2131296256 and DARKEN = 2131296264.
        SRC = 2131296282;
        CLEAR = 2131296260;
        BOTTOM_START = 2131296259;
        // TOP_END = 2131296288 and TOP_START = 2131296289 lie directly below XOR = 2131296290.
        // BOTTOM_END, BOTTOM_START and CLEAR fill 2131296258 to 2131296260. That leaves
        // 2131296257, between ADD and BOTTOM_END, and 2131296261 to 2131296263, before DARKEN,
        // without a field.
        TOP_END = 2131296288;
        BOTTOM_END = 2131296258;
        TOP_START = 2131296289;
    }

    static {
        // Each value here lies between the values of its declared neighbours. For example, amount
        // = 2131296391 sits between allStates = 2131296389 and animateToEnd = 2131296393. That
        // placing is what keeps every value in the class ascending and unique.
        amount = 2131296391;
        // RecordViewHolder reads icon, label, amount, root_layout and key_value_form, all assigned
        // in this block. Reading a constant field such as ADD does not initialise ViewIds, because
        // its value was copied into the reader at compile time. The first read of a blank final
        // such as icon does initialise it, running the three static blocks in textual order before
        // the value is returned.
        icon = 2131296815;
        key_value_container = 2131296855;
        key_value_form = 2131296856;
        label = 2131296858;
        root_layout = 2131297235;
        // swipe_refresh_layout takes 2131297363. subtitle = 2131297361 below it leaves 2131297362
        // with no field, and switchLayout = 2131297364 follows directly.
        swipe_refresh_layout = 2131297363;
        title = 2131297432;
        // Because readers fetch blank finals at run time, a changed value in this block reaches
        // them without recompiling. A changed literal initialiser elsewhere in the class does not
        // reach classes compiled earlier: they keep the old number until they are rebuilt.
        tx_detail_entries = 2131297465;
        tx_detail_form = 2131297466;
        tx_list = 2131297467;
        tx_search_list = 2131297468;
    }
}
