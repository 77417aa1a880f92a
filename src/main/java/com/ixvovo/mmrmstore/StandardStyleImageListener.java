/*
 * Reacts to an image load for a view in StandardStyleStoreDetailActivity. After a successful load
 * it paints the view's background with a themed colour resolved through the activity's mContext.
 * After a failed load it does nothing, so the background stays as it was.
 */
package com.ixvovo.mmrmstore;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.helper.ImageHelper;

class StandardStyleImageListener implements ImageHelper.ImageLoadListener
{
  final StandardStyleStoreDetailActivity activity;
  final ImageView              imageView;
  
  StandardStyleImageListener(StandardStyleStoreDetailActivity activity, ImageView imageView)
  {
    this.activity = activity;
    this.imageView = imageView;
  }
  
  @Override
  public void onFailed()
  {

  }
  @Override
  public void onSuccess()
  {
    // The colour comes from the "fixed_black" colour id through AppManager.
    imageView.setBackgroundColor(ContextCompat.getColor(activity.mContext, AppManager.getInstance()
                               .getColorId("fixed_black")));
  }
}
