/*
 * Stand-in for the JPush push service SDK, which is not served: the app only reports its
 * screens' resume and pause to it, and here nothing is pushed, so both calls do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
