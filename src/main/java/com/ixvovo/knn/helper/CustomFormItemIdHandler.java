/*
 * Provides the app-specific form item for form settings whose item id is 100, an
 * electronic-invoice carrier row; any other id gets null. The row is a TextFormItem built by
 * MemberFormKit with a rounded bottom background and the setting's placeholder as hint. Tapping it
 * opens the carrier screen for a result with request code 100, so the hosting activity receives
 * the outcome in onActivityResult under REQUESTCODE_UPDATE_EINVOICE.
 */
package com.ixvovo.knn.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.knn.app.R;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.helper.BaseCustomFormItemIdHandler;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.wmaformview.items.BaseItem;
import com.ixvovo.wmaformview.items.TextFormItem;


import java.util.ArrayList;

public class CustomFormItemIdHandler extends BaseCustomFormItemIdHandler {

  public static final int ITEM_ID_CUSTOM_EINVOICE = 100;

  /**
   * Shares the value 100 with ITEM_ID_CUSTOM_EINVOICE but has a separate job: it matches the
   * activity result, not a form setting.
   */
  public static final int REQUESTCODE_UPDATE_EINVOICE = 100;

  @Override
  public BaseItem getCustomItemIdFormItem(Context context,
      FormSettingDataItem formSettingDataItem, CustomFormItemIdFormItemClickListener customFormItemIdFormItemClickListener) {
    if (formSettingDataItem.getItem_id() == ITEM_ID_CUSTOM_EINVOICE) {
      return getCustomEinvoiceItem(context, formSettingDataItem, customFormItemIdFormItemClickListener);
    }
    return null;
  }

  @Override
  public String getCustomItemContent(BaseItem baseItem) {
    // Returns no content string for any item handled here.
    return null;
  }

  public TextFormItem getCustomEinvoiceItem(@NonNull Context context,
      @NonNull FormSettingDataItem formSettingDataItem, CustomFormItemIdFormItemClickListener customFormItemIdFormItemClickListener) {
    MemberFormKit kit = new MemberFormKit(context, new ArrayList<>());
    TextFormItem textFormItem = kit.getTextItem(formSettingDataItem, ThemeDrawables.getInstance().getBottomRoundedBackground());
    textFormItem.setContentHint(formSettingDataItem.getPlaceholder(context));
    // The context is cast to Activity when tapped, so this item only works inside an Activity; any
    // other context throws ClassCastException on click.
    textFormItem.setOnItemClickListener(() -> ARouter.getInstance().build(context.getString(R.string.router_einvoice_carrier))
        .navigation((Activity) context, REQUESTCODE_UPDATE_EINVOICE));
    return textFormItem;
  }

}
