/*
 * Mirrors R.string ids of this module as constants of its own class. Each field holds the same int
 * id as the R.string entry of the same name. It is an id, not text: turning it into a string needs
 * a Context, for example through getString.
 */
package com.ixvovo.mmrmmember;

/**
 * String resource ids of the member module: route paths, screen names and reflect class names.
 */
public final class AppStringIds {
    /**
     * The name of this id differs from the pattern of the other reflect entries below it.
     */
    public static final int information_title_source_reflect = R.string.information_title_source_reflect;
    /**
     * The ids from here to member_router_register_verify carry this module's member_router_ and
     * register prefixes.
     */
    public static final int member_router_member_forget_password_sms = R.string.member_router_member_forget_password_sms;
    public static final int member_router_member_forgetpassword = R.string.member_router_member_forgetpassword;
    public static final int member_router_member_forgetpasswordverify = R.string.member_router_member_forgetpasswordverify;
    public static final int member_router_member_login = R.string.member_router_member_login;
    public static final int member_router_member_referral = R.string.member_router_member_referral;
    public static final int member_router_member_resetpassword = R.string.member_router_member_resetpassword;
    public static final int member_router_member_updating_mobile = R.string.member_router_member_updating_mobile;
    public static final int member_router_member_updating_mobile_verify = R.string.member_router_member_updating_mobile_verify;
    public static final int member_router_member_updating_password = R.string.member_router_member_updating_password;
    public static final int member_router_register_optional = R.string.member_router_register_optional;
    public static final int member_router_register_required = R.string.member_router_register_required;
    public static final int member_router_register_updating_mobile = R.string.member_router_register_updating_mobile;
    public static final int member_router_register_verify = R.string.member_router_register_verify;
    /**
     * network_reflect and provider_member_vm are ids like the others; their texts must be resolved
     * before use.
     */
    public static final int network_reflect = R.string.network_reflect;
    public static final int provider_member_vm = R.string.provider_member_vm;
    /**
     * The ids from here to router_tx_txhistory carry router_ prefixes named after other modules,
     * such as level, message, mission, point and store.
     */
    public static final int router_einvoice_carrier = R.string.router_einvoice_carrier;
    public static final int router_level_levelinformation = R.string.router_level_levelinformation;
    public static final int router_member_home = R.string.router_member_home;
    public static final int router_member_portal = R.string.router_member_portal;
    public static final int router_member_profile = R.string.router_member_profile;
    public static final int router_message_messagehome = R.string.router_message_messagehome;
    public static final int router_mission_taskreward = R.string.router_mission_taskreward;
    public static final int router_my_shop_order_history = R.string.router_my_shop_order_history;
    public static final int router_mycoupon_mycoupon = R.string.router_mycoupon_mycoupon;
    public static final int router_point_mypointdetail = R.string.router_point_mypointdetail;
    public static final int router_reward_myreward_list = R.string.router_reward_myreward_list;
    public static final int router_service_servicehome = R.string.router_service_servicehome;
    public static final int router_setting_home = R.string.router_setting_home;
    public static final int router_store_recommend_store = R.string.router_store_recommend_store;
    public static final int router_term = R.string.router_term;
    public static final int router_tx_txhistory = R.string.router_tx_txhistory;
    /**
     * The ids prefixed with screen_ close the list.
     */
    public static final int screen_membercard = R.string.screen_membercard;
    public static final int screen_memberhome = R.string.screen_memberhome;
    public static final int screen_registerverify = R.string.screen_registerverify;
}
