/*
 * Lists menu items in a RecyclerView in list or card mode, with section-header rows taken from the
 * data and one title header above them when the data is non-empty. setViewType sets the mode for
 * all non-header rows, and getContentItemViewType returns it per row. setViewHolder builds a list,
 * section-header or card holder from that type, and onBindData fills whichever holder it gets.
 * Card is the fallback, since any type other than LIST or the section header produces a
 * CardViewHolder. Taps on list and card rows go to the OnMenuItemClickListener, which is read when
 * the tap happens.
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

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmmenu.LayoutIds;
import com.ixvovo.mmrmmenu.ViewIds;
import com.ixvovo.mmrmmenu.model.local.MenuListData;
import com.ixvovo.mmrmmenu.view.MenuCartItemView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Menu清單Adapter
 */

public class MenuListAdapter extends RecyclerViewBaseAdapter<MenuListData> {

    /**
     * Display mode for every row that is not a section header; changing it through setViewType
     * refreshes the list.
     */
    private int viewType;
    private String headerTitle;
    private OnMenuItemClickListener clickListener;

    public MenuListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MenuListData data, int viewType) {
        // 10: section header, 104: list, 103: card
        if (holder instanceof SectionHeaderViewHolder) {
            ((SectionHeaderViewHolder) holder).mSectionHeader.setText(data.getTitle());
        }
        // Binding is chosen by the holder's class rather than the viewType argument, so each
        // holder is filled to match its own class, whichever type produced it.
        if (holder instanceof ListViewHolder) {
            final ListViewHolder viewHolder = (ListViewHolder) holder;
            viewHolder.image.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
            // List rows round the image's left corners and card rows round its top corners. Both
            // set the placeholder first so a recycled holder drops the earlier row's picture.
            ImageHelper.loadImageWithCorner(mContext, viewHolder.image, data.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            viewHolder.title.setText(data.getTitle());
            viewHolder.summary.setText(data.getSummary());
            viewHolder.price.setText(data.getPrice());
            // clickListener is read when the row is tapped, so a listener set after binding still
            // works and a null one makes the tap a no-op.
            viewHolder.rootLayout.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(data);
                }
            });
        }
        // Card rows get the same fields as list rows; only the image view id and the rounded
        // corner side differ.
        if (holder instanceof CardViewHolder) {
            final CardViewHolder viewHolder = (CardViewHolder) holder;
            viewHolder.image.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
            ImageHelper.loadImageWithCorner(mContext, viewHolder.image, data.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.TOP);
            viewHolder.title.setText(data.getTitle());
            viewHolder.summary.setText(data.getSummary());
            viewHolder.price.setText(data.getPrice());
            viewHolder.rootLayout.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(data);
                }
            });
        }
    }

    /**
     * Holds the list row's views, looked up once in the item view built from MenuCartItemView.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout rootLayout;
        private ImageView image;
        private TextView title;
        private TextView summary;
        private TextView price;

        public ListViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
            image = itemView.findViewById(ViewIds.menu_menu_list_cart_image_id);
            title = itemView.findViewById(ViewIds.menu_item_title);
            summary = itemView.findViewById(ViewIds.menu_item_summary);
            price = itemView.findViewById(ViewIds.menu_item_price);
        }
    }

    /**
     * Holds the card row's views from the inflated card layout; its image uses a different view id
     * than the list row's image.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout rootLayout;
        private ImageView image;
        private TextView title;
        private TextView summary;
        private TextView price;

        public CardViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
            image = itemView.findViewById(ViewIds.menu_item_image);
            title = itemView.findViewById(ViewIds.menu_item_title);
            summary = itemView.findViewById(ViewIds.menu_item_summary);
            price = itemView.findViewById(ViewIds.menu_item_price);
        }
    }

    /**
     * Holds the text view of the single title header, which is separate from the
     * SectionHeaderViewHolder rows that come from the data.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            headerText = headerView.findViewById(ViewIds.menu_list_header);
        }
    }

    public void setOnItemClickListener(OnMenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }


    /**
     * notifyDataSetChanged makes every row ask for its type again, so switching between list and
     * card swaps the holders.
     */
    public void setViewType(@ViewModeEnum.ViewTypeDef final int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    @Override
    protected int getContentItemViewType(int position) {
        // With no data the empty view type is returned before the list is indexed.
        if (getDataList().isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        // section header rows keep their own type
        if (getDataList().get(position).getViewType() == MenuListData.VIEW_TYPE_HEADER) {
            return MenuListData.VIEW_TYPE_HEADER;
        } else {
            // Example: in card mode, data of one section header and two items yields the header
            // type, then the card type twice.
            return viewType;
        }
    }

    @Override
    protected int getHeaderItemCount() {
        // The title header counts only when there is data, so an empty list shows no header.
        if (getDataList().isEmpty()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // TextUtils.isEmpty covers both null and "", so an unset title shows as blank.
        headerViewHolder.headerText.setText(TextUtils.isEmpty(headerTitle) ? "" : headerTitle);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        final View headerView = LayoutInflater.from(mContext).inflate(LayoutIds.menu_view_menu_list_header, parent, false);
        final HeaderViewHolder holder = new HeaderViewHolder(headerView);
        holder.headerText.setTextColor(AppManager.getInstance().getColor("background_text_second"));
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == ViewModeEnum.LIST) {
            // The view is built in code with no parent, so its root is given full-width,
            // content-height params. The indicator is hidden for these rows.
            ImageContentView imageContentView = new MenuCartItemView(mContext);
            imageContentView.setIndicatorVisibility(false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageContentView.getRootLayout().setLayoutParams(params);
            return new ListViewHolder(imageContentView.getRootLayout());
        } else if (viewType == MenuListData.VIEW_TYPE_HEADER) {
            SectionHeaderViewHolder headerViewHolder;
            View sectionHeaderLayoutView = LayoutInflater.from(mContext).inflate(LayoutIds.view_section_header, parent, false);
            headerViewHolder = new SectionHeaderViewHolder(sectionHeaderLayoutView);
            return headerViewHolder;
        } else {
            // Fallback for any other type, so a viewType that is neither LIST nor the section
            // header still shows cards.
            View viewLayout = LayoutInflater.from(mContext).inflate(LayoutIds.menu_view_menu_list_card, parent, false);
            CardViewHolder cardViewHolder = new CardViewHolder(viewLayout);
            // Theme background and text colors are applied once when the card holder is made, not
            // on each bind.
            cardViewHolder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
            cardViewHolder.image.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
            cardViewHolder.summary.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
            cardViewHolder.title.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
            cardViewHolder.price.setTextColor(AppManager.getInstance().getColor("common_list_emphasize_text"));
            return cardViewHolder;
        }
    }

    public interface OnMenuItemClickListener {
        void onItemClick(MenuListData data);
    }
}
