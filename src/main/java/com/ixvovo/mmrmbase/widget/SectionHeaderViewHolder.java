/*
 * Holds a RecyclerView section-header row, finding its TextView once and tinting it with the theme
 * colour background_text_second.
 */
package com.ixvovo.mmrmbase.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.theme.AppManager;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView mSectionHeader;


    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        mSectionHeader = itemView.findViewById(IdResources.section_header);
        mSectionHeader.setTextColor(AppManager.getInstance().getColor("background_text_second"));
    }
}
