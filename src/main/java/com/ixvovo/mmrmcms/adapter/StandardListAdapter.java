/*
 * Shows a sectioned list of pages, with a rounded card per page holding a thumbnail rounded on its
 * left corners, the title and a formatted page number, plus a footer of fixed text. View types
 * come from each item's itemType. setViewHolder creates and styles the holders, onBindData fills
 * them and attaches the click handler, and the footer holder is taken from the base adapter and
 * adjusted. Taps on a page reach the listener from setOnItemClickListener, which receives that
 * row's CMSListData.
 */
package com.ixvovo.mmrmcms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmcms.AppLayouts;
import com.ixvovo.mmrmcms.ViewIds;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class StandardListAdapter extends RecyclerViewBaseAdapter<CMSListData> {

    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootLayout;
        ImageView pageImage;
        TextView pageTitle;
        TextView pageNumber;

        public StandardViewHolder(View v) {
            super(v);
            rootLayout = v.findViewById(ViewIds.root_layout);
            pageImage = v.findViewById(ViewIds.page_image);
            pageTitle = v.findViewById(ViewIds.page_title);
            pageNumber = v.findViewById(ViewIds.page_number);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CMSListData data);
    }

    /**
     * Null until it is set; taps on pages are ignored while it is null.
     */
    private OnItemClickListener clickListener;

    public StandardListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final CMSListData data, int viewType) {
        // Section Header
        if (viewType == CMSListData.VIEW_TYPE_CHAPTER) {
            final SectionHeaderViewHolder sectionHeaderHolder = (SectionHeaderViewHolder) holder;
            sectionHeaderHolder.mSectionHeader.setText(data.getChapterTitle());
        }

        // Item Content
        if (viewType == CMSListData.VIEW_TYPE_PAGE) {
            final StandardViewHolder standardHolder = (StandardViewHolder) holder;
            standardHolder.pageTitle.setText(data.getPageTitle());
            // Uses the formatted text built by CMSListData rather than the bare number that the
            // picture list shows.
            standardHolder.pageNumber.setText(data.getPageNumberText(mContext));
            // Loaded on every bind, so a recycled holder is pointed at the new row's URL.
            ImageHelper.loadImageWithCorner(mContext, standardHolder.pageImage, data.getPageImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
            // The listener is looked up at click time, so one set after binding still applies.
            standardHolder.rootLayout.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(data);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty()) {
            return VIEW_TYPE_EMPTY;
        } else {
            return getData(position).getItemType();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
        footerViewHolder.mFooterText.setText(AppManager.getInstance().getStringId("stdstylecmspagelist_footer"));
        footerViewHolder.mProgressBar.setVisibility(View.GONE);
        return footerViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CMSListData.VIEW_TYPE_CHAPTER) {
            View v = LayoutInflater.from(mContext).inflate(AppLayouts.view_section_header, parent, false);
            return new SectionHeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_standard_style_page_list_item, parent, false);
            final StandardViewHolder standardHolder = new StandardViewHolder(v);
            standardHolder.rootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());
            standardHolder.pageTitle.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
            standardHolder.pageNumber.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
            return standardHolder;
        }
    }
}
