package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * CMS module hook, named by "cms_modal_ad_reflect", that shows the modal ads.
 */
public abstract class BaseModalAdHandler {
    public abstract void showModalAd(Context context, ModalAdListener listener);

    public interface ModalAdListener {
        void onStartLoad();

        void onLoadFinished();
    }
}
