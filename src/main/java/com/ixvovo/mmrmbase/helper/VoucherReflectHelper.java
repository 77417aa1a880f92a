/*
 * Lazily creates one shared voucher helper whose implementation class is named in a string
 * resource and built by reflection, then forwards page-opening requests to it. If creation fails,
 * the exception is logged with Timber and each open method does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;

import timber.log.Timber;

public class VoucherReflectHelper {

    private static volatile VoucherReflectHelper sInstance;

    private BaseVoucherReflectHelper mBaseVoucherHelper;

    private VoucherReflectHelper() {
        try {
            String clazz = BaseMyApplication.getContext().getString(StringResourceIds.voucher_reflect);
            // Needs a class with an accessible no-argument constructor that extends
            // BaseVoucherReflectHelper; otherwise the catch leaves the delegate null.
            mBaseVoucherHelper = (BaseVoucherReflectHelper) Class.forName(clazz).newInstance();
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    /**
     * Double-checked locking on the volatile field means threads racing on first use create only
     * one instance.
     */
    public static VoucherReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoucherReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoucherReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The voucher id is passed through unchanged; no range check is made here.
     */
    public void openVoucherDetailPage(Context context, int id) {
        if(mBaseVoucherHelper != null) {
            mBaseVoucherHelper.openVoucherDetailPage(context, id);
        }
    }

    public void openMyVoucherBoxExchangeListPage(Context context) {
        if(mBaseVoucherHelper != null) {
            mBaseVoucherHelper.openMyVoucherBoxExchangeListPage(context);
        }
    }

    public void openMyVoucherBoxDistributeListPage(Context context) {
        if(mBaseVoucherHelper != null) {
            mBaseVoucherHelper.openMyVoucherBoxDistributeListPage(context);
        }
    }
}
