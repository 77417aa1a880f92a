/*
 * Fills the grid popup menu with one button per ButtonBean, three to a row. Title and image come
 * from a string and a drawable resource resolved through the context. The list field starts null,
 * so setLinkBeanList must be called before build() reads it through getBeanList.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import java.util.List;

public class MoreButtonPopupMenu extends PopupMenu<ButtonBean> {

    private List<ButtonBean> mButtonBean;

    public MoreButtonPopupMenu(Context context) {
        super(context);
    }

    @Override
    protected List<ButtonBean> getBeanList() {
        return mButtonBean;
    }

    @Override
    protected int getItemNumberPerRow() {
        return 3;
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(ButtonBean bean){

        // One dimension pads all four sides of the button and three sides of its image. The
        // image's bottom padding is zero, so the label follows it directly.
        int padding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_16);
        int imagePadding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_16);

        PopupMenuButtonItem buttonItem = new PopupMenuButtonItem(mContext)
                .setButtonText(bean.getTitle(mContext))
                .setButtonTextSize(DimenRes.popup_menu_text_size)
                .setButtonTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_popup_select_main_text")))
                .setButtonImage(bean.getImage().getNormalResId(mContext))
                .setImagePadding(imagePadding, imagePadding, imagePadding, 0)
                .setPadding(padding, padding, padding, padding);

        return buttonItem;
    }

    /**
     * Keeps the caller's list reference and returns this, so it can be chained before build().
     */
    public MoreButtonPopupMenu setLinkBeanList(List<ButtonBean> mButtonBean) {
        this.mButtonBean = mButtonBean;
        return this;
    }
}
