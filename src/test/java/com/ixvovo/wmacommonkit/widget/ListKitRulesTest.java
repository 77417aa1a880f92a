/*
 * Checks two list helpers with a small adapter. It checks how HeaderFooterRecyclerAdapter lays
 * header, content and footer rows over one position range and passes section-relative positions to
 * its bind hooks. It also checks how EndlessScrollListener numbers pages as a RecyclerView is
 * scrolled and grown. Rows fixes one header, a footer only while loading, and alternating content
 * types, so every expected position and type can be worked out by hand.
 */
package com.ixvovo.wmacommonkit.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.util.*;

/**
 * The list kit's rules: sections of the header/footer adapter and when the paging listener asks
 * for the next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListKitRulesTest {

    /** One header, the content rows, and a footer while more pages load. */
    private static class Rows extends HeaderFooterRecyclerAdapter {
        /**
         * Tests fill this directly; once the adapter is attached to a list they must call
         * notifyDataSetChanged for the list to see the new count.
         */
        final List<String> items = new ArrayList<>();
        /**
         * Switches the single footer row on; while false the adapter has the header and content
         * only.
         */
        boolean loading;

        @Override protected int getHeaderItemCount() { return 1; }
        @Override protected int getFooterItemCount() { return loading ? 1 : 0; }
        @Override protected int getContentItemCount() { return items.size(); }
        /**
         * Gives 1 and 2 by turns: content index 0 gives 0 % 2 + 1 = 1 and index 1 gives 2, so the
         * assertions can tell which index the adapter passed.
         */
        @Override protected int getContentItemViewType(int position) { return position % 2 + 1; }
        @Override protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) { return holder(parent); }
        @Override protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) { return holder(parent); }
        @Override protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) { return holder(parent); }
        @Override protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) { text(holder, "header"); }
        @Override protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) { text(holder, "footer" + position); }
        /**
         * Indexes items directly, so this works only if the adapter has already taken the header
         * off the position.
         */
        @Override protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) { text(holder, items.get(position)); }

        private static RecyclerView.ViewHolder holder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            // Each row is 100 pixels tall, so the 300-pixel list in the paging test shows three
            // rows at a time.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) { };
        }

        private static void text(RecyclerView.ViewHolder holder, String text) {
            ((TextView) holder.itemView).setText(text);
        }
    }

    @Test
    public void headerContentAndFooterTakeTheirOwnPositions() {
        Rows rows = new Rows();
        rows.items.add("a");
        rows.items.add("b");
        rows.loading = true;
        // One header, two items and one footer.
        assertEquals(4, rows.getItemCount());
        assertEquals(HeaderFooterRecyclerAdapter.VIEW_TYPE_HEADER, rows.getItemViewType(0));
        assertEquals(1, rows.getItemViewType(1));
        assertEquals(2, rows.getItemViewType(2));
        assertEquals(HeaderFooterRecyclerAdapter.VIEW_TYPE_FOOTER, rows.getItemViewType(3));

        // The list serves only as the parent handed to onCreateViewHolder, for its context; the
        // adapter is not set on it here.
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(Activity.class).setup().get());
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(list, rows.getItemViewType(2));
        // Adapter position 2 minus the one header row is content index 1, which holds "b".
        rows.onBindViewHolder(holder, 2);
        assertEquals("b", ((TextView) holder.itemView).getText().toString());
        // Position 3 lies past the header and both items, so the footer hook gets footer index 0.
        rows.onBindViewHolder(holder, 3);
        assertEquals("footer0", ((TextView) holder.itemView).getText().toString());
    }

    @Test
    public void nextPageIsAskedOnceUntilTheListGrows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rows rows = new Rows();
        // Five items plus the header give six rows of 100 pixels, twice the list's height; loading
        // stays false, so there is no footer.
        for (int i = 0; i < 5; i++) {
            rows.items.add("row" + i);
        }
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        list.setAdapter(rows);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Measuring and laying out by hand gives the layout manager real child positions to report
        // to the listener without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);

        List<Integer> pages = new ArrayList<>();
        // Records each page number requested, so the test sees both how often onLoadMore runs and
        // with which number.
        EndlessScrollListener listener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                pages.add(page);
            }
        };
        // The last rows are in view: one page is asked for, and no more until it arrives.
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, 10);
        assertEquals(List.of(1), pages);

        // Six more items make twelve rows, a larger count than the listener saw when it last
        // asked.
        for (int i = 5; i < 11; i++) {
            rows.items.add("row" + i);
        }
        rows.notifyDataSetChanged();
        // Position 11 is the last of the twelve adapter positions, so the new end of the list
        // comes into view.
        list.scrollToPosition(11);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        // Two scrolls again give a single request, now for page 2.
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, 10);
        assertEquals(List.of(1, 2), pages);

        // After resetState, page numbering starts over, so the next request is page 1 again.
        listener.resetState();
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, 10);
        assertEquals(List.of(1, 2, 1), pages);
    }
}
