/*
 * Loads the custom form item handler once by reflection into a lazily created singleton, and
 * forwards item building and content reading to it. Any failure to load is swallowed and leaves
 * the handler null, so custom items are then left out and read as empty.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.wmaformview.items.BaseItem;

/**
 * Builds the app's own form items (kinds that FormItemIdHandler maps to no built-in item) through
 * the handler named by "custom_form_item_id_handler_reflect".
 */
public class CustomFormItemIdHelper {
    /**
     * volatile works with the double-checked lock in getInstance, so the handler is loaded only
     * once.
     */
    private static volatile CustomFormItemIdHelper sInstance;
    private BaseCustomFormItemIdHandler mHandler;

    private CustomFormItemIdHelper() {
        // A missing class, a failed instantiation or a class of the wrong type all end in this
        // empty catch. Unlike CMSIdDirectHelper, nothing is logged.
        try {
            mHandler = (BaseCustomFormItemIdHandler) Class.forName(BaseMyApplication.getContext()
                    .getString(StringResourceIds.custom_form_item_id_handler_reflect)).newInstance();
        } catch (Exception ignore) {
        }
    }

    public static CustomFormItemIdHelper getInstance() {
        if (sInstance == null) {
            synchronized (CustomFormItemIdHelper.class) {
                if (sInstance == null) {
                    sInstance = new CustomFormItemIdHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Null (the item is left out) when no handler is loaded.
     */
    public BaseItem getCustomItemIdFormItem(Context context, FormSettingDataItem settingItem,
                                            BaseCustomFormItemIdHandler.CustomFormItemIdFormItemClickListener listener) {
        if (mHandler != null) {
            return mHandler.getCustomItemIdFormItem(context, settingItem, listener);
        }
        return null;
    }

    /**
     * Without a handler this returns an empty string, so a caller collecting form values gets
     * empty content rather than null.
     */
    public String getCustomItemContent(BaseItem item) {
        if (mHandler != null) {
            return mHandler.getCustomItemContent(item);
        }
        return "";
    }
}
