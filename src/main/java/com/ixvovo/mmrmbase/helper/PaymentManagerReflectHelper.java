/*
 * Forwards payment, refund, payment-change and activity-result calls to a payment handler. The
 * handler's class name is read from a string resource, and the class is instantiated once by
 * reflection when the singleton is first built. When loading fails the handler stays null: the
 * void methods then do nothing and getPaymentMethod returns an empty list. activityResult hands an
 * activity's request code, result code and intent to the same handler.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.EmptyMarker;
import com.ixvovo.mmrmbase.EmptyTag;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.model.local.PaymentData;
import com.ixvovo.mmrmbase.model.local.PaymentMethodBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class PaymentManagerReflectHelper {
    private static volatile PaymentManagerReflectHelper sInstance;
    private BasePaymentReflectHandler mBasePaymentReflectHandler;

    private PaymentManagerReflectHelper() {
        try {
            // The cast sits inside the try, so a loaded class of the wrong type also leaves the
            // field null.
            mBasePaymentReflectHandler = (BasePaymentReflectHandler) Class.forName(BaseMyApplication.getContext().getString(StringResourceIds.paymentmanager_reflect)).newInstance();
        } catch (Exception e) {
        }
    }

    public static PaymentManagerReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (PaymentManagerReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PaymentManagerReflectHelper();
                }
            }
        }
        return sInstance;
    }

    public void startPayment(Context context, PaymentData paymentData, EmptyMarker emptyMarker) {
        if (mBasePaymentReflectHandler != null) {
            mBasePaymentReflectHandler.startPayment(context, paymentData, emptyMarker);
        }
    }

    public void startRefund(Context context, String orderID, EmptyTag paymentData) {
        if (mBasePaymentReflectHandler != null) {
            mBasePaymentReflectHandler.startRefund(context, orderID, paymentData);
        }
    }

    public void modifyPayment(Context context, String orderId, PaymentData paymentData, EmptyMarker emptyMarker) {
        if (mBasePaymentReflectHandler != null) {
            mBasePaymentReflectHandler.modifyPayment(context, orderId, paymentData, emptyMarker);
        }
    }

    public void activityResult(Context context, int requestCode, int resultCode, Intent intent) {
        if (mBasePaymentReflectHandler != null) {
            mBasePaymentReflectHandler.activityResult(context, requestCode, resultCode, intent);
        }
    }

    /**
     * Returns a new mutable ArrayList when no handler is loaded, so this branch never yields null.
     */
    public List<PaymentMethodBean> getPaymentMethod(Context context) {
        if (mBasePaymentReflectHandler != null) {
            return mBasePaymentReflectHandler.getPaymentMethod(context);
        }
        return new ArrayList<>();
    }
}
