/*
 * Tests that a shake, simulated as two accelerometer events, opens the member card for a signed-in
 * member and does nothing when the member is signed out or the member card is already in front.
 * setUp resets the backend and registers an accelerometer with the shadow SensorManager; the shake
 * helper then sends a resting reading followed by a jolt to the registered listeners and runs
 * pending main-thread work. Each test clears the record of started activities right before
 * shaking, so only what the shake starts is checked.
 */
package com.ixvovo.mmrmbase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.hardware.*;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.ArrayList;

import backend.BackendServer;

/**
 * Shaking the phone opens the member card for a signed-in member, except on the screens of
 * the block list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    @Before
    public void setUp() {
        BackendServer.reset();
        SensorManager sensorManager = (SensorManager) AppStart.application().getSystemService(Context.SENSOR_SERVICE);
        // Without a registered accelerometer, getDefaultSensor would find none.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private static void shake(Activity activity) {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensorManager);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The phone at rest, then a sharp jolt.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 0f, 9.8f}).setTimestamp(1).build());
        // Between the two readings x jumps from 0 to 25 and y from 0 to 10, while z stays at the
        // resting 9.8.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{25f, 10f, 9.8f}).setTimestamp(2).build());
        // Idling runs any main-thread work the sensor listener posted before the test looks for a
        // started screen.
        AppStart.idle();
    }

    @Test
    public void shakeOpensTheMemberCardForASignedInMemberButNotOnTheCardItself() throws Exception {
        Screens.signIn("0912345678", "abc12345");
        // Today's terms check is already done, so no terms screen comes in between.
        MemberHelper.setMemberAlreadyReadTerm(AppStart.application(), new ArrayList<>());
        // Recording today's terms check with an empty read list keeps the terms check from
        // starting its own screen.
        MemberHelper.updateMemberTermCheck(AppStart.application());
        Activity screen = BaseTestSupport.openRoute(AppStart.launch(), StringResourceIds.router_base_web_content);
        // The config request marks the foreground checks as under way; the wait's result is not
        // asserted.
        AppStart.waitUntil(() -> BackendServer.get().hits("config/brief_config") > 0, 10);
        shadowOf(AppStart.application()).clearNextStartedActivities();

        shake(screen);
        Intent card = Screens.nextStarted(5);
        assertNotNull(card);
        // The intent's target must be the class registered for the member card route.
        assertEquals(Screens.routeTarget(com.knn.app.R.string.router_member_card), card.getComponent().getClassName());

        // The member card is on the app's block list.
        Activity cardScreen = AppStart.start(card);
        shadowOf(AppStart.application()).clearNextStartedActivities();
        // Shaking on the card screen itself must start nothing.
        shake(cardScreen);
        assertNull(Screens.nextStarted(1));
    }

    @Test
    public void shakeDoesNothingWhenSignedOut() {
        // No sign-in here, so the same shake must start nothing.
        Activity screen = BaseTestSupport.openRoute(AppStart.launch(), StringResourceIds.router_base_web_content);
        shadowOf(AppStart.application()).clearNextStartedActivities();
        shake(screen);
        assertNull(Screens.nextStarted(1));
    }
}
