/*
 * Registers itself on the default accelerometer between start and stop, and reports shakes to an
 * optional listener. Each reading is compared with the one before it. A shake is reported when the
 * length of the difference vector exceeds the threshold and the time since the last reported shake
 * exceeds the interval. Repeated start calls register only once, and stop forgets the last
 * reading, so a restart does not compare against an old value.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detection on the accelerometer: a shake is a change of acceleration above the threshold
 * between two readings; shakes closer together than the quiet period count once.
 */
public class SensorManagerHelper implements SensorEventListener {
    /**
     * Change of acceleration (m/s²) between two readings that counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 15f;
    /**
     * Minimum time between two reported shakes, in milliseconds.
     */
    private static final long SHAKE_INTERVAL = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    /**
     * True only while the listener is registered; stop uses it to decide whether to unregister.
     */
    private boolean started;
    /**
     * False until the first reading after start or stop, because there is nothing to compare
     * against yet.
     */
    private boolean hasLastReading;
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Starts at 0, so with wall-clock time the first shake always passes the interval test.
     */
    private long lastShakeTime;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void start() {
        // sensorManager can be null when the service is missing. stop then does nothing, because
        // started stays false.
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // started stays false if registration fails or there is no accelerometer, so a later
            // start tries again.
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
        hasLastReading = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (hasLastReading) {
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            // Example: readings (0,0,9.8) then (12,0,0) give sqrt(144+0+96.04) ≈ 15.5, which is
            // above 15, so this counts as a shake if the interval allows.
            double delta = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
            long now = System.currentTimeMillis();
            if (delta > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
                lastShakeTime = now;
                if (onShakeListener != null) {
                    onShakeListener.onShake();
                }
            }
        }
        // Saved after the check, so the next event is compared with this reading even when its
        // shake was suppressed.
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLastReading = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
