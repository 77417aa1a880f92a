/*
 * Contract for building a custom form item from a form setting item and reading its entered
 * content back as a string; clicks on the item are reported through the listener passed when it is
 * built.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.wmaformview.items.BaseItem;

public abstract class BaseCustomFormItemIdHandler {
  public abstract String getCustomItemContent(BaseItem item);
  
  public abstract BaseItem getCustomItemIdFormItem(Context context, FormSettingDataItem settingItem, CustomFormItemIdFormItemClickListener listener);
  
  public static interface CustomFormItemIdFormItemClickListener {
    void onClick(BaseItem item);
  }
}
