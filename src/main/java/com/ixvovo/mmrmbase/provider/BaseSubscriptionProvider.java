package com.ixvovo.mmrmbase.provider;

import android.content.Context;

import com.ixvovo.mmrmbase.model.MySubscriptionProgramCountListener;

import lib.module.api.core.base.provider.BaseProvider;

public interface BaseSubscriptionProvider extends BaseProvider {

    /**
     * The count arrives through the listener, not as a return value.
     */
    void getMySubscriptionProgramCount(Context context, MySubscriptionProgramCountListener listener);

}
