/*
 * Calls each API kit once through its singleton and checks one value of the decoded response bean.
 * It then checks that point history pages to an end and filters by value type, and that a member
 * cannot read another member's transaction. Every request uses a fresh Answer as its observer and
 * is awaited, so each check runs after onRequestDone. setUp starts the application, resets the
 * server and signs in once. Bodies for member-bound calls carry the resulting token.
 */
package com.ixvovo.mmrmnetwork.network;

import static org.junit.Assert.*;

import com.ixvovo.mmrmconfigapi.model.backend.*;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmlevelapi.model.backend.*;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmmycouponapi.model.backend.*;
import com.ixvovo.mmrmnetwork.Answer;
import com.ixvovo.mmrmnetwork.model.brand.*;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.store.*;
import com.ixvovo.mmrmpointapi.model.backend.*;
import com.ixvovo.mmrmtermapi.model.*;
import com.ixvovo.mmrmtransactionapi.model.backend.*;
import com.knn.app.AppStart;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.function.Function;

import app.coupon.api.CouponApi;
import app.point.PointApi;
import backend.BackendServer;
import brand.network.BrandApi;
import config.network.ConfigApi;
import level.network.LevelApi;
import member.network.MemberApi;
import store.api.StoreApi;
import term.api.TermApi;
import transaction.api.TransactionApi;

