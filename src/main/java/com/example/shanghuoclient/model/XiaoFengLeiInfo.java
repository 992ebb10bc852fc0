/*
 * Holds an id and a goodName, read only through getters.
 */
package com.example.shanghuoclient.model;

public class XiaoFengLeiInfo {
	private String id;
	private String goodName;

	public String getId() {
		return id;
	}

	public String getGoodName() {
		return goodName;
	}
}
