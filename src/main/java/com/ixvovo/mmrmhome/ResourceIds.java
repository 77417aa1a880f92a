/*
 * Holds int constants that callers use wherever a string resource id is needed to name a route
 * target or the home analytics screen; there is no logic here.
 */
package com.ixvovo.mmrmhome;

/**
 * String resource ids of the home module: the routes it opens and its analytics screen name. The
 * values are the app-wide ids that public.xml pins.
 */
public final class ResourceIds {
    /**
     * The private constructor and the final class mean no instance or subclass can exist, so the
     * fields are only ever read statically.
     */
    private ResourceIds() {}

    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it; a changed value reaches those classes only once they are recompiled.
     */
    public static final int router_brand_home=0x7f1103ed;
    public static final int router_couponactivity_couponactivity=0x7f1103f0;
    public static final int router_edm_edmlist=0x7f1103f1;
    public static final int router_einvoice_carrier=0x7f1103f2;
    public static final int router_home_home=0x7f1103f3;
    public static final int router_member_home=0x7f1103f6;
    public static final int router_member_profile=0x7f1103f8;
    public static final int router_menu_category_list=0x7f1103fa;
    public static final int router_menu_list=0x7f1103fb;
    public static final int router_message_messagehome=0x7f1103fc;
    public static final int router_my_shop_order_history=0x7f1103ff;
    public static final int router_my_voucher_list=0x7f110404;
    public static final int router_my_voucher_order_history=0x7f110405;
    public static final int router_mycoupon_mycoupon=0x7f110406;
    public static final int router_news_newslist=0x7f110408;
    public static final int router_point_mypointdetail=0x7f11040b;
    public static final int router_pointactivity_pointactivity=0x7f11040c;
    public static final int router_reward_myreward_list=0x7f11040f;
    public static final int router_service_servicehome=0x7f110410;
    public static final int router_service_termlist=0x7f110411;
    public static final int router_setting_home=0x7f110412;
    public static final int router_shop_service=0x7f110413;
    public static final int router_store_store=0x7f110418;
    public static final int router_tx_txhistory=0x7f110426;
    public static final int router_voucher_activity_list=0x7f110427;
    /**
     * The fields run in ascending id order, which here also matches their names' alphabetical
     * order, and neighbouring values are not always consecutive, as 0x7f110427 to 0x7f11042f
     * shows.
     */
    public static final int screen_home=0x7f11042f;
}
