package com.ixvovo.mmrmbase.model.local;

/**
 * A payment method the payment handler offers.
 */
public class PaymentMethodBean {
}
