/*
 * Coupon record that GouwuActivity parses from couponList and hands to the cart adapter; all four
 * values stay strings.
 */
package com.example.shanghuoclient.model;

public class YouHuiBean {
	private String id;
	private String fullAmount;
	private String minusAmount;
	private String info;

	public String getId() {
		return id;
	}

	public String getFullAmount() {
		return fullAmount;
	}

	public String getMinusAmount() {
		return minusAmount;
	}

	public String getInfo() {
		return info;
	}
}
