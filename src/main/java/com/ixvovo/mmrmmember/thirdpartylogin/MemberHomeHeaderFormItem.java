/*
 * Header block of the member home screen. It shows the member's photo, two information panels side
 * by side, and a level-progress section. The constructor looks up the views and applies theme
 * colours and images. Callers then fill the header through setLeftInformation,
 * setRightInformation, setLevelData and the photo setters. setLevelData builds a small nested
 * form: a progress bar, a spacer, and a tappable description line whose text depends on the level
 * type and on the gap between the amount and the requirement. Taps on the photo, the panels and
 * the description all go to the one MemberHomeListener that is set at the time of the tap.
 */
package com.ixvovo.mmrmmember.thirdpartylogin;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.MemberColors;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.mmrmmember.DimenRes;
import com.ixvovo.mmrmmember.ResourceIds;
import com.ixvovo.mmrmmember.MemberLayouts;
import com.ixvovo.mmrmmember.drawable.MemberDrawables;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.items.BaseItem;
import com.ixvovo.wmaformview.items.LineItem;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.text.NumberFormat;
import java.text.ParsePosition;

public class MemberHomeHeaderFormItem extends BaseItem {

    /**
     * Implemented by the host screen to handle taps on the level line, on either information panel
     * (which passes its model back), and on the photo.
     */
    public interface MemberHomeListener {

        void onLevelClick();

        void onInformationClick(InformationModel informationModel);

        void onPhotoClick();
    }


    private Context context;
    private ImageView picture;
    private RelativeLayout leftContainer;
    private RelativeLayout rightContainer;
    private RelativeLayout photoContainer;
    private ImageView photoIndicator;
    private FormView levelForm;
    private DetailItem progressDetail;
    private ProgressView levelProgress;
    private MemberHomeListener listener;

    /**
     * context must be stored before initView runs, because initView builds the ProgressView with
     * it.
     */
    public MemberHomeHeaderFormItem(Context context) {
        super(context);
        this.context = context;
        defineView();
        initView();
    }

    private void defineView() {
        photoContainer = getView().findViewById(ResourceIds.header_photo_image);
        picture = getView().findViewById(ResourceIds.header_pic);
        leftContainer = getView().findViewById(ResourceIds.header_left);
        rightContainer = getView().findViewById(ResourceIds.header_right);
        levelForm = getView().findViewById(ResourceIds.header_level_form);
        photoIndicator = getView().findViewById(ResourceIds.take_photo_indicator);
    }