/**
 * The network layer: each API kit, set up by the app's start, posts a signed, encrypted
 * request to the backend stand-in and hands its answer back as the response bean on the main
 * thread; then the paging and own-records rules the list screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiKitsTest {

    /**
     * Signed-in member's token, passed in the bodies of member-bound requests.
     */
    private String token;

    @Before
    public void setUp() {
        // The result is unused; the call makes sure the application exists before any kit is used.
        AppStart.application();
        BackendServer.reset();
        // Signing in after the reset registers the token with the freshly reset server.
        token = Screens.token("0912345678", "abc12345");
    }

    @Test
    public void everyKitGetsItsAnswerOnTheMainThread() {
        Answer<BriefConfigResponse> config = new Answer<>();
        // The config body lists the keys wanted, and the answer's data is a map keyed by those
        // names.
        ConfigApi.getInstance().requestBriefConfig(new BriefConfigBody(new BriefConfigBody.Params(List.of("android_app_latest_version"))), config.observer());
        assertEquals("1.5.0", config.await().body.getData().get("android_app_latest_version"));

        Answer<BriefTermResponse> term = new Answer<>();
        BriefTermBody.Params termParams = new BriefTermBody.Params();
        termParams.setType(List.of("register"));
        TermApi.getInstance().briefTerm(new BriefTermBody(termParams), term.observer());
        assertEquals(2, term.await().body.getData().get(0).getTerms().size());

        Answer<SearchBrandResponse> brand = new Answer<>();
        BrandApi.getInstance().requestSearchBrand(new SearchBrandBody(), brand.observer());
        // List equality is ordered, so the kit must keep the server's order 1, 3, 2 instead of
        // sorting.
        assertEquals(Arrays.asList(1, 3, 2), brand.await().body.getData());

        Answer<LevelInformationResponse> level = new Answer<>();
        LevelInformationBody.Params levelParams = new LevelInformationBody.Params();
        levelParams.setLevel_id(List.of(2));
        LevelApi.getInstance().requestLevelInformation(new LevelInformationBody(levelParams), level.observer());
        assertEquals("Silver", level.await().body.getData().get(0).getTitle());

        Answer<MemberSummaryResponse> member = new Answer<>();
        MemberApi.getInstance().requestMemberSummary(new MemberSummaryBody(token), member.observer());
        assertEquals(1, member.await().body.getData().getLevel_summary().getCurrent_level().getLevel_id());

        Answer<SearchStoreResponse> store = new Answer<>();
        SearchStoreBody.Params storeParams = new SearchStoreBody.Params();
        storeParams.setBrand_ids(List.of(2));
        StoreApi.getInstance().searchStore(new SearchStoreBody(storeParams), store.observer());
        assertEquals(Arrays.asList(4, 5), store.await().body.getData());

        Answer<TransactionDetailResponse> transaction = new Answer<>();
        TransactionDetailBody.Params transactionParams = new TransactionDetailBody.Params();
        transactionParams.setTransaction_id(5000);
        // Transaction detail is member-bound, so its body carries the token alongside the
        // transaction id.
        TransactionApi.getInstance().transactionDetail(new TransactionDetailBody(transactionParams, token), transaction.observer());
        assertEquals("120", transaction.await().body.getData().getTransaction_entries().get(0).getTotal());

        Answer<PointInformationResponse> point = new Answer<>();
        PointInformationBody.Params pointParams = new PointInformationBody.Params();
        pointParams.setPoint_id(Set.of(1));
        // Point information takes a set of point ids, where most other bodies here take lists.
        PointApi.getInstance().loadPointInformation(new PointInformationBody(pointParams), point.observer());
        assertEquals("KNN Points", point.await().body.getData().get(0).getTitle());

        Answer<MyCouponListResponse> coupon = new Answer<>();
        MyCouponListBody.Params couponParams = new MyCouponListBody.Params();
        couponParams.setType("valid");
        CouponApi.getInstance().getMyCouponList(new MyCouponListBody(couponParams, token), coupon.observer());
        assertEquals(4, coupon.await().body.getData().size());

        // code stays null unless onRequestFailure ran. onMainThread is ANDed in every callback, so
        // a single callback off the main looper turns it false.
        for (Answer<?> answer : Arrays.asList(config, term, brand, level, member, store, transaction, point, coupon)) {
            assertNull(answer.code);
            assertTrue(answer.onMainThread);
        }
    }

    @Test
    public void pointHistoryPagesUntilNextStopsMovingAndFilters() {
        // A new Answer per call is needed because done is never reset, and a reused one would
        // return at once with the old body.
        Function<PointHistoryBody.Params, PointHistoryResponse> load = params -> {
            Answer<PointHistoryResponse> answer = new Answer<>();
            PointApi.getInstance().loadPointHistory(new PointHistoryBody(params, token), answer.observer());
            return answer.await().body;
        };
        PointHistoryBody.Params params = new PointHistoryBody.Params();
        params.setPoint_id(1);
        PointHistoryResponse first = load.apply(params);
        // The first page is full at 20 records, and next points at offset 20.
        assertEquals(20, first.getData().size());
        assertEquals(20, first.getNext());
        assertEquals("-30", first.getData().get(0).getAmount());
        // Feeding next back as the offset asks for the second page.
        params.setOffset(first.getNext());
        PointHistoryResponse last = load.apply(params);
        // The second page holds the remaining 6 records, 26 in all. next stays at 20, the offset
        // just asked for, which is how the end shows.
        assertEquals(6, last.getData().size());
        assertEquals(20, last.getNext());

        // The offset is reset to 0 because params is shared and still holds 20 from the second
        // page.
        params.setOffset(0);
        params.setValue_type("negative");
        // With value_type "negative" only one record is left, the -30 that also heads the
        // unfiltered first page.
        assertEquals(Collections.singletonList("-30"), load.apply(params).getData().stream().map(bean -> bean.getAmount()).toList());
    }

    @Test
    public void aMemberSeesOnlyOwnTransactions() {
        Answer<TransactionHistoryResponse> history = new Answer<>();
        TransactionApi.getInstance().transactionHistory(new TransactionHistoryBody(new TransactionHistoryBody.Params(), token), history.observer());
        // The history list must not contain record 5200, which belongs to another member.
        assertTrue(history.await().body.getData().stream().noneMatch(bean -> bean.getTransaction_id() == 5200));

        Answer<TransactionDetailResponse> other = new Answer<>();
        TransactionDetailBody.Params params = new TransactionDetailBody.Params();
        params.setTransaction_id(5200);
        TransactionApi.getInstance().transactionDetail(new TransactionDetailBody(params, token), other.observer());
        // await still returns on failure because onRequestDone runs after onRequestFailure too.
        other.await();
        assertNull(other.body);
        // Another member's record is refused by the server as not found, the same as an unknown
        // id, and no bean is delivered.
        assertEquals(Boolean.TRUE, other.isServer);
        assertEquals(BackendServer.DATA_NOT_FOUND, other.code);
    }
}
