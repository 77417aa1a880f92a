/*
 * Loads a BaseAndroidLocalConfig subclass named by a class path through reflection and answers its
 * two flags from it, returning false for each flag when no config was loaded.
 */
package com.ixvovo.mmrmbase.helper;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.config.BaseAndroidLocalConfig;

import timber.log.Timber;

public class AndroidLocalConfigHelper {
  private BaseAndroidLocalConfig baseAndroidLocalConfig;
  
  public AndroidLocalConfigHelper(String localConfigPath) {
    // A null or empty path skips loading. Any failure is logged and leaves the config null, for
    // example an unknown class, no public no-arg constructor, or a class of the wrong type.
    if (!TextUtils.isEmpty(localConfigPath))
      try {
        Class clazz = Class.forName(localConfigPath);
        Object object = clazz.newInstance();
        this.baseAndroidLocalConfig = (BaseAndroidLocalConfig)object; 
      } catch (Exception e) {
        Timber.e(e);
      }  
  }
  
  public boolean isDisableMemberVoid() {
    boolean bool;
    if (this.baseAndroidLocalConfig != null) {
      bool = this.baseAndroidLocalConfig.isDisableMemberVoid();
    } else {
      bool = false;
    } 
    return bool;
  }
  
  public boolean isFixedFontScale() {
    boolean bool;
    if (this.baseAndroidLocalConfig != null) {
      bool = this.baseAndroidLocalConfig.isFixedFontScale();
    } else {
      bool = false;
    } 
    return bool;
  }
}
