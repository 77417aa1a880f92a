/*
 * Shows brand entries in a popup menu, three buttons per row, each with the brand title and its
 * small feature image. The list is supplied by setBrandInformationList, which chains, and the
 * parent menu reads it through getBeanList, calling generateFunctionButton for each bean.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.PopupMenu;
import com.ixvovo.mmrmbrand.DimenResources;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.List;

public class BrandPopupMenu extends PopupMenu<BrandInformationBean> {

    /**
     * Null until setBrandInformationList is called.
     */
    private List<BrandInformationBean> informationBeanList;

    public BrandPopupMenu(Context context) {
        super(context);
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(BrandInformationBean bean) {
        // Button padding uses the 20 size and image padding the 10 size, each applied equally on
        // all four sides.
        int padding = mContext.getResources().getDimensionPixelSize(DimenResources.common_padding_20);
        int imagePadding = mContext.getResources().getDimensionPixelSize(DimenResources.common_padding_10);

        // The text color is looked up as a theme color id and then resolved to a color int through
        // ContextCompat.
        return new PopupMenuButtonItem(mContext)
                .setButtonText(bean.getTitle())
                .setImageHeightAndWidth(mContext.getResources().getDimensionPixelSize(DimenResources.brand_popup_menu_image_height),
                        mContext.getResources().getDimensionPixelSize(DimenResources.brand_popup_menu_image_width))
                .setButtonTextSize(DimenResources.xxs)
                .setButtonTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_popup_select_main_text")))
                .setButtonImage(bean.getFeature_image_small().getUrl())
                .setImagePadding(imagePadding, imagePadding, imagePadding, imagePadding)
                .setPadding(padding, padding, padding, padding);
    }

    @Override
    protected List<BrandInformationBean> getBeanList() {
        return informationBeanList;
    }

    @Override
    protected int getItemNumberPerRow() {
        // Fixed at three buttons per row, whatever the number of brands.
        return 3;
    }

    public BrandPopupMenu setBrandInformationList(List<BrandInformationBean> informationBeanList) {
        // Keeps the caller's list reference rather than a copy.
        this.informationBeanList = informationBeanList;
        return this;
    }
}
