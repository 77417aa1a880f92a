package com.ixvovo.mmrmnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmbase.widget.SwitchButton;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmcms.StandardStyleCMSPageActivity;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewsListTest {

    /**
     * The news list opens on all released news, newest first, under the category tabs; a tab
     * narrows the list to its category, the switch turns the cards into list rows, pulling down
     * loads the list again, and a tap opens the news item's book.
     */
    @Test
    public void newsByCategoryAndOpeningOne() {
        BackendServer.reset();
        Activity start = AppStart.launch();
        ARouter.getInstance().build(start.getString(R.string.router_news_newslist)).navigation(start);

        NewsListActivity news = Content.follow(NewsListActivity.class);
        Content.await(news, "News");
        Content.await(news, "Weekend tasting");
        Content.await(news, "Cold brew is back");
        Content.await(news, "Opening of the new store");
        assertNull("not yet released", Content.text(news, "Next year's festival"));
        TabLayout tabs = news.findViewById(ViewIds.news_category_tab);
        assertEquals(3, tabs.getTabCount());
        assertNotNull("card rows", news.findViewById(ViewIds.news_card_caption));

        tabs.getTabAt(2).select();
        settle(news);
        assertTrue(Content.waitUntil(() -> Content.text(news, "Opening of the new store") == null));
        Content.await(news, "Cold brew is back");
        Content.await(news, "Weekend tasting");

        SwitchButton viewMode = Screens.find(news.getWindow().getDecorView(), SwitchButton.class);
        viewMode.getChildAt(1).performClick();
        AppStart.idle();
        assertNull("list rows", news.findViewById(ViewIds.news_card_caption));
        Content.await(news, "Cold brew is back");

        SwipeRefreshLayout refresh = news.findViewById(ViewIds.swipe_refresh_layout);
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        int searches = BackendServer.get().hits("cms/search_cms_list_item");
        pull.onRefresh();
        settle(news);
        assertEquals(searches + 1, BackendServer.get().hits("cms/search_cms_list_item"));
        Content.await(news, "Weekend tasting");

        // The search drawer's OK hands the chosen categories to the list, and a single category
        // selects that category's tab. (The drawer slides open only when drawn, which the test
        // host does not do, so its answer is given directly.)
        SearchDrawer drawer = ReflectionHelpers.getField(news, "searchDrawer");
        SearchDrawer.SearchDrawerButtonClickListener ok = ReflectionHelpers.getField(drawer, "mClickListener");
        ok.onOkClick("{\"cms_list_category_ids\": [1], \"brand_ids\": []}");
        settle(news);
        assertEquals(1, tabs.getSelectedTabPosition());
        Content.await(news, "Opening of the new store");
        assertTrue(Content.waitUntil(() -> Content.text(news, "Cold brew is back") == null));

        Content.tap(news, "Opening of the new store");
        Content.follow(StandardStyleCMSPageActivity.class);
    }

    /** Waits until the list has no request in flight. */
    static void settle(NewsListActivity news) {
        List<String> pending = ReflectionHelpers.getField(news, "pendingRequests");
        assertTrue(Content.waitUntil(pending::isEmpty));
    }
}
