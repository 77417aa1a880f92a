/*
 * Image-load callback that, once an image has loaded into its view, paints that view's background
 * with the theme's fixed black colour, resolved through the host fragment's context.
 */
package com.ixvovo.mmrmcms;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;

class ImageBackgroundListener implements ImageHelper.ImageLoadListener {

    final StandardStyleCMSPageFragment host;
    final ImageView imageView;

    ImageBackgroundListener(StandardStyleCMSPageFragment host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        imageView.setBackgroundColor(ContextCompat.getColor(host.mContext, AppManager.getInstance().getColorId("fixed_black")));
    }

    @Override
    public void onFailed() {

    }

}
