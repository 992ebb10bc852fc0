package com.example.shanghuoclient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * Runs the app under Robolectric against the shop server stand-in, started once per JVM on the
 * port that surefire's shanghuo.url names, with its data restored before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopHost {
	@Before
	public void startShop() throws Exception {
		ShopServer.start(9000);
	}

	/**
	 * Runs the main looper until the condition holds, then a little longer, so that answers
	 * still on their way are handled before the test goes on.
	 */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Starts the activity that the intent names, as the system would. */
	public static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
