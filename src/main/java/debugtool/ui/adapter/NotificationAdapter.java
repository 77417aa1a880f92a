/*
 * Lists NotificationItem entries in a RecyclerView, or a single placeholder row when there are
 * none, using the same count and view-type scheme as the transaction list. Type 1 rows are cards
 * showing title, URL, debug info, image URL and timestamp, with clicks passed to the listener from
 * setListener. Unlike the transaction list, addAll appends to the current items rather than
 * replacing them, so calling it twice with the same list shows each entry twice.
 */
package debugtool.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.wmacommonkit.widget.HeaderFooterRecyclerAdapter;

import app.debugtool.model.entity.NotificationItem;

import app.debugtool.core.IdRes;
import app.debugtool.core.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends HeaderFooterRecyclerAdapter {

    public interface OnNotificationClickListener {
        void onItemClick(NotificationItem item);
    }

    private List<NotificationItem> items = new ArrayList<>();
    private OnNotificationClickListener listener;

    public void setListener(OnNotificationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without clearing; a null argument leaves the items unchanged but still refreshes the
     * whole list.
     */
    public void addAll(List<NotificationItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override protected int getHeaderItemCount() { return 0; }
    @Override protected int getFooterItemCount() { return 0; }
    /**
     * With no items the count is 1, so the empty-state row is shown; with 4 items it is 4.
     */
    @Override protected int getContentItemCount() {
        if (items != null && items.size() > 0)
            return items.size();
        else
            return 1;
    }

    /**
     * Every row shares one type: 1 while there are items, 0 for the placeholder.
     */
    @Override protected int getContentItemViewType(int position) {
        if (items != null && items.size() > 0)
            return 1;
        else
            return 0;
    }

    @Override protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Type 0 inflates the empty-state layout; any other type a notification card.
     */
    @Override protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType != 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.debugtool_view_notification_data_item, parent, false);
            return new NotificationViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.debugtool_view_notification_empty, parent, false);
            return new NotificationEmptyViewHolder(itemView);
        }
    }

    @Override protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // get element from your dataset at this position
        // replace the contents of the view with that element
        if (holder instanceof NotificationViewHolder) {
            final NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
            final NotificationItem item = items.get(position);

            viewHolder.titleText.setText(item.getTitle());
            // The values differ from the view names: the body view shows the URL, the link view
            // the debug info and the image view the image URL as text.
            viewHolder.bodyText.setText(item.getUrl());
            viewHolder.linkText.setText(item.getDebugInfo());
            viewHolder.imageText.setText(item.getImageUrl());
            viewHolder.dateTimeText.setText(item.getTimestamp());
            // The listener is read when clicked, so one set later still applies to cards already
            // bound.
            viewHolder.rootLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    /**
     * Holds the text views of one notification card, looked up once per inflated view.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        protected CardView rootLayout;
        protected TextView titleText;
        protected TextView bodyText;
        protected TextView linkText;
        protected TextView imageText;
        protected TextView dateTimeText;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(IdRes.root_layout);
            titleText = itemView.findViewById(IdRes.notification_title);
            bodyText = itemView.findViewById(IdRes.notification_body);
            linkText = itemView.findViewById(IdRes.notification_link);
            imageText = itemView.findViewById(IdRes.notification_image);
            dateTimeText = itemView.findViewById(IdRes.notification_datetime);
        }
    }

    public static class NotificationEmptyViewHolder extends RecyclerView.ViewHolder {
        public NotificationEmptyViewHolder(View itemView) {
            super(itemView);
            // The lookup result is discarded, so this holder keeps no reference to the text view.
            itemView.findViewById(IdRes.empty_text);
        }
    }
}
