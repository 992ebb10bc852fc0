/*
 * Stand-in for the Baidu location SDK (a location device, not served): the options the app
 * sets. Only the scan span is kept; the mode and coordinate type are taken and dropped, since the
 * device's fix is handed on as it comes.
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;

	public void setLocationMode(LocationMode locationMode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
