/*
 * Drives a RecyclerView of coupon activities that can be shown either as compact list rows or as
 * larger cards, depending on the current view mode. setViewHolder inflates the layout for the view
 * type and applies theme colours, sizes and brand visibility once per holder. onBindData then
 * fills in each item's images, texts, status mask and click handlers, and may start a per-item
 * CountDownTimer. The adapter tracks every timer it starts, so a recycled holder cancels its old
 * timer and cancelCountdownTimers can stop all of them. Point information maps and the noMoreData
 * flag are set from outside and read during binding.
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityCountdownTimeParser;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Holders keep no reference to the adapter's data, so each bind must reset everything an earlier
 * item set, including timers, masks and listeners.
 */
public class CouponActivityAdapter extends RecyclerViewBaseAdapter<CouponActivityData> {

    /**
     * Both listeners may stay null, so every call site checks for null before using them.
     */
    private CouponClickListener clickListener;
    private CountdownFinishListener countdownFinishListener;

    /**
     * Both maps are passed to CouponActivityData.getFooterText on each bind. Entries are only ever
     * added here, through putAll, so later values replace earlier ones with the same key.
     */
    private Map<Integer, PointInformationResponseBean> pointInformationMap = new HashMap<>();
    private Map<Integer, PointInformationResponseBean> extraPointInformationMap = new HashMap<>();
    /**
     * Holds the timers still running from onBindData, so they can be cancelled one by one when a
     * holder is rebound, or all at once.
     */
    private List<CountDownTimer> countdownTimers = new ArrayList<>();

    /**
     * Read only when the footer is bound. It hides the loading progress bar once there is nothing
     * more to load.
     */
    private boolean noMoreData;
    /**
     * Returned as the view type of every content position while the list is non-empty. It defaults
     * to 0 until setContentViewType is called.
     */
    private @ViewModeEnum.ViewTypeDef int contentViewType;
    /**
     * Read only in setViewHolder, so a change reaches only holders created after it. Holders that
     * already exist keep the brand visibility they were given.
     */
    private boolean showBrand;

