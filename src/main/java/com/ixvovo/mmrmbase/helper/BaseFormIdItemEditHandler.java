/*
 * Contract for adjusting an already built form item, given the setting item it was created from.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.wmaformview.items.BaseItem;

public abstract class BaseFormIdItemEditHandler {
  public abstract void editSpecificItemIdItem(Context context, FormSettingDataItem settingItem, BaseItem item);
}
