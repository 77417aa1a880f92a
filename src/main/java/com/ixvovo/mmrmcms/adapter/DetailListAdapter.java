/*
 * Shows a sectioned list in which chapter rows become section headers and page rows become
 * tappable entries with a title and a right indicator. The view type for each position comes from
 * the item's itemType. setViewHolder builds and styles the matching holder once, and onBindData
 * fills in the text and the click handler on each bind. A click on a page row goes to the one
 * listener set through setOnItemClickListener, which receives that row's CMSListData.
 */
package com.ixvovo.mmrmcms.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmcms.AppDimens;
import com.ixvovo.mmrmcms.AppLayouts;
import com.ixvovo.mmrmcms.ViewIds;
import com.ixvovo.mmrmcms.model.local.CMSListData;

public class DetailListAdapter extends RecyclerViewBaseAdapter<CMSListData> {

    /**
     * Caches the views of one page row so that binding does not repeat the findViewById lookups.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView rightImage;
        TextView title;

        public DetailViewHolder(View v) {
            super(v);
            FrameLayout root = v.findViewById(ViewIds.container);
            rootLayout = v.findViewById(ViewIds.root_layout);
            rightImage = v.findViewById(ViewIds.right_image);
            title = v.findViewById(ViewIds.title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CMSListData data);
    }

    /**
     * Null until setOnItemClickListener is called; clicks on page rows are ignored while it is
     * null.
     */
    private OnItemClickListener clickListener;

    public DetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final CMSListData data, int viewType) {
        if (viewType == CMSListData.VIEW_TYPE_CHAPTER) {
            final SectionHeaderViewHolder sectionHeaderHolder = (SectionHeaderViewHolder) holder;
            sectionHeaderHolder.mSectionHeader.setText(data.getChapterTitle());
        }

        if (viewType == CMSListData.VIEW_TYPE_PAGE) {
            final DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            detailViewHolder.title.setText(data.getPageTitle());
            // The listener field is read when the click happens, not when the row is bound, so a
            // listener set after binding still receives clicks.
            detailViewHolder.rootLayout.setOnClickListener(v -> {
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
            final int horizontalPadding = mContext.getResources().getDimensionPixelSize(AppDimens.common_padding_16);
            // Both paddings read the same dimension, so the row is padded equally on all four
            // sides.
            final int verticalPadding = mContext.getResources().getDimensionPixelSize(AppDimens.common_padding_16);
            // A new rounded rectangle is built for each holder, so every row owns its own
            // background drawable.
            final GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(mContext.getResources().getDimensionPixelSize(AppDimens.common_corner_radius));
            // getColorId yields a color resource id, which is resolved through ContextCompat
            // here.
            shape.setColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_background")));

            View v = LayoutInflater.from(mContext).inflate(AppLayouts.formview_item_detail_item, parent, false);
            final DetailViewHolder detailViewHolder = new DetailViewHolder(v);
            detailViewHolder.rootLayout.setBackground(shape);
            detailViewHolder.rootLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            detailViewHolder.title.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_second_text")));
            detailViewHolder.rightImage.setVisibility(View.VISIBLE);
            detailViewHolder.rightImage.setImageResource(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
            return detailViewHolder;
        }
    }
}
