/*
 * Shows a sectioned list of page thumbnails, where chapter rows become section headers and page
 * rows show an image and the page number. getContentItemViewType picks the layout from each item's
 * itemType. setViewHolder creates and colours each holder once, and onBindData loads the image and
 * sets the number and the click handler. Taps on a page row go to the listener from
 * setOnItemClickListener, along with that row's data.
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
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmcms.AppLayouts;
import com.ixvovo.mmrmcms.ViewIds;
import com.ixvovo.mmrmcms.model.local.CMSListData;

public class PictureListAdapter extends RecyclerViewBaseAdapter<CMSListData> {

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootLayout;
        ImageView pageImage;
        TextView pageNumber;

        public PictureViewHolder(View v) {
            super(v);
            rootLayout = v.findViewById(ViewIds.root_layout);
            pageImage = v.findViewById(ViewIds.page_image);
            pageNumber = v.findViewById(ViewIds.page_number);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CMSListData data);
    }

    /**
     * Null until it is set; taps on page rows do nothing while it is null.
     */
    private OnItemClickListener clickListener;

    public PictureListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final CMSListData data, int viewType) {
        if (viewType == CMSListData.VIEW_TYPE_CHAPTER) {
            final SectionHeaderViewHolder sectionHeaderHolder = (SectionHeaderViewHolder) holder;
            sectionHeaderHolder.mSectionHeader.setText(data.getChapterTitle());
        }

        if (viewType == CMSListData.VIEW_TYPE_PAGE) {
            final PictureViewHolder pictureHolder = (PictureViewHolder) holder;
            // The number is shown as a bare integer, so 7 becomes "7". It is 0 for rows built from
            // a PageBean unless setPageNumber was called.
            pictureHolder.pageNumber.setText(String.valueOf(data.getPageNumber()));
            // The image is requested again on every bind, so a recycled holder is pointed at the
            // new row's URL.
            ImageHelper.loadImage(mContext, pictureHolder.pageImage, data.getPageImageUrl());
            pictureHolder.rootLayout.setOnClickListener(v -> {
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
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CMSListData.VIEW_TYPE_CHAPTER) {
            View v = LayoutInflater.from(mContext).inflate(AppLayouts.view_section_header, parent, false);
            return new SectionHeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(AppLayouts.cms_view_picture_style_cms_page_list_item, parent, false);
            v.setBackgroundColor(AppManager.getInstance().getColor("background_main"));

            PictureViewHolder pictureHolder = new PictureViewHolder(v);
            pictureHolder.pageNumber.setTextColor(AppManager.getInstance().getColor("background_text_second"));
            return pictureHolder;
        }
    }
}
