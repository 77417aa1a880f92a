/*
 * Shows a full-screen dialog that lists every link of a LinkBlockBean, with the block title in the
 * navigation bar and a close button. Callers create it with newInstance, pass the block with
 * setLinkBlockData, optionally set a click listener, and then call show(). Each call to show()
 * builds a fresh form adapter from the links. Tapping a row dismisses the dialog and hands that
 * row's LinkBean to the listener.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.StyleRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.RelatedLinkItem;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import com.annimon.stream.Stream;

/**
 * 彈出完整連結列表的 Dialog
 */
public class RelatedLinkDialog {

    private Context mContext;
    private Dialog mDialog;
    private ImageView mNavClose;
    private TextView mNavTitle;
    private FormView mPopupListForm;
    private LinkBlockBean mLinkBlockBean;
    private BrandFullScreenPopupItemClickListener mItemClickListener;

    /**
     * Private, so instances come only through newInstance; the dialog and its views are ready
     * right after construction, but the list stays empty until show().
     */
    private RelatedLinkDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context, StyleRes.FullScreenDialogStyle);
        View rootLayout = View.inflate(context, LayoutRes.view_full_screen_popup, null);
        rootLayout.setBackgroundColor(AppManager.getInstance().getColor("background_main"));
        mNavClose = rootLayout.findViewById(IdResources.btn_back);
        mNavTitle = rootLayout.findViewById(IdResources.tv_title);
        mPopupListForm = rootLayout.findViewById(IdResources.popup_list);
        mDialog.setContentView(rootLayout);
        mNavClose.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_close_std_n"));
        mNavClose.setOnClickListener(view -> mDialog.dismiss());
    }

    public static RelatedLinkDialog newInstance(@NonNull Context context) {

        final RelatedLinkDialog dialog = new RelatedLinkDialog(context);
        return dialog;
    }

    public void setItemClickListener(BrandFullScreenPopupItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Only stores the block; nothing is rendered until show(), which requires the block to have
     * been set.
     */
    public void setLinkBlockData(LinkBlockBean LinkBlockBean) {
        mLinkBlockBean = LinkBlockBean;
    }

    public void show() {

        int marginHeight = mContext.getResources().getDimensionPixelSize(DimenRes.common_margin_size_8);
        mNavTitle.setText(mLinkBlockBean.getTitle());

        FormAdapter formAdapter = new FormAdapter();

        // Each link becomes an image row followed by a spacer line of the margin height, so the
        // list also ends with a spacer. A block with no links shows only the title.
        Stream.of(mLinkBlockBean.getLinks())
                .forEach(linkBean -> {
                    ImageContentView item = new RelatedLinkItem(mContext)
                            .setTitleText(linkBean.getTitle())
                            .setSubtitleText(linkBean.getSub_title())
                            .setImageUrl(linkBean.getFeature_image().getUrl());

                    // The listener field is read at tap time, so a listener set after show() is
                    // still used. The dialog is dismissed before the callback runs.
                    item.setItemClickListener(itemView -> {
                        mDialog.dismiss();
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(linkBean);
                        }

                    });
                    formAdapter.addItem(item);

                    LineItem line = new LineItem(mContext);
                    line.setEmptyHeight(marginHeight);
                    formAdapter.addItem(line);
                });

        mPopupListForm.setAdapter(formAdapter);

        mDialog.show();
    }

    public interface BrandFullScreenPopupItemClickListener {
        void onItemClick(LinkBean linkBean);
    }
}
