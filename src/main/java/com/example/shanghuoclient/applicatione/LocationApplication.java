/*
 * Creates one LocationClient at app start and forwards each reported location to a single static
 * callback; getInstance returns null until onCreate has run.
 */
package com.example.shanghuoclient.applicatione;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Keeps the one LocationClient of the app and hands each location it reports to the callback
 * given to getData.
 */
public class LocationApplication extends Application {
	private static LocationApplication instance;
	/**
	 * Holds one callback at a time: getData replaces it, and while it is null locations are
	 * dropped.
	 */
	private static imGetLocation getLocation;
	public LocationClient mLocationClient;

	public static LocationApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mLocationClient = new LocationClient(this);
		// Only the listener is registered here; this class does not start the client.
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (getLocation != null) {
					getLocation.getLocation(location);
				}
			}
		});
	}

	public static void getData(imGetLocation location) {
		getLocation = location;
	}

	public interface imGetLocation {
		void getLocation(BDLocation location);
	}
}
