/*
 * Returns a "width:height" ratio string for the home header. Home styles "1" and "3" use the home
 * ad's configured ratio when it is non-empty. Otherwise the result depends on whether the
 * navigation bar is transparent and whether the home top list is empty, and it falls back to an
 * empty string.
 */
package com.ixvovo.mmrmhome.drawer;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.theme.AppManager;

public class HomeRatioHelper {
    public static String getHomeRatio() {
        LocalConfigHelper localConfigHelper = AppManager.getInstance().getLocalConfigHelper();
        ImagesHelper imagesHelper = AppManager.getInstance().createImagesHelper();
        String homeStyle = AppManager.getInstance().getLocalConfigHelper().getHomeStyle();
        // Both conditions must hold: style "1" or "3", and a non-empty ad ratio.
        if ((TextUtils.equals(homeStyle, "1")||TextUtils.equals(homeStyle, "3"))
                &&!TextUtils.isEmpty(imagesHelper.getHomeAd().getSize_ratio().getDimenRatio())
        ){
            return imagesHelper.getHomeAd().getSize_ratio().getDimenRatio();
        } else {
            InformationHelper informationHelper = AppManager.getInstance().createInformationHelper();
            // The empty string is returned when no branch assigns a value, for example style "2",
            // or a transparent bar with a non-empty top list.
            String ratio = "";
            if(
                    TextUtils.equals(localConfigHelper.getHomeNavigationBarType(), "transparent")) {
                // With a transparent bar, only an empty top list produces a ratio, "375:404" for
                // styles "1" and "3".
                if (informationHelper.getHome().getTop().isEmpty()) {
                    switch (AppManager.getInstance().getLocalConfigHelper().getHomeStyle()) {
                        default:
                            break;
                        case "1":
                        case "3":
                            ratio = "375:404";
                            break;
                    }
                }
            } else {
                // For an opaque bar, styles "1" and "3" get "375:275" with top content and
                // "375:340" without it. Example: style "3", an empty ad ratio, an opaque bar and a
                // non-empty top list give "375:275".
                if (!informationHelper.getHome().getTop().isEmpty()) {
                    switch (AppManager.getInstance().getLocalConfigHelper().getHomeStyle()) {
                        default:
                            break;
                        case "1":
                        case "3":
                            ratio = "375:275";
                            break;
                    }
                } else {
                    switch (AppManager.getInstance().getLocalConfigHelper().getHomeStyle()) {
                        default:
                            break;
                        case "1":
                        case "3":
                            ratio = "375:340";
                            break;
                    }
                }
            }
            return ratio;
        }
    }
}
