/*
 * Cart row parsed with Gson from shoppingCartList, plus a check state that the screens change.
 */
package com.example.shanghuoclient.model;

public class GouwuMainBean {
	private String id;
	private String goodsName;
	private String goodsPicB;
	private String currentPrice;
	private String originalPrice;
	private String amount;
	private String stockAmount;
	/**
	 * Check state read by getCheckedList and set by the select-all box; a row starts unchecked
	 * unless its JSON carries itemClick.
	 */
	private boolean itemClick;
	private boolean hint;

	public String getId() {
		return id;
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

	/**
	 * The only setter among the server fields, so the amount can be changed on the client.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStockAmount() {
		return stockAmount;
	}

	public boolean isItemClick() {
		return itemClick;
	}

	public void setItemClick(boolean itemClick) {
		this.itemClick = itemClick;
	}

	public boolean isHint() {
		return hint;
	}
}
