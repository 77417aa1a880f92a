/*
 * Fills the two slots of ImageContentView for a menu item row: getContentView inflates the title,
 * summary and price layout and tints each text from a theme color key, and getLeftImageView builds
 * the square image. The root gets the theme's rounded background. setImageBitmap and
 * setImageResource write to the image view made by getLeftImageView, so that method must have run
 * before either of them.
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
 * List row of a menu item: a square left image, then title, summary and price. The list adapter
 * finds the image and texts by their ids.
 */
public class MenuCartItemView extends ImageContentView {

    private ImageView leftImageView;
    private LinearLayout contentLayout;

    public MenuCartItemView(Context context) {
        super(context);
        getRootLayout().setBackground(ThemeDrawables.getInstance().getRoundedBackground());
    }

    @Override
    public LinearLayout getContentView() {
        // Inflated with attachToRoot false, so the container only supplies layout params and the
        // returned view is not yet added to it.
        contentLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.menu_view_menu_cart_item_content, getContentViewContainer(), false);
        TextView title = contentLayout.findViewById(ViewIds.menu_item_title);
        TextView summary = contentLayout.findViewById(ViewIds.menu_item_summary);
        TextView price = contentLayout.findViewById(ViewIds.menu_item_price);
        title.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        summary.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        price.setTextColor(AppManager.getInstance().getColor("common_list_emphasize_text"));
        return contentLayout;
    }

    @Override
    public ImageView getLeftImageView() {
        // The same dimension sets both width and height, so the image is square; CENTER_CROP fills
        // it and cuts off any overflow.
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.menu_list_image_size);
        leftImageView = new ImageView(mContext);
        leftImageView.setId(ViewIds.menu_menu_list_cart_image_id);
        leftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftImageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        // The placeholder color shows behind the view until an image is set.
        leftImageView.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
        return leftImageView;
    }

    @Override
    public MenuCartItemView setImageBitmap(Bitmap bitmap) {
        leftImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public MenuCartItemView setImageResource(int resId) {
        leftImageView.setImageResource(resId);
        return this;
    }
}
