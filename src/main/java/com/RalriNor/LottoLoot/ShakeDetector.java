/*
 * Watches the accelerometer through static state shared by all callers and reports shakes to one
 * registered ShakeListener. startListening() stores the listener and registers with the sensor
 * service once, while stopListening() unregisters and clears the manager so a later start
 * registers again. Each reading must come at least 500 ms after the last shake, and its
 * acceleration is then compared with a threshold chosen by a saved preference.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * A class for detecting shaking device.  This class is implemented as a singleton
 * to it may be called from the activity, and the activity restarted, and not cause
 * this to start twice!
 *
 */
public class ShakeDetector
{
	private static SensorManager sensorManager = null;
	/**
	 * Set when registration succeeds and on each detected shake; readings within 500 ms of it are
	 * ignored.
	 */
	private static long lastShakeTime;
	private static ShakeListener shakeListener = null;
	private static boolean listening = false;


	// Listens for sensor events (see handleSensorEvent())
	private static SensorEventListener sensorListener = new SensorEventListener()
	{
		public void onAccuracyChanged(Sensor sensor, int accuracy)
		{
			// no-op
		}

		public void onSensorChanged(SensorEvent event)
		{
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			{
				handleSensorEvent(event);
			}
		}
	};

	public static void stopListening()
	{
		if (listening && (sensorManager != null) && (sensorListener != null))
		{
			sensorManager.unregisterListener(sensorListener);
			sensorManager = null;
		}
	}

	public static boolean startListening(ShakeListener l)
	{
		// The listener is replaced even when already registered, so the latest caller receives
		// shakes.
		shakeListener = l;
		// Only a null manager triggers registration; a call made while already registered just
		// swaps the listener and returns the current flag.
		if (sensorManager == null)
		{
			//The application context is kept by PerformDrawing.java
			
			sensorManager = (SensorManager) PerformDrawing.getAppContext().getSystemService(Context.SENSOR_SERVICE);
			
			if (sensorManager != null)
			{
				// There are sensors.  Get one
				List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
				if (sensors.size() > 0)
				{
					listening = sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					    SensorManager.SENSOR_DELAY_NORMAL);
							
					lastShakeTime = System.currentTimeMillis();
				} else
				{
					listening = false;
				}
			} else
			{
				listening = false;
			}
		}

		// Clearing the manager after a failed registration lets the next call try again.
		if (!listening && (sensorManager != null))
		{
			sensorManager = null;
		}
		return listening;
	}


	private static void handleSensorEvent(SensorEvent event)
	{
		
		// How long has it been since the last shake event?
		long now = System.currentTimeMillis();
		if (now - lastShakeTime >= 500)
		{
			//Retrieve preferences
		    SharedPreferences pref = PerformDrawing.getAppContext().getSharedPreferences("LotteryPreferences",
			Context.MODE_PRIVATE);
			// Position 2 is the default; values outside 0 to 5 leave shakeDelta at 6.
			int shakePosition = pref.getInt("PreferenceShakePosition", 2); 
			float shakeDelta = 6;
			
			boolean continueShake = true;
			switch (shakePosition)
			{
			case 0: //Lightest shake
				shakeDelta = 5;
				break;
			case 1: 
				shakeDelta = 5.5f;
				break;
			case 2: 
				shakeDelta = 6f;
				break;
			case 3: 
				shakeDelta = 7f;
				break;
			case 4: //Heaviest shake
				shakeDelta = 8f;
				break;
			case 5: //Never shake
				continueShake = false;
				break;
			}
			
			
			// Retrieve the acceleration only along the x, y and z axis
			float[] values = event.values;
			
			float x = values[0];
			float y = values[1];
			float z = values[2];
			// Compute the acceleration
			float acceleration = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
			boolean shaking = acceleration > shakeDelta;

			// Record the time that this shake occurred if it is indeed a shake
			if (shaking)
			{
				// Position 5 still records the time, so suppressed shakes also start the 500 ms
				// gap.
				lastShakeTime = now;
				if (continueShake)
				{
					shakeListener.onShake();
				}
			}
		}
	}
}
