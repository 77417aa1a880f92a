package com.ixvovo.mmrmtransaction;

/**
 * Dimension resource ids of the transaction module.
 */
public final class DimenResources {
    public static final int s = R.dimen.s;

    private DimenResources() {
    }
}
