package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.wmaformview.items.BaseItem;

/**
 * Lets the app adjust a built form item by its item id, through the handler named by
 * "form_id_item_edit_delegate". Without a handler items stay as built.
 */
public class FormIdItemEditHelper {
    private BaseFormIdItemEditHandler baseFormIdItemEditHandler;

    public FormIdItemEditHelper() {
        try {
            baseFormIdItemEditHandler = (BaseFormIdItemEditHandler) Class.forName(BaseMyApplication.getContext()
                    .getString(StringResourceIds.form_id_item_edit_delegate)).newInstance();
        } catch (Exception ignore) {
        }
    }

    public void editSpecificItemIdItem(Context context, FormSettingDataItem settingItem, BaseItem item) {
        if (baseFormIdItemEditHandler != null) {
            baseFormIdItemEditHandler.editSpecificItemIdItem(context, settingItem, item);
        }
    }
}
