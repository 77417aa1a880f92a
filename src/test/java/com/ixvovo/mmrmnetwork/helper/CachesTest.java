/*
 * Checks that each cache answers a repeated load without a new server request, and goes back to
 * the server only after its clear call. assertCached drives every case. It clears the cache and
 * takes the server's hit count for the path as a baseline. It then loads twice, expecting one
 * extra hit in total, clears again and expects a second hit. loadAndWait turns each callback-style
 * load into a blocking step by waiting on a flag that the load's callback sets. The member summary
 * case then checks that the request form without the third argument still reaches the server.
 */
package com.ixvovo.mmrmnetwork.helper;

import static org.junit.Assert.*;

import android.content.Context;

import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.Answer;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.network.cache.APICacheMap;
import com.knn.app.AppStart;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

import app.coupon.cache.CouponCache;
import app.point.cache.*;
import app.store.cache.*;
import backend.BackendServer;
import brand.BrandInfoCache;
import level.cache.LevelInformationCache;
import member.network.MemberApi;

/**
 * The network layer: each cache answers a repeated request without asking the server
 * again, and asks it again once cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class CachesTest {

    /**
     * Application context handed to every cache load.
     */
    private Context context;
    /**
     * Server whose per-path hit counts the cache assertions compare.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        context = AppStart.application();
        // Resetting first means neither hit counts nor served data carry over from an earlier
        // test.
        BackendServer.reset();
        server = BackendServer.get();
    }

    /** Loads (the load calls its argument once answered), loads again, clears, loads again. */
    private void assertCached(String path, Consumer<Runnable> load, Runnable clear) {
        // Clearing first makes the first load go to the server even when an earlier case in the
        // same test already filled this cache.
        clear.run();
        // Hits are compared as offsets from this baseline, not as absolute counts.
        int before = server.hits(path);
        // Both rounds expect before + 1. With before = 0, the first load reaches the server (1),
        // and the second is answered by the cache, so the count stays 1.
        for (int expected : new int[]{1, 1}) {
            loadAndWait(load);
            assertEquals(path, before + expected, server.hits(path));
        }
        // After this clear the next load must reach the server again, which gives before + 2.
        clear.run();
        loadAndWait(load);
        assertEquals(path, before + 2, server.hits(path));
    }

    private static void loadAndWait(Consumer<Runnable> load) {
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] answered = new boolean[1];
        load.accept(() -> answered[0] = true);
        // waitUntil returns whether the flag turned true in time, so a load whose callback never
        // runs fails here instead of hanging.
        assertTrue(AppStart.waitUntil(() -> answered[0], 10));
    }

    @Test
    public void informationCachesAnswerRepeatsUntilCleared() {
        // Each load's callback asserts on the returned bean before calling done, so a wrong bean
        // fails inside the wait.
        assertCached("point/point_information", done -> PointCache.getInstance().getCacheInformation(context, 1, bean -> {
            assertEquals("KNN Points", bean.getTitle());
            done.run();
        }), () -> PointCache.getInstance().clearCache());
        assertCached("point/external_point_information", done -> ExternalPointCache.getInstance().getCacheInformation(context, 9, bean -> {
            assertEquals("Partner Miles", bean.getTitle());
            done.run();
        }), () -> ExternalPointCache.getInstance().clearCache());
        assertCached("coupon/coupon_information", done -> CouponCache.getInstance().getCacheInformation(context, 2, bean -> {
            assertEquals("NT$50 off bread", bean.getTitle());
            done.run();
        }), () -> CouponCache.getInstance().clearCache());
        assertCached("level/level_information", done -> LevelInformationCache.getInstance().getCacheInformation(context, 3, bean -> {
            assertEquals("Gold", bean.getTitle());
            done.run();
        }), () -> LevelInformationCache.getInstance().clearCache());
        assertCached("brand/brand_information", done -> BrandInfoCache.getInstance().getCacheInformation(context, 3, bean -> {
            assertEquals("KNT", bean.getBrand_code());
            done.run();
        }), () -> BrandInfoCache.getInstance().clearCache());
        // The store cache takes an extra "brief" argument and clears with clear() instead of
        // clearCache().
        assertCached("store/store_information", done -> StoreInfoCache.getInstance().getStoreInfo(context, 4, "brief", bean -> {
            assertEquals("S004", bean.getCode());
            done.run();
        }), () -> StoreInfoCache.getInstance().clear());
    }

    @Test
    public void storeAvailabilityCachesAnswerRepeatsUntilCleared() {
        // The availability caches take a string id and clear with clear().
        assertCached("store/search_coupon_available_store", done -> CouponStoreCache.getInstance().load(context, "2", results -> {
            assertEquals(List.of(4, 5, 6), results.getStore_ids());
            done.run();
        }), () -> CouponStoreCache.getInstance().clear());
        assertCached("store/search_voucher_available_store", done -> VoucherStoreCache.getInstance().load(context, "502", results -> {
            assertTrue(results.isAll_brands_avaliable());
            done.run();
        }), () -> VoucherStoreCache.getInstance().clear());
        assertCached("store/search_privilege_available_store", done -> PrivilegeStoreCache.getInstance().load(context, "601", results -> {
            assertEquals(List.of(1, 6), results.getStore_ids());
            done.run();
        }), () -> PrivilegeStoreCache.getInstance().clear());
    }

    @Test
    public void apiCacheAnswersRequestsThatKeepTheCacheUntilCleared() {
        // Token obtained by signing in with these credentials; the summary body carries it.
        String token = Screens.token("0912345678", "abc12345");
        MemberSummaryBody body = new MemberSummaryBody(token);
        assertCached("member/member_summary", answered -> {
            // The override replaces Answer's success callback without calling super, so body stays
            // unset and only the check and the done signal happen.
            Answer<MemberSummaryResponse> answer = new Answer<MemberSummaryResponse>() {
                @Override
                public void onRequestSuccess(MemberSummaryResponse response) {
                    assertEquals(4, response.getData().getCoupon_summary().getValid_coupon_amount());
                    answered.run();
                }
            };
            // The three-argument request is the form the cache must answer;
            // APICacheMap.clearAllCache serves as its clear.
            MemberApi.getInstance().requestMemberSummary(body, answer.observer(), false);
        }, APICacheMap::clearAllCache);

        // assertCached's last load has just gone through the three-argument form, so this count is
        // the baseline after that load.
        int hits = server.hits("member/member_summary");
        Answer<MemberSummaryResponse> fresh = new Answer<>();
        // The two-argument request must still add exactly one hit, so it is not answered from what
        // the earlier requests kept.
        MemberApi.getInstance().requestMemberSummary(body, fresh.observer());
        fresh.await();
        assertEquals(hits + 1, server.hits("member/member_summary"));
    }
}
