/*
 * Contract for opening the subscription page, or the page for one subscription by its id.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

public abstract class BaseSubscriptionReflectHelper {
  public abstract void openMySubscriptionPage(Context context, String subscriptionId);
  
  public abstract void openSubscriptionPage(Context context);
}
