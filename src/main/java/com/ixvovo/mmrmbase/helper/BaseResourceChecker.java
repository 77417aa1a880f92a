/*
 * Checks that the resources a module declares exist, and returns the missing ones as one report
 * string such as "Base Lost Image Resource:a、b", or an empty string when none are missing. Names
 * come either from string-array resources or from the public fields of a class. Array image names
 * are resolved as mipmap and string names as string. Subclasses supply the array ids, the fields,
 * the tag and the name rule.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;

import timber.log.Timber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseResourceChecker {
  public String checkImageResourceByArrays(Context context) {
    return checkImageResourceByArrays(context, new ArrayList<String>());
  }
  
  public String checkImageResourceByArrays(Context context, List<String> excludeList) {
    // An array id of 0 means the module declares no list; the method logs this and returns an
    // empty string, just as when nothing is missing.
    if (getImageResourceArrayId() == 0) {
      Timber.d("%s %s", getTag(), "Image Resource Array Id = 0");
      return "";
    } 
    StringBuilder stringBuilder = new StringBuilder();
    for (String str : context.getResources().getStringArray(getImageResourceArrayId())) {
      if (!excludeList.contains(str)) {
        // Names that resolve to id 0 are skipped, not reported; only a resolved id whose image
        // check fails is listed.
        int id = ResourceHelper.getId(context, str, "mipmap");
        if (id != 0 && !Utility.checkResourceImageExist(context, id)) {
          stringBuilder.append(str);
          stringBuilder.append("、");
        } 
      } 
    } 
    if (stringBuilder.length() > 0) {
      // Drops the trailing separator, so "a、b、" becomes "a、b".
      stringBuilder.deleteCharAt(stringBuilder.length() - 1);
      return String.format("%s Lost Image Resource:%s", getTag(), stringBuilder.toString());
    } 
    return "";
  }
  
  public String checkStringResourceByArrays(Context context) {
    return checkStringResourceByArrays(context, new ArrayList<String>());
  }
  
  public String checkStringResourceByArrays(Context context, List<String> excludeList) {
    if (getStringResourceArrayId() == 0) {
      Timber.d("%s %s", getTag(), "String Resource Array Id = 0");
      return "";
    } 
    StringBuilder stringBuilder = new StringBuilder();
    for (String str : context.getResources().getStringArray(getStringResourceArrayId())) {
      if (!excludeList.contains(str)) {
        int id = ResourceHelper.getId(context, str, "string");
        // A string counts as missing only when its id resolves and its value is empty.
        if (id != 0 && TextUtils.isEmpty(context.getString(id))) {
          stringBuilder.append(str);
          stringBuilder.append("、");
        } 
      } 
    } 
    if (stringBuilder.length() > 0) {
      stringBuilder.deleteCharAt(stringBuilder.length() - 1);
      return String.format("%s Lost String Resource:%s", getTag(), stringBuilder.toString());
    } 
    return "";
  }
  
  public String checkStringResourceByFields(Context context) {
    return checkStringResourceByFields(context, new ArrayList<String>());
  }
  
  /**
   * A field name is checked only if it passes the subclass rule, is not excluded, contains no
   * "router" and does not start with "screen". For BaseModuleResourceChecker, a field g_ok whose
   * string is empty gives "Base Lost String Resource:g_ok".
   */
  public String checkStringResourceByFields(Context context, List<String> excludeList) {
    Field[] fields = getStringResourceFields();
    StringBuilder stringBuilder = new StringBuilder();
    int count = fields.length;
    for (int index = 0; index < count; index++) {
      String str = fields[index].getName();
      if (stringResourceCheckRule(str) && !excludeList.contains(str) && 
        !str.contains("router")) {
        if (str.startsWith("screen"))
          continue; 
        // A non-empty value means the resource is present, so the name is skipped.
        if (!TextUtils.isEmpty(context.getString(ResourceHelper.getId(context, str, "string"))))
          continue; 
        stringBuilder.append(str);
        stringBuilder.append("、");
      } 
    } 
    if (stringBuilder.length() > 0) {
      stringBuilder.deleteCharAt(stringBuilder.length() - 1);
      return String.format("%s Lost String Resource:%s", getTag(), stringBuilder.toString());
    } 
    return "";
  }
  
  protected abstract int getImageResourceArrayId();
  
  protected abstract int getStringResourceArrayId();
  
  protected abstract Field[] getStringResourceFields();
  
  protected abstract String getTag();
  
  protected abstract boolean stringResourceCheckRule(String name);
}
