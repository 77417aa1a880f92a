/*
 * Shows one or more barcodes in a full-screen dialog, grouped onto pages of a ViewPager with a dot
 * indicator. The constructor builds the dialog, finds its views and wires the close button to
 * dismiss it. showCouponCode then builds the pages from a BarcodeData and shows the dialog, but
 * only when it is not already showing, so each new display rebuilds every page from scratch.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.StyleRes;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FullBarcode {

    private Context mContext;
    private Dialog mDialog;
    private View mBackgroundView;
    private ImageView mBtnClose;

    private ViewPager mViewPager;
    private CircleIndicator mPagerIndicator;


    /**
     * Both widths come from dimension resources and are passed together to every BarcodeView to
     * size its image.
     */
    private int mBarcodeWidth;
    private int mBarcodeMaxWidth;

    public FullBarcode(Context context) {
        mContext = context;
        mDialog = new Dialog(context, StyleRes.FullScreenDialogStyle);
        View view = View.inflate(context, LayoutRes.view_full_barcode, null);
        mBackgroundView = view.findViewById(IdResources.full_coupon_code_background);
        mBtnClose = view.findViewById(IdResources.full_coupon_code_back);
        mViewPager = view.findViewById(IdResources.full_coupon_code_pager);
        mPagerIndicator = view.findViewById(IdResources.pager_indicator);
        mDialog.setContentView(view);
        mBackgroundView.setBackground(ThemeDrawables.getInstance().getRoundedAltBackground());
        mBtnClose.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_close_lightbg_n"));

        mBarcodeMaxWidth = mContext.getResources().getDimensionPixelSize(DimenRes.full_screen_barcode_width);
        mBarcodeWidth = mContext.getResources().getDimensionPixelSize(DimenRes.full_screen_barcode_expect_width);

        mBtnClose.setOnClickListener((v) -> mDialog.dismiss());
    }

    private void initView(BarcodeData mBarcodeData) {
        int paddingBarcode = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_10);

        List<FormView> formList = new ArrayList<>();

        // These first instances are placeholders; index 0 always starts a new page and replaces
        // them before any item is added.
        FormView formView = new FormView(mContext);
        FormAdapter formAdapter = new FormAdapter();

        for (int index = 0; index < mBarcodeData.getBarcodeData().size(); index++) {
            BarcodeDataBean bean = mBarcodeData.getBarcodeData().get(index);
            // every page holds up to three barcodes
            int relational = index % 3;
            // relational is the position within the page, from 0 to 2, and 0 opens a new FormView
            // and adapter and appends them to the page list. For example, seven barcodes give
            // pages of 3, 3 and 1.
            if (relational == 0) {
                formView = new FormView(mContext);
                formView.setGravity(Gravity.CENTER);
                formView.setOrientation(LinearLayout.VERTICAL);
                formAdapter = new FormAdapter();
                formView.setAdapter(formAdapter);
                formList.add(formView);
            }


            BarcodeView barcodeTopView = new BarcodeView(mContext)
                    .setBarcodeImageWidth(mBarcodeMaxWidth, mBarcodeWidth)
                    .setTopText(bean.getTopText())
                    .setTopTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("barcode_text")))
                    .setTopTextSize(DimenRes.xs)
                    .setBottomText(bean.getBottomText())
                    .setBottomTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("barcode_text")))
                    .setBottomTextSize(DimenRes.m);

            // The type string picks the barcode symbology; any value other than the three listed
            // sets no image content on the view.
            switch (bean.getBarcodeType()) {
                case "type_39":
                    barcodeTopView.setBarcode39ImageContent(bean.getCode());
                    break;
                case "type_93":
                    barcodeTopView.setBarcode93ImageContent(bean.getCode());
                    break;
                case "type_128":
                    barcodeTopView.setBarcode128ImageContent(bean.getCode());
                    break;
            }
            formAdapter.addItem(barcodeTopView);
            // Position 2, or the last entry overall, closes the page: the adapter is refreshed and
            // the page is rotated 270 degrees, with translations computed from its current width
            // and height. Every other entry is followed by a blank LineItem spacer, so spacers
            // appear only between barcodes on the same page.
            if (relational == 2 || index == mBarcodeData.getBarcodeData().size() - 1) {
                formAdapter.notifyChanged();
                int width = formView.getWidth();
                int height = formView.getHeight();
                formView.setRotation(270);
                formView.setTranslationX((width - height) / 2.0f);
                formView.setTranslationY((height - width) / 2.0f);
            } else {
                LineItem lineItem = new LineItem(mContext);
                lineItem.setEmptyHeight(paddingBarcode);
                formAdapter.addItem(lineItem);
            }

        }

        GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(formList);
        mViewPager.setAdapter(generalPagerAdapter);

        mPagerIndicator.setViewPager(mViewPager);
        // With a single page, or with none when the barcode list is empty, the dots are hidden;
        // the dialog is shown either way.
        if (formList.size() < 2) {
            mPagerIndicator.setVisibility(View.GONE);
        } else {
            mPagerIndicator.setVisibility(View.VISIBLE);
        }

        mDialog.show();
    }


    /**
     * Static factory that only calls the constructor, so each call creates a new dialog.
     */
    public static FullBarcode newInstance(Context context) {
        return new FullBarcode(context);
    }

    /**
     * 顯示優惠券全螢幕 barcode 畫面
     *
     * @param barcodeData BarcodeData
     */
    public void showCouponCode(BarcodeData barcodeData) {
        if (!mDialog.isShowing()) {
            initView(barcodeData);
        }

    }
}
