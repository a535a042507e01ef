/*
 * Starts the shake draw screen for goods "501" with a fake accelerometer in place. It sends the
 * same strong readings the listener test counts as a shake, then checks the draw result text and
 * the remaining chances shown.
 */
package com.evmetro.znj.locallife.shake;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ShakeMainActivityTest {

    /** 摇奖广告 (CommonAdPresenter 类型 16) 带活动商品打开; 摇一摇抽奖 (gdmmShake draw), 显示结果和剩余次数 */
    @Test
    public void shakingDrawsAndShowsTheResult() throws Exception {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadows.shadowOf(sensorManager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before the activity starts, as in ShakeListenerTest.
        shadow.addSensor(accelerometer);
        ShakeMainActivity activity = Screens.start(ShakeMainActivity.class,
                new Intent().putExtra("intent_key_goods_id", "501"));
        for (float[] values : new float[][]{{0, 0, 9.8f}, {120, 80, 9.8f}, {-120, -80, 9.8f}}) {
            // Readings are 80 ms apart, above the listener's 70 ms gap.
            Thread.sleep(80);
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
        }
        // settle runs so the draw's result is on screen before the text is read.
        Screens.settle();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("恭喜你摇中了10元无门槛券"));
        assertTrue(texts, texts.contains("剩余2次机会"));
    }
}
