package com.ixvovo.mmrmbase.model.local;

/**
 * The card data from which the TS wallet handler builds a card pay code.
 */
public class CardPayCodeData {
}
