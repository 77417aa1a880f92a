/*
 * Each instance loads the handler afresh by reflection and adds the handler's button to the
 * screen's container once, in the constructor. After that, show and hide only switch the button
 * between VISIBLE and GONE.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.StringResourceIds;

/**
 * Puts the app's floating button (from the handler named by "floating_button_reflect") into the
 * screen's floating_button_container. Without a handler or a container show and hide do nothing.
 */
public class FloatingButtonHelper {
    private View floatingButton;

    public FloatingButtonHelper(Context context) {
        BaseFloatingButtonReflectHandler handler = null;
        try {
            handler = (BaseFloatingButtonReflectHandler) Class.forName(BaseMyApplication.getContext()
                    .getString(StringResourceIds.floating_button_reflect)).newInstance();
        } catch (Exception ignore) {
        }
        // The container is looked up in the Activity's current layout, so the helper must be built
        // after setContentView. A Context that is not an Activity gets no button.
        if (handler != null && context instanceof Activity) {
            ViewGroup container = ((Activity) context).findViewById(IdResources.floating_button_container);
            if (container != null) {
                // The handler is asked for a button only when a container exists. If it returns
                // null, the field stays null and nothing is added.
                floatingButton = handler.getFloatingButton(context);
                if (floatingButton != null) {
                    container.addView(floatingButton);
                }
            }
        }
    }

    public void show() {
        if (floatingButton != null) {
            floatingButton.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (floatingButton != null) {
            floatingButton.setVisibility(View.GONE);
        }
    }
}
