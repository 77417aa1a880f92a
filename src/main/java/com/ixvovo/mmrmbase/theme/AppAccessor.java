/*
 * Base for classes that read the shared context and current resource prefix from the AppManager
 * singleton.
 */
package com.ixvovo.mmrmbase.theme;

import android.content.Context;

public abstract class AppAccessor {
    protected Context getContext() {
        return AppManager.getInstance().getContext();
    }

    protected String getResourcePrefix() {
        return AppManager.getInstance().getResourcePrefix();
    }
}
