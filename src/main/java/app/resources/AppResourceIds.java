/*
 * Holds resource id numbers as public int constants so that module code can refer to resources by
 * a fixed value. All fields except network_reflect are compile-time constants, while
 * network_reflect is assigned in the static initializer.
 */
package app.resources;

/**
 * 資源 id 定義，供模組取得 Resource。
 */
public final class AppResourceIds {
    /**
     * The values are literal numbers rather than references to generated resource fields, so they
     * stay the same even if the resource set changes.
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
    public static final int api_app_name = 2131820575;
    public static final int api_url = 2131820576;
    public static final int app_id = 2131820578;
    public static final int encrypt_app_name = 2131820841;
    /**
     * StringResolver finds this string by the name "g_datetime" through getIdentifier, not through
     * this constant.
     */
    public static final int g_datetime = 2131820869;
    /**
     * Declared blank final and assigned in the static block, so it is not a compile-time constant.
     * Code that reads it gets the value at run time, and the first read initializes this class.
     */
    public static final int network_reflect;
    public static final int search_menu_title = 2131821656;
    public static final int status_bar_notification_info_overflow = 2131821693;

    static {
        // A blank static final field must be assigned exactly once in a static initializer.
        // Without this line the class does not compile.
        network_reflect = 2131821438;
    }
}
