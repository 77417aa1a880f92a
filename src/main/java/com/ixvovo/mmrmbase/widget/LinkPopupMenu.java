/*
 * Fills the grid popup menu with one button per LinkBean, three to a row. Each button shows the
 * link title and loads the feature image from its URL. The base class reads the list through
 * getBeanList when build() runs, so setLinkBeanList must come before build(). Until it is set the
 * list is empty, and build() produces no cells.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import java.util.ArrayList;
import java.util.List;

public class LinkPopupMenu extends PopupMenu<LinkBean> {

    private List<LinkBean> linkBeanList = new ArrayList<>();

    public LinkPopupMenu(Context context) {
        super(context);
    }

    @Override
    protected List<LinkBean> getBeanList() {
        return linkBeanList;
    }

    @Override
    protected int getItemNumberPerRow() {
        // Example: 7 links give ceil(7/3) = 3 rows. The last row holds one link button and two
        // blank cells.
        return 3;
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(LinkBean bean){

        // The top and bottom padding use a different dimension from the left and right. The image
        // is padded on three sides, with zero at the bottom, so the title sits right under it.
        int buttonPadding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_14);
        int bottomPadding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_24);
        int imagePadding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_16);

        PopupMenuButtonItem buttonItem = new PopupMenuButtonItem(mContext)
                .setButtonText(bean.getTitle())
                .setImageHeightAndWidth(mContext.getResources().getDimensionPixelSize(DimenRes.link_popup_menu_image_height),
                        mContext.getResources().getDimensionPixelSize(DimenRes.link_popup_menu_image_width))
                .setButtonTextSize(DimenRes.popup_menu_text_size)
                .setButtonTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_popup_select_main_text")))
                .setButtonImage(bean.getFeature_image().getUrl())
                .setImagePadding(imagePadding, imagePadding, imagePadding, 0)
                .setPadding(buttonPadding, bottomPadding, buttonPadding, bottomPadding);

        return buttonItem;
    }

    /**
     * Stores the given list reference, replacing the default empty list. It returns this so the
     * call can be chained before build().
     */
    public LinkPopupMenu setLinkBeanList(List<LinkBean> linkBeanList) {
        this.linkBeanList = linkBeanList;
        return this;
    }
}
