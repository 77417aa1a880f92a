/*
 * Shows message list rows in a RecyclerView: setViewHolder inflates a row and themes it once
 * through AppManager, and onBindData fills that holder from one MessageListData item on each bind.
 * Each row's visibility flags come from its item: the right indicator shows when the item has
 * links, and the unread tag shows when it is not read. Taps on the card go to the
 * OnItemClickListener set on the adapter, if there is one.
 */
package com.ixvovo.mmrmmessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmessage.LayoutIds;
import com.ixvovo.mmrmmessage.ViewIds;
import com.ixvovo.mmrmmessage.model.local.MessageListData;

public class MessageListAdapter extends RecyclerViewBaseAdapter<MessageListData> {

    /**
     * The click lambda reads this field when the tap happens, not when the row is bound, so a
     * listener set or replaced after binding still gets the clicks; while it is null, taps are
     * ignored.
     */
    private MessageListAdapter.OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClick(MessageListData messageListData);
    }

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MessageListData data, int viewType) {
        // The cast holds because setViewHolder only ever creates MessageViewHolder instances.
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        messageViewHolder.subtitleText.setText(data.getMessageSubtitle());
        messageViewHolder.titleText.setText(data.getMessageTitle());
        messageViewHolder.summaryText.setText(data.getMessageSummary());

        // Both visibility branches are set on purpose because holders are recycled: a row that
        // last showed a linked message must hide the indicator again for one without links.
        if (data.isIndicatorVisible()) {
            messageViewHolder.indicatorImage.setVisibility(View.VISIBLE);
        } else {
            messageViewHolder.indicatorImage.setVisibility(View.GONE);
        }

        if (data.isRead()) {
            messageViewHolder.unreadTagImage.setVisibility(View.GONE);
        } else {
            messageViewHolder.unreadTagImage.setVisibility(View.VISIBLE);
        }
        // The lambda captures this bind's data, so when a recycled holder is rebound its new
        // listener replaces the old one and reports the current item.
        messageViewHolder.cardView.setOnClickListener(v -> {
            MessageListAdapter.OnItemClickListener listener = itemClickListener;
            if (listener != null) {
                listener.onItemClick(data);
            }
        });
    }

    public void setOnItemClickListener(MessageListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToParent false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.message_view_message_list_item, parent, false);
        MessageListAdapter.MessageViewHolder messageViewHolder = new MessageListAdapter.MessageViewHolder(view);
        // Theme colors and images are applied here, once per holder creation, not in onBindData,
        // so rebinding a recycled holder does not query AppManager again.
        messageViewHolder.cardView.setCardBackgroundColor(AppManager.getInstance().getColor("common_list_background"));
        messageViewHolder.indicatorImage.setImageResource(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
        messageViewHolder.subtitleText.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        messageViewHolder.titleText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        messageViewHolder.summaryText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        messageViewHolder.unreadTagImage.setImageResource(AppManager.getInstance().getMipmapId("img_member_messageinbox_tag_n"));
        return messageViewHolder;
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        protected CardView cardView;
        protected ImageView indicatorImage;
        protected TextView subtitleText;
        protected TextView titleText;
        protected TextView summaryText;
        protected ImageView unreadTagImage;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // Each row view is looked up once here, so binds need no findViewById calls.
            cardView = itemView.findViewById(ViewIds.root_layout);
            indicatorImage = itemView.findViewById(ViewIds.message_indicator_image);
            subtitleText = itemView.findViewById(ViewIds.message_subtitle);
            titleText = itemView.findViewById(ViewIds.message_title);
            summaryText = itemView.findViewById(ViewIds.message_description);
            unreadTagImage = itemView.findViewById(ViewIds.message_unread_tag);
        }
    }
}
