/*
 * Pages through full-screen, zoomable cover images, one per PageBean, for a ViewPager.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key. That is why isViewFromObject compares by identity and why destroyItem can cast the key
 * back to a View and remove it. Two optional listeners report taps on the info button and changes
 * in zoom.
 */
package com.ixvovo.mmrmcms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ortiz.touchview.TouchImageView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcms.AppLayouts;
import com.ixvovo.mmrmcms.ViewIds;
import com.ixvovo.mmrmcms.model.backend.PageBean;

import java.util.List;

public class PictureCoverPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so getCount gives the size of this list at the time of the call.
     */
    private List<PageBean> pages;
    private OnPageClickListener pageClickListener;
    private OnZoomChangeListener zoomListener;

    public PictureCoverPagerAdapter(List<PageBean> pages) {
        this.pages = pages;
    }

    public void setOnPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public void setOnZoomListener(OnZoomChangeListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final PageBean pageBean = pages.get(position);

        final View layout = LayoutInflater.from(container.getContext()).inflate(AppLayouts.cms_view_picture_style_cms_cover, container, false);
        layout.setBackgroundColor(AppManager.getInstance().getColor("fixed_black"));
        final ImageView btnInfo = layout.findViewById(ViewIds.picture_style_cover_info);
        btnInfo.setImageResource(AppManager.getInstance().getMipmapId("btn_cms_picstyle_more_n"));
        // The info button is wired up only for pages that have detail. Otherwise it is set to
        // GONE, so it is hidden and also takes up no space.
        if (pageBean.isPage_has_detail()) {
            btnInfo.setOnClickListener(view -> {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(pageBean);
                }
            });
        } else {
            btnInfo.setVisibility(View.GONE);
        }

        final TouchImageView featureImage = layout.findViewById(ViewIds.picture_style_cover_image);
        featureImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
        featureImage.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
        featureImage.setMinZoom(1f);
        featureImage.setMaxZoom(3f);
        // Reports true only when the zoom is exactly 1, the minimum set above, so the listener
        // learns whether the image is back at its default scale; zooming to 2, for example,
        // reports false.
        featureImage.setOnTouchImageViewListener(() -> {
            if (zoomListener != null) {
                zoomListener.onZoomChanged(featureImage.getCurrentZoom() == 1f);
            }
        });

        // The placeholder image and its background stay until the bitmap arrives. After that, the
        // background switches to black behind the loaded picture.
        ImageHelper.loadImageBitmap(container.getContext(), pageBean.getFeature_image().getUrl(), bitmap -> {
            featureImage.setImageBitmap(bitmap);
            featureImage.setBackgroundColor(ContextCompat.getColor(container.getContext(),
                    AppManager.getInstance().getColorId("fixed_black")));
        });

        container.addView(layout);
        return layout;
    }

    public interface OnPageClickListener {
        void onPageClick(final PageBean pageBean);
    }

    public interface OnZoomChangeListener {
        void onZoomChanged(boolean isDefault);
    }
}
