/*
 * Opens the my-point screens, either through a point helper loaded by reflection from a class name
 * in resources or directly through ARouter routes also read from resources. openMyPointPage asks
 * the loaded helper to open the page and hands it a listener. The one-argument overload supplies a
 * default listener that navigates to the two ARouter routes, while the other lets the caller
 * supply its own. If the helper can't be loaded, both overloads do nothing, though the static
 * navigation methods still work.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("unused")
public class PointReflectHelper {

    private static volatile PointReflectHelper sInstance;
    private BasePointReflectHelper mBasePointReflectHelper;

    private PointReflectHelper() {

        try {
            mBasePointReflectHelper = (BasePointReflectHelper) Class.forName(BaseMyApplication.getContext().getString(StringResourceIds.point_reflect)).newInstance();
        } catch (Exception e) {
        }
    }

    public static PointReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (PointReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PointReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Static so it works without the reflected helper; navigation(context) starts the route from
     * the given context.
     */
    public static void navigationToMyPoint(Context context) {
        ARouter.getInstance()
                .build(context.getString(StringResourceIds.router_point_mypoint))
                .navigation(context);
    }

    public static void navigationToMyPointDetail(Context context, int transactionID) {
        Postcard route = ARouter.getInstance()
                .build(context.getString(StringResourceIds.router_point_mypointdetail));
        route.withInt("my_point_detail_point_id", transactionID);
        route.navigation(context);
    }

    /**
     * Each call builds a new listener, and its methods only call the static navigation methods, so
     * it holds no state.
     */
    public BasePointReflectHelper.OnOpenMyPointPageListener getOnOpenMyPointPageListener(){
        return new BasePointReflectHelper.OnOpenMyPointPageListener() {
            @Override
            public void openMyPoint(Context context) {
                PointReflectHelper.navigationToMyPoint(context);
            }

            @Override
            public void openMyPointDetail(Context context, int transactionID) {
                navigationToMyPointDetail(context, transactionID);
            }
        };
    }

    public void openMyPointPage(Context context) {
        if (mBasePointReflectHelper != null) {
            mBasePointReflectHelper.openMyPointPage(context, getOnOpenMyPointPageListener());
        }
    }

    public void openMyPointPage(Context context, BasePointReflectHelper.OnOpenMyPointPageListener onOpenMyPointPageListener) {
        if (mBasePointReflectHelper != null) {
            mBasePointReflectHelper.openMyPointPage(context, onOpenMyPointPageListener);
        }
    }
}