    public CouponActivityAdapter(Context aContext) {
        super(aContext);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // 104: list item layout, anything else: card item layout
            case ViewModeEnum.LIST:
                View listItem = LayoutInflater.from(mContext).inflate(LayoutResourceIds.couponactivity_view_coupon_activity_list_item,
                        parent, false);
                holder = new CouponListViewHolder(listItem);

                ((CouponListViewHolder) holder).rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
                ((CouponListViewHolder) holder).divider.setBackgroundColor(AppManager.getInstance().getColor(
                        "common_list_separate_line"));
                ((CouponListViewHolder) holder).countdownText.setBackgroundResource(AppManager.getInstance().getMipmapId("img_activity_countdown_list_n"));
                ((CouponListViewHolder) holder).countdownText.setCompoundDrawablesWithIntrinsicBounds(AppManager.getInstance().getMipmapId("img_activity_countdown_time_n"),
                        0, 0, 0);
                ((CouponListViewHolder) holder).countdownText.setTextColor(AppManager.getInstance().getColor("common_countdown_text"));

                ((CouponListViewHolder) holder).description.setLabelTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_brand_small_text")));
                ((CouponListViewHolder) holder).description.setLabelTextSize(DimenResourceIds.s);

                ((CouponListViewHolder) holder).description.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
                ((CouponListViewHolder) holder).description.setTitleTextSize(DimenResourceIds.s);
                ((CouponListViewHolder) holder).description.getTitle().setMaxLines(1);
                ((CouponListViewHolder) holder).description.getTitle().setEllipsize(TextUtils.TruncateAt.END);

                ((CouponListViewHolder) holder).description.getKeyValueView().setKeyTextWidthByTextLength(0);
                ((CouponListViewHolder) holder).description.getKeyValueView().setIsItemSingleLine(true);
                ((CouponListViewHolder) holder).description.getKeyValueView().setSeparator(AppManager.getInstance().getStringId("g_colon"));
                ((CouponListViewHolder) holder).description.setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
                ((CouponListViewHolder) holder).description.setKeyValueTextSize(DimenResourceIds.xxs);

                ((CouponListViewHolder) holder).redeemType.setTextColor(AppManager.getInstance().getColor("common_list_emphasize_text"));

                // INVISIBLE rather than GONE keeps the label and icon taking up space, so the rest
                // of the description keeps the same position whether or not the brand is shown.
                if (showBrand) {
                    ((CouponListViewHolder) holder).description.getLabel().setVisibility(View.VISIBLE);
                    ((CouponListViewHolder) holder).description.getIcon().setVisibility(View.VISIBLE);
                } else {
                    ((CouponListViewHolder) holder).description.getLabel().setVisibility(View.INVISIBLE);
                    ((CouponListViewHolder) holder).description.getIcon().setVisibility(View.INVISIBLE);
                }

                ((CouponListViewHolder) holder).ticketImage.setMaskCorner(1,
                        mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_padding_5));
                ((CouponListViewHolder) holder).ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorResourceIds.mask_text));
                ((CouponListViewHolder) holder).ticketImage.setMaskTextSize(DimenResourceIds.l);
                ((CouponListViewHolder) holder).ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            // Also handles BIG, which is the type onBindData binds as a card.
            default:
                View cardItem = LayoutInflater.from(mContext).inflate(LayoutResourceIds.couponactivity_view_coupon_activity_card_item,
                        parent, false);
                holder = new CouponCardViewHolder(cardItem);

                ((CouponCardViewHolder) holder).rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());

                ((CouponCardViewHolder) holder).description.getIconLabelContainer().setVisibility(View.GONE);
                ((CouponCardViewHolder) holder).description.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId(
                        "common_list_main_text")));
                ((CouponCardViewHolder) holder).description.setTitleTextSize(DimenResourceIds.m);

                ((CouponCardViewHolder) holder).description.getKeyValueView().setSeparator(AppManager.getInstance().getStringId("g_colon"));
                ((CouponCardViewHolder) holder).description.setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId(
                        "common_list_second_text")));
                ((CouponCardViewHolder) holder).description.setKeyValueTextSize(DimenResourceIds.xs);

                ((CouponCardViewHolder) holder).description.getKeyValueView().setKeyTextWidthByTextLength(0);
                ((CouponCardViewHolder) holder).description.getKeyValueView().setIsItemSingleLine(true);
                ((CouponCardViewHolder) holder).description.getTitle().setMaxLines(1);
                ((CouponCardViewHolder) holder).description.getTitle().setEllipsize(TextUtils.TruncateAt.END);

                ((CouponCardViewHolder) holder).brandImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));

                ((CouponCardViewHolder) holder).countdownText.setBackgroundResource(AppManager.getInstance().getMipmapId("img_activity_countdown_big_n"));
                ((CouponCardViewHolder) holder).countdownText.setCompoundDrawablesWithIntrinsicBounds(AppManager.getInstance().getMipmapId("img_activity_countdown_time_n"),
                        0, 0, 0);
                ((CouponCardViewHolder) holder).countdownText.setTextColor(AppManager.getInstance().getColor("common_countdown_text"));

                ((CouponCardViewHolder) holder).divider.setBackgroundColor(AppManager.getInstance().getColor("common_list_separate_line"));

                ((CouponCardViewHolder) holder).redeemType.setTextColor(AppManager.getInstance().getColor(
                        "common_list_emphasize_text"));

                // The title width is fixed only with the brand image visible. It is the screen width
                // (ScreenUtils.getScreenWidth) minus the brand image size, padding 14, twice padding
                // 10 and margin 16. For example, with 1080, 150, 14, 10 and 16 px this is 1080 - 150 -
                // 14 - 20 - 16 = 880 px. The cast requires mContext to be an Activity in card mode with
                // showBrand set.
                if (showBrand) {
                    ((CouponCardViewHolder) holder).brandImageContainer.setVisibility(View.VISIBLE);
                    ((CouponCardViewHolder) holder).description.getTitle().getLayoutParams().width = app.helper.ScreenUtils.getScreenWidth((Activity) mContext) -
                            mContext.getResources().getDimensionPixelSize(DimenResourceIds.couponactivity_coupon_activity_list_card_brand_image_size) -
                            mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_padding_14) -
                            mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_padding_10) * 2 -
                            mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_margin_size_16);
                } else {
                    ((CouponCardViewHolder) holder).brandImageContainer.setVisibility(View.GONE);
                }

                ((CouponCardViewHolder) holder).ticketImage.setMaskCorner(2,
                        mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_padding_5));
                ((CouponCardViewHolder) holder).ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorResourceIds.mask_text));
                ((CouponCardViewHolder) holder).ticketImage.setMaskTextSize(DimenResourceIds.l);
                ((CouponCardViewHolder) holder).ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CouponActivityData data, int viewType) {
        switch (viewType) {
            // card item
            case ViewModeEnum.BIG:
                CouponCardViewHolder cardViewHolder = (CouponCardViewHolder) holder;

                ImageHelper.loadImageWithCorner(mContext, cardViewHolder.ticketImage.getImageView(), data.getActivityImageUrl(),
                        RoundedCornersTransformation.CornerType.TOP);

                ImageHelper.loadRoundImage(mContext, cardViewHolder.brandImage, data.getBrandImageUrl(), true);

                cardViewHolder.description.setLabelText(data.getBrandTitle());
                cardViewHolder.description.setTitleText(data.getActivityTitle());

                // The key-value view is cleared before the new list is set, so rows from the item
                // a recycled holder showed earlier are not left behind.
                cardViewHolder.description.getKeyValueView().clear();
                cardViewHolder.description.setKeyValueDataList(data.getDurationKeyValue(mContext));
                cardViewHolder.description.buildKeyValue();

                // Built from both point maps as they are at bind time. Information put in later
                // only shows after the item is bound again.
                cardViewHolder.redeemType.setText(data.getFooterText(mContext, pointInformationMap, extraPointInformationMap));

                // The mask is either set or fully cleared on every bind, because a recycled holder
                // may still carry the previous item's status mask and text.
                if (data.isNeedTicketImageMask()) {
                    cardViewHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, ColorResourceIds.ticket_mask_color));
                    cardViewHolder.ticketImage.setMaskText(data.getStatusName(mContext));
                } else {
                    cardViewHolder.ticketImage.clearMaskColor();
                    cardViewHolder.ticketImage.setMaskText("");
                }

                // A recycled holder may still own a running timer from its previous item. Without
                // cancelling it, that timer would keep writing the old countdown into this view
                // and would fire its finish callback.
                cancelCountdownTimer(cardViewHolder.countdownTimer);
                cardViewHolder.countdownTimer = null;
                if (data.isNeedCountdownTimer(mContext)) {
                    cardViewHolder.countdownText.setVisibility(View.VISIBLE);

                    // Ticks once every 1000 ms. onTick turns the remaining milliseconds into whole
                    // seconds by integer division, so 65999 ms becomes 65 s and the display never
                    // rounds up.
                    CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownTimerSecond(mContext), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            int totalSecond = (int) (millisUntilFinished / 1000);
                            cardViewHolder.countdownText.setText(CouponActivityCountdownTimeParser.getTime(mContext, totalSecond));
                        }

                        @Override
                        public void onFinish() {
                            cardViewHolder.countdownText.setText(CouponActivityCountdownTimeParser.getTime(mContext, 0));
                            if (countdownFinishListener != null) {
                                countdownFinishListener.onCountdownFinished();
                            }
                        }
                    };
                    countDownTimer.start();
                    // Recorded so the timer can be cancelled later, and kept on the holder so the
                    // next bind of that holder cancels it.
                    countdownTimers.add(countDownTimer);
                    cardViewHolder.countdownTimer = countDownTimer;
                } else {
                    cardViewHolder.countdownText.setVisibility(View.GONE);
                }

                // Set again on every bind so the lambdas capture this item's data rather than the
                // item a recycled holder showed before.
                cardViewHolder.rootLayout.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onItemClick(data);
                });

                cardViewHolder.redeemType.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onRedeemClick(data);
                });
                break;
            // list item
            case ViewModeEnum.LIST:
                // Follows the same steps as the card case, except that the activity image uses the
                // helper's default corner form and the brand image loads into the description's
                // icon instead of a separate brand image.
                CouponListViewHolder listViewHolder = (CouponListViewHolder) holder;

                ImageHelper.loadImageWithCorner(mContext, listViewHolder.ticketImage.getImageView(), data.getActivityImageUrl());

                ImageHelper.loadImage(mContext, listViewHolder.description.getIcon(), data.getBrandImageUrl());

                listViewHolder.description.setLabelText(data.getBrandTitle());
                listViewHolder.description.setTitleText(data.getActivityTitle());

                listViewHolder.description.getKeyValueView().clear();
                listViewHolder.description.setKeyValueDataList(data.getDurationKeyValue(mContext));
                listViewHolder.description.buildKeyValue();

                listViewHolder.redeemType.setText(data.getFooterText(mContext, pointInformationMap, extraPointInformationMap));

                // Same cancellation as in the card case, for the same reason: the old timer must
                // not update this recycled row.
                cancelCountdownTimer(listViewHolder.countdownTimer);
                listViewHolder.countdownTimer = null;
                if (data.isNeedCountdownTimer(mContext)) {
                    listViewHolder.countdownText.setVisibility(View.VISIBLE);

                    CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownTimerSecond(mContext), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            int totalSecond = (int) (millisUntilFinished / 1000);
                            listViewHolder.countdownText.setText(CouponActivityCountdownTimeParser.getTime(mContext, totalSecond));
                        }

                        @Override
                        public void onFinish() {
                            listViewHolder.countdownText.setText(CouponActivityCountdownTimeParser.getTime(mContext, 0));
                            if (countdownFinishListener != null) {
                                countdownFinishListener.onCountdownFinished();
                            }
                        }
                    };
                    countDownTimer.start();
                    countdownTimers.add(countDownTimer);
                    listViewHolder.countdownTimer = countDownTimer;
                } else {
                    listViewHolder.countdownText.setVisibility(View.GONE);
                }

                // Cleared on the else branch so a recycled row does not keep the previous item's
                // mask.
                if (data.isNeedTicketImageMask()) {
                    listViewHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, ColorResourceIds.ticket_mask_color));
                    listViewHolder.ticketImage.setMaskText(data.getStatusName(mContext));
                } else {
                    listViewHolder.ticketImage.clearMaskColor();
                    listViewHolder.ticketImage.setMaskText("");
                }

                // Replaces the previous item's click handlers on a recycled row.
                listViewHolder.rootLayout.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onItemClick(data);
                });

                listViewHolder.redeemType.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onRedeemClick(data);
                });
                break;
        }
    }

    public void setOnCouponClickListener(CouponClickListener listener) {
        this.clickListener = listener;
    }

    public void setCountdownFinishListener(CountdownFinishListener listener) {
        this.countdownFinishListener = listener;
    }

    /**
     * Triggers no refresh. Existing holders keep their brand visibility until new holders are
     * created.
     */
    public void setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
    }

    /**
     * Stops every tracked timer and empties the list. Holders still point to their cancelled
     * timers, and on the next bind cancelCountdownTimer cancels them again and finds nothing to
     * remove.
     */
    public void cancelCountdownTimers() {
        Stream.of(countdownTimers).forEach(CountDownTimer::cancel);
        countdownTimers.clear();
    }

    /**
     * Does nothing for null, which is the state of a holder that has no running timer.
     */
    private void cancelCountdownTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
            countdownTimers.remove(timer);
        }
    }

    /**
     * Every content position reports the new type, so the whole list is rebound. The RecyclerView
     * then creates holders of the matching layout instead of reusing holders of the other type.
     */
    public void setContentViewType(@ViewModeEnum.ViewTypeDef int contentViewType) {
        this.contentViewType = contentViewType;
        notifyDataSetChanged();
    }

    /**
     * Merges the given entries into the stored map. The adapter does not refresh itself, so
     * visible footers only change on their next bind.
     */
    public void putPointInformation(Map<Integer, PointInformationResponseBean> pointInformationMap) {
        this.pointInformationMap.putAll(pointInformationMap);
    }

    public void putExtraPointInformation(Map<Integer, PointInformationResponseBean> pointInformationMap) {
        this.extraPointInformationMap.putAll(pointInformationMap);
    }

    /**
     * Does not notify the adapter. The change shows the next time the footer is bound.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty()) {
            return VIEW_TYPE_EMPTY;
        } else {
            return contentViewType;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        FooterViewHolder holder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        holder.mFooterText.setVisibility(View.GONE);
        return holder;
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FooterViewHolder) holder).mProgressBar.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
    }

    /**
     * Its views are looked up once, when the holder is created, and then reused across binds.
     */
    public class CouponListViewHolder extends RecyclerView.ViewHolder {
        TicketImageView ticketImage;
        TicketDescriptionView description;
        TextView redeemType;
        RelativeLayout rootLayout;
        TextView countdownText;
        View divider;
        /**
         * The timer currently updating countdownText, or null when the bound item needs no
         * countdown.
         */
        CountDownTimer countdownTimer;

        public CouponListViewHolder(View itemView) {
            super(itemView);
            ticketImage = itemView.findViewById(ViewIds.ticket_image);
            description = itemView.findViewById(ViewIds.ticket_description);
            redeemType = itemView.findViewById(ViewIds.couponactivity_redeem_type);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
            countdownText = itemView.findViewById(ViewIds.coupon_activity_countdown);
            divider = itemView.findViewById(ViewIds.divider);
        }
    }

    /**
     * Same views as the list holder, plus a separate brand image inside a maskable container that
     * setViewHolder shows or removes.
     */
    public static class CouponCardViewHolder extends RecyclerView.ViewHolder {
        TicketImageView ticketImage;
        TicketDescriptionView description;
        MaskableFrameLayout brandImageContainer;
        ImageView brandImage;
        TextView redeemType, countdownText;
        ConstraintLayout rootLayout;
        View divider;
        /**
         * Follows the same rule as the list holder: it is cancelled and replaced or cleared on
         * every bind.
         */
        CountDownTimer countdownTimer;

        public CouponCardViewHolder(View itemView) {
            super(itemView);
            ticketImage = itemView.findViewById(ViewIds.ticket_image);
            description = itemView.findViewById(ViewIds.ticket_description);
            brandImageContainer = itemView.findViewById(ViewIds.coupon_activity_brand_image_container);
            brandImage = itemView.findViewById(ViewIds.coupon_activity_brand_image);
            redeemType = itemView.findViewById(ViewIds.couponactivity_redeem_type);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
            countdownText = itemView.findViewById(ViewIds.coupon_activity_countdown);
            divider = itemView.findViewById(ViewIds.divider);
        }
    }

    /**
     * onItemClick fires on a tap anywhere on the item's root layout, and onRedeemClick fires on a
     * tap on the footer text. Both receive the item that was bound.
     */
    public interface CouponClickListener {
        void onItemClick(CouponActivityData data);
        void onRedeemClick(CouponActivityData data);
    }

    /**
     * Fired once per countdown that finishes, with no way to tell which item it belonged to.
     */
    public interface CountdownFinishListener {
        void onCountdownFinished();
    }
}
