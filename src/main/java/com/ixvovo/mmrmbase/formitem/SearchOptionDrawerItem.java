/*
 * A checkable option row for a search option drawer, with an optional icon, a title and a check
 * image whose selected flag holds the row's selection state. The three-argument constructor stores
 * the option id and title, then wires the row click. A click reports the id and the new state to
 * OnSelectListener and then flips the check image. Clicks do nothing until a listener is set,
 * while setIsSelected changes the state without notifying anyone. Theme colours and the check
 * selector come from AppManager and ThemeDrawables.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.wmaformview.items.BaseItem;

public class SearchOptionDrawerItem extends BaseItem {

    protected ImageView mIcon;

    protected TextView mTitle;

    protected ImageView mSelectImage;

    protected ConstraintLayout mRootLayout;

    protected View mDivider;

    private Context mContext;

    private OnSelectListener onSelectListener;

    /**
     * Option id reported by clicks and returned by getId; it stays 0 when only the one-argument
     * constructor is used.
     */
    private int mOptionId;

   public SearchOptionDrawerItem(Context context) {
        super(context);
       this.mContext = context;
       defineView();
       initView();
    }

    public SearchOptionDrawerItem(Context context, final int option_id, String title) {
        this(context);
        this.mContext = context;
        defineView();
        initView();

        mOptionId = option_id;
        mTitle.setText(title);

        // Reads the current state twice: the listener gets the negated value, and the image is
        // then set to that same value, so the reported state matches the shown one.
        mRootLayout.setOnClickListener(v->{
            if (onSelectListener != null) {
                onSelectListener.onSelect(mOptionId, !mSelectImage.isSelected());
                mSelectImage.setSelected(!mSelectImage.isSelected());
            }
        });
    }

    private void defineView() {
        mIcon = getView().findViewById(IdResources.icon);
        mTitle = getView().findViewById(IdResources.title);
        mSelectImage = getView().findViewById(IdResources.btn_select);
        mRootLayout = getView().findViewById(IdResources.root_layout);
        mDivider = getView().findViewById(IdResources.divider);
    }

    private void initView() {
        mRootLayout.setBackgroundColor(AppManager.getInstance().getColor("common_filter_field_background"));
        mTitle.setTextColor(AppManager.getInstance().getColor("common_filter_field_main_text"));
        mSelectImage.setImageDrawable(ThemeDrawables.getInstance().getFilterCheckSelector());
        mDivider.setBackgroundColor(AppManager.getInstance().getColor("common_filter_field_separate_line"));
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public int getId() {
        return mOptionId;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_search_option_drawer_item;
    }

    /**
     * Selection is kept only in the check image's selected flag; there is no separate field.
     */
    public boolean isSelected() {
        return mSelectImage.isSelected();
    }

    /**
     * Each icon setter makes the icon visible before setting its image.
     */
    public SearchOptionDrawerItem setIconDrawable(int drawableId) {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(drawableId);
        return this;
    }

    /**
     * The placeholder image and background stay until onComplete runs. Only then is the
     * background cleared and the bitmap shown.
     */
    public SearchOptionDrawerItem setIconImageUrl(String url) {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("image_placeholder")));
        mIcon.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
        ImageHelper.loadImageBitmap(mContext, url, new ImageHelper.BitmapLoadListener() {
            @Override
            public void onComplete(Bitmap bitmap) {
                mIcon.setBackground(null);
                mIcon.setImageBitmap(bitmap);
            }
        });
        return this;
    }

    public SearchOptionDrawerItem setIsSelected(boolean isSelected) {
        mSelectImage.setSelected(isSelected);
        return this;
    }

    public SearchOptionDrawerItem setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    public interface OnSelectListener {
        void onSelect(final int optionId, final boolean selected);
    }
}
