/*
 * Fills the generic PopupMenu with CommonSettingButton beans, laid out three per row. Each bean
 * becomes a PopupMenuButtonItem that shows its title and image in themed colors. The bean list
 * starts empty and is replaced, not copied, by setCommonSettingButtonList, which returns this so
 * calls can be chained.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.model.local.CommonSettingButton;
import com.ixvovo.mmrmbase.theme.AppManager;

import java.util.ArrayList;
import java.util.List;

public class CommonPopupMenu extends PopupMenu<CommonSettingButton> {

    private List<CommonSettingButton> commonSettingButtonList = new ArrayList<>();

    public CommonPopupMenu(Context context) {
        super(context);
    }


    @Override
    protected int getItemNumberPerRow() {
        return 3;
    }

    @Override
    protected List<CommonSettingButton> getBeanList() {
        return commonSettingButtonList;
    }

    /**
     * Image padding is 16 on the left, top and right but zero at the bottom, keeping the image
     * close to its text. The whole item gets an even 8 on every side.
     */
    @Override
    protected PopupMenuButtonItem generateFunctionButton(CommonSettingButton bean) {

        int paddingPopupMenu = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_8);
        int paddingBetweenImageAndText = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_16);

        return new PopupMenuButtonItem(mContext)
                .setButtonText(bean.getTitle())
                .setButtonTextSize(DimenRes.xxs)
                .setButtonTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_popup_select_main_text")))
                .setButtonImage(bean.getImage())
                .setImagePadding(paddingBetweenImageAndText, paddingBetweenImageAndText, paddingBetweenImageAndText, 0)
                .setPadding(paddingPopupMenu, paddingPopupMenu, paddingPopupMenu, paddingPopupMenu);


    }

    public CommonPopupMenu setCommonSettingButtonList(List<CommonSettingButton> commonSettingButtonList) {
        this.commonSettingButtonList = commonSettingButtonList;
        return this;
    }


}
