package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CMSBookTest {

    private static final SchemeHelper.SchemeLoadListener NO_PROGRESS = new SchemeHelper.SchemeLoadListener() {
        @Override
        public void onStartLoad() {
        }

        @Override
        public void onFinishLoad() {
        }
    };

    /**
     * A news deep link opens book 1 in the standard style: its chapter list, then a page, whose
     * toolbar steps to the next and back to the previous page across the chapter boundary.
     */
    @Test
    public void standardBookFromDeepLinkPagesThroughChapters() {
        BackendServer.reset();
        Activity start = AppStart.launch();
        SchemeHelper.openScheme(start, "knnapp://news?id=1", NO_PROGRESS);

        StandardStyleCMSPageListActivity list = Content.follow(StandardStyleCMSPageListActivity.class);
        Content.await(list, "Contents");
        for (String row : new String[]{"Starters", "Garden salad", "Tomato soup", "Mains", "Roast chicken"}) {
            Content.await(list, row);
        }
        Content.tap(list, "Tomato soup");

        StandardStyleCMSPageActivity page = Content.follow(StandardStyleCMSPageActivity.class);
        CMSPageToolbar toolbar = page.findViewById(ViewIds.cms_page_toolbar);
        // Page 102 has a bottom link block, whose title the toolbar shows.
        Content.await(page, "Order now");
        assertEquals(1, toolbar.getCurrentPageNumber());

        toolbar.getNextPageButton().performClick();
        Content.await(page, "3 / 3");
        assertEquals(103, toolbar.getCurrentPageId());

        toolbar.getPreviousPageButton().performClick();
        Content.await(page, "Order now");
        assertEquals(102, toolbar.getCurrentPageId());
    }

    /**
     * A fling that jumps past the standard page's pictures in one step shows the page's nav bar
     * in full.
     */
    @Test
    public void flingPastThePicturesShowsTheNavBarInFull() {
        BackendServer.reset();
        Activity start = AppStart.launch();
        CMSIdDirectHelper.getInstance().handleCMSBookId(start, 1, "standard", null);
        StandardStyleCMSPageListActivity list = Content.follow(StandardStyleCMSPageListActivity.class);
        Content.tap(list, "Tomato soup");
        StandardStyleCMSPageActivity page = Content.follow(StandardStyleCMSPageActivity.class);
        Content.await(page, "Order now");
        NestedScrollView scroll = page.findViewById(ViewIds.cms_page_scroll_view);
        View pictures = scroll.findViewById(ViewIds.standard_style_cms_page_pager);
        View navBar = ((View) scroll.getParent()).findViewById(ViewIds.nav_bar);
        assertTrue(Content.waitUntil(() -> pictures.getHeight() > 0));
        // Stands in for a long page text (the test's web view has no height).
        ((ViewGroup) scroll.getChildAt(0)).addView(new View(page), ViewGroup.LayoutParams.MATCH_PARENT, 2 * scroll.getHeight());
        AppStart.idle();

        scroll.scrollTo(0, pictures.getHeight() + 10);
        assertTrue(scroll.getScrollY() > pictures.getHeight());
        assertEquals(1f, navBar.getAlpha(), 0f);
    }

    /**
     * The simple style: a book of several pages opens its page list and a page shows by id; a book
     * of one page opens that page at once. A video image of a standard page opens the web view.
     */
    @Test
    public void simpleBooksAndTheVideoOfAStandardPage() {
        BackendServer.reset();
        Activity start = AppStart.launch();
        CMSIdDirectHelper.getInstance().handleCMSBookId(start, 1, "simple", null);
        SimpleStyleCMSPageListActivity list = Content.follow(SimpleStyleCMSPageListActivity.class);
        Content.tap(list, "Roast chicken");
        SimpleStyleCMSPageActivity page = Content.follow(SimpleStyleCMSPageActivity.class);
        Content.await(page, "Roast chicken");

        CMSIdDirectHelper.getInstance().handleCMSBookId(start, 2, "simple", null);
        SimpleStyleCMSPageActivity single = Content.follow(SimpleStyleCMSPageActivity.class);
        Content.await(single, "Our new store");

        CMSIdDirectHelper.getInstance().handleCMSBookId(start, 1, "standard", null);
        StandardStyleCMSPageListActivity standardList = Content.follow(StandardStyleCMSPageListActivity.class);
        Content.tap(standardList, "Garden salad");
        StandardStyleCMSPageActivity standard = Content.follow(StandardStyleCMSPageActivity.class);
        Content.await(standard, "Price");
        assertTrue(AppStart.waitUntil(() -> standard.findViewById(ViewIds.thumbnail_play_image) != null, 10));
        ((View) standard.findViewById(ViewIds.thumbnail_play_image).getParent()).performClick();
        Content.follow(CMSDefaultYoutubeWebActivity.class);
    }

    /**
     * The picture style from an EDM deep link with a bookmark: the cover pager opens on that page,
     * its index lists the pages and returns the one picked, and a page's info button opens its
     * detail.
     */
    @Test
    public void pictureBookCoversIndexAndDetail() {
        BackendServer.reset();
        Activity start = AppStart.launch();
        SchemeHelper.openScheme(start, "knnapp://edm?id=3&bookmark_page_id=303", NO_PROGRESS);

        PictureStyleCMSPageCoverActivity cover = Content.follow(PictureStyleCMSPageCoverActivity.class);
        ViewPager pager = cover.findViewById(ViewIds.dm_image_pager);
        assertTrue(AppStart.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4, 10));
        assertEquals(2, pager.getCurrentItem());
        Content.await(cover, "Catalogue");
        Content.await(cover, "Coupons");

        // The index button is the first image button of the navigation bar.
        cover.getNavRightContainer().getChildAt(0).performClick();
        Intent openList = Screens.nextStarted(10);
        PictureStyleCMSPageListActivity list = (PictureStyleCMSPageListActivity) AppStart.start(openList);
        Content.await(list, "Pages");
        Content.tap(list, "4");
        assertTrue(list.isFinishing());
        shadowOf(cover).receiveResult(openList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        AppStart.idle();
        assertEquals(3, pager.getCurrentItem());

        // Of the covers kept beside the current one (pages 303 and 304), only 303 has a detail.
        View info = null;
        for (int i = 0; i < pager.getChildCount() && info == null; i++) {
            View child = pager.getChildAt(i).findViewById(ViewIds.picture_style_cover_info);
            if (child != null && child.getVisibility() == View.VISIBLE) {
                info = child;
            }
        }
        assertNotNull(info);
        info.performClick();
        PictureStyleCMSPageActivity detail = Content.follow(PictureStyleCMSPageActivity.class);
        Content.await(detail, "Page details");
        Content.await(detail, "End of month");
        Content.await(detail, "Coupons");
    }

    /**
     * A hyperlink that carries parameters gets the signed-in member's values appended to its URL
     * before it opens in the web view.
     */
    @Test
    public void hyperlinkWithParametersOpensWithTheMembersValues() throws BackendError {
        BackendServer.reset();
        Activity start = AppStart.launch();
        Content.signIn(start, "0912345678", "abc12345");
        CMSIdDirectHelper.getInstance().handleCMSBookId(start, 1, "standard", null);
        StandardStyleCMSPageListActivity list = Content.follow(StandardStyleCMSPageListActivity.class);
        Content.tap(list, "Tomato soup");
        StandardStyleCMSPageActivity page = Content.follow(StandardStyleCMSPageActivity.class);
        Content.tap(page, "Order now");
        Activity web = AppStart.followNext(10);
        assertTrue(web instanceof WebActivity);
        assertEquals("https://example.com/order?member_no=M0000001&source=app", WebActivity.getSavedUrl(web));
    }
}
