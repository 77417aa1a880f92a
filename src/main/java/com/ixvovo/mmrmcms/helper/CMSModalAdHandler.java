/*
 * Shows the CMS modal ad; clicking an ad passes its link block to LinkBlockHelper, whose load
 * start and finish are forwarded to the caller's ModalAdListener.
 */
package com.ixvovo.mmrmcms.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.BaseModalAdHandler;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmcms.formitem.ModalAd;

public class CMSModalAdHandler extends BaseModalAdHandler {

    @Override
    public void showModalAd(Context context, ModalAdListener listener) {
        ModalAd.newInstance(context)
                .setAdClickListener(searchListItemBean ->
                LinkBlockHelper.linkBlock(context, searchListItemBean.getLink_block(),
                new LinkBlockHelper.LinkBlockLoadListener() {
            @Override
            public void onStartLoad() {
                // listener is used without a null check, so callers must pass one whenever an ad
                // can be clicked.
                listener.onStartLoad();
            }

            @Override
            public void onFinishLoad() {
                listener.onLoadFinished();
            }
        })).showModalAd();
    }
}