    private void initView() {
        getView().setBackgroundColor(AppManager.getInstance().getColor("member_home_header_background"));
        picture.setImageResource(AppManager.getInstance().getMipmapId("img_memberhome_pic_n_n"));
        photoIndicator.setImageResource(AppManager.getInstance().getMipmapId("btn_memberhome_takephoto_n_n"));

        // The progress view is created once here and reused by every later setLevelData call,
        // which only changes its maximum and current values.
        levelProgress = new ProgressView(context).setProgressDrawable(MemberDrawables.getInstance().getProgressBarDrawable());
        photoContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick();
            }
        });
    }

    /**
     * Position 1 picks the left-panel colour keys, and any other value picks the right-panel keys;
     * the top and bottom rows each use one colour for title, prefix and suffix.
     */
    protected InformationItem createInformationItem(InformationModel informationData, int position) {
        int topColor;
        int bottomColor;

        if (position == 1) {
            topColor = ContextCompat.getColor(context,
                    AppManager.getInstance().getColorId("member_home_member_information_left_top_title_text"));
            bottomColor = ContextCompat.getColor(context,
                    AppManager.getInstance().getColorId("member_home_member_information_left_bottom_title_text"));
        } else {

            topColor = ContextCompat.getColor(context,
                    AppManager.getInstance().getColorId("member_home_member_information_right_top_title_text"));
            bottomColor = ContextCompat.getColor(context,
                    AppManager.getInstance().getColorId("member_home_member_information_right_bottom_title_text"));
        }

        return new InformationItem(this.context)
                .setTopTitleText(informationData.getTop().getTitle(context))
                .setTopTitleTextColor(topColor)
                .setTopTitleTextSize(DimenRes.xl)
                .setTopPrefixText(informationData.getTop().getPrefix(context))
                .setTopPrefixTextColor(topColor)
                .setTopPrefixTextSize(DimenRes.s)
                .setTopSuffixText(informationData.getTop().getSuffix(context))
                .setTopSuffixTextColor(topColor)
                .setTopSuffixTextSize(DimenRes.s)
                .setBottomTitleText(informationData.getBottom().getTitle(context))
                .setBottomTitleTextColor(bottomColor)
                .setBottomTitleTextSize(DimenRes.s)
                .setBottomPrefixText(informationData.getBottom().getPrefix(context))
                .setBottomPrefixTextColor(bottomColor)
                .setBottomPrefixTextSize(DimenRes.s)
                .setBottomSuffixText(informationData.getBottom().getSuffix(context))
                .setBottomSuffixTextColor(bottomColor)
                .setBottomSuffixTextSize(DimenRes.s);
    }

    @Override
    public int getLayoutId() {
        return MemberLayouts.member_formview_item_member_home_header;
    }

    public MemberHomeHeaderFormItem setPhoto(Bitmap bitmap) {
        picture.setImageBitmap(bitmap);
        return this;
    }

    /**
     * The panel view is added to leftContainer with addView and nothing is removed first; the
     * click listener captures this model, so each tap reports the model from the most recent call.
     */
    public MemberHomeHeaderFormItem setLeftInformation(final InformationModel leftInformation) {
        BaseItem item = createInformationItem(leftInformation, 1);
        leftContainer.addView(item.getView());
        leftContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInformationClick(leftInformation);
            }
        });
        return this;
    }

    /**
     * Each call builds a new adapter and a new description item, but adds the same shared
     * levelProgress to it.
     */
    public MemberHomeHeaderFormItem setLevelData(MemberHomeLevelData levelData) {
        FormAdapter formAdapter = new FormAdapter();

        // The bar's maximum and position come from the numeric fields, while the description text
        // is worked out from the string fields further down.
        int progressBarMaxValue = levelData.getNewLevelProgressBean().getNumericRequirement();
        int progressBarProgressValue = levelData.getNewLevelProgressBean().getNumericAmount();
        levelProgress.setProgressBarMaxValue(progressBarMaxValue).setProgressBarProgressValue(progressBarProgressValue);

        String levelUpDescriptionText = "";

        // Level type 5 uses a fixed "renewed" text with no difference, even when the amounts are
        // blank.
        if (levelData.getLevelType() == 5) {
            levelUpDescriptionText = context.getString(AppManager.getInstance().getStringId("memberhome_renewed"));
        } else if (!TextUtils.isEmpty(levelData.getNewLevelProgressBean().getAmount()) && !TextUtils.isEmpty(levelData.getNewLevelProgressBean().getRequirement())) {
            String difference = calculateAmountDifference(levelData.getNewLevelProgressBean().getAmount(), levelData.getNewLevelProgressBean().getRequirement());

            // Types 1, 2 and 6 insert the difference and the next level name; types 3, 4 and 7
            // insert only the difference; any other type leaves the text "".
            switch (levelData.getLevelType()) {
                case 1:
                    levelUpDescriptionText = context.getString(AppManager.getInstance().getStringId("memberhome_nextlevelamount"), difference, levelData.getNextLevelName());
                    break;
                case 2:
                    levelUpDescriptionText = context.getString(AppManager.getInstance().getStringId("memberhome_nextlevelfrequency"), difference, levelData.getNextLevelName());
                    break;
                case 3:
                    levelUpDescriptionText = context.getString(AppManager.getInstance().getStringId("memberhome_renewlevelamount"), difference);
                    break;
                case 4:
                    levelUpDescriptionText = context.getString(AppManager.getInstance().getStringId("memberhome_renewlevelfrequency"), difference);
                    break;
                case 6:
                    levelUpDescriptionText = context.getString(AppManager.getInstance().getStringId("memberhome_nextlevelsingle"), difference, levelData.getNextLevelName());
                    break;
                case 7:
                    levelUpDescriptionText = context.getString(AppManager.getInstance().getStringId("memberhome_renewlevelsingle"), difference);
                    break;
            }
        }

        progressDetail = new DetailItem(context)
                .setLeftImageVisibility(false)
                .setTitleText(levelUpDescriptionText)
                .setTitleTextColor(ContextCompat.getColor(context,
                        AppManager.getInstance().getColorId("member_home_level_progress_description_text")))
                .setRightImage(AppManager.getInstance().getMipmapId("btn_member_indicatorright_n_n"))
                .setBackgroundColor(ContextCompat.getColor(context, MemberColors.common_transparent))
                .setPadding(0, 0, 0, 0)
                .setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLevelClick();
                    }
                });

        // Items appear in the order added: the bar, a spacer 10 margin units high, then the
        // tappable description.
        formAdapter.addItem(levelProgress);
        LineItem skeleton = new LineItem(context);
        skeleton.setEmptyHeight(context.getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
        formAdapter.addItem(skeleton);
        formAdapter.addItem(progressDetail);
        levelForm.setAdapter(formAdapter);
        return this;
    }

    public MemberHomeHeaderFormItem setListener(MemberHomeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The same default header picture resource is passed for both trailing image arguments of
     * loadRoundImage.
     */
    public MemberHomeHeaderFormItem loadPicture(String pictureUrl) {
        ImageHelper.loadRoundImage(context, picture,
                pictureUrl,
                false,
                AppManager.getInstance().getMipmapId("img_memberhome_pic_n_n"),
                AppManager.getInstance().getMipmapId("img_memberhome_pic_n_n"));
        return this;
    }

    /**
     * Parses both strings with the default-locale NumberFormat, starting at index 0; parsing stops
     * at the first character it cannot read, and a string with no leading number gives "0". Values
     * are cut to int, so "99.9" becomes 99. For example, in an English locale, requirement "1,500"
     * and amount "1,200" give 300, returned as "300"; 12000 would come back as "12,000".
     */
    protected String calculateAmountDifference(String amount, String requirement) {
        NumberFormat nf = NumberFormat.getInstance();
        Number requirementNumber = nf.parse(requirement, new ParsePosition(0));
        Number amountNumber = nf.parse(amount, new ParsePosition(0));
        if (requirementNumber == null || amountNumber == null) {
            return "0";
        }
        int requirementValue = requirementNumber.intValue();
        int amountValue = amountNumber.intValue();

        // An amount equal to or above the requirement returns "0" rather than a negative gap.
        if (requirementValue > amountValue) {
            int difference = requirementValue - amountValue;
            return NumberFormat.getNumberInstance().format(difference);
        } else {
            return "0";
        }

    }

    public MemberHomeHeaderFormItem setRightInformation(final InformationModel rightInformation) {
        BaseItem item = createInformationItem(rightInformation, 0);
        rightContainer.addView(item.getView());
        rightContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInformationClick(rightInformation);
            }
        });
        return this;
    }

    /**
     * The header takes no input, so it never reports a validation error.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }
}
