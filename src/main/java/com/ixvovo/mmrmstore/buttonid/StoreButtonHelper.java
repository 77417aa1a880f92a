/*
 * Carries out the action behind a store button. handleButtonClick reports the click through
 * StoreModuleEventHelper, then picks an action by button id: a browser or web view, a contact
 * dialog, map navigation, a menu list, a booking flow, an EDM list or, for any other id, the store
 * detail page. Actions that load content forward their start and finish callbacks to the caller's
 * LoadStateListener. The contact action builds a FormDialog with one option for each non-empty
 * phone or email, and the phone option opens a confirmation dialog before dialling. When store
 * data is missing, a button either does nothing or shows a message dialog, depending on the
 * button.
 */
package com.ixvovo.mmrmstore.buttonid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.FormDialog;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.ColorIds;
import com.ixvovo.mmrmstore.StoreDimenIds;
import com.ixvovo.mmrmstore.StringIds;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

import app.helper.AndroidUtils;
import app.helper.PageLoadListener;

public class StoreButtonHelper extends BaseButtonIdManager {

    /**
     * Builds one option row for the contact dialog, with centred text in the dialog option colour
     * and equal top and bottom padding; callers set the text and the click action.
     */
    private static HeaderItem buildOptionView(Context context) {
        int padding = context.getResources().getDimensionPixelSize(StoreDimenIds.common_padding_12);
        HeaderItem item = new HeaderItem(context);
        item.setPadding(0, padding, 0, padding);
        item.setHeaderTextColor(ContextCompat.getColor(context, ColorIds.form_dialog_option_text_color));
        item.setHeaderTextSize(StoreDimenIds.m);
        item.getHeaderText().setGravity(Gravity.CENTER);
        return item;
    }

