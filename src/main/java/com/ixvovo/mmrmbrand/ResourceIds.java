/*
 * Republishes identifiers from this package's R.id as public static int fields with the same
 * names, so they can be read as ResourceIds.name. No method runs here; the only behaviour is the
 * field initializers, each of which reads one R.id field. Javac folds that value in when the R.id
 * field is a constant variable, and otherwise it is read when this class is initialized. No
 * initializer refers to another field of this class, so the textual order changes no value and
 * only helps a reader find a name. The JVM serializes class initialization, so any thread that
 * reads a field afterwards sees the initialized value.
 */
package com.ixvovo.mmrmbrand;

/**
 * Each constant here copies the field of the same name in R.id. R is resolved as a simple name
 * with no import, so it is com.ixvovo.mmrmbrand.R and not android.R. Every field must keep
 * exactly the same spelling as its R.id counterpart, because the initializer refers to that field
 * by name. If a field is removed from R.id without removing it here, this class stops compiling.
 * The values are assigned by the Android resource build and can change from one build to the next,
 * so they must not be stored, sent anywhere or written out as numbers. The class is final but
 * declares no constructor, so the default public constructor still exists; all members are static,
 * and no instance is needed to use them.
 */
public final class ResourceIds {
	/**
	 * ADD and the add field further down are two separate fields, because Java names are
	 * case-sensitive. Each copies its own R.id entry, so using one in place of the other picks up
	 * a different identifier. The same split applies to MULTIPLY and multiply, SCREEN and screen,
	 * and SRC_ATOP, SRC_IN and SRC_OVER against src_atop, src_in and src_over.
	 */
	public static final int ADD = R.id.ADD;
	/**
	 * Names are kept in character-code order. BOTTOM_END precedes BOTTOM_START because, after the
	 * shared BOTTOM_ prefix, 'E' (69) is below 'S' (83). The underscore itself (95) sorts after
	 * every capital letter, so a plain BOTTOM would have gone before both.
	 */
	public static final int BOTTOM_END = R.id.BOTTOM_END;
	public static final int BOTTOM_START = R.id.BOTTOM_START;
	/**
	 * CLEAR sits between BOTTOM_START and DARKEN only because of its spelling. Its value comes
	 * from R.id.CLEAR whatever its position, so moving a field within this class never changes
	 * what it holds.
	 */
	public static final int CLEAR = R.id.CLEAR;
	public static final int DARKEN = R.id.DARKEN;
	/**
	 * DST comes before DST_ATOP because a name that is a prefix of a longer one sorts first.
	 * DST_ATOP, DST_IN, DST_OUT and DST_OVER then order on the characters after DST_, with DST_OUT
	 * ahead of DST_OVER since 'U' (85) is below 'V' (86).
	 */
	public static final int DST = R.id.DST;
	public static final int DST_ATOP = R.id.DST_ATOP;
	public static final int DST_IN = R.id.DST_IN;
	public static final int DST_OUT = R.id.DST_OUT;
	public static final int DST_OVER = R.id.DST_OVER;
	/**
	 * Each field is final, so nothing can reassign it after initialization. ResourceIds.LIGHTEN
	 * keeps the value R.id.LIGHTEN had when this class was initialized, and a later change to a
	 * non-final R.id field would not reach it.
	 */
	public static final int LIGHTEN = R.id.LIGHTEN;
	public static final int MULTIPLY = R.id.MULTIPLY;
	/**
	 * When R.id.NO_DEBUG is a constant variable, NO_DEBUG is one too, and javac copies the number
	 * into every class that reads ResourceIds.NO_DEBUG. A rebuilt R with a new number then reaches
	 * those readers only when they are recompiled as well. If R.id.NO_DEBUG is not constant,
	 * readers fetch the value through this class at run time and see the number of the build they
	 * run with.
	 */
	public static final int NO_DEBUG = R.id.NO_DEBUG;
	public static final int OVERLAY = R.id.OVERLAY;
	public static final int SCREEN = R.id.SCREEN;
	/**
	 * SHOW_ALL precedes SHOW_PATH because 'A' (65) is below 'P' (80). SHOW_PATH precedes
	 * SHOW_PROGRESS because the character after SHOW_P decides: 'A' (65) against 'R' (82).
	 */
	public static final int SHOW_ALL = R.id.SHOW_ALL;
	public static final int SHOW_PATH = R.id.SHOW_PATH;
	public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
	/**
	 * A switch statement can use ResourceIds.SRC as a case label only when R.id.SRC is a constant
	 * variable, because case labels must be constant expressions. If it is not constant, the same
	 * test has to be written as an if-else chain comparing with ==. The fields themselves compile
	 * either way.
	 */
	public static final int SRC = R.id.SRC;
	public static final int SRC_ATOP = R.id.SRC_ATOP;
	public static final int SRC_IN = R.id.SRC_IN;
	public static final int SRC_OUT = R.id.SRC_OUT;
	/**
	 * When two case labels in one switch have the same constant value, javac rejects the switch as
	 * a duplicate label. A switch that mixes these fields, for example SRC_OVER and src_over,
	 * therefore also depends on R.id giving them distinct numbers.
	 */
	public static final int SRC_OVER = R.id.SRC_OVER;
	public static final int TOP_END = R.id.TOP_END;
	public static final int TOP_START = R.id.TOP_START;
	/**
	 * XOR is the last upper-case name. Every field from here to the end starts with a lower-case
	 * letter, since 'X' (88) and all other capitals sort below 'a' (97).
	 */
	public static final int XOR = R.id.XOR;
	/**
	 * A new field goes where its name falls in this order. The compiler ignores the order, but
	 * keeping it makes a second declaration of the same name easy to spot, and javac would reject
	 * such a declaration anyway as a variable already defined in this class.
	 */
	public static final int accelerate = R.id.accelerate;
	/**
	 * accessibility_action_clickable_span sorts ahead of the accessibility_custom_action_ run
	 * because, after the shared accessibility_ prefix, 'a' (97) is below 'c' (99).
	 */
	public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
	/**
	 * This run has 32 fields, with suffixes 0 through 31, and each copies the R.id entry of the
	 * same name. No array gathers them, so code that needs the field for a given number has to
	 * name it directly or build its own table from these fields.
	 */
	public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
	public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
	/**
	 * The _10 field follows _1 because a name that is a prefix of another sorts first. All of _10
	 * to _19 come before _2, since their first differing character '1' (49) is below '2' (50).
	 */
	public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
	public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
	public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
	public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
	public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
	public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
	public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
	public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
	public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
	public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
	/**
	 * _2 lands after _19 because, at the first character where they differ, '2' (50) is above '1'
	 * (49). The order is by text, not by number, so new suffixes must be placed in that text
	 * order.
	 */
	public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
	public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
	public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
	public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
	public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
	public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
	public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
	public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
	public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
	public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
	public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
	public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
	/**
	 * _30 and _31 sit between _3 and _4 for the same reason: the shorter _3 is a prefix of both,
	 * and '3' (51) is below '4' (52).
	 */
	public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
	public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
	public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
	public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
	public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
	public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
	public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
	/**
	 * Because of the text order, the run ends with _9 rather than _31. A _32 field needs
	 * R.id.accessibility_custom_action_32 to exist first, or its initializer will not compile.
	 */
	public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
	public static final int action = R.id.action;
	/**
	 * action0 precedes actionDown because '0' (48) sorts below 'D' (68). In the same way, actionUp
	 * precedes action_bar because 'U' (85) is below '_' (95).
	 */
	public static final int action0 = R.id.action0;
	public static final int actionDown = R.id.actionDown;
	public static final int actionDownUp = R.id.actionDownUp;
	public static final int actionUp = R.id.actionUp;
	public static final int action_bar = R.id.action_bar;
	public static final int action_bar_activity_content = R.id.action_bar_activity_content;
	public static final int action_bar_container = R.id.action_bar_container;
	public static final int action_bar_root = R.id.action_bar_root;
	public static final int action_bar_spinner = R.id.action_bar_spinner;
	public static final int action_bar_subtitle = R.id.action_bar_subtitle;
	public static final int action_bar_title = R.id.action_bar_title;
	public static final int action_container = R.id.action_container;
	public static final int action_context_bar = R.id.action_context_bar;
	public static final int action_divider = R.id.action_divider;
	public static final int action_image = R.id.action_image;
	public static final int action_menu_divider = R.id.action_menu_divider;
	public static final int action_menu_presenter = R.id.action_menu_presenter;
	public static final int action_mode_bar = R.id.action_mode_bar;
	public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
	public static final int action_mode_close_button = R.id.action_mode_close_button;
	public static final int action_text = R.id.action_text;
	/**
	 * actions comes after every action_ name because '_' (95) sorts below 's' (115). That is why
	 * action_text sits directly above it.
	 */
	public static final int actions = R.id.actions;
	public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
	public static final int activity_content_view = R.id.activity_content_view;
	/**
	 * findViewById returns a view for add, or for any other field here, only if the inflated
	 * hierarchy declares that id. When no such view exists, the platform method returns null, so
	 * callers must check the result before using it.
	 */
	public static final int add = R.id.add;
	public static final int address = R.id.address;
	public static final int adjust_height = R.id.adjust_height;
	public static final int adjust_width = R.id.adjust_width;
	public static final int alertTitle = R.id.alertTitle;
	public static final int alignBounds = R.id.alignBounds;
	public static final int alignMargins = R.id.alignMargins;
	public static final int aligned = R.id.aligned;
	public static final int allStates = R.id.allStates;
	public static final int amount = R.id.amount;
	public static final int animateToEnd = R.id.animateToEnd;
	public static final int animateToStart = R.id.animateToStart;
	public static final int antiClockwise = R.id.antiClockwise;
	public static final int anticipate = R.id.anticipate;
	public static final int arc = R.id.arc;
	/**
	 * asConfigured precedes async because 'C' (67) is below 'y' (121). A capital inside a name
	 * pulls it ahead of lower-case neighbours that share the same prefix.
	 */
	public static final int asConfigured = R.id.asConfigured;
	public static final int async = R.id.async;
	/**
	 * auto, autoComplete, autoCompleteToEnd and autoCompleteToStart each extend the previous name
	 * or differ from it at a capital. The autofill_ names follow them because 'f' (102) is above
	 * 'C' (67).
	 */
	public static final int auto = R.id.auto;
	public static final int autoComplete = R.id.autoComplete;
	public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
	public static final int autoCompleteToStart = R.id.autoCompleteToStart;
	public static final int autofill_inline_suggestion_end_icon = R.id.autofill_inline_suggestion_end_icon;
	public static final int autofill_inline_suggestion_start_icon = R.id.autofill_inline_suggestion_start_icon;
	public static final int autofill_inline_suggestion_subtitle = R.id.autofill_inline_suggestion_subtitle;
	public static final int autofill_inline_suggestion_title = R.id.autofill_inline_suggestion_title;
	public static final int background = R.id.background;
	public static final int background_root_view = R.id.background_root_view;
	public static final int badge = R.id.badge;
	public static final int barcode_bottom_text = R.id.barcode_bottom_text;
	public static final int barcode_image = R.id.barcode_image;
	public static final int barcode_top_text = R.id.barcode_top_text;
	public static final int barrier = R.id.barrier;
	public static final int baseline = R.id.baseline;
	public static final int bestChoice = R.id.bestChoice;
	public static final int black_view = R.id.black_view;
	public static final int blocking = R.id.blocking;
	/**
	 * bottom comes before its bottom_ extensions because it is their prefix. bounce follows
	 * bottom_title because at the third character 'u' (117) is above 't' (116).
	 */
	public static final int bottom = R.id.bottom;
	public static final int bottom_button_container = R.id.bottom_button_container;
	public static final int bottom_buttons_bar = R.id.bottom_buttons_bar;
	public static final int bottom_description = R.id.bottom_description;
	public static final int bottom_icon = R.id.bottom_icon;
	public static final int bottom_indicator = R.id.bottom_indicator;
	public static final int bottom_layout = R.id.bottom_layout;
	public static final int bottom_line = R.id.bottom_line;
	public static final int bottom_prefix = R.id.bottom_prefix;
	public static final int bottom_suffix = R.id.bottom_suffix;
	public static final int bottom_title = R.id.bottom_title;
	public static final int bounce = R.id.bounce;
	/**
	 * Renaming a field here breaks only the code that reads it through this class. Renaming the
	 * R.id entry it copies, such as brand_expand_view, breaks this initializer, so the two names
	 * have to change together.
	 */
	public static final int brand_expand_view = R.id.brand_expand_view;
	public static final int brand_info_layout = R.id.brand_info_layout;
	public static final int brand_photo = R.id.brand_photo;
	public static final int brand_slide_menu = R.id.brand_slide_menu;
	public static final int brand_summary = R.id.brand_summary;
	public static final int brand_title = R.id.brand_title;
	/**
	 * btnCancel and btnSubmit come before btn_back because the capitals 'C' (67) and 'S' (83) sort
	 * below '_' (95). Names that mix camel case and underscores therefore split into separate
	 * runs.
	 */
	public static final int btnCancel = R.id.btnCancel;
	public static final int btnSubmit = R.id.btnSubmit;
	public static final int btn_back = R.id.btn_back;
	public static final int btn_close = R.id.btn_close;
	public static final int btn_deselect_all = R.id.btn_deselect_all;
	public static final int btn_left = R.id.btn_left;
	public static final int btn_left_container = R.id.btn_left_container;
	public static final int btn_multiselect_layout = R.id.btn_multiselect_layout;
	public static final int btn_next = R.id.btn_next;
	public static final int btn_next_image = R.id.btn_next_image;
	public static final int btn_previous = R.id.btn_previous;
	public static final int btn_previous_image = R.id.btn_previous_image;
	public static final int btn_read_more = R.id.btn_read_more;
	public static final int btn_right = R.id.btn_right;
	public static final int btn_right_container = R.id.btn_right_container;
	public static final int btn_select = R.id.btn_select;
	public static final int btn_select_all = R.id.btn_select_all;
	public static final int buttonPanel = R.id.buttonPanel;
	public static final int callMeasure = R.id.callMeasure;
	public static final int cancel_action = R.id.cancel_action;
	public static final int cancel_button = R.id.cancel_button;
	public static final int carryVelocity = R.id.carryVelocity;
	/**
	 * center, centerCrop and centerInside follow the prefix rule: the bare name comes first, then
	 * the longer names ordered by 'C' (67) against 'I' (73). chain follows them because at the
	 * second character 'h' (104) is above 'e' (101).
	 */
	public static final int center = R.id.center;
	public static final int centerCrop = R.id.centerCrop;
	public static final int centerInside = R.id.centerInside;
	public static final int chain = R.id.chain;
	public static final int chain2 = R.id.chain2;
	public static final int checkbox = R.id.checkbox;
	public static final int checked = R.id.checked;
	public static final int chip = R.id.chip;
	public static final int chip1 = R.id.chip1;
	public static final int chip2 = R.id.chip2;
	public static final int chip3 = R.id.chip3;
	public static final int chip_group = R.id.chip_group;
	public static final int chronometer = R.id.chronometer;
	public static final int circle_center = R.id.circle_center;
	public static final int clear_text = R.id.clear_text;
	public static final int clockwise = R.id.clockwise;
	public static final int close = R.id.close;
	public static final int close_btn_container = R.id.close_btn_container;
	public static final int closest = R.id.closest;
	public static final int compress = R.id.compress;
	public static final int confirm_button = R.id.confirm_button;
	public static final int constraint = R.id.constraint;
	public static final int container = R.id.container;
	/**
	 * content, contentPanel and content_container show how a capital and an underscore split one
	 * prefix. 'P' (80) sorts below '_' (95), so the camel-case contentPanel sits between the bare
	 * name and the underscore names.
	 */
	public static final int content = R.id.content;
	public static final int contentPanel = R.id.contentPanel;
	public static final int content_container = R.id.content_container;
	public static final int content_container_line = R.id.content_container_line;
	public static final int content_layout = R.id.content_layout;
	public static final int content_text = R.id.content_text;
	public static final int content_view = R.id.content_view;
	public static final int contiguous = R.id.contiguous;
	public static final int continuousVelocity = R.id.continuousVelocity;
	public static final int coordinator = R.id.coordinator;
	public static final int copy = R.id.copy;
	public static final int cos = R.id.cos;
	public static final int counterclockwise = R.id.counterclockwise;
	public static final int create_file = R.id.create_file;
	public static final int currentState = R.id.currentState;
	public static final int custom = R.id.custom;
	public static final int customPanel = R.id.customPanel;
	public static final int cut = R.id.cut;
	public static final int dark = R.id.dark;
	public static final int date_picker = R.id.date_picker;
	public static final int date_picker_actions = R.id.date_picker_actions;
	public static final int day = R.id.day;
	public static final int decelerate = R.id.decelerate;
	public static final int decelerateAndComplete = R.id.decelerateAndComplete;
	public static final int decor_content_parent = R.id.decor_content_parent;
	public static final int default_activity_button = R.id.default_activity_button;
	public static final int deltaRelative = R.id.deltaRelative;
	public static final int description = R.id.description;
	public static final int design_bottom_sheet = R.id.design_bottom_sheet;
	public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
	public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
	public static final int design_menu_item_text = R.id.design_menu_item_text;
	public static final int design_navigation_view = R.id.design_navigation_view;
	public static final int detail = R.id.detail;
	public static final int dialog_btn_confirm = R.id.dialog_btn_confirm;
	public static final int dialog_button = R.id.dialog_button;
	public static final int dialog_content = R.id.dialog_content;
	public static final int dialog_form = R.id.dialog_form;
	public static final int dialog_left_btn = R.id.dialog_left_btn;
	public static final int dialog_message = R.id.dialog_message;
	public static final int dialog_right_btn = R.id.dialog_right_btn;
	public static final int dialog_title = R.id.dialog_title;
	public static final int disjoint = R.id.disjoint;
	public static final int divider = R.id.divider;
	public static final int divider_line = R.id.divider_line;
	/**
	 * The drag names order by the capital after drag: 'A' (65), 'C' (67), 'D' (68), 'E' (69), 'L'
	 * (76), 'R' (82), 'S' (83) and 'U' (85). The dropdown_ names follow because 'a' (97) is below
	 * 'o' (111).
	 */
	public static final int dragAnticlockwise = R.id.dragAnticlockwise;
	public static final int dragClockwise = R.id.dragClockwise;
	public static final int dragDown = R.id.dragDown;
	public static final int dragEnd = R.id.dragEnd;
	public static final int dragLeft = R.id.dragLeft;
	public static final int dragRight = R.id.dragRight;
	public static final int dragStart = R.id.dragStart;
	public static final int dragUp = R.id.dragUp;
	public static final int dropdown_editable = R.id.dropdown_editable;
	public static final int dropdown_menu = R.id.dropdown_menu;
	public static final int dropdown_noneditable = R.id.dropdown_noneditable;
	public static final int easeIn = R.id.easeIn;
	public static final int easeInOut = R.id.easeInOut;
	public static final int easeOut = R.id.easeOut;
	public static final int east = R.id.east;
	/**
	 * edit_next, edit_query and edit_text come before the edittext_ names because at the fifth
	 * character '_' (95) is below 't' (116). The two spellings are unrelated fields with their own
	 * R.id entries.
	 */
	public static final int edit_next = R.id.edit_next;
	public static final int edit_query = R.id.edit_query;
	public static final int edit_text = R.id.edit_text;
	public static final int edittext_dropdown_editable = R.id.edittext_dropdown_editable;
	public static final int edittext_dropdown_noneditable = R.id.edittext_dropdown_noneditable;
	public static final int elastic = R.id.elastic;
	public static final int email = R.id.email;
	public static final int empty = R.id.empty;
	public static final int empty_container = R.id.empty_container;
	public static final int empty_icon = R.id.empty_icon;
	public static final int empty_text = R.id.empty_text;
	public static final int empty_view = R.id.empty_view;
	public static final int end = R.id.end;
	public static final int endToStart = R.id.endToStart;
	public static final int end_padder = R.id.end_padder;
	public static final int expand_activities_button = R.id.expand_activities_button;
	public static final int expanded_menu = R.id.expanded_menu;
	public static final int fade = R.id.fade;
	public static final int fill = R.id.fill;
	public static final int filled = R.id.filled;
	public static final int first_edit_text = R.id.first_edit_text;
	public static final int first_title_text = R.id.first_title_text;
	/**
	 * fitCenter, fitEnd, fitStart and fitXY order by their first capital: 'C' (67), 'E' (69), 'S'
	 * (83) and 'X' (88). fixed follows them because at the third character 'x' (120) is above 't'
	 * (116).
	 */
	public static final int fitCenter = R.id.fitCenter;
	public static final int fitEnd = R.id.fitEnd;
	public static final int fitStart = R.id.fitStart;
	public static final int fitXY = R.id.fitXY;
	public static final int fixed = R.id.fixed;
	public static final int fixed_white = R.id.fixed_white;
	public static final int flip = R.id.flip;
	public static final int floating = R.id.floating;
	public static final int floating_button_container = R.id.floating_button_container;
	public static final int foreground = R.id.foreground;
	public static final int forever = R.id.forever;
	public static final int form = R.id.form;
	public static final int form_view = R.id.form_view;
	public static final int formview_barrier = R.id.formview_barrier;
	public static final int fragment_container = R.id.fragment_container;
	public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
	public static final int frost = R.id.frost;
	public static final int full_coupon_code_back = R.id.full_coupon_code_back;
	public static final int full_coupon_code_background = R.id.full_coupon_code_background;
	public static final int full_coupon_code_pager = R.id.full_coupon_code_pager;
	public static final int fullscreen_header = R.id.fullscreen_header;
	public static final int ghost_view = R.id.ghost_view;
	public static final int ghost_view_holder = R.id.ghost_view_holder;
	public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
	public static final int gone = R.id.gone;
	public static final int grid_layout = R.id.grid_layout;
	public static final int group_divider = R.id.group_divider;
	public static final int guideline = R.id.guideline;
	public static final int header_text = R.id.header_text;
	public static final int header_title = R.id.header_title;
	public static final int home = R.id.home;
	public static final int honorRequest = R.id.honorRequest;
	public static final int horizontal = R.id.horizontal;
	public static final int horizontal_only = R.id.horizontal_only;
	public static final int host_barrier = R.id.host_barrier;
	public static final int hour = R.id.hour;
	/**
	 * http_transaction_data_list and http_transaction_duration come before the method, request and
	 * response groups because 'd' (100) is the lowest of those differing letters. Within the pair,
	 * 'a' (97) against 'u' (117) puts data_list first.
	 */
	public static final int http_transaction_data_list = R.id.http_transaction_data_list;
	public static final int http_transaction_duration = R.id.http_transaction_duration;
	/**
	 * Each http_transaction_ value field is followed by a field with the same name plus _title,
	 * because the shorter name is a prefix of the longer one. The two fields in a pair copy two
	 * separate R.id entries.
	 */
	public static final int http_transaction_method = R.id.http_transaction_method;
	public static final int http_transaction_method_title = R.id.http_transaction_method_title;
	public static final int http_transaction_request_body = R.id.http_transaction_request_body;
	public static final int http_transaction_request_body_title = R.id.http_transaction_request_body_title;
	public static final int http_transaction_request_content_type = R.id.http_transaction_request_content_type;
	public static final int http_transaction_request_content_type_title = R.id.http_transaction_request_content_type_title;
	public static final int http_transaction_request_duration = R.id.http_transaction_request_duration;
	public static final int http_transaction_request_duration_title = R.id.http_transaction_request_duration_title;
	public static final int http_transaction_request_headers = R.id.http_transaction_request_headers;
	public static final int http_transaction_request_headers_title = R.id.http_transaction_request_headers_title;
	public static final int http_transaction_request_host = R.id.http_transaction_request_host;
	public static final int http_transaction_request_host_title = R.id.http_transaction_request_host_title;
	public static final int http_transaction_request_path = R.id.http_transaction_request_path;
	public static final int http_transaction_request_path_title = R.id.http_transaction_request_path_title;
	/**
	 * http_transaction_request_time, then _time_at, then _time_at_title follow one another because
	 * each name extends the one before it. The _request_path_title field sits above them because
	 * 'p' (112) is below 't' (116).
	 */
	public static final int http_transaction_request_time = R.id.http_transaction_request_time;
	public static final int http_transaction_request_time_at = R.id.http_transaction_request_time_at;
	public static final int http_transaction_request_time_at_title = R.id.http_transaction_request_time_at_title;
	public static final int http_transaction_response_body = R.id.http_transaction_response_body;
	public static final int http_transaction_response_body_title = R.id.http_transaction_response_body_title;
	public static final int http_transaction_response_code = R.id.http_transaction_response_code;
	public static final int http_transaction_response_code_title = R.id.http_transaction_response_code_title;
	public static final int http_transaction_response_headers = R.id.http_transaction_response_headers;
	public static final int http_transaction_response_headers_title = R.id.http_transaction_response_headers_title;
	public static final int icon = R.id.icon;
	public static final int icon_group = R.id.icon_group;
	public static final int icon_label = R.id.icon_label;
	public static final int icon_only = R.id.icon_only;
	public static final int ignore = R.id.ignore;
	public static final int ignoreRequest = R.id.ignoreRequest;
	public static final int image = R.id.image;
	public static final int image_view = R.id.image_view;
	public static final int immediateStop = R.id.immediateStop;
	public static final int included = R.id.included;
	public static final int indicator = R.id.indicator;
	public static final int info = R.id.info;
	public static final int info_layout = R.id.info_layout;
	public static final int info_text_layout = R.id.info_text_layout;
	public static final int invisible = R.id.invisible;
	public static final int inward = R.id.inward;
	public static final int italic = R.id.italic;
	/**
	 * item1 to item4 order by their digit. item_touch_helper_previous_elevation follows them
	 * because the digits '1' to '4' (49 to 52) sort below '_' (95).
	 */
	public static final int item1 = R.id.item1;
	public static final int item2 = R.id.item2;
	public static final int item3 = R.id.item3;
	public static final int item4 = R.id.item4;
	public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
	public static final int iv_title = R.id.iv_title;
	public static final int jumpToEnd = R.id.jumpToEnd;
	public static final int jumpToStart = R.id.jumpToStart;
	public static final int key = R.id.key;
	public static final int key_value_container = R.id.key_value_container;
	public static final int key_value_form = R.id.key_value_form;
	public static final int l_icon = R.id.l_icon;
	public static final int label = R.id.label;
	public static final int labeled = R.id.labeled;
	public static final int layout = R.id.layout;
	public static final int left = R.id.left;
	public static final int leftToRight = R.id.leftToRight;
	public static final int left_image = R.id.left_image;
	public static final int light = R.id.light;
	public static final int line1 = R.id.line1;
	public static final int line3 = R.id.line3;
	public static final int linear = R.id.linear;
	public static final int listMode = R.id.listMode;
	public static final int list_item = R.id.list_item;
	public static final int loading_container = R.id.loading_container;
	public static final int loading_msg = R.id.loading_msg;
	public static final int loading_text = R.id.loading_text;
	public static final int login_cover = R.id.login_cover;
	public static final int mask_color_view = R.id.mask_color_view;
	public static final int mask_image_view = R.id.mask_image_view;
	public static final int mask_text_view = R.id.mask_text_view;
	public static final int masked = R.id.masked;
	public static final int match_constraint = R.id.match_constraint;
	public static final int match_parent = R.id.match_parent;
	public static final int material_clock_display = R.id.material_clock_display;
	public static final int material_clock_face = R.id.material_clock_face;
	public static final int material_clock_hand = R.id.material_clock_hand;
	public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
	public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
	public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
	public static final int material_drawer_layout = R.id.material_drawer_layout;
	public static final int material_hour_text_input = R.id.material_hour_text_input;
	public static final int material_hour_tv = R.id.material_hour_tv;
	public static final int material_label = R.id.material_label;
	public static final int material_minute_text_input = R.id.material_minute_text_input;
	public static final int material_minute_tv = R.id.material_minute_tv;
	public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
	public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
	public static final int material_timepicker_container = R.id.material_timepicker_container;
	public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;
	public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
	public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
	public static final int material_timepicker_view = R.id.material_timepicker_view;
	public static final int material_value_index = R.id.material_value_index;
	/**
	 * mathod_barrier sits after every material_ name and before matrix. At the fourth character,
	 * 'h' (104) is above 'e' (101) and below 'r' (114).
	 */
	public static final int mathod_barrier = R.id.mathod_barrier;
	public static final int matrix = R.id.matrix;
	public static final int media_actions = R.id.media_actions;
	public static final int message = R.id.message;
	public static final int middle = R.id.middle;
	public static final int min = R.id.min;
	public static final int mini = R.id.mini;
	public static final int month = R.id.month;
	public static final int month_grid = R.id.month_grid;
	public static final int month_navigation_bar = R.id.month_navigation_bar;
	public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
	public static final int month_navigation_next = R.id.month_navigation_next;
	public static final int month_navigation_previous = R.id.month_navigation_previous;
	public static final int month_title = R.id.month_title;
	public static final int more_info_recycler_view = R.id.more_info_recycler_view;
	public static final int motion_base = R.id.motion_base;
	/**
	 * The mtrl_ names follow motion_base because at the second character 't' (116) is above 'o'
	 * (111). multiply comes after them because 'u' (117) is above 't'.
	 */
	public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
	public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
	public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
	public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
	public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
	public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
	public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
	public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
	public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
	public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
	public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
	public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
	public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
	public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
	public static final int mtrl_picker_header = R.id.mtrl_picker_header;
	public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
	public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
	public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
	public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
	public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
	public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
	public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
	public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
	public static final int multiply = R.id.multiply;
	public static final int nav_bar = R.id.nav_bar;
	public static final int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;
	public static final int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;
	public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
	public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
	public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
	public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
	public static final int navigation_header_container = R.id.navigation_header_container;
	public static final int network_error_container = R.id.network_error_container;
	public static final int network_error_image = R.id.network_error_image;
	public static final int network_error_text = R.id.network_error_text;
	public static final int neverCompleteToEnd = R.id.neverCompleteToEnd;
	public static final int neverCompleteToStart = R.id.neverCompleteToStart;
	public static final int next = R.id.next;
	public static final int next_icon = R.id.next_icon;
	/**
	 * noState precedes none because 'S' (83) sorts below 'n' (110). Wherever two names share a
	 * prefix, the one that continues with a capital comes first.
	 */
	public static final int noState = R.id.noState;
	public static final int none = R.id.none;
	public static final int normal = R.id.normal;
	public static final int north = R.id.north;
	public static final int notification = R.id.notification;
	public static final int notification_background = R.id.notification_background;
	public static final int notification_body = R.id.notification_body;
	public static final int notification_body_title = R.id.notification_body_title;
	public static final int notification_data_list = R.id.notification_data_list;
	public static final int notification_datetime = R.id.notification_datetime;
	public static final int notification_datetime_title = R.id.notification_datetime_title;
	public static final int notification_image = R.id.notification_image;
	public static final int notification_image_title = R.id.notification_image_title;
	public static final int notification_link = R.id.notification_link;
	public static final int notification_link_title = R.id.notification_link_title;
	public static final int notification_main_column = R.id.notification_main_column;
	public static final int notification_main_column_container = R.id.notification_main_column_container;
	public static final int notification_title = R.id.notification_title;
	public static final int notification_title_title = R.id.notification_title_title;
	public static final int off = R.id.off;
	public static final int on = R.id.on;
	/**
	 * option1_picker and option2_picker precede options1 because '1' (49) and '2' (50) sort below
	 * 's' (115). optionspicker comes after options3 because 'p' (112) is above the digits.
	 */
	public static final int option1_picker = R.id.option1_picker;
	public static final int option2_picker = R.id.option2_picker;
	public static final int options1 = R.id.options1;
	public static final int options2 = R.id.options2;
	public static final int options3 = R.id.options3;
	public static final int optionspicker = R.id.optionspicker;
	public static final int outline = R.id.outline;
	public static final int outmost_container = R.id.outmost_container;
	public static final int outward = R.id.outward;
	public static final int overshoot = R.id.overshoot;
	public static final int packed = R.id.packed;
	public static final int pager = R.id.pager;
	public static final int pager_indicator = R.id.pager_indicator;
	public static final int parallax = R.id.parallax;
	/**
	 * parent, parentPanel, parentRelative and parent_matrix follow the same pattern as content
	 * above. 'P' (80) and 'R' (82) both sort below '_' (95).
	 */
	public static final int parent = R.id.parent;
	public static final int parentPanel = R.id.parentPanel;
	public static final int parentRelative = R.id.parentRelative;
	public static final int parent_matrix = R.id.parent_matrix;
	public static final int password_toggle = R.id.password_toggle;
	public static final int password_visibility_button = R.id.password_visibility_button;
	public static final int path = R.id.path;
	public static final int pathRelative = R.id.pathRelative;
	public static final int path_barrier = R.id.path_barrier;
	public static final int pb_load = R.id.pb_load;
	public static final int percent = R.id.percent;
	public static final int photo = R.id.photo;
	public static final int picker = R.id.picker;
	public static final int picker_content = R.id.picker_content;
	public static final int picker_layout = R.id.picker_layout;
	public static final int picker_next = R.id.picker_next;
	public static final int pin = R.id.pin;
	public static final int point = R.id.point;
	public static final int point_image = R.id.point_image;
	public static final int point_unit = R.id.point_unit;
	public static final int popup_content = R.id.popup_content;
	public static final int popup_footer = R.id.popup_footer;
	public static final int popup_footer_divider = R.id.popup_footer_divider;
	public static final int popup_header = R.id.popup_header;
	public static final int popup_list = R.id.popup_list;
	public static final int position = R.id.position;
	public static final int postLayout = R.id.postLayout;
	public static final int progress_bar = R.id.progress_bar;
	public static final int progress_circular = R.id.progress_circular;
	public static final int progress_horizontal = R.id.progress_horizontal;
	public static final int r_icon = R.id.r_icon;
	public static final int radio = R.id.radio;
	public static final int rectangles = R.id.rectangles;
	public static final int register_privacy_agree = R.id.register_privacy_agree;
	public static final int register_term_content = R.id.register_term_content;
	public static final int register_term_content_container = R.id.register_term_content_container;
	public static final int request_time_at_barrier = R.id.request_time_at_barrier;
	public static final int reverseSawtooth = R.id.reverseSawtooth;
	public static final int right = R.id.right;
	public static final int rightToLeft = R.id.rightToLeft;
	public static final int right_icon = R.id.right_icon;
	public static final int right_image = R.id.right_image;
	public static final int right_layout = R.id.right_layout;
	public static final int right_side = R.id.right_side;
	public static final int root_layout = R.id.root_layout;
	public static final int root_list_center_item = R.id.root_list_center_item;
	public static final int root_list_left_items = R.id.root_list_left_items;
	public static final int root_list_toolbar_badge = R.id.root_list_toolbar_badge;
	public static final int root_list_toolbar_right_items = R.id.root_list_toolbar_right_items;
	public static final int rounded = R.id.rounded;
	public static final int row_index_key = R.id.row_index_key;
	public static final int rv_topbar = R.id.rv_topbar;
	public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
	public static final int save_overlay_view = R.id.save_overlay_view;
	public static final int sawtooth = R.id.sawtooth;
	public static final int scale = R.id.scale;
	public static final int screen = R.id.screen;
	public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
	public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
	/**
	 * scrollView and scroll_view are separate fields with separate R.id entries that differ only
	 * in word style. They sit next to each other because 'V' (86) is just below '_' (95), and
	 * since they look so alike, take care to pass the intended one.
	 */
	public static final int scrollView = R.id.scrollView;
	public static final int scroll_view = R.id.scroll_view;
	public static final int scrollable = R.id.scrollable;
	public static final int search_badge = R.id.search_badge;
	public static final int search_bar = R.id.search_bar;
	public static final int search_button = R.id.search_button;
	public static final int search_close_btn = R.id.search_close_btn;
	public static final int search_edit_frame = R.id.search_edit_frame;
	public static final int search_go_btn = R.id.search_go_btn;
	public static final int search_mag_icon = R.id.search_mag_icon;
	public static final int search_plate = R.id.search_plate;
	public static final int search_src_text = R.id.search_src_text;
	public static final int search_voice_btn = R.id.search_voice_btn;
	public static final int second = R.id.second;
	public static final int second_edit_text = R.id.second_edit_text;
	public static final int second_title_text = R.id.second_title_text;
	public static final int section_header = R.id.section_header;
	public static final int select_dialog_listview = R.id.select_dialog_listview;
	public static final int selected = R.id.selected;
	public static final int selection_type = R.id.selection_type;
	public static final int separator = R.id.separator;
	public static final int shadow_image_down = R.id.shadow_image_down;
	public static final int shadow_image_up = R.id.shadow_image_up;
	public static final int sharedValueSet = R.id.sharedValueSet;
	public static final int sharedValueUnset = R.id.sharedValueUnset;
	public static final int shortcut = R.id.shortcut;
	public static final int sin = R.id.sin;
	public static final int skipped = R.id.skipped;
	public static final int slide = R.id.slide;
	public static final int slide_menu = R.id.slide_menu;
	public static final int snackbar_action = R.id.snackbar_action;
	public static final int snackbar_text = R.id.snackbar_text;
	public static final int south = R.id.south;
	public static final int spacer = R.id.spacer;
	public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
	public static final int splash_image = R.id.splash_image;
	public static final int spline = R.id.spline;
	public static final int split_action_bar = R.id.split_action_bar;
	public static final int spread = R.id.spread;
	public static final int spread_inside = R.id.spread_inside;
	public static final int spring = R.id.spring;
	public static final int square = R.id.square;
	/**
	 * src_atop, src_in and src_over are the lower-case counterparts of SRC_ATOP, SRC_IN and
	 * SRC_OVER near the top. Not every upper-case name here has a lower-case twin, so code that
	 * converts between the two styles must check that the other field exists.
	 */
	public static final int src_atop = R.id.src_atop;
	public static final int src_in = R.id.src_in;
	public static final int src_over = R.id.src_over;
	public static final int standard = R.id.standard;
	public static final int start = R.id.start;
	public static final int startHorizontal = R.id.startHorizontal;
	public static final int startToEnd = R.id.startToEnd;
	public static final int startVertical = R.id.startVertical;
	public static final int staticLayout = R.id.staticLayout;
	public static final int staticPostLayout = R.id.staticPostLayout;
	public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
	public static final int status_barrier = R.id.status_barrier;
	public static final int stop = R.id.stop;
	public static final int store_address = R.id.store_address;
	public static final int store_tel = R.id.store_tel;
	public static final int stretch = R.id.stretch;
	/**
	 * subTitle and subtitle sit apart. subTitle comes before submenuarrow because 'T' (84) is
	 * below 'm' (109), while subtitle comes after submit_area because 't' (116) is above 'm'.
	 */
	public static final int subTitle = R.id.subTitle;
	public static final int submenuarrow = R.id.submenuarrow;
	public static final int submit_area = R.id.submit_area;
	public static final int subtitle = R.id.subtitle;
	public static final int switchLayout = R.id.switchLayout;
	public static final int tabMode = R.id.tabMode;
	/**
	 * Like every field here, tag_accessibility_actions is an application resource id, which
	 * View.setTag(int, Object) requires of its key. That method throws IllegalArgumentException
	 * for a key that is not such an id, for example the plain number 1.
	 */
	public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
	public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
	public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
	public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
	public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
	public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
	public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
	public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
	public static final int tag_state_description = R.id.tag_state_description;
	public static final int tag_transition_group = R.id.tag_transition_group;
	public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
	public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
	public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
	public static final int tel = R.id.tel;
	public static final int term_header = R.id.term_header;
	public static final int terms_update_check = R.id.terms_update_check;
	public static final int terms_update_form = R.id.terms_update_form;
	public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
	public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
	public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
	public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
	/**
	 * text, text2, textSpacerNoButtons and the text_input_ names show all three splits in a row.
	 * The bare name comes first, then the digit '2' (50), then the capital 'S' (83), then '_'
	 * (95), and finally textinput_ with 'i' (105).
	 */
	public static final int text = R.id.text;
	public static final int text2 = R.id.text2;
	public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
	public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
	public static final int text_input_end_icon = R.id.text_input_end_icon;
	public static final int text_input_error_icon = R.id.text_input_error_icon;
	public static final int text_input_start_icon = R.id.text_input_start_icon;
	public static final int textinput_counter = R.id.textinput_counter;
	public static final int textinput_error = R.id.textinput_error;
	public static final int textinput_helper_text = R.id.textinput_helper_text;
	public static final int textinput_placeholder = R.id.textinput_placeholder;
	public static final int textinput_prefix_text = R.id.textinput_prefix_text;
	public static final int textinput_suffix_text = R.id.textinput_suffix_text;
	public static final int ticket_content_view = R.id.ticket_content_view;
	public static final int ticket_image_view = R.id.ticket_image_view;
	public static final int ticket_view_description_view = R.id.ticket_view_description_view;
	public static final int ticket_view_image_container = R.id.ticket_view_image_container;
	public static final int time = R.id.time;
	public static final int timepicker = R.id.timepicker;
	public static final int title = R.id.title;
	public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
	public static final int title_line = R.id.title_line;
	public static final int title_template = R.id.title_template;
	public static final int title_text = R.id.title_text;
	public static final int top = R.id.top;
	public static final int topPanel = R.id.topPanel;
	public static final int top_bottom_barrier = R.id.top_bottom_barrier;
	public static final int top_icon = R.id.top_icon;
	public static final int top_indicator = R.id.top_indicator;
	public static final int top_left_icon = R.id.top_left_icon;
	public static final int top_prefix = R.id.top_prefix;
	public static final int top_right_icon = R.id.top_right_icon;
	public static final int top_suffix = R.id.top_suffix;
	public static final int top_title = R.id.top_title;
	public static final int touch_outside = R.id.touch_outside;
	public static final int transaction_tab = R.id.transaction_tab;
	public static final int transition_current_scene = R.id.transition_current_scene;
	public static final int transition_layout_save = R.id.transition_layout_save;
	public static final int transition_position = R.id.transition_position;
	public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
	public static final int transition_transform = R.id.transition_transform;
	public static final int triangle = R.id.triangle;
	/**
	 * tvTitle and tv_title are distinct fields with distinct R.id entries, and tvTitle comes first
	 * because 'T' (84) is below '_' (95). The same holds for wholeLayout and whole_layout further
	 * down.
	 */
	public static final int tvTitle = R.id.tvTitle;
	public static final int tv_title = R.id.tv_title;
	public static final int unchecked = R.id.unchecked;
	public static final int uniform = R.id.uniform;
	public static final int unlabeled = R.id.unlabeled;
	public static final int up = R.id.up;
	public static final int value = R.id.value;
	public static final int vertical = R.id.vertical;
	public static final int vertical_only = R.id.vertical_only;
	public static final int view_mode = R.id.view_mode;
	public static final int view_offset_helper = R.id.view_offset_helper;
	public static final int view_transition = R.id.view_transition;
	public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
	public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
	public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
	public static final int visible = R.id.visible;
	public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
	public static final int wallthrough_view_pager = R.id.wallthrough_view_pager;
	public static final int web_next = R.id.web_next;
	public static final int web_previous = R.id.web_previous;
	public static final int web_progress = R.id.web_progress;
	public static final int web_reload = R.id.web_reload;
	public static final int web_status_container = R.id.web_status_container;
	public static final int webview = R.id.webview;
	public static final int webview_container = R.id.webview_container;
	public static final int west = R.id.west;
	public static final int wholeLayout = R.id.wholeLayout;
	public static final int whole_layout = R.id.whole_layout;
	public static final int wide = R.id.wide;
	public static final int withinBounds = R.id.withinBounds;
	public static final int wrap = R.id.wrap;
	/**
	 * wrap, wrap_content and wrap_content_constrained each extend the name before, so the prefix
	 * rule alone orders them. A new wrap_ name would be placed by the character after the shared
	 * part.
	 */
	public static final int wrap_content = R.id.wrap_content;
	public static final int wrap_content_constrained = R.id.wrap_content_constrained;
	public static final int x_left = R.id.x_left;
	public static final int x_right = R.id.x_right;
	public static final int year = R.id.year;
	/**
	 * zero_corner_chip is the last of 711 fields. The first read of any field whose value is not
	 * folded in as a constant makes the JVM initialize this class, which runs every initializer
	 * from ADD to here in textual order before that read returns.
	 */
	public static final int zero_corner_chip = R.id.zero_corner_chip;
}
