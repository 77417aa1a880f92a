/*
 * Robolectric tests of the message screens and of per-member read times. The first test launches
 * the app, signs in, opens Messages from the drawer, checks which messages are listed and whether
 * each segment's red dot shows, then taps notifications. It checks the dot state, counts the
 * backend's read calls, and asks the shared BackendServer directly for another member's unread
 * count. The second test writes and reads read times through MessageReadStore while switching the
 * member number in MemberHelper, with no screen involved.
 */
package com.ixvovo.mmrmmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.ixvovo.mmrmmessage.read.MessageReadStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessageHomeTest {

    /**
     * A signed-in member's inbox: public messages first, each inbox segment with a red dot while
     * it holds unread messages; reading the notifications one by one marks them read on the
     * server, which keeps the state per member, until the dot goes.
     */
    @Test
    public void inboxesUnreadCountAndReading() throws BackendError {
        Activity start = Screens.launch();
        Content.signIn(start, "0912345678", "abc12345");
        Screens.tapInDrawer(Screens.appHome(), "Messages");
        MessageHomeActivity home = Content.follow(MessageHomeActivity.class);
        Content.await(home, "Messages");

        Content.await(home, "Cold brew is back");
        Content.await(home, "Holiday opening hours");
        // The test expects the text lookup to yield null, so this message must not be in the list
        // at all.
        assertNull("not yet sent", Content.text(home, "Next year's festival"));
        LinearLayout segments = home.findViewById(ViewIds.message_segment);
        // Child 2 of the segment bar is the one whose dot must clear after the two notifications
        // below are read.
        assertEquals(View.VISIBLE, redDot(segments, 2));

        Content.tap(home, "Notification");
        Content.tap(home, "Points added");
        Content.tap(home, "Coupon expiring");
        // Reading is asynchronous, so the dot is polled for up to the timeout rather than checked
        // at once. Two read calls are expected, one for each notification tapped; the tap on the
        // "Notification" segment adds none.
        assertTrue(AppStart.waitUntil(() -> redDot(segments, 2) == View.GONE, 10));
        assertEquals(2, BackendServer.get().hits("inbox/read_message"));

        // Another member still has both notifications unread.
        JsonObject unread = (JsonObject) BackendServer.get().handle("inbox/message_unread_count", Content.bean(Screens.token("0922333444", "pass2222")));
        assertEquals(2, unread.get("unread_count").getAsInt());

        Content.tap(home, "Member");
        Content.await(home, "Your birthday coupon");
        assertEquals(View.VISIBLE, redDot(segments, 1));
        Content.tap(home, "Your birthday coupon");
        Content.tap(home, "Welcome to the club");
        // Unlike the notification segment, this dot is checked right after the taps, without
        // polling.
        assertEquals(View.GONE, redDot(segments, 1));
    }

    /**
     * Returns the visibility of the red dot inside the segment child at the index; an index past
     * the last child makes getChildAt return null and the call throw.
     */
    private static int redDot(LinearLayout segments, int index) {
        return segments.getChildAt(index).findViewById(ViewIds.red_dot).getVisibility();
    }

    /**
     * Read times are kept per member: another member has not read the message, and without a
     * member nothing is kept.
     */
    @Test
    public void readTimesAreKeptPerMember() {
        Context context = AppStart.application();
        // Both a token and a member number are set before the first write.
        MemberHelper.setMemberAccessToken(context, "token-a");
        MemberHelper.setMemberNo(context, "M0000001");
        MessageReadStore.setMessageReadTime(context, "11", 1000L);
        assertEquals(Long.valueOf(1000L), MessageReadStore.getMessageReadTime(context, "11"));

        MemberHelper.setMemberNo(context, "M0000002");
        // A message with no stored time for this member reads as 0L, not null.
        assertEquals(Long.valueOf(0L), MessageReadStore.getMessageReadTime(context, "11"));
        // Written under the second member; the checks below show the first member does not see it.
        MessageReadStore.setMessageReadTime(context, "12", 2000L);

        MemberHelper.setMemberNo(context, "M0000001");
        assertEquals(Long.valueOf(1000L), MessageReadStore.getMessageReadTime(context, "11"));
        assertEquals(Long.valueOf(0L), MessageReadStore.getMessageReadTime(context, "12"));

        // Once member data is cleared, a write is not kept: the read right after it still returns
        // 0.
        MemberHelper.clearMemberData(context);
        MessageReadStore.setMessageReadTime(context, "13", 3000L);
        assertEquals(Long.valueOf(0L), MessageReadStore.getMessageReadTime(context, "13"));
    }
}
