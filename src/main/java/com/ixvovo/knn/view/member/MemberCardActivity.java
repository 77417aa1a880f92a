/*
 * Shows the member card with a greeting and either linear barcodes or one QR code, taken from
 * MemberCardViewModel, and lets the user toggle between the two. Card data is rendered only after
 * the background image is laid out, because barcode sizes come from its width and height. While
 * the screen is shown, onResume raises brightness to full and onStop restores the saved level.
 * onDestroy clears the card held in the view model.
 */
package com.ixvovo.knn.view.member;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.knn.app.R;
import com.ixvovo.knn.viewmodel.MemberCardViewModel;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import app.helper.AndroidUtils;

public class MemberCardActivity extends BaseActivity {

    @BindView(R.id.barcode_form_view)
    FormView mBarcodeFormView;
    @BindView(R.id.greeting_text)
    TextView mGreetingTextView;
    @BindView(R.id.bg_member_card)
    ImageView mMemberCardBackground;
    @BindView(R.id.view_type)
    TextView mViewTypeText;

    private MemberCardViewModel viewModel;

    /**
     * Window brightness as a fraction, read in onResume and scaled by 255 in onStop.
     */
    private float originalBrightness;

    private void setupTransparentNav() {
        setNavTransparent();
    }

    private void setScreenBrightness(int value) {
        AndroidUtils.setScreenBrightness((Activity) mContext, value);
    }

    /**
     * Rebuilds the barcode list on each call. View type 1 adds one linear barcode per entry, and
     * view type 2 adds a single QR code when its code is not empty. Any other type sets an empty
     * list, and null data leaves the greeting and list unchanged.
     */
    private void renderBarcodes(int backgroundWidth, int backgroundHeight, MemberCardData memberCardData) {
        if (memberCardData == null) return;
        mGreetingTextView.setText(memberCardData.getTitle());
        FormAdapter adapter = new FormAdapter();
        if (memberCardData.getBarcodeViewType() == 1) {
            // Integer division truncates first: a width of 1080 gives 1080/100 = 10, times 85 =
            // 850, and 1079 also gives 850.
            int barcodeWidth = (backgroundWidth / 100) * 85;
            // Height of the spacer between barcodes: a height of 600 gives 600/15 = 40, times 2 =
            // 80.
            int visibility = (backgroundHeight / 15) * 2;
            for (BarcodeDataBean barcodeData : memberCardData.getBarcodeData().getBarcodeData()) {
                // Spacers go only between barcodes, so three entries give barcode, spacer,
                // barcode, spacer, barcode.
                if (adapter.getItemCount() > 0) {
                    LineItem lineItem = new LineItem(mContext);
                    lineItem.setEmptyHeight(visibility);
                    adapter.addItem(lineItem);
                }
                BarcodeView item = new BarcodeView(mContext)
                        .setTopText(barcodeData.getTopText())
                        .setTopTextColor(ContextCompat.getColor(mContext, R.color.barcode_text))
                        .setTopTextSize(R.dimen.s)
                        .setBottomText(barcodeData.getBottomText())
                        .setBottomTextColor(ContextCompat.getColor(mContext, R.color.barcode_text))
                        .setBottomTextSize(R.dimen.xxxs);
                item.setBarcodeImageWidth(barcodeWidth, barcodeWidth);

                String str = barcodeData.getBarcodeType();
                // A barcode type other than these three leaves the item without a barcode image.
                switch (str) {
                    case "type_39":
                        item.setBarcode39ImageContent(barcodeData.getCode());
                        break;
                    case "type_93":
                        item.setBarcode93ImageContent(barcodeData.getCode());
                        break;
                    case "type_128":
                        item.setBarcode128ImageContent(barcodeData.getCode());
                        break;
                }

                // Tapping any barcode shows the full barcode view with the whole barcode data, not
                // only this entry.
                item.setOnClickListener(v -> {
                    FullBarcode.newInstance(mContext).showCouponCode(memberCardData.getBarcodeData());
                });
                adapter.addItem(item);
            }
        }

        if (memberCardData.getBarcodeViewType() == 2) {
            if (!TextUtils.isEmpty(memberCardData.getBarcodeData().getQrCode().getCode())) {
                // Eighty percent of the width after truncation: 1080/10 = 108, times 8 = 864.
                int qrWidth = backgroundWidth / 10 * 8;
                BarcodeView item = new BarcodeView(mContext)
                        .setQRCodeImageSize(qrWidth)
                        .setQRCodeImageContent(memberCardData.getBarcodeData().getQrCode().getCode());
                adapter.addItem(item);
            }

        }
        mBarcodeFormView.setAdapter(adapter);
    }

    private void observeViewModel() {
        viewModel = getViewModelProvider().get(MemberCardViewModel.class);
        observeDefaultLiveData(viewModel);
        viewModel.getMemberCardData().observe(this, memberCardData ->
                mMemberCardBackground.post(() -> renderBarcodes(mMemberCardBackground.getWidth(), mMemberCardBackground.getHeight(), memberCardData)));
        viewModel.getBarcodeTypeData().observe(this, barcodeType -> {
            // The label names the other mode: type 1 renders linear barcodes and shows the
            // 2dbarcode string, while type 2 renders a QR code and shows the 1dbarcode string.
            if (barcodeType == 1) {
                mViewTypeText.setText(R.string.membercard_b_2dbarcode);
            }
            if (barcodeType == 2) {
                mViewTypeText.setText(R.string.membercard_b_1dbarcode);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransparentNav();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.clearMemberCard();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_membercard));
        // Read before brightness is forced to full, so onStop restores the level that was in
        // effect when the screen resumed.
        originalBrightness = getWindow().getAttributes().screenBrightness;
        setScreenBrightness(255);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Scales the saved fraction back to the 0–255 range; for example, 0.5 gives 127.
        setScreenBrightness((int) (255 * originalBrightness));
    }

    @OnClick(R.id.view_type)
    protected void onViewTypeClick() {
        if (viewModel != null) {
            viewModel.toggleBarcodeType();
        }
    }
}
