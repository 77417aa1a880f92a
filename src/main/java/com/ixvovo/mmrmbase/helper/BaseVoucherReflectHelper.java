/*
 * The voucher module supplies three page openers: one voucher's detail by id, plus the voucher
 * box's exchange and distribute lists.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Voucher module hook, named by "voucher_reflect".
 */
public abstract class BaseVoucherReflectHelper {
    public abstract void openVoucherDetailPage(Context context, int id);

    public abstract void openMyVoucherBoxExchangeListPage(Context context);

    public abstract void openMyVoucherBoxDistributeListPage(Context context);
}
