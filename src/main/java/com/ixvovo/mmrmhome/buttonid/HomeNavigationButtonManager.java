/*
 * Loads the navigation bar config once, in the constructor. The left beans and then the right
 * beans are copied into buttonBeans, and in the same pass each bean gets its own button on the
 * hosting activity. That button routes its tap, with the bean and the shared listener, to
 * HomeButtonIdManager.navigationBarItemClick. buttonBeans is never cleared, so isHomeDrawerNeed
 * answers from the full config even when no button could be placed.
 */
package com.ixvovo.mmrmhome.buttonid;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the configured home navigation bar buttons on the screen's nav bar, left and right, each
 * tap handled by HomeButtonIdManager.navigationBarItemClick.
 */
public class HomeNavigationButtonManager {

    /**
     * isHomeDrawerNeed looks for this id among the configured buttons, whichever side they are on.
     */
    private static final int BUTTON_ID_DRAWER = 1;

    private final Context context;
    private final HomeButtonIdManager.NavBarItemClickListener listener;
    /**
     * Holds the left beans first and then the right ones, in config order. It is filled even when
     * the context is not a BaseActivity.
     */
    private final List<ButtonBean> buttonBeans = new ArrayList<>();

    public HomeNavigationButtonManager(Context context, NavigationBar navigationBar, HomeButtonIdManager.NavBarItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // A null bar adds no buttons and leaves the list empty, so isHomeDrawerNeed returns false.
        if (navigationBar != null) {
            for (ButtonBean buttonBean : navigationBar.getLeft()) {
                buttonBeans.add(buttonBean);
                addButton(buttonBean, true);
            }
            for (ButtonBean buttonBean : navigationBar.getRight()) {
                buttonBeans.add(buttonBean);
                addButton(buttonBean, false);
            }
        }
    }

    private void addButton(ButtonBean buttonBean, boolean left) {
        // Only a BaseActivity offers the nav bar methods. With any other context nothing is shown,
        // but the bean was already recorded by the caller.
        if (!(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        // A result of 0 is treated below as "no image" for right-side buttons.
        int imageResId = buttonBean.getImage().getNormalResId(context);
        // Left buttons are always image buttons. A right button shows its title text instead when
        // the image id is 0; for example, a right bean without an image becomes a text button.
        if (left) {
            // Each lambda captures its own bean, so every button reports the bean it was built
            // from.
            activity.addNavLeftButtonImage(imageResId, view -> HomeButtonIdManager.navigationBarItemClick(context, buttonBean, listener));
        } else if (imageResId != 0) {
            activity.addNavRightButton(imageResId, view -> HomeButtonIdManager.navigationBarItemClick(context, buttonBean, listener));
        } else {
            activity.addNavRightButton(buttonBean.getTitle(context), view -> HomeButtonIdManager.navigationBarItemClick(context, buttonBean, listener));
        }
    }

    /**
     * The side drawer is needed only when one of the navigation bar buttons opens it.
     */
    public boolean isHomeDrawerNeed() {
        // Stops at the first match; with no match, or an empty list, the method returns false.
        for (ButtonBean buttonBean : buttonBeans) {
            if (buttonBean.getButton_id() == BUTTON_ID_DRAWER) {
                return true;
            }
        }
        return false;
    }
}
