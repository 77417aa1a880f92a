/*
 * Fetches CMS items of type modal_ad and shows them as swipeable pages in a translucent
 * full-screen Dialog. showModalAd() sends the request and, on success, hands the list to
 * showModalAd(List); that overload can also be called directly with items already at hand. mDialog
 * holds the shown Dialog so dismiss can close it. The close button, a tap on any page and, since
 * the dialog is cancelable, the back key each close it. The click listener is read from the field
 * when a page is tapped, so it may be set even after showing.
 */
package com.ixvovo.mmrmcms.formitem;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.AppLayouts;
import com.ixvovo.mmrmcms.ViewIds;
import com.ixvovo.mmrmcms.network.CMSAPI;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Full-screen modal ad: a pager of the CMS "modal_ad" items over a dimmed screen, with dots and a
 * close button. Tapping an ad closes the dialog and hands the item to the click listener.
 */
public class ModalAd {

    private final Context mContext;
    private AdClickListener mAdClickListener;
    private Dialog mDialog;

    /**
     * Private; instances come from newInstance, and setAdClickListener returns the instance so the
     * two calls can be chained.
     */
    private ModalAd(Context context) {
        mContext = context;
    }

    public static ModalAd newInstance(Context context) {
        return new ModalAd(context);
    }

    public ModalAd setAdClickListener(AdClickListener listener) {
        mAdClickListener = listener;
        return this;
    }

    /**
     * Loads the current modal ads and shows them; a failed or empty load shows nothing.
     */
    public void showModalAd() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("modal_ad");
        // Failure and completion are both ignored, so a failed request leaves the screen as it
        // was.
        CMSAPI.getInstance().searchCMSListItem(new CMSSearchListItemBody(params),
                new RequestObserver<>(mContext, new RequestCallback<CMSSearchListItemResponse>() {
                    @Override
                    public void onRequestSuccess(CMSSearchListItemResponse response) {
                        // The list from getData goes straight to the overload, which returns on
                        // null or empty.
                        showModalAd(response.getData());
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                    }

                    @Override
                    public void onRequestDone(String tag) {
                    }
                }));
    }

    /**
     * Shows the given ads; a null or empty list shows nothing.
     */
    public void showModalAd(List<CMSSearchListItemBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Inflated with no parent; setContentView attaches it to the Dialog.
        View root = LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_modal_ad, null, false);
        ViewPager pager = root.findViewById(ViewIds.ad_pager);
        CircleIndicator indicator = root.findViewById(ViewIds.indicator);
        ImageView closeButton = root.findViewById(ViewIds.btn_close);
        closeButton.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_close_std_n"));

        List<View> pages = new ArrayList<>();
        for (CMSSearchListItemBean item : items) {
            // Inflated against the pager only for its layout params, and not attached to it here.
            View page = LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_modal_ad_page, pager, false);
            ImageView image = page.findViewById(ViewIds.ad_image);
            image.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
            ImageHelper.loadImage(mContext, image, item.getFeature_image().getUrl());
            // The dialog is dismissed before the callback runs, so a listener that opens a new
            // screen finds the dialog gone. Each lambda captures its own page's item.
            page.setOnClickListener(v -> {
                dismiss();
                if (mAdClickListener != null) {
                    mAdClickListener.onAdClick(item);
                }
            });
            pages.add(page);
        }
        pager.setAdapter(new GeneralPagerAdapter(pages));
        indicator.setViewPager(pager);
        // One ad needs no dots.
        if (pages.size() < 2) {
            indicator.setVisibility(View.GONE);
        }

        // Each call builds a new Dialog and replaces mDialog; the translucent, no-title theme lets
        // the screen behind show through.
        mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(root);
        mDialog.setCancelable(true);
        closeButton.setOnClickListener(v -> dismiss());
        mDialog.show();
    }

    private boolean isShowing() {
        // False before any show and after dismissal, which makes dismiss a no-op in both cases.
        return mDialog != null && mDialog.isShowing();
    }

    private void dismiss() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface AdClickListener {
        void onAdClick(CMSSearchListItemBean bean);
    }
}
