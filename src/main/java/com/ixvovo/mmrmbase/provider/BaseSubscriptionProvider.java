/*
 * Declares an ARouter-provided service that reports a subscription program count to a listener,
 * given a Context.
 */
package com.ixvovo.mmrmbase.provider;

import android.content.Context;

import com.ixvovo.mmrmbase.model.MySubscriptionProgramCountListener;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaseSubscriptionProvider extends IProvider {

    void getMySubscriptionProgramCount(Context context, MySubscriptionProgramCountListener listener);

}
