/*
 * Routes a tap on a BrandHome main button to a destination chosen by the button's numeric id:
 * menu, link block, EDM list, coupons, stores, brand CMS book, shop service, browser, WebView, or
 * by default back into the brand home with the id attached. Every tap is first reported to
 * BrandModuleEventHelper before any branch runs. The link block, CMS book, browser and WebView
 * branches wrap the optional BrandButtonIdLoadListener, so the caller can show and hide progress,
 * and a null listener is skipped. The sub-list id opens a popup whose items re-enter
 * bottomButtonsItemClick with the same brand info and listener.
 */
package com.ixvovo.mmrmbrand.buttonid;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.MoreButtonPopupMenu;
import com.ixvovo.mmrmbrand.helper.BrandModuleEventHelper;
import com.ixvovo.mmrmbrand.StringResources;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import app.helper.PageLoadListener;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * BrandHome 主按鈕點擊的跳轉邏輯
 */
public class BrandHomeButtonIdManager extends BaseButtonIdManager {

    /**
     * Callback pair the caller supplies to learn when a button action begins and ends; the
     * link-block, CMS, browser and WebView loaders relay their own start and finish events into
     * it.
     */
    public interface BrandButtonIdLoadListener {
        void onStartLoad();
        void onFinishLoad();
    }

