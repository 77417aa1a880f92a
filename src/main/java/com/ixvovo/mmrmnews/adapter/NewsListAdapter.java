/*
 * Binds NewsListData items into one of two RecyclerView layouts, a compact list row or a larger
 * card, picked by a mode set from outside. setViewMode stores the mode and rebinds everything, and
 * getContentItemViewType reports that mode for every item of a non-empty list. setViewHolder then
 * inflates and themes the matching holder once, and onBindData fills it with images, title,
 * formatted date and a click handler on each bind. setShowBrandInfo is read only when holders are
 * created, so it affects only holders inflated after it is set.
 */
package com.ixvovo.mmrmnews.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnews.model.local.NewsListData;
import com.ixvovo.mmrmnews.NewsDimenIds;
import com.ixvovo.mmrmnews.ViewIds;
import com.ixvovo.mmrmnews.NewsLayoutIds;

import java.text.SimpleDateFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewsListAdapter extends RecyclerViewBaseAdapter<NewsListData> {
    /**
     * Null until setClickListener is called; the row lambdas read this field when tapped, so a
     * listener set after binding still receives clicks on rows already shown.
     */
    private NewsListAdapter.OnNewsClickListener clickListener;

    /**
     * Returned as the view type for every content item; it stays at the int default 0 until
     * setViewMode is called.
     */
    private int viewType;

    /**
     * Read only in setViewHolder, so changing it does not update holders that already exist.
     */
    private boolean showBrandInfo;

    /**
     * Caches the list row's views; the brand image and name come from the generic icon and label
     * ids.
     */
    public static class NewsListViewHolder extends RecyclerView.ViewHolder {

        ImageView newsImage;

        TextView newsDate;

        TextView newsTitle;

        ImageView brandImage;

        TextView brandName;

        ConstraintLayout layout;

        public NewsListViewHolder(View view) {
            super(view);
            newsImage = view.findViewById(ViewIds.news_image);
            newsDate = view.findViewById(ViewIds.news_date);
            newsTitle = view.findViewById(ViewIds.news_title);
            brandImage = view.findViewById(ViewIds.icon);
            brandName = view.findViewById(ViewIds.label);
            layout = view.findViewById(ViewIds.root_layout);
        }
    }

    /**
     * Caches the card's views, which add two shadow overlays, a caption and a masked container
     * around the brand image.
     */
    public static class NewsCardViewHolder extends RecyclerView.ViewHolder {
        ImageView newsImage;
        ImageView upperShadow;
        ImageView lowerShadow;
        TextView caption;
        TextView newsDate;
        TextView newsTitle;
        MaskableFrameLayout newsBrandImageContainer;
        ImageView newsBrandImage;
        ConstraintLayout layout;

        public NewsCardViewHolder(View view) {
            super(view);
            newsImage = view.findViewById(ViewIds.news_image);
            upperShadow = view.findViewById(ViewIds.upper_shadow);
            lowerShadow = view.findViewById(ViewIds.lower_shadow);
            caption = view.findViewById(ViewIds.news_card_caption);
            newsDate = view.findViewById(ViewIds.news_date);
            newsTitle = view.findViewById(ViewIds.news_title);
            newsBrandImageContainer = view.findViewById(ViewIds.news_brand_image_container);
            newsBrandImage = view.findViewById(ViewIds.news_brand_image);
            layout = view.findViewById(ViewIds.root_layout);
        }
    }

    public NewsListAdapter(Context context) {
        super(context);
    }

    /**
     * The two branches are independent checks, so a view type other than LIST or BIG binds nothing
     * here; each cast relies on setViewHolder having created the matching holder for the same
     * type.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, NewsListData data, int viewType) {

        // list layout
        if (viewType == ViewModeEnum.LIST) {
            NewsListAdapter.NewsListViewHolder listViewHolder = (NewsListAdapter.NewsListViewHolder) holder;

            // List rows round only the image's left corners, while cards round the top ones,
            // matching where each image meets the row's edge.
            ImageHelper.loadImageWithCorner(mContext, listViewHolder.newsImage, data.getNewsImageUrl(), RoundedCornersTransformation.CornerType.LEFT);

            ImageHelper.loadImage(mContext, listViewHolder.brandImage, data.getBrandImageUrl());

            listViewHolder.newsTitle.setText(data.getNewsTitle());
            // A new SimpleDateFormat is built on every bind from the themed pattern string
            // newslist_datetimeformat.
            listViewHolder.newsDate.setText(Utility.getDisplayDateFromResponse(
                    mContext,
                    data.getReleaseStartDatetime(),
                    new SimpleDateFormat(mContext.getString(AppManager.getInstance().getStringId("newslist_datetimeformat")))
            ));
            listViewHolder.brandName.setText(data.getBrandName());

            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows rather than one it showed earlier.
            listViewHolder.layout.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onNewsClick(data);
                }
            });
        }

        // card layout
        if (viewType == ViewModeEnum.BIG) {
            NewsListAdapter.NewsCardViewHolder cardViewHolder = (NewsListAdapter.NewsCardViewHolder) holder;

            ImageHelper.loadImageWithCorner(mContext, cardViewHolder.newsImage, data.getNewsImageUrl(), RoundedCornersTransformation.CornerType.TOP);

            // The card shows the brand only as a round image; it has no brand-name text.
            ImageHelper.loadRoundImage(mContext, cardViewHolder.newsBrandImage, data.getBrandImageUrl(), true);

            cardViewHolder.newsTitle.setText(data.getNewsTitle());
            cardViewHolder.newsDate.setText(Utility.getDisplayDateFromResponse(
                    mContext,
                    data.getReleaseStartDatetime(),
                    new SimpleDateFormat(mContext.getString(AppManager.getInstance().getStringId("newslist_datetimeformat")))
            ));

            cardViewHolder.layout.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onNewsClick(data);
                }
            });

        }
    }

    public void setClickListener(NewsListAdapter.OnNewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnNewsClickListener {
        void onNewsClick(NewsListData data);
    }

    public void setShowBrandInfo(boolean showBrandInfo) {
        this.showBrandInfo = showBrandInfo;
    }

    /**
     * notifyDataSetChanged makes every item report the new type, so visible rows are rebuilt in
     * the other layout.
     */
    public void setViewMode(@ViewModeEnum.ViewTypeDef int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty data list reports VIEW_TYPE_EMPTY instead of the chosen mode.
        if (getDataList().isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        return viewType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // Reuses the base footer and casts it to FooterViewHolder, so the base method must return
        // that type.
        FooterViewHolder footerViewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);

        // Hiding the progress bar leaves the footer as a static text line.
        footerViewHolder.mProgressBar.setVisibility(View.GONE);
        footerViewHolder.mFooterText.setText(AppManager.getInstance().getStringId("newslist_footer"));

        return footerViewHolder;
    }

    /**
     * Only LIST gets the list layout; any other type falls into the card branch. Theme colours and
     * backgrounds are set here once per holder instead of on each bind.
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ViewModeEnum.LIST) {
            View view = LayoutInflater.from(mContext)
                    .inflate(NewsLayoutIds.news_view_news_list_item, parent, false);

            NewsListAdapter.NewsListViewHolder holder = new NewsListAdapter.NewsListViewHolder(view);

            holder.layout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
            holder.newsDate.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
            holder.newsTitle.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
            // COMPLEX_UNIT_PX takes the dimension's pixel value as it is, without scaling it
            // again.
            holder.brandName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(NewsDimenIds.brand_name_text_size));
            holder.brandName.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_brand_small_text")));

            // INVISIBLE keeps the brand views' space in the row, so the title and date keep their
            // positions whether or not brand info is shown.
            if (showBrandInfo) {
                holder.brandImage.setVisibility(View.VISIBLE);
                holder.brandName.setVisibility(View.VISIBLE);
            } else {
                holder.brandImage.setVisibility(View.INVISIBLE);
                holder.brandName.setVisibility(View.INVISIBLE);
            }

            return holder;
        } else {
            View view = LayoutInflater.from(mContext)
                    .inflate(NewsLayoutIds.news_view_news_card_item, parent, false);

            NewsCardViewHolder holder = new NewsCardViewHolder(view);

            holder.layout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());

            holder.upperShadow.setImageResource(AppManager.getInstance().getMipmapId("img_common_shadow_up_n"));
            holder.lowerShadow.setImageResource(AppManager.getInstance().getMipmapId("img_common_shadow_down_n"));

            holder.caption.setTextColor(AppManager.getInstance().getColor("fixed_white"));
            holder.newsDate.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
            holder.newsTitle.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));

            if (showBrandInfo) {
                holder.newsBrandImageContainer.setVisibility(View.VISIBLE);
            } else {
                // The card uses GONE instead, so a hidden brand container takes no space.
                holder.newsBrandImageContainer.setVisibility(View.GONE);
            }

            return holder;
        }
    }
}
