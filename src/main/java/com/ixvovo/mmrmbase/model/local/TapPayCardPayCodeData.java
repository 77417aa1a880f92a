package com.ixvovo.mmrmbase.model.local;

/**
 * The card data from which the TapPay handler builds a card pay code.
 */
public class TapPayCardPayCodeData {
}
