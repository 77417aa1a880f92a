package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;

import e.a.a.a.c.a;

/**
 * Points entry point. The handler is loaded by reflection from a class name held in a string
 * resource.
 */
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
     * Static route navigation using paths from string resources. It works even when no handler is
     * loaded.
     */
    public static void navigationToMyPoint(Context context) {
        a.b()
                .a(context.getString(StringResourceIds.router_point_mypoint))
                .a(context);
    }

    public static void navigationToMyPointDetail(Context context, int transactionID) {
        e.a.a.a.b.a route = a.b()
                .a(context.getString(StringResourceIds.router_point_mypointdetail));
        // This extra key must match the one the detail page reads.
        route.a("my_point_detail_point_id", transactionID);
        route.a(context);
    }

    /**
     * Default listener that sends both callbacks back to the static navigation methods.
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

    /**
     * Does nothing when the handler failed to load.
     */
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
