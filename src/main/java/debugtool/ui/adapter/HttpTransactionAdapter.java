/*
 * Shows HTTP transaction summaries in a RecyclerView, one card per item, or a single placeholder
 * row when the list is empty. Item count and view type both depend on whether items is non-empty:
 * type 1 inflates a TransactionViewHolder card, type 0 an empty-state view, and there are no
 * header or footer rows. Binding fills host, path, method and time, then either status and
 * duration or an error or cancel label, and passes card clicks to the listener given through
 * setListener.
 */
package debugtool.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.wmacommonkit.widget.HeaderFooterRecyclerAdapter;

import app.debugtool.model.entity.TransactionSummary;

import app.debugtool.core.IdRes;
import app.debugtool.core.LayoutIds;
import app.debugtool.core.StringIds;

import java.util.ArrayList;
import java.util.List;

public class HttpTransactionAdapter extends HeaderFooterRecyclerAdapter {

    public interface OnTransactionClickListener {
        void onItemClick(TransactionSummary item);
    }

    private List<TransactionSummary> items = new ArrayList<>();
    private OnTransactionClickListener listener;

    /**
     * The context argument is not used; views are inflated from the parent's context.
     */
    public HttpTransactionAdapter(Context context) {

    }

    public void setListener(OnTransactionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the current items with the given list, which is each time the whole list of
     * transactions. A null argument leaves the list empty, but it still refreshes.
     */
    public void addAll(List<TransactionSummary> items) {
        // items starts as an empty list, so this only matters if it was set to null elsewhere.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override protected int getHeaderItemCount() { return 0; }
    @Override protected int getFooterItemCount() { return 0; }
    /**
     * Returns 1 when empty so the placeholder occupies position 0, e.g. 0 items give count 1 and
     * type 0, while 3 items give count 3 and type 1.
     */
    @Override protected int getContentItemCount() {
        if (items != null && items.size() > 0)
            return items.size();
        else
            return 1;
    }

    /**
     * The type depends on the list, not the position, so all rows are cards or the single row is
     * the placeholder.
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

    @Override protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the empty-state row; any other type inflates a transaction card.
        if(viewType != 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.debugtool_view_overview_list_item, parent, false);
            return new TransactionViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.debugtool_view_request_empty, parent, false);
            return new TransactionEmptyViewHolder(itemView);
        }
    }

    @Override protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // get element from your dataset at this position
        // replace the contents of the view with that element
        if (holder instanceof TransactionViewHolder) {
            final TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
            final TransactionSummary item = items.get(position);

            viewHolder.hostText.setText(item.getHost());
            viewHolder.pathText.setText(item.getPath());
            viewHolder.methodText.setText(item.getMethod());
            viewHolder.timeText.setText(item.getTime());
            // An empty status code means no response was recorded; hasError then picks the error
            // or cancel label, and the duration is cleared so a recycled card does not keep an old
            // value.
            if (!TextUtils.isEmpty(item.getStatusCode())) {
                viewHolder.codeText.setText(item.getStatusCode());
                viewHolder.durationText.setText(item.getDuration());
            } else {
                viewHolder.durationText.setText("");
                if(item.hasError())
                    viewHolder.codeText.setText(StringIds.debugtool_http_transaction_error);
                else
                    viewHolder.codeText.setText(StringIds.debugtool_http_transaction_cancel);
            }
            // The listener is read at click time, so one set after binding still receives clicks
            // on already bound cards.
            viewHolder.rootLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public static class TransactionViewHolder extends RecyclerView.ViewHolder {

        protected CardView rootLayout;
        protected TextView pathText;
        protected TextView methodText;
        protected TextView codeText;
        protected TextView hostText;
        protected TextView timeText;
        protected TextView durationText;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(IdRes.root_layout);
            pathText = itemView.findViewById(IdRes.http_transaction_request_path);
            methodText = itemView.findViewById(IdRes.http_transaction_method);
            codeText = itemView.findViewById(IdRes.http_transaction_response_code);
            hostText = itemView.findViewById(IdRes.http_transaction_request_host);
            timeText = itemView.findViewById(IdRes.http_transaction_request_time);
            durationText = itemView.findViewById(IdRes.http_transaction_duration);
        }
    }

    /**
     * Holds the placeholder row; it binds no data.
     */
    public static class TransactionEmptyViewHolder extends RecyclerView.ViewHolder {
        public TransactionEmptyViewHolder(View itemView) {
            super(itemView);
            // The result is not kept, so this holder stores no reference to the text view.
            itemView.findViewById(IdRes.empty_text);
        }
    }
}
