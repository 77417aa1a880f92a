/*
 * Base for walkthrough screens: subclasses supply the pager adapter, and shared helpers build
 * full-size image pages and close the walkthrough.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvovo.mmrmbase.prefs.WalkthroughPrefs;
import com.ixvovo.mmrmbase.theme.AppManager;

public abstract class BaseWalkthroughHandler {
  public void closeWalkthroughPage(Context context) {
    // The configured walkthrough version is stored first, so it is saved even when the context is
    // not an Activity; only an Activity is finished, with RESULT_OK.
    WalkthroughPrefs.setVersion(context, AppManager.getInstance().getLocalConfigHelper().getWalkthroughVersion());
    if (context instanceof Activity) {
      Activity activity = (Activity)context;
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    } 
  }
  
  public View createFullImageView(Context context, int resId, ImageView.ScaleType scaleType) {
    // MATCH_PARENT in both directions makes the image view fill its page, and the given scale type
    // decides how the image fits inside it.
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ImageView imageView = new ImageView(context);
    imageView.setLayoutParams(layoutParams);
    imageView.setScaleType(scaleType);
    imageView.setImageResource(resId);
    return imageView;
  }
  
  public abstract PagerAdapter getPagerAdapter(Context context);
}
