/*
 * Shows the activity's progress dialog when StoreButtonHelper starts loading and dismisses it when
 * loading finishes, holding the activity for both calls.
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmstore.buttonid.StoreButtonHelper;

class SimpleStyleProgressListener implements StoreButtonHelper.LoadStateListener
{
  final SimpleStyleStoreDetailActivity activity;
  
  SimpleStyleProgressListener(SimpleStyleStoreDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFinishLoad()
  {
    activity.dismissProgressDialog();
  }
  
  @Override
  public void onStartLoad()
  {
    activity.showProgressDialog();
  }
}
