/*
 * Shows menu categories in a RecyclerView through the shared base adapter. Above the rows sits one
 * title header, and the data itself mixes section-header rows with category rows.
 * getContentItemViewType picks each row's type from the data and the adapter-wide viewType,
 * setViewHolder builds the matching holder, and onBindData fills it. The title header has its own
 * create and bind hooks and is counted only when the data is non-empty. Taps on category rows go
 * to the OnCategoryClickListener.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmmenu.LayoutIds;
import com.ixvovo.mmrmmenu.ViewIds;
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;
import com.ixvovo.mmrmmenu.view.MenuCategoryItemView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 目錄
 */

public class MenuCategoryListAdapter extends RecyclerViewBaseAdapter<MenuCategoryListData> {

    /**
     * Row type used for every row that is not a section header; set through setViewType, which
     * also refreshes the list.
     */
    private int viewType;
    private String headerTitle;
    private OnCategoryClickListener clickListener;

    public MenuCategoryListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MenuCategoryListData data, int viewType) {
        // 10: section header, 104: list
        if (viewType == MenuCategoryListData.VIEW_TYPE_HEADER) {
            ((SectionHeaderViewHolder) holder).mSectionHeader.setText(data.getTitle());
        }
        // Only LIST rows are filled here; a row of any other type that is not a section header
        // gets no binding.
        if (viewType == ViewModeEnum.LIST) {
            final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            // The placeholder goes in first so a recycled holder drops the previous row's picture
            // before the new URL loads with rounded left corners.
            viewHolder.image.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
            ImageHelper.loadImageWithCorner(mContext, viewHolder.image, data.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            viewHolder.title.setText(data.getTitle());
            // The lambda reads clickListener at tap time, so a listener set after binding still
            // gets the click, and a null one makes the tap do nothing.
            viewHolder.rootLayout.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(data);
                }
            });
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout rootLayout;
        ImageView image;
        TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
            image = itemView.findViewById(ViewIds.menu_menu_list_cart_image_id);
            title = itemView.findViewById(ViewIds.menu_item_title);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            headerText = headerView.findViewById(ViewIds.menu_list_header);
        }
    }

    public void setOnItemClickListener(OnCategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }


    /**
     * notifyDataSetChanged makes every visible row ask getContentItemViewType for its type again,
     * so the new mode takes effect on rows already shown.
     */
    public void setViewType(@ViewModeEnum.ViewTypeDef final int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    @Override
    protected int getContentItemViewType(int position) {
        // With no data the empty view type is returned before the list is indexed, so position is
        // never used on an empty list.
        if (getDataList().isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        // section header rows keep their own type
        if (getDataList().get(position).getViewType() == MenuCategoryListData.VIEW_TYPE_HEADER) {
            return MenuCategoryListData.VIEW_TYPE_HEADER;
        } else {
            // Example: after setViewType(LIST), data of one section header and two categories
            // yields the header type, then LIST, then LIST.
            return viewType;
        }
    }

    @Override
    protected int getHeaderItemCount() {
        // The title header is counted only when there is data, so an empty list shows no header
        // above the empty view.
        if (getDataList().isEmpty()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // TextUtils.isEmpty catches both null and "", so an unset title shows as blank text.
        headerViewHolder.headerText.setText(TextUtils.isEmpty(headerTitle) ? "" : headerTitle);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        final View headerView = LayoutInflater.from(mContext).inflate(LayoutIds.menu_view_menu_list_header, parent, false);
        final HeaderViewHolder holder = new HeaderViewHolder(headerView);
        // The header's text color comes from the theme once, when the holder is made, not on each
        // bind.
        holder.headerText.setTextColor(AppManager.getInstance().getColor("background_text_second"));
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == ViewModeEnum.LIST) {
            MenuCategoryItemView imageContentView = new MenuCategoryItemView(mContext);
            imageContentView.setIndicatorVisibility(true);
            imageContentView.setPlaceholderResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
            // The item view is built in code with no parent, so it is given full-width,
            // content-height layout params before being wrapped in the holder.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageContentView.getRootLayout().setLayoutParams(params);
            return new CategoryViewHolder(imageContentView.getRootLayout());
        } else if (viewType == MenuCategoryListData.VIEW_TYPE_HEADER) {
            SectionHeaderViewHolder headerViewHolder;
            View sectionHeaderLayoutView = LayoutInflater.from(mContext).inflate(LayoutIds.view_section_header, parent, false);
            headerViewHolder = new SectionHeaderViewHolder(sectionHeaderLayoutView);
            return headerViewHolder;
        }
        return null;
    }

    public interface OnCategoryClickListener {
        void onItemClick(MenuCategoryListData data);
    }
}
