/*
 * Fills ImageContentView's slots for a category row: a title layout tinted with the main list text
 * color and a square image on the left, over the theme's rounded background. The image view is
 * created in getLeftImageView and kept in leftImageView, which every setter writes to, so it must
 * be built before any setter runs; each call makes a fresh view and replaces the field.
 */
package com.ixvovo.mmrmmenu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmenu.R;
import com.ixvovo.mmrmmenu.ViewIds;

/**
 * List row of a menu category: a square left image and the category title. The category adapter
 * finds the image and title by their ids.
 */
public class MenuCategoryItemView extends ImageContentView {

    private ImageView leftImageView;

    public MenuCategoryItemView(Context context) {
        super(context);
        getRootLayout().setBackground(ThemeDrawables.getInstance().getRoundedBackground());
    }

    @Override
    public LinearLayout getContentView() {
        // attachToRoot is false, so the container lends layout params but the view is returned
        // unattached.
        LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.menu_view_menu_category_item_content, getContentViewContainer(), false);
        TextView title = contentLayout.findViewById(ViewIds.menu_item_title);
        title.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        return contentLayout;
    }

    @Override
    public ImageView getLeftImageView() {
        // One dimension sets both sides; CENTER_CROP fills the square.
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.menu_list_image_size);
        leftImageView = new ImageView(mContext);
        // Uses the same id as the cart row's image, so one lookup finds the image in either kind
        // of row.
        leftImageView.setId(ViewIds.menu_menu_list_cart_image_id);
        leftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftImageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        leftImageView.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
        return leftImageView;
    }

    /**
     * Shown until the category's image arrives.
     */
    public MenuCategoryItemView setPlaceholderResource(int resId) {
        leftImageView.setImageResource(resId);
        return this;
    }

    @Override
    public MenuCategoryItemView setImageBitmap(Bitmap bitmap) {
        leftImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public MenuCategoryItemView setImageResource(int resId) {
        leftImageView.setImageResource(resId);
        return this;
    }
}
