/*
 * Configures the resource checker for the base module: its image and string name arrays, the
 * StringResourceIds fields as the field source, and the tag Base used in reports.
 */
package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrmbase.ResourceIds;
import com.ixvovo.mmrmbase.StringResourceIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BaseModuleResourceChecker extends BaseResourceChecker {
  /**
   * Two mask image names built with double-brace initialisation; callers can pass this list as
   * excludeList to skip them in the image check.
   */
  public List<String> getImageMaskExcludeList = new ArrayList<String>() {
      {
        add("img_common_coupon_mask_right");
        add("img_common_coupon_mask_left");
      }
    };
  
  @Override
  protected int getImageResourceArrayId() {
    return ResourceIds.mmrmbase_image_resource;
  }
  
  @Override
  protected int getStringResourceArrayId() {
    return ResourceIds.mmrmbase_string_resource;
  }
  
  @Override
  protected Field[] getStringResourceFields() {
    return StringResourceIds.class.getFields();
  }
  
  @Override
  protected String getTag() {
    return "Base";
  }
  
  @Override
  protected boolean stringResourceCheckRule(String name) {
    boolean bool;
    // Only fields with these prefixes are checked. For example, g_ok passes, while member_name and
    // screen_title do not.
    if (name.startsWith("g_") || name.startsWith("init_") || name.startsWith("term_") || name.startsWith("feedback_") || name.startsWith("terms")) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
}
