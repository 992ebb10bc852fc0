/*
 * Stand-in for the Baidu location SDK (a location device, not served): the listener that
 * LocationClient hands each fix to.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
