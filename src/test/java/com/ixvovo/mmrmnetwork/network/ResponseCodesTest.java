/*
 * Checks two answers other than success. An expired token must log the member out, show the
 * server's message in a dialog and start the home route with FLAG_ACTIVITY_CLEAR_TOP on confirm. A
 * relay response must reach the observer only when it carries its success code. setUp launches the
 * app, resets the server, signs in and stores the token, so the member counts as logged in before
 * the token is expired. GivenRelay pushes a parsed BaseRelayResponse through RelayAPI's
 * toSubscribe, so the relay's code check runs without a network request.
 */
package com.ixvovo.mmrmnetwork.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.*;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;
import com.ixvovo.mmrmbase.network.RelayAPI;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmnetwork.Answer;
import com.ixvovo.mmrmtermapi.model.*;
import com.knn.app.AppStart;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.*;
import io.reactivex.Observable;
import net.rentarex.RequestObserver;
import term.api.TermApi;

/**
 * The network layer: answers other than success. A server code reaches
 * onRequestFailure with the code; an expired token logs the member out, shows the server's
 * message and routes home; RelayAPI passes only its success code.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseCodesTest {

    /** A relay service of the app's kind whose answer the test gives. */
    static class GivenRelay extends RelayAPI {
        @Override
        protected String getServerUrl() {
            // Supplies the relay's server address from the app's api_url string resource.
            return AppStart.application().getString(StringResourceIds.api_url);
        }

        void answer(String json, RequestObserver observer) {
            // Gson parses the JSON into the relay bean, and Observable.just emits it once and
            // completes, so the observer sees exactly one response.
            toSubscribe(Observable.just(new Gson().fromJson(json, BaseRelayResponse.class)), observer);
        }
    }

    private Application app;
    private String token;

    @Before
    public void setUp() {
        AppStart.launch();
        app = AppStart.application();
        BackendServer.reset();
        token = Screens.token("0912345678", "abc12345");
        // Storing the token makes isLogin true, so the later assertFalse shows the logout came
        // from the expired-token answer.
        MemberHelper.setMemberAccessToken(app, token);
    }

    @Test
    public void expiredTokenLogsOutShowsTheMessageAndRoutesHome() {
        // Expiring after sign-in makes the next member-bound request come back with
        // TOKEN_IS_EXPIRED.
        Accounts.expire(token);
        Answer<MyReadTermResponse> answer = new Answer<>();
        TermApi.getInstance().myReadTerm(new MyReadTermBody(new MyReadTermBody.Params(List.of("register")), token), answer.observer());
        answer.await();
        assertEquals(Accounts.TOKEN_IS_EXPIRED, answer.code);
        // The logout has already happened by the time the answer's callbacks finish.
        assertFalse(MemberHelper.isLogin(app));

        // Idling runs the queued main-looper work that shows the dialog.
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the server's own message as delivered to onRequestFailure.
        assertEquals(answer.message, ((TextView) dialog.findViewById(IdResources.dialog_content)).getText().toString());
        // Clearing earlier started activities makes the next one read the activity started by the
        // confirm click.
        shadowOf(app).clearNextStartedActivities();
        dialog.findViewById(IdResources.dialog_btn_confirm).performClick();
        Intent[] started = new Intent[1];
        // The array cell keeps the intent found by the polling lambda, since a local set inside it
        // would have to be effectively final.
        assertTrue(AppStart.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10));
        Intent home = started[0];
        Postcard route = ARouter.getInstance().build(app.getString(StringResourceIds.router_home_home));
        // completion resolves the route to its destination class, which the started intent's
        // component must name.
        LogisticsCenter.completion(route);
        assertEquals(route.getDestination().getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void relayApiPassesOnlyItsSuccessCode() {
        GivenRelay relay = new GivenRelay();
        Answer<BaseRelayResponse> ok = new Answer<>();
        // "C01" is the relay's success code, so the bean reaches onRequestSuccess.
        relay.answer("{\"rc\":\"C01\",\"rm\":\"\"}", ok.observer());
        assertEquals("C01", ok.await().body.getRc());

        Answer<BaseRelayResponse> refused = new Answer<>();
        // Any other code, here "C00", goes to onRequestFailure as a server failure with that code,
        // and no body is set.
        relay.answer("{\"rc\":\"C00\",\"rm\":\"Not now\"}", refused.observer());
        refused.await();
        assertNull(refused.body);
        assertEquals(Boolean.TRUE, refused.isServer);
        assertEquals("C00", refused.code);
    }
}
