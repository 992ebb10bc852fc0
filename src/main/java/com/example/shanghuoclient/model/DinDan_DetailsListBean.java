/*
 * One goods line of an order as Gson builds it from goodsList; it has getters only, and all
 * values, prices and amount included, are strings.
 */
package com.example.shanghuoclient.model;

public class DinDan_DetailsListBean {
	private String goodsId;
	private String goodsName;
	private String goodsPicB;
	private String currentPrice;
	private String originalPrice;
	private String amount;

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPicB() {
		return goodsPicB;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getAmount() {
		return amount;
	}
}
