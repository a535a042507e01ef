/*
 * Feeds accelerometer readings to a ShakeListener through Robolectric's shadow SensorManager and
 * counts the shakes it reports. feed adds a fake accelerometer and builds the listener, and
 * hasListener proves the constructor registered it. Readings are sent 80 ms apart, then the
 * listener is stopped and checked to be unregistered. Large swings in x and y count as a shake;
 * small drifts around gravity do not.
 */
package com.evmetro.znj.locallife.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ShakeListenerTest {

    /**
     * The shake callback increments this; JUnit makes a new test instance per test, so it starts
     * at 0 each time.
     */
    private int shakes;

    /** 加速度计上的一串读数, 两次之间相隔 80 ms (大于监听的最小间隔 70 ms). */
    private int feed(float[][] readings) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadows.shadowOf(sensorManager);
        // The sensor is added before the listener is built, and hasListener then proves the
        // listener registered for it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        ShakeListener listener = new ShakeListener(context);
        listener.setOnShakeListener(() -> shakes++);
        assertTrue(shadow.hasListener(listener, accelerometer));
        for (float[] values : readings) {
            // A real sleep spaces readings 80 ms apart, above the 70 ms gap given in the method
            // comment.
            Thread.sleep(80);
            SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, values).build();
            shadow.sendSensorEventToListeners(event);
        }
        listener.stop();
        assertTrue(!shadow.hasListener(listener, accelerometer));
        return shakes;
    }

    @Test
    public void burstOfStrongReadingsIsAShake() throws Exception {
        // Worked case: x goes 0, 120, -120 (jumps of 120 and 240) and y goes 0, 80, -80. At least
        // one shake is required, not an exact count.
        assertTrue(feed(new float[][]{{0, 0, 9.8f}, {120, 80, 9.8f}, {-120, -80, 9.8f}}) >= 1);
    }

    @Test
    public void gentleReadingsAreNoShake() throws Exception {
        // No axis changes by more than 0.5 between readings, and the result must be exactly 0.
        assertEquals(0, feed(new float[][]{{0, 0, 9.8f}, {0.5f, 0.2f, 9.8f}, {0.8f, 0.1f, 9.9f}}));
    }
}