    /**
     * store and brand may be null, and each case checks what it needs. listener may be null, in
     * which case load callbacks are dropped. For the contact dialog, context must be an Activity.
     */
    public static void handleButtonClick(Context context, ButtonBean bean, StoreInformationBean store,
                                         BrandInformationBean brand, LoadStateListener listener) {
            // The click is reported before dispatch, so it is recorded even when the chosen action
            // then does nothing.
            StoreModuleEventHelper.getInstance().storeClickMainButton(store, bean);
            // 1 contact, 2 navigation, 3 menu, 4 booking, 5 EDM list, 97 web view, 98 browser,
            // any other id opens the store detail page
            switch (bean.getButton_id()) {
                case BUTTON_ID_BROWSER:
                    // The page load callbacks are passed one-to-one to the LoadStateListener, as
                    // onStartLoad and onFinishLoad.
                    openBrowser(context, bean, new PageLoadListener() {
                        @Override
                        public void onStart() {
                            if (listener != null) {
                                listener.onStartLoad();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (listener != null) {
                                listener.onFinishLoad();
                            }
                        }
                    });
                    break;
                case BUTTON_ID_WEB_VIEW:
                    openWebView(context, bean, new PageLoadListener() {
                        @Override
                        public void onStart() {
                            if (listener != null) {
                                listener.onStartLoad();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (listener != null) {
                                listener.onFinishLoad();
                            }
                        }
                    });
                    break;
                case 1:
                    // Without a store there is no contact data, so the tap does nothing.
                    if (store != null) {
                        showContactDialog(context, store);
                    }
                    break;
                case 2:
                    if (store != null) {
                        // Navigation targets the latitude and longitude of the store's location.
                        AndroidUtils.openNavigation(context, store.getLocation().getLatitude(),
                                store.getLocation().getLongitude());
                    }
                    break;
                case 3:
                    // The route depends on the configured menu list style: "fusion" picks
                    // router_menu_list and "discrete" picks router_menu_category_list. Any other
                    // style matches neither case, so routerString keeps its initial value.
                    String routerString = "";
                    String menuListStyle = AppManager.getInstance().getLocalConfigHelper().getMenuListStyle();
                    switch (menuListStyle) {
                        case "fusion":
                            routerString = context.getString(StringIds.router_menu_list);
                            break;
                        case "discrete":
                            routerString = context.getString(StringIds.router_menu_category_list);
                            break;
                    }
                    // With no store, the menu opens without a menu or brand id. With a store, its
                    // menu id is required, and a store without one gets a no-menu message instead.
                    if (store == null) {
                        ARouter.getInstance().build(routerString).navigation(context);
                    } else if (store.getStore_menu_id() != null) {
                        Postcard builder = ARouter.getInstance().build(routerString);
                        builder.withInt("menu_list_menu_id", store.getStore_menu_id());
                        builder.withInt("menu_list_brand_id", store.getBrand_id());
                        builder.navigation(context);
                    } else {
                        Utility.showCommonDialog(context,
                                context.getString(AppManager.getInstance().getStringId("storedetail_a_nomenumsg")), null);
                    }
                    break;
                case 4:
                    // Booking needs both a store and its booking id; if either is missing, a
                    // no-booking message is shown instead.
                    if (store != null && store.getStore_book_id() != null) {
                        CMSIdDirectHelper.getInstance()
                                .handleCMSBookId(context, store.getStore_book_id(), "standard",
                                new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                                    @Override
                                    public void onStartLoad() {
                                        if (listener != null) {
                                            listener.onStartLoad();
                                        }
                                    }

                                    @Override
                                    public void onFinishLoad() {
                                        if (listener != null) {
                                            listener.onFinishLoad();
                                        }
                                    }
                                });
                    } else {
                        Utility.showCommonDialog(context,
                                context.getString(AppManager.getInstance().getStringId("storedetail_a_nobookmsg")), null);
                    }
                    break;
                case 5:
                    // The EDM list gets the store's brand id only when the store is known;
                    // otherwise it opens with no extras.
                    Postcard builder = ARouter.getInstance().build(context.getString(StringIds.router_edm_edmlist));
                    if (store != null) {
                        builder.withInt("edm_brand_id", store.getBrand_id());
                    }
                    builder.navigation();
                    break;
                default:
                    // This reuses the builder variable declared in case 5, which is in scope for
                    // the whole switch, and assigns it a new route here.
                    builder = ARouter.getInstance().build(context.getString(StringIds.router_std_style_store_detail));
                    builder.withBoolean("is_intercept", true);
                    builder.withInt("intercept_route_code", 7);
                    builder.withInt("store_detail_button_id", bean.getButton_id());
                    if (store != null) {
                        // Store and brand are passed as JSON strings built with Gson. Each is
                        // added only when it is non-null, so the detail page can receive either,
                        // both or neither.
                        builder.withString("store_detail_store_information", new Gson().toJson(store));
                    }
                    if (brand != null) {
                        builder.withString("store_detail_brand_information", new Gson().toJson(brand));
                    }
                    builder.navigation();
                    break;
        }

    }

    private static void showContactDialog(Context context, StoreInformationBean tempStoreInformation) {
        FormDialog contactDialog = new FormDialog(context);
        // The dialog's only button is relabelled as cancel and just dismisses. With
        // setCancelable(false), that button or one of the options is the only way to close the
        // dialog.
        contactDialog.getBinding().dialogBtnConfirm
                .setText(context.getString(AppManager.getInstance().getStringId("g_cancel")));
        contactDialog.setCancelable(false);
        contactDialog.getBinding().dialogTitle
                .setText(context.getString(AppManager.getInstance().getStringId("storedetail_a_contactustitle")));
        contactDialog.getBinding().dialogBtnConfirm
                .setOnClickListener(v -> contactDialog.dismiss());
        FormAdapter adapter = new FormAdapter();

        // Each contact option is added only when its value is non-empty, so with neither phone nor
        // email the dialog shows only its title and the cancel button.
        if (!TextUtils.isEmpty(tempStoreInformation.getTel())) {
            HeaderItem callHeaderItem = buildOptionView(context);
            callHeaderItem.setHeaderTextRes(AppManager.getInstance().getStringId("storedetail_a_call"));
            callHeaderItem.getHeaderText().setOnClickListener(v -> {
                // The contact dialog closes before the call confirmation opens, so the two dialogs
                // never stack.
                contactDialog.dismiss();
                showCallConfirmDialog(context, tempStoreInformation.getTel());
            });
            // A 1 dp light gray line is added above each option as a separator.
            LineItem callLineItem = new LineItem(context);
            callLineItem.setEmptyHeight(AndroidUtils.dpToPixels(context, 1));
            callLineItem.setBackgroundColor(ContextCompat.getColor(context,
                    AppManager.getInstance().getColorId("fixed_light_gray")));
            adapter.addItem(callLineItem);
            adapter.addItem(callHeaderItem);
        }
        if (!TextUtils.isEmpty(tempStoreInformation.getEmail())) {
            HeaderItem emailHeaderItem = buildOptionView(context);
            emailHeaderItem.setHeaderTextRes(AppManager.getInstance().getStringId("storedetail_a_email"));
            emailHeaderItem.getHeaderText().setOnClickListener(v -> {
                contactDialog.dismiss();
                AndroidUtils.openMailTo(context, tempStoreInformation.getEmail());
            });
            LineItem emailLineItem = new LineItem(context);
            emailLineItem.setEmptyHeight(AndroidUtils.dpToPixels(context, 1));
            emailLineItem.setBackgroundColor(ContextCompat.getColor(context,
                    AppManager.getInstance().getColorId("fixed_light_gray")));
            adapter.addItem(emailLineItem);
            adapter.addItem(emailHeaderItem);
        }
        contactDialog.getBinding().dialogForm.setAdapter(adapter);
        // The cast requires context to be an Activity, and no dialog is shown while that Activity
        // is finishing.
        if (!((Activity) context).isFinishing()) {
            contactDialog.show();
        }
    }

    /**
     * Dialling needs a second confirmation: the message is formatted with the phone number, and
     * only the OK button dials it.
     */
    private static void showCallConfirmDialog(Context context, String storeTel) {
        Utility.showTwoButtonCommonDialog(context, context.getString
                        (AppManager.getInstance().getStringId("storedetail_a_callcustomerservicemsg"), storeTel),
                context.getString(AppManager.getInstance().getStringId("g_ok")),
                v -> AndroidUtils.dial(context, storeTel));
    }

    /**
     * Reports loading around button actions: onStartLoad when loading begins and onFinishLoad when
     * it ends.
     */
    public interface LoadStateListener {

        void onStartLoad();

        void onFinishLoad();
    }
}
