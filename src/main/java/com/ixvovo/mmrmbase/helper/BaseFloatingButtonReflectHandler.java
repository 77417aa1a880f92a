package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.view.View;

/**
 * App hook, named by "floating_button_reflect", that supplies the floating button shown over list
 * screens.
 */
public abstract class BaseFloatingButtonReflectHandler {
    public abstract View getFloatingButton(Context context);
}
