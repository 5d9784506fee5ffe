package com.dd.doordash.rageshake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer while resumed and calls its listener when the device is shaken
 * hard: a few strong jolts close together count as one shake.
 */
public class RageShakeManager implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_WINDOW_MS = 1000;
    private static final long SHAKE_COOL_DOWN_MS = 3000;
    private static final int SHAKES_NEEDED = 3;

    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final OnShakeListener listener;

    private long firstJoltTime;
    private long lastShakeTime;
    private int joltCount;

    public RageShakeManager(SensorManager sensorManager, OnShakeListener listener) {
        this.sensorManager = sensorManager;
        this.listener = listener;
        this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void onResume() {
        // A device without an accelerometer gets no registration (the manager refuses a null
        // sensor), so it never reports a shake.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void onPause() {
        sensorManager.unregisterListener(this);
        joltCount = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce < SHAKE_THRESHOLD_GRAVITY) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastShakeTime < SHAKE_COOL_DOWN_MS) {
            return;
        }
        if (joltCount == 0 || now - firstJoltTime > SHAKE_WINDOW_MS) {
            firstJoltTime = now;
            joltCount = 0;
        }
        joltCount++;
        if (joltCount >= SHAKES_NEEDED) {
            joltCount = 0;
            lastShakeTime = now;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
