/*
 * Shows point activities in a RecyclerView as either a list row or a larger card. The adapter-wide
 * view type set through setViewType picks the layout, not anything in the item. setViewHolder
 * styles each holder once from theme lookups when it is created. onBindData then fills it for each
 * item: images, texts, key-value rows, the mask, click callbacks and an optional countdown. Each
 * countdown timer is tracked both on its holder and in a shared list, so a rebind cancels the
 * holder's old timer, and cancelCountdownTimers stops every timer still recorded when the list is
 * torn down.
 */
package com.ixvovo.mmrmpointactivity;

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
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmpointactivity.helper.PointActivityCountdownTimeParser;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The base adapter supplies the data list, the empty view type and the footer holder; this
 * subclass supplies the content view types, the content holders and their binding.
 */
public class PointActivityListAdapter extends RecyclerViewBaseAdapter<PointActivityData> {

    /**
     * Only setViewHolder reads this flag, so changing it affects holders inflated afterwards, not
     * ones already created and being recycled.
     */
    private boolean labelVisible;
    /**
     * Each bind that needs a countdown appends its timer here. A holder's previous timer is
     * cancelled and removed when the holder is bound again; cancelCountdownTimers stops the rest.
     */
    private List<CountDownTimer> countdownTimers = new ArrayList<>();
    /**
     * One value shared by every content position. setViewHolder inflates the list layout for LIST
     * and the card layout for any other value.
     */
    private int viewType;
    /**
     * Read by onBindFooterItemViewHolder to choose the progress bar's visibility; setting it does
     * not rebind the footer by itself.
     */
    private boolean footerLoading = false;

    /**
     * Both listeners are optional. Every callback checks for null when it fires, not when it is
     * bound, so listeners can be set or cleared after the rows exist.
     */
    private OnPointActivityClickListener clickListener;
    private OnCountdownFinishListener countdownFinishListener;

    public PointActivityListAdapter(Context context) {
        super(context);
    }

