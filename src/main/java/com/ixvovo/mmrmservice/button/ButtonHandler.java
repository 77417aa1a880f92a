/*
 * Routes taps on configured buttons to an action chosen by the button's numeric id, with one
 * mapping for the settings screen and one for the main screen. Some ids call
 * ConfigHandler.handleConfig with a fixed code, some open a page through the inherited openWebView
 * or openBrowser helpers, and others navigate through ARouter. Any id not matched falls through to
 * the service home route, which gets interception flags and the original id. The optional
 * ButtonActionListener receives load start and finish events, and every call on it is
 * null-checked.
 */
package com.ixvovo.mmrmservice.button;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.helper.ConfigHandler;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmservice.ResourceIds;

import app.helper.PageLoadListener;

public class ButtonHandler extends BaseButtonIdManager {

    /**
     * Lets a caller show or hide loading around a button action. onFAQClick is only called from
     * handleMainClick, for id 3.
     */
    public interface ButtonActionListener{
        void onStartLoad();
        void onFinishLoad();
        void onFAQClick();
    }

    /**
     * Handles the settings mapping. Id 1 runs config code 4, id 98 opens the browser, and every
     * other id goes to service home. The listener may be null.
     */
    public static void handleSettingClick(final Context context, final ButtonBean buttonBean, final ButtonActionListener listener){
        switch (buttonBean.getButton_id()) {
            case 1: {
                // The same id 1 runs code 1 in handleMainClick, so the code depends on which
                // screen sent the tap, not only on the id. Load events are passed on to the
                // listener when it is present.
                ConfigHandler.handleConfig(context, 4, new ConfigHandler.ConfigHandlerLoadListener() {
                    @Override
                    public void onFinishLoad() {
                        if (listener != null){
                            listener.onFinishLoad();
                        }
                    }

                    @Override
                    public void onStartLoad() {
                        if (listener != null){
                            listener.onStartLoad();
                        }
                    }
                });
                break;
            }
            case 98: {
                // Unlike the main mapping, this branch ignores the listener and drives the
                // progress dialog of the context directly. The context must therefore be a
                // BaseActivity, or the cast throws ClassCastException when the page load starts or
                // finishes.
                openBrowser(context, buttonBean, new PageLoadListener() {
                    @Override
                    public void onFinish() {
                        ((BaseActivity) context).dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        ((BaseActivity) context).showProgressDialog();
                    }
                });
                break;
            }
            default: {
                // Fallback for ids not handled above. Service home is opened with is_intercept
                // set, intercept_route_code 9 and the id under service_home_bottom_button_id, so
                // that screen can act on it. For example, id 42 arrives there as code 9 with
                // bottom id 42.
                Postcard builder = ARouter.getInstance()
                        .build(context.getString(ResourceIds.router_service_servicehome));
                builder.withBoolean("is_intercept", true);
                builder.withInt("intercept_route_code", 9);
                builder.withInt("service_home_bottom_button_id", buttonBean.getButton_id());
                builder.navigation();
                break;
            }
        }
    }

    /**
     * Handles the main mapping. Ids 1, 2 and 5 run config codes 1, 3 and 2. Id 3 calls onFAQClick,
     * id 4 opens the term list, 97 opens a web view and 98 the browser. Every other id goes to
     * service home with code 8.
     */
    public static void handleMainClick(final Context context, final ButtonBean buttonBean, final ButtonActionListener listener){
        switch (buttonBean.getButton_id()) {
            case 1: {
                ConfigHandler.handleConfig(context, 1, new ConfigHandler.ConfigHandlerLoadListener() {
                    @Override
                    public void onFinishLoad() {
                        if (listener != null){
                            listener.onFinishLoad();
                        }
                    }

                    @Override
                    public void onStartLoad() {
                        if (listener != null){
                            listener.onStartLoad();
                        }
                    }
                });
                break;
            }
            case 2: {
                ConfigHandler.handleConfig(context, 3, new ConfigHandler.ConfigHandlerLoadListener() {
                    @Override
                    public void onFinishLoad() {
                        if (listener != null){
                            listener.onFinishLoad();
                        }
                    }

                    @Override
                    public void onStartLoad() {
                        if (listener != null){
                            listener.onStartLoad();
                        }
                    }
                });
                break;
            }
            case 3:{
                if (listener != null){
                    listener.onFAQClick();
                }
                break;
            }
            case 4:{
                // The context is passed to navigation here, while the fallback branches call
                // navigation() without one.
                ARouter.getInstance()
                        .build(context.getString(ResourceIds.router_service_termlist))
                        .navigation(context);
                break;
            }
            case 5: {
                ConfigHandler.handleConfig(context, 2, new ConfigHandler.ConfigHandlerLoadListener() {
                    @Override
                    public void onFinishLoad() {
                        if (listener != null){
                            listener.onFinishLoad();
                        }
                    }

                    @Override
                    public void onStartLoad() {
                        if (listener != null){
                            listener.onStartLoad();
                        }
                    }
                });
                break;
            }
            case 97:{
                // Id 97 opens the page inside the app, whereas 98 below uses openBrowser. Both
                // pass the page load events on to the listener.
                openWebView(context, buttonBean, new PageLoadListener() {
                    @Override
                    public void onFinish() {
                        if (listener != null){
                            listener.onFinishLoad();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (listener != null){
                            listener.onStartLoad();
                        }
                    }
                });
                break;
            }
            case 98:{
                openBrowser(context, buttonBean, new PageLoadListener() {
                    @Override
                    public void onFinish() {
                        if (listener != null){
                            listener.onFinishLoad();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (listener != null){
                            listener.onStartLoad();
                        }
                    }
                });
                break;
            }
            default: {
                // Same fallback as in the settings mapping, but with route code 8 and the key
                // service_home_main_button_id. For example, id 42 arrives as code 8 with main id
                // 42.
                Postcard builder = ARouter.getInstance()
                        .build(context.getString(ResourceIds.router_service_servicehome));
                builder.withBoolean("is_intercept", true);
                builder.withInt("intercept_route_code", 8);
                builder.withInt("service_home_main_button_id", buttonBean.getButton_id());
                builder.navigation();
                break;
            }
        }
    }


}
