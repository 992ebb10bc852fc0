/*
 * Goods record behind FengLeiAdapter's rows and the tests' goods lists; every value, prices and
 * counts included, is kept as a string and shown unchanged.
 */
package com.example.shanghuoclient.model;

public class XiaoFengLeiSPInfo {
	private String id;
	private String goodsName;
	private String goodsSalesName;
	private String salesAmount;
	private String goodsPrice;
	private String goodsSalesPrice;
	private String stockAmount;
	/**
	 * Picture file name, joined to the shop base URL before download.
	 */
	private String goodsPicB;

	public String getId() {
		return id;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsSalesName() {
		return goodsSalesName;
	}

	public String getSalesAmount() {
		return salesAmount;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsSalesPrice() {
		return goodsSalesPrice;
	}

	public String getStockAmount() {
		return stockAmount;
	}

	public String getGoodsPicB() {
		return goodsPicB;
	}
}
