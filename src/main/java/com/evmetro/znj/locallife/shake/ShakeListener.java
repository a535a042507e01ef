package com.evmetro.znj.locallife.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener
{
	// speed threshold for a shake, and the minimum interval between
	// processed sensor events so they are not handled too frequently
	private static final int SPEED_SHRESHOLD = 3000;
	private static final int UPTATE_INTERVAL_TIME = 70;

	// context
	private Context mContext;

	private SensorManager sensorManager;
	private Sensor sensor;

	// last sensor values
	private float lastX;
	private float lastY;
	private float lastZ;

	// shake callback interface
	public interface OnShakeListener
	{
		public void onShake();
	}

	private OnShakeListener onShakeListener;

	// last refresh time
	private long lastUpdateTime;

	public ShakeListener(Context c)
	{
		mContext = c;
		start();
	}

	public void start()
	{
		// get sensor service
		sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		// use the accelerometer
		if (sensorManager != null)
		{
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}

		if (sensor != null)
		{
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop()
	{
		sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener listener)
	{
		onShakeListener = listener;
	}


	@Override
	public void onSensorChanged(SensorEvent event)
	{
		long currentUpdateTime = System.currentTimeMillis();
		// update once for each UPTATE_INTERVAL_TIME
		long timeInterval = currentUpdateTime - lastUpdateTime;
		if (timeInterval < UPTATE_INTERVAL_TIME)
			return;
		lastUpdateTime = currentUpdateTime;
		// caculate speed
		double speed;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;
		speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
		if (speed >= SPEED_SHRESHOLD)
			onShakeListener.onShake();

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
