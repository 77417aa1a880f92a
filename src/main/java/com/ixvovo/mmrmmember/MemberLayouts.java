/*
 * Mirrors this module's R.layout ids as constants, so code refers to them through this class. Each
 * field holds only the int id of a layout. Inflating one still needs a Context or a
 * LayoutInflater.
 */
package com.ixvovo.mmrmmember;

/**
 * Layout resource ids of the member module.
 */
public final class MemberLayouts {
    /**
     * The ids from here to member_activity_reset_password are activity screen layouts, named as in
     * the resources, including the spelling proflie.
     */
    public static final int member_activity_forget_password_sms = R.layout.member_activity_forget_password_sms;
    public static final int member_activity_member_portal = R.layout.member_activity_member_portal;
    public static final int member_activity_member_profile = R.layout.member_activity_member_profile;
    public static final int member_activity_member_profile_updating_mobile = R.layout.member_activity_member_profile_updating_mobile;
    public static final int member_activity_member_profile_updating_mobile_verify = R.layout.member_activity_member_profile_updating_mobile_verify;
    public static final int member_activity_member_proflie_updating_password = R.layout.member_activity_member_proflie_updating_password;
    public static final int member_activity_register_updating_mobile = R.layout.member_activity_register_updating_mobile;
    public static final int member_activity_register_verify = R.layout.member_activity_register_verify;
    public static final int member_activity_reset_password = R.layout.member_activity_reset_password;
    /**
     * The ids from here to third_party_login_section are layouts of form view items.
     */
    public static final int member_formview_item_invite_code = R.layout.member_formview_item_invite_code;
    public static final int member_formview_item_member_home_header = R.layout.member_formview_item_member_home_header;
    public static final int member_formview_item_recommend_store = R.layout.member_formview_item_recommend_store;
    public static final int member_formview_item_third_party_divider = R.layout.member_formview_item_third_party_divider;
    public static final int member_formview_item_third_party_login_section = R.layout.member_formview_item_third_party_login_section;
    /**
     * Two view layouts follow: the member card and the password dialog.
     */
    public static final int member_view_member_card = R.layout.member_view_member_card;
    public static final int view_password_dialog = R.layout.view_password_dialog;
}
