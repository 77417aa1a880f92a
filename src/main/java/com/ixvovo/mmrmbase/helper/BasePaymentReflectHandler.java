/*
 * Contract for a payment module: start a payment, modify or refund one by its payment id, list
 * payment methods, and receive activity results with their request and result codes.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.EmptyMarker;
import com.ixvovo.mmrmbase.EmptyTag;
import com.ixvovo.mmrmbase.model.local.PaymentData;
import com.ixvovo.mmrmbase.model.local.PaymentMethodBean;

import java.util.List;

public abstract class BasePaymentReflectHandler {
  public abstract void activityResult(Context context, int requestCode, int resultCode, Intent data);
  
  /**
   * Delegates to setPaymentMethod, so subclasses supply the list there and callers read it through
   * this method.
   */
  public List<PaymentMethodBean> getPaymentMethod(Context context) {
    return setPaymentMethod(context);
  }
  
  public abstract void modifyPayment(Context context, String paymentId, PaymentData paymentData, EmptyMarker listener);
  
  public abstract List<PaymentMethodBean> setPaymentMethod(Context context);
  
  public abstract void startPayment(Context context, PaymentData paymentData, EmptyMarker listener);
  
  public abstract void startRefund(Context context, String paymentId, EmptyTag listener);
}
