package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Point module hook, named by "point_reflect": opens the member's point page.
 */
public abstract class BasePointReflectHelper {
    public abstract void openMyPointPage(Context context, OnOpenMyPointPageListener listener);

    /**
     * Where the point page goes: the list of the member's points or the detail of one.
     */
    public interface OnOpenMyPointPageListener {
        void openMyPoint(Context context);

        void openMyPointDetail(Context context, int transactionID);
    }
}
