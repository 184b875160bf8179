/*
 * Samples the gravity and gyroscope sensors to keep a tilt angle and a decaying motion level. The
 * constructor reads the sampling interval and decay factor from settings and subscribes to the
 * application pause and resume broadcasts, but registers no sensors itself. A resume calls
 * registerSensors, which adds the enabled sensors, and a pause removes them. Sensor callbacks
 * write gravity and motionLevel, which getTiltAngle and getMotionLevel read.
 */
package ads.sdk.impl.core.utils;

import renbezo.mediation.core.runtime.SdkContext;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WeakManagerCallbacks
        implements SensorEventListener, AppLovinBroadcastManager.Receiver {
    public final SdkContext sdk;
    public final int sampleIntervalMs;
    public final float smoothingFactor;
    public final SensorManager sensorManager;
    public final Sensor gravitySensor;
    public final Sensor gyroscopeSensor;
    public float[] gravity;
    public float motionLevel;

    public WeakManagerCallbacks(SdkContext sdk) {
        this.sdk = sdk;
        sensorManager = (SensorManager) sdk.getContext().getSystemService(Context.SENSOR_SERVICE);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        sampleIntervalMs = sdk.getSetting(SettingKey.SENSOR_SAMPLING_INTERVAL_MS);
        smoothingFactor = sdk.getSetting(SettingKey.MOTION_DECAY_FACTOR);
        sdk.getBroadcastManager().registerReceiver(this, new IntentFilter("com.applovin.application_paused"));
        sdk.getBroadcastManager().registerReceiver(this, new IntentFilter("com.applovin.application_resumed"));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            // Keeps the event's array reference, so gravity always holds the latest reading's
            // values.
            gravity = event.values;
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // Sums the absolute rotation rates of the three axes. For example, (0.5, -0.2, 0.1)
            // gives 0.8, and with a factor of 0.9 and a prior level of 2.0 the new level is 2.6.
            float gyroMagnitude =
                    Math.abs(event.values[0]) + Math.abs(event.values[1]) + Math.abs(event.values[2]);
            // Decays the previous level and adds the current rotation rate.
            motionLevel = motionLevel * smoothingFactor + gyroMagnitude;
        }
    }

    public float getMotionLevel() {
        return motionLevel;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onReceive(Context context, Intent intent, @Nullable Map<String, Object> map) {
        final String action = intent.getAction();
        if ("com.applovin.application_paused".equals(action)) {
            // Drops every sensor registration of this listener while the application is paused.
            sensorManager.unregisterListener(this);
        } else if ("com.applovin.application_resumed".equals(action)) {
            registerSensors();
        }
    }

    public void registerSensors() {
        // Clears earlier registrations so each call starts from only the sensors enabled right
        // now.
        sensorManager.unregisterListener(this);
        if (sdk.getSettingsManager().getBoolean(SettingKey.GRAVITY_SENSOR_ENABLED)) {
            // The interval is converted to microseconds for the sampling period. For example, 20
            // ms becomes 20000.
            sensorManager.registerListener(
                    this,
                    gravitySensor,
                    (int) TimeUnit.MILLISECONDS.toMicros(sampleIntervalMs));
        }
        if (sdk.getSettingsManager().getBoolean(SettingKey.GYROSCOPE_SENSOR_ENABLED)) {
            sensorManager.registerListener(
                    this,
                    gyroscopeSensor,
                    (int) TimeUnit.MILLISECONDS.toMicros(sampleIntervalMs));
        }
    }

    // Angle in degrees between the device's z axis and the gravity vector.
    public float getTiltAngle() {
        // Until a gravity event arrives, the angle is reported as 0.
        if (gravity == null) return 0;
        // The z component over 9.81 is the cosine of the tilt. It is clamped to [-1, 1] because a
        // reading above 9.81 would make acos return NaN. A z of 9.81 gives 0 degrees and a z of 0
        // gives 90.
        return (float) Math.toDegrees(Math.acos(Math.max(-1f, Math.min(1f, gravity[2] / 9.81f))));
    }
}
