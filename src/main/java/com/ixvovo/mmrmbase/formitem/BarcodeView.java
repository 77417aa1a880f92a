/*
 * Form item that shows a code image between optional top and bottom text lines. The constructors
 * look up the child views and read default pixel sizes from dimension resources. The fluent
 * setters adjust text, layout or sizes and return this for chaining. Every image-content setter
 * goes through setCodeImage, which renders a bitmap at once using the sizes held at that moment.
 * Size setters must therefore be called before the content setter to have any effect. QR codes are
 * square and may carry a logo; linear formats use an expected width, a maximum width and a height.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.wmaformview.items.BaseItem;

import app.helper.BarcodeRenderer;

public class BarcodeView extends BaseItem {
    protected TextView mBarcodeBottomText;
    protected ImageView mBarcodeImage;
    protected TextView mBarcodeTopText;
    protected FrameLayout mContainer;
    protected LinearLayout mRootLayout;

    /**
     * Pixel sizes read from dimension resources in initView and overridable through the size
     * setters. They are read only when an image is rendered, so changing them does not redraw an
     * image already shown.
     */
    private int mBarcodeExpectWidth;
    private int mBarcodeHeight;
    private int mBarcodeMaxWidth;
    private Context mContext;
    private int mQrCodeSize;

    public BarcodeView(Context context) {
        super(context);
        mContext = context;
        // defineView must run before any setter is used, because every setter dereferences the
        // views it looks up.
        defineView();
        initView();
    }

    public BarcodeView(Context context, String tag) {
        super(context, tag);
        mContext = context;
        defineView();
        initView();
    }

    private void defineView() {
        mContainer = getView().findViewById(IdResources.container);
        mRootLayout = getView().findViewById(IdResources.root_layout);
        mBarcodeTopText = getView().findViewById(IdResources.barcode_top_text);
        mBarcodeImage = getView().findViewById(IdResources.barcode_image);
        mBarcodeBottomText = getView().findViewById(IdResources.barcode_bottom_text);
    }

    private void initView() {
        mBarcodeMaxWidth = mContext.getResources().getDimensionPixelSize(DimenRes.barcode_width);
        mBarcodeExpectWidth = mContext.getResources().getDimensionPixelSize(DimenRes.barcode_expect_width);
        mBarcodeHeight = mContext.getResources().getDimensionPixelSize(DimenRes.barcode_height);
        mQrCodeSize = mContext.getResources().getDimensionPixelSize(DimenRes.qrcode_size);
    }

    /**
     * Null or empty content leaves the current image untouched instead of clearing it. A new
     * renderer is built on each call. QR codes are drawn at mQrCodeSize by mQrCodeSize, with the
     * logo only when one is given. All other formats pass the expected width, maximum width and
     * height to createBitmapFitted.
     */
    private void setCodeImage(BarcodeFormat codeFormat, String codeContent, Bitmap logo) {
        if (!TextUtils.isEmpty(codeContent)) {
            BarcodeRenderer barcodeRender = new BarcodeRenderer(mContext);
            if (codeFormat == BarcodeFormat.QR_CODE) {
                mBarcodeImage.setImageBitmap((logo != null)?
                        barcodeRender.createBitmapWithLogo(codeContent, codeFormat, mQrCodeSize, mQrCodeSize, logo):
                        barcodeRender.createBitmap(codeContent, codeFormat, mQrCodeSize, mQrCodeSize));
            } else {
                mBarcodeImage.setImageBitmap(barcodeRender
                        .createBitmapFitted(codeContent, codeFormat, mBarcodeExpectWidth, mBarcodeMaxWidth,
                                mBarcodeHeight));
            }
        }
    }

    @Override
    public String getErrorMsg() {
        // Returns null, not an empty string, because this display-only item has no input to check.
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_barcode_view;
    }

    /**
     * color is applied directly as a color value, not resolved as a resource.
     */
    public BarcodeView setBackgroundColor(int color) {
        mRootLayout.setBackgroundColor(color);
        return this;
    }

    public BarcodeView setBarcode128ImageContent(String barcodeContent) {
        setCodeImage(BarcodeFormat.CODE_128, barcodeContent, null);
        return this;
    }

    public BarcodeView setBarcode39ImageContent(String barcodeContent) {
        setCodeImage(BarcodeFormat.CODE_39, barcodeContent, null);
        return this;
    }

    public BarcodeView setBarcode93ImageContent(String barcodeContent) {
        setCodeImage(BarcodeFormat.CODE_93, barcodeContent, null);
        return this;
    }

    /**
     * The first argument becomes the maximum width and the second the expected width. Both are in
     * pixels and apply only to images rendered after this call.
     */
    public BarcodeView setBarcodeImageWidth(int mBarcodeWidth, int mBarcodeExpectWidth) {
        this.mBarcodeMaxWidth = mBarcodeWidth;
        this.mBarcodeExpectWidth = mBarcodeExpectWidth;
        return this;
    }

    public BarcodeView setBottomText(int stringId) {
        // Each text setter also makes its line visible, and no setter in this class hides it
        // again.
        mBarcodeBottomText.setVisibility(View.VISIBLE);
        mBarcodeBottomText.setText(stringId);
        return this;
    }

    public BarcodeView setBottomText(String text) {
        mBarcodeBottomText.setVisibility(View.VISIBLE);
        mBarcodeBottomText.setText(text);
        return this;
    }

    public BarcodeView setBottomTextColor(int color) {
        mBarcodeBottomText.setTextColor(color);
        return this;
    }

    public BarcodeView setBottomTextSize(int resId) {
        // resId is a dimension resource id, not a size, and 0 leaves the size unchanged. The
        // resolved pixel value is applied with COMPLEX_UNIT_PX so that it is not scaled a second
        // time.
        if (resId != 0) {
            mBarcodeBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public BarcodeView setMargin(int start, int top, int right, int bottom) {
        // The "margin" is padding on the inner container, while setPadding pads the root layout,
        // so the two add up.
        mContainer.setPadding(start, top, right, bottom);
        return this;
    }

    public BarcodeView setOnClickListener(View.OnClickListener listener) {
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    public BarcodeView setPadding(int start, int top, int right, int bottom) {
        mRootLayout.setPadding(start, top, right, bottom);
        return this;
    }

    public BarcodeView setQRCodeImageContent(String qrcodeContent) {
        setCodeImage(BarcodeFormat.QR_CODE, qrcodeContent, null);
        return this;
    }

    public BarcodeView setQRCodeImageContent(String qrcodeContent, int logoId) {
        // The logo is decoded from the resource on each call. If decoding yields null, the QR code
        // is drawn without a logo.
        Bitmap bmpIcon = BitmapFactory.decodeResource(mContext.getResources(), logoId);
        setCodeImage(BarcodeFormat.QR_CODE, qrcodeContent, bmpIcon);
        return this;
    }

    public BarcodeView setQRCodeImageContent(String qrcodeContent, Bitmap logo) {
        setCodeImage(BarcodeFormat.QR_CODE, qrcodeContent, logo);
        return this;
    }

    public BarcodeView setQRCodeImageSize(int qrCodeSize) {
        // Applies only to QR images rendered after this call, so call it before
        // setQRCodeImageContent.
        mQrCodeSize = qrCodeSize;
        return this;
    }

    public BarcodeView setTopText(int stringId) {
        mBarcodeTopText.setVisibility(View.VISIBLE);
        mBarcodeTopText.setText(stringId);
        return this;
    }

    public BarcodeView setTopText(String text) {
        mBarcodeTopText.setVisibility(View.VISIBLE);
        mBarcodeTopText.setText(text);
        return this;
    }

    public BarcodeView setTopTextColor(int color) {
        mBarcodeTopText.setTextColor(color);
        return this;
    }

    public BarcodeView setTopTextSize(int resId) {
        if (resId != 0) {
            mBarcodeTopText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }
}