    /**
     * 按鈕點擊的動作邏輯
     *
     * @param button       導航按鈕的資料模型
     * @param brandInfo    品牌資訊
     * @param loadListener 動作開始/結束監聽
     */
    public static void bottomButtonsItemClick(Context context, ButtonBean button, BrandInformationBean brandInfo, BrandButtonIdLoadListener loadListener) {
        // The click is recorded before dispatch, so even ids that do nothing (5, 7) or that stop
        // at a no-menu or no-CMS dialog are still reported.
        BrandModuleEventHelper.getInstance().brandClickMainButton(brandInfo, button);

        switch (button.getButton_id()) {
            // 菜單
            case 2: {
                String menuStyle = AppManager.getInstance().getLocalConfigHelper().getMenuListStyle();
                // Only the styles fusion and discrete map to a route; any other configured style
                // leaves this string empty.
                String menuStyleRoute = "";
                switch (menuStyle) {
                    case "fusion":
                        menuStyleRoute = context.getString(StringResources.router_menu_list);
                        break;
                    case "discrete":
                        menuStyleRoute = context.getString(StringResources.router_menu_category_list);
                        break;
                    default:
                        break;
                }

                Postcard builder;
                // With brand info, the menu is scoped by menu_list_brand_id, and a brand without a
                // menu gets the no-menu dialog and returns without navigating; without brand info
                // the menu route opens with no brand extra.
                if (brandInfo != null) {
                    if (!brandInfo.isBrand_has_menu()) {
                        Utility.showCommonDialog(context, context.getString(AppManager.getInstance().getStringId("brandhome_a_nomenumsg")), null);
                        return;
                    }

                    builder = ARouter.getInstance().build(menuStyleRoute);
                    builder.withInt("menu_list_brand_id", brandInfo.getBrand_id());
                } else {
                    builder = ARouter.getInstance().build(menuStyleRoute);
                }
                // This is the only navigation in this method that passes the context to ARouter.
                builder.navigation(context);
                break;
            }
            // 連結區塊
            case 3:
                // Link block data comes only from brand info, so a null brandInfo makes this
                // button do nothing beyond the logged click.
                if (brandInfo != null) {
                    String listStyle = AppManager.getInstance().getLocalConfigHelper().getBrandHomeLinkStyle();
                    int type;
                    // Maps the configured display style to the type argument of linkBlock: alert
                    // gives 1, popup 2 and modal 3, and any other value falls back to 1, the same
                    // as alert.
                    switch (listStyle) {
                        case "alert":
                            type = 1;
                            break;
                        case "popup":
                            type = 2;
                            break;
                        case "modal":
                            type = 3;
                            break;
                        default:
                            type = 1;
                            break;
                    }

                    // The anonymous listener relays LinkBlockHelper's start and finish events to
                    // the caller's listener, checking it for null on each call.
                    LinkBlockHelper.linkBlock(context, brandInfo.getLink_block(), "standard", new LinkBlockHelper.LinkBlockLoadListener() {
                        @Override
                        public void onStartLoad() {
                            if (loadListener != null) {
                                loadListener.onStartLoad();
                            }
                        }

                        @Override
                        public void onFinishLoad() {
                            if (loadListener != null) {
                                loadListener.onFinishLoad();
                            }
                        }
                    }, false, type);
                }
                break;
            // EDM
            case 8: {
                // The edm_brand_id extra is added only when brand info exists; otherwise the EDM
                // list route opens without it.
                Postcard builder = ARouter.getInstance().build(context.getString(StringResources.router_edm_edmlist));
                if (brandInfo != null) {
                    builder.withInt("edm_brand_id", brandInfo.getBrand_id());
                }
                builder.navigation();
                break;
            }
            // 優惠券
            case 6:
                ARouter.getInstance().build(context.getString(StringResources.router_couponactivity_couponactivity)).navigation();
                break;
            // 更多選單
            case BUTTON_ID_SUB_LIST:
                // Each popup item index picks the matching sub button and calls this method again,
                // so a sub button that is itself a sub list opens another popup.
                List<ButtonBean> sub_button = button.getSub_buttons();
                new MoreButtonPopupMenu(context)
                        .setLinkBeanList(sub_button)
                        .setOnPopMenuClickListener(index ->
                                bottomButtonsItemClick(context, sub_button.get(index), brandInfo, loadListener)).build().show();
                return;
            // 門市
            case 1: {
                Postcard builder = ARouter.getInstance().build(context.getString(StringResources.router_store_store));
                if (brandInfo != null) {
                    builder.withInt("store_brand_id", brandInfo.getBrand_id());
                }
                builder.navigation();
                break;
            }
            // 品牌 CMS 書
            case 4:
                if (brandInfo != null) {
                    // A brand without a book id gets the no-CMS dialog and returns before any load
                    // starts, so the caller's listener is never called in that case.
                    if (brandInfo.getBrand_book_id() == null) {
                        Utility.showCommonDialog(context, context.getString(AppManager.getInstance().getStringId("brandhome_a_nocmsmsg")), null);
                        return;
                    }

                    CMSIdDirectHelper.getInstance().handleCMSBookId(context, brandInfo.getBrand_book_id(), "standard", new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                        @Override
                        public void onStartLoad() {
                            if (loadListener != null) {
                                loadListener.onStartLoad();
                            }
                        }

                        @Override
                        public void onFinishLoad() {
                            if (loadListener != null) {
                                loadListener.onFinishLoad();
                            }
                        }
                    });
                }
                break;
            // 無動作
            case 5:
            // Ids 5 and 7 do nothing beyond the click event recorded above.
            case 7:
                break;
            // 服務
            case 9:
                // The service route goes through LoginChecker, and the brand id travels in a
                // Bundle only when brand info is present.
                if (brandInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("shop_brand_id", brandInfo.getBrand_id());
                    LoginChecker.loginCheck(context, context.getString(StringResources.router_shop_service), bundle);
                } else {
                    LoginChecker.loginCheck(context, context.getString(StringResources.router_shop_service));
                }
                break;
            // 外部瀏覽器
            case BUTTON_ID_BROWSER:
                // openBrowser and openWebView come from BaseButtonIdManager; their
                // PageLoadListener onStart and onFinish are translated into the caller's
                // onStartLoad and onFinishLoad.
                openBrowser(context, button, new PageLoadListener() {
                    @Override
                    public void onStart() {
                        if (loadListener != null) {
                            loadListener.onStartLoad();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (loadListener != null) {
                            loadListener.onFinishLoad();
                        }
                    }
                });
                break;
            // WebView
            case BUTTON_ID_WEB_VIEW:
                openWebView(context, button, new PageLoadListener() {
                    @Override
                    public void onStart() {
                        if (loadListener != null) {
                            loadListener.onStartLoad();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (loadListener != null) {
                            loadListener.onFinishLoad();
                        }
                    }
                });
                break;
            // Any id not handled above reopens the brand home with interception flags and the
            // button id, so the route interceptor decides where the dynamic button leads.
            default: {
                /**
                 * 導頁到品牌首頁
                 */
                Postcard builder = ARouter.getInstance().build(context.getString(StringResources.router_brand_home));
                /**
                 * 動態導航加入參數給攔截器判斷
                 */
                builder.withBoolean("is_intercept", true);
                builder.withInt("intercept_route_code", 6);
                builder.withInt("brand_home_button_id", button.getButton_id());
                if (brandInfo != null) {
                    // Brand info is serialized with Gson so it fits in a String extra; when
                    // brandInfo is null the extra is simply omitted.
                    String json = new Gson().toJson(brandInfo);
                    builder.withString("brand_home_brand_information", json);
                }
                builder.navigation();
                break;
            }
        }
    }

}
