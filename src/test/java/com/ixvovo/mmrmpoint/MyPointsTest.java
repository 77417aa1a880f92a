package com.ixvovo.mmrmpoint;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyPointsTest {

    /**
     * A member with two point types gets the list of them, each with balance and validity; a
     * row opens that point's detail.
     */
    @Test
    public void myPointsListsThePointTypes() throws BackendError {
        BackendServer.reset();
        Activity start = Steps.launch();
        Content.signIn(start, "0912345678", "abc12345");
        PointReflectHelper.getInstance().openMyPointPage(start);
        MyPointActivity list = Content.follow(MyPointActivity.class);

        Content.await(list, "KNN Points");
        Content.await(list, "320");
        Content.await(list, "Valid 2024/01/01 - 2099/12/31");
        Content.await(list, "Stamps");
        Content.await(list, "15");
        Content.await(list, "No expiry period");

        Content.tap(list, "Stamps");
        MyPointDetailActivity detail = Content.follow(MyPointDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("my_point_detail_point_id", 0));
    }

    /**
     * The point page of a member with a single point type is that point's detail; a visitor who
     * has not signed in is sent to sign in first, with my points as the page to go back to.
     */
    @Test
    public void singlePointTypeOpensItsDetailAndVisitorsSignInFirst() throws BackendError {
        BackendServer.reset();
        Activity start = Steps.launch();
        PointReflectHelper.getInstance().openMyPointPage(start);
        Intent portal = Screens.nextStarted(MemberPortalActivity.class.getName(), 10);
        assertEquals(start.getString(R.string.router_point_mypoint), portal.getStringExtra("target_route"));

        Content.signIn(start, "0922333444", "pass2222");
        PointReflectHelper.getInstance().openMyPointPage(start);
        MyPointDetailActivity detail = Content.follow(MyPointDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("my_point_detail_point_id", 0));
        Content.await(detail, "1,050");
    }
}
