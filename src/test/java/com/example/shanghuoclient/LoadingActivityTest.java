/*
 * Checks the launch screen with location permission granted and one GPS fix simulated before
 * launch: the screen must save the server's notice and the fix into preferences, and only later
 * open the main screen. The fix has to be in place before launch because LocationClient.start()
 * first hands each enabled provider's last known fix to its listeners.
 */
package com.example.shanghuoclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.example.shanghuoclient.activity.MyOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

public class LoadingActivityTest extends ShopHost {
	@Test
	public void splashSavesNoticeAndLocationThenOpensMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		// The simulated fix becomes the provider's last known location, which
		// LocationClient.start() passes on at once.
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Starts whatever activity the manifest marks as the launcher, not a class named here.
		Activity splash = launch(launch);

		SharedPreferences notice = app.getSharedPreferences("shyinyetime", Context.MODE_PRIVATE);
		until(() -> notice.contains("content"));
		// The answer's success flag is saved as text next to the notice content.
		assertEquals("true", notice.getString("success", null));
		assertEquals(ShopServer.data.getAsJsonObject("notice").get("content").getAsString(), notice.getString("content", null));
		SharedPreferences place = app.getSharedPreferences("shdingwei", Context.MODE_PRIVATE);
		// Coordinates are saved as text, so 31.23 reads back as "31.23".
		assertEquals("31.23", place.getString("weidu", null));
		assertEquals("121.47", place.getString("jindu", null));

		// Nothing has started yet, even after the notice is saved and until has idled further, so
		// the main screen opens after a delay; the next wait allows about ten more seconds.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(MyOrderActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
