package com.ixvovo.mmrmbase.model.local;

/**
 * The order data handed to the payment handler named by the paymentmanager_reflect string.
 */
public class PaymentData {
}