    /**
     * Dispatches on itemViewType, and a type matching neither branch leaves the holder untouched.
     * Each branch resets all per-item state (mask, countdown visibility, timer, click lambdas) on
     * every bind, because a recycled holder still carries what it showed for its previous item.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, PointActivityData data, int itemViewType) {
        // 104: list item, 103: card item
        if (itemViewType == ViewModeEnum.LIST) {
            // The cast holds because setViewHolder creates a PointActivityListViewHolder for
            // exactly this view type.
            PointActivityListAdapter.PointActivityListViewHolder realHolder = ((PointActivityListAdapter.PointActivityListViewHolder) holder);

            //fill data to view
            ImageHelper.loadImageWithCorner(mContext, realHolder.ticketImage.getImageView(), data.getActivityImageUrl());
            ImageHelper.loadImage(mContext, realHolder.ticketDescription.getIcon(), data.getBrandImageUrl());
            realHolder.ticketDescription.setLabelText(data.getBrandTitle());
            realHolder.ticketDescription.setTitleText(data.getActivityTitle());

            // Clear, set, then build: emptying the key-value view first keeps a recycled holder
            // from showing the previous item's rows alongside this item's duration rows.
            realHolder.ticketDescription.getKeyValueView().clear();
            realHolder.ticketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            realHolder.ticketDescription.buildKeyValue();

            realHolder.redeemType.setText(data.getListItemFooterText(mContext));

            // A recycled holder may still run the timer of the item it showed before. Cancelling
            // it first keeps that timer from writing an old countdown into this row. It also
            // removes the timer from countdownTimers, so the list does not grow with every rebind.
            cancelCountdownTimer(realHolder.countDownTimer);
            realHolder.countDownTimer = null;

            if (data.isNeedCountdownTimer(mContext)) {
                realHolder.countdownText.setVisibility(View.VISIBLE);
                // The value goes to CountDownTimer as millisInFuture, which is counted in
                // milliseconds, with a tick every 1000 ms.
                CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownTimerSecond(mContext), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates: 59999 ms left becomes 59 seconds, which the
                        // parser then formats into the displayed text.
                        int timeSecond = (int) (millisUntilFinished / 1000);
                        realHolder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, timeSecond));
                    }

                    @Override
                    public void onFinish() {
                        // The last onTick can leave a nonzero value on screen, so onFinish writes
                        // zero explicitly before notifying. The listener is called once for each
                        // item whose timer finishes, not once per list.
                        realHolder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, 0));
                        if (countdownFinishListener != null) {
                            countdownFinishListener.onCountdownFinished();
                        }
                    }
                };
                countDownTimer.start();

                // Recorded in the shared list so cancelCountdownTimers can reach it, and on the
                // holder so the next bind of this holder can cancel it.
                countdownTimers.add(countDownTimer);
                realHolder.countDownTimer = countDownTimer;
            } else {
                // Hidden because a recycled holder may have shown a countdown before; no old timer
                // keeps running, since it was cancelled above.
                realHolder.countdownText.setVisibility(View.GONE);
            }

            // Masked items get a tinted overlay with their status name. Otherwise both the color
            // and the text are cleared, so a recycled holder drops the previous item's mask.
            if (data.isNeedTicketImageMask()) {
                realHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, ColorResourceIds.ticket_mask_color));
                realHolder.ticketImage.setMaskText(data.getStatusName(mContext));
            } else {
                realHolder.ticketImage.clearMaskColor();
                realHolder.ticketImage.setMaskText("");
            }

            // The lambdas capture this bind's data, and each rebind replaces them, so a click
            // always reports the item the row currently shows.
            realHolder.rootLayout.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onCardClick(data);
                }
            });
            // The redeem text is also its own click target, and it reports onRedeemClick instead
            // of the root layout's onCardClick.
            realHolder.redeemType.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onRedeemClick(data);
                }
            });
        }

        // The card branch does the same work as the list branch with three differences. The
        // activity image is rounded only at the top, and the brand image loads into a separate
        // round ImageView. The mask is also applied before the countdown instead of after it.
        if (itemViewType == ViewModeEnum.BIG) {
            PointActivityListAdapter.PointActivityCardViewHolder realHolder = ((PointActivityListAdapter.PointActivityCardViewHolder) holder);

            //fill data to view
            ImageHelper.loadImageWithCorner(mContext, realHolder.ticketImage.getImageView(), data.getActivityImageUrl(), RoundedCornersTransformation.CornerType.TOP);

            ImageHelper.loadRoundImage(mContext, realHolder.brandImage, data.getBrandImageUrl(), true);
            realHolder.ticketDescription.setLabelText(data.getBrandTitle());
            realHolder.ticketDescription.setTitleText(data.getActivityTitle());

            realHolder.ticketDescription.getKeyValueView().clear();
            realHolder.ticketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            realHolder.ticketDescription.buildKeyValue();

            realHolder.redeemType.setText(data.getListItemFooterText(mContext));

            if (data.isNeedTicketImageMask()) {
                realHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, ColorResourceIds.ticket_mask_color));
                realHolder.ticketImage.setMaskText(data.getStatusName(mContext));
            } else {
                realHolder.ticketImage.clearMaskColor();
                realHolder.ticketImage.setMaskText("");
            }

            // Same cancel-then-recreate sequence as the list branch: the old timer is cancelled
            // and removed, and a new one is recorded both on the holder and in countdownTimers.
            cancelCountdownTimer(realHolder.countDownTimer);
            realHolder.countDownTimer = null;

            if (data.isNeedCountdownTimer(mContext)) {
                realHolder.countdownText.setVisibility(View.VISIBLE);
                CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownTimerSecond(mContext), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int timeSecond = (int) (millisUntilFinished / 1000);
                        realHolder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, timeSecond));
                    }

                    @Override
                    public void onFinish() {
                        realHolder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, 0));
                        if (countdownFinishListener != null) {
                            countdownFinishListener.onCountdownFinished();
                        }
                    }
                };
                countDownTimer.start();

                countdownTimers.add(countDownTimer);
                realHolder.countDownTimer = countDownTimer;
            } else {
                realHolder.countdownText.setVisibility(View.GONE);
            }

            realHolder.rootLayout.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onCardClick(data);
                }
            });
            realHolder.redeemType.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onRedeemClick(data);
                }
            });
        }
    }

    public void setClickListener(OnPointActivityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCountdownFinishListener(OnCountdownFinishListener countdownFinishListener) {
        this.countdownFinishListener = countdownFinishListener;
    }

    /**
     * Holders created before this call keep the label visibility they were given.
     */
    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    /**
     * Every content position gets the same type. An empty data list yields VIEW_TYPE_EMPTY
     * instead.
     */
    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty()) return VIEW_TYPE_EMPTY;

        return this.viewType;
    }

    /**
     * Styles each holder once at creation, not in onBindData. All theme colors, drawables, text
     * sizes and the label visibility are applied here and persist while the holder is recycled
     * across items.
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == ViewModeEnum.LIST) {
            View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.pointactivity_view_point_activity_list_item, parent, false);
            PointActivityListAdapter.PointActivityListViewHolder listViewHolder = new PointActivityListAdapter.PointActivityListViewHolder(view);
            holder = listViewHolder;
            listViewHolder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
            listViewHolder.divider.setBackgroundColor(AppManager.getInstance().getColor("common_list_separate_line"));
            listViewHolder.countdownText.setTextColor(AppManager.getInstance().getColor("common_countdown_text"));
            listViewHolder.countdownText.setBackgroundResource(AppManager.getInstance().getMipmapId("img_activity_countdown_time_n"));
            listViewHolder.countdownText.setCompoundDrawablesWithIntrinsicBounds(AppManager.getInstance().getMipmapId("img_activity_countdown_list_n"), 0, 0, 0);
            listViewHolder.redeemType.setTextColor(AppManager.getInstance().getColor("common_list_emphasize_text"));

            listViewHolder.ticketDescription.setLabelTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_brand_small_text")));
            listViewHolder.ticketDescription.setLabelTextSize(DimenResourceIds.s);
            listViewHolder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
            listViewHolder.ticketDescription.setTitleTextSize(DimenResourceIds.s);
            listViewHolder.ticketDescription.getKeyValueView().setSeparator(AppManager.getInstance().getStringId("g_colon"));
            listViewHolder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
            listViewHolder.ticketDescription.setKeyValueTextSize(DimenResourceIds.xxs);

            listViewHolder.ticketDescription.getTitle().setMaxLines(1);
            listViewHolder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            listViewHolder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            listViewHolder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);

            // INVISIBLE rather than GONE keeps the label and icon space in the row, so hiding the
            // brand does not shift the title sideways.
            if (labelVisible) {
                listViewHolder.ticketDescription.getLabel().setVisibility(View.VISIBLE);
                listViewHolder.ticketDescription.getIcon().setVisibility(View.VISIBLE);
            } else {
                listViewHolder.ticketDescription.getLabel().setVisibility(View.INVISIBLE);
                listViewHolder.ticketDescription.getIcon().setVisibility(View.INVISIBLE);
            }

            listViewHolder.ticketImage.setMaskCorner(
                    1,
                    mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_padding_5)
            );
            listViewHolder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorResourceIds.mask_text));
            listViewHolder.ticketImage.setMaskTextSize(DimenResourceIds.l);
            //重設 ImageView scaleType
            listViewHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            return listViewHolder;
        }

        //CARD_TYPE
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.pointactivity_view_point_activity_card_item, parent, false);
        // Every view type other than LIST ends up here, BIG included.
        PointActivityListAdapter.PointActivityCardViewHolder cardViewHolder = new PointActivityListAdapter.PointActivityCardViewHolder(view);
        holder = cardViewHolder;
        cardViewHolder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());

        cardViewHolder.brandImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));

        cardViewHolder.countdownText.setTextColor(AppManager.getInstance().getColor("common_countdown_text"));
        cardViewHolder.countdownText.setBackgroundResource(AppManager.getInstance().getMipmapId("img_activity_countdown_big_n"));
        cardViewHolder.countdownText.setCompoundDrawablesWithIntrinsicBounds(AppManager.getInstance().getMipmapId("img_activity_countdown_time_n"), 0, 0, 0);
        cardViewHolder.divider.setBackgroundColor(AppManager.getInstance().getColor("common_list_separate_line"));

        cardViewHolder.redeemType.setTextColor(AppManager.getInstance().getColor("common_list_emphasize_text"));
        // The card hides the description's own icon-and-label row; the brand appears through
        // brandImage instead.
        cardViewHolder.ticketDescription.getIconLabelContainer().setVisibility(View.GONE);
        cardViewHolder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
        cardViewHolder.ticketDescription.setTitleTextSize(DimenResourceIds.m);
        cardViewHolder.ticketDescription.getKeyValueView().setSeparator(AppManager.getInstance().getStringId("g_colon"));
        cardViewHolder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
        cardViewHolder.ticketDescription.setKeyValueTextSize(DimenResourceIds.xs);

        cardViewHolder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
        cardViewHolder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);

        cardViewHolder.ticketDescription.getTitle().setMaxLines(1);
        cardViewHolder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);

        if (labelVisible) {
            cardViewHolder.brandImageContainer.setVisibility(View.VISIBLE);

            // The title gets a fixed width: screen width minus the brand image, the outer padding,
            // twice the inner padding and the image-to-text gap. The single ellipsized line
            // therefore stops short of the brand image. With sizes of 360, 40, 14, 10 and 16 this
            // gives 360 - 40 - 14 - 20 - 16 = 270. The cast requires mContext to be an Activity.
            cardViewHolder.ticketDescription.getTitle().getLayoutParams().width =
                    app.helper.ScreenUtils.getScreenWidth((Activity) mContext) //螢幕寬度
                            - mContext.getResources().getDimensionPixelSize(DimenResourceIds.pointactivity_point_activity_list_card_brand_image_size) //圓圖大小
                            - mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_padding_14) //外距
                            - mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_padding_10) * 2 //內距
                            - mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_margin_size_16); //圖跟字的距離
        } else {
            cardViewHolder.brandImageContainer.setVisibility(View.GONE);
        }

        cardViewHolder.ticketImage.setMaskCorner(
                2,
                mContext.getResources().getDimensionPixelSize(DimenResourceIds.common_padding_5));
        cardViewHolder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorResourceIds.mask_text));
        cardViewHolder.ticketImage.setMaskTextSize(DimenResourceIds.l);
        //重設 ImageView scaleType
        cardViewHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

        // holder and cardViewHolder refer to the same object at this point.
        return holder;
    }

    /**
     * Only the progress bar's visibility changes per bind; the footer text was hidden once when
     * the holder was created.
     */
    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder realHolder = (FooterViewHolder) holder;
        realHolder.mProgressBar.setVisibility(footerLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // Reuses the base class footer holder and hides its text, so only the progress bar remains
        // to toggle.
        FooterViewHolder holder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        holder.mFooterText.setVisibility(View.GONE);
        return holder;
    }

    /**
     * Cancels every recorded timer but leaves them in the list, since entries are removed only
     * when their holder is rebound. Without this call, running timers keep updating rows and
     * notifying countdownFinishListener after the list is gone.
     */
    public void cancelCountdownTimers() {
        Stream.of(countdownTimers)
                .forEach(CountDownTimer::cancel);
    }

    /**
     * Accepts null for a holder that has never had a timer. Removing the entry keeps
     * countdownTimers from holding timers of rows that were rebound.
     */
    private void cancelCountdownTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
            countdownTimers.remove(timer);
        }
    }

    /**
     * notifyDataSetChanged makes RecyclerView query getContentItemViewType again, so rows are
     * rebuilt with holders of the new layout.
     */
    public void setViewType(@ViewModeEnum.ViewTypeDef int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; the new value shows up the next time the footer is bound.
     */
    public void setFooterLoading(boolean footerLoading) {
        this.footerLoading = footerLoading;
    }

    /**
     * Views of one list row plus the timer for the item it currently shows. The enclosing adapter
     * reads and writes these private fields directly.
     */
    public static class PointActivityListViewHolder extends RecyclerView.ViewHolder {
        private TicketImageView ticketImage;
        private TicketDescriptionView ticketDescription;
        private TextView redeemType;
        private RelativeLayout rootLayout;
        /**
         * Null when the bound item has no countdown; otherwise the running timer that the next
         * bind must cancel.
         */
        private CountDownTimer countDownTimer;
        private TextView countdownText;
        private View divider;

        public PointActivityListViewHolder(View itemView) {
            super(itemView);
            ticketImage = itemView.findViewById(ViewIds.ticket_image);
            ticketDescription = itemView.findViewById(ViewIds.ticket_description);
            redeemType = itemView.findViewById(ViewIds.pointactivity_redeem_type);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
            countdownText = itemView.findViewById(ViewIds.pointactivity_countdown);
            divider = itemView.findViewById(ViewIds.divider);
        }
    }

    /**
     * Card counterpart of the list holder. It adds the brand image and its container, which
     * setViewHolder shows or hides as a whole.
     */
    public static class PointActivityCardViewHolder extends RecyclerView.ViewHolder {
        private MaskableFrameLayout brandImageContainer;
        private TicketImageView ticketImage;
        private TicketDescriptionView ticketDescription;
        private ImageView brandImage;
        private TextView redeemType;
        private ConstraintLayout rootLayout;
        private CountDownTimer countDownTimer;
        private TextView countdownText;
        private View divider;

        public PointActivityCardViewHolder(View itemView) {
            super(itemView);
            brandImageContainer = itemView.findViewById(ViewIds.pointactivity_brand_image_container);
            ticketImage = itemView.findViewById(ViewIds.ticket_image);
            ticketDescription = itemView.findViewById(ViewIds.ticket_description);
            brandImage = itemView.findViewById(ViewIds.pointactivity_brand_image);
            redeemType = itemView.findViewById(ViewIds.pointactivity_redeem_type);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
            countdownText = itemView.findViewById(ViewIds.pointactivity_countdown);
            divider = itemView.findViewById(ViewIds.divider);
        }
    }

    /**
     * onRedeemClick comes from the redeem text and onCardClick from the whole root layout; both
     * receive the item bound at the time of the click.
     */
    public interface OnPointActivityClickListener {
        void onRedeemClick(PointActivityData data);

        void onCardClick(PointActivityData data);
    }

    /**
     * Called once per finished timer with no argument, so the receiver cannot tell which item
     * expired.
     */
    public interface OnCountdownFinishListener {
        void onCountdownFinished();
    }
}
