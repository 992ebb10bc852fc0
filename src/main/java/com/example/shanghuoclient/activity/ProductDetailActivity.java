/*
 * Shows one goods as text lines: name, details, current and original price, sales, stock and
 * number, each taken from an intent extra.
 */
package com.example.shanghuoclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.shanghuoclient.R;

/**
 * Shows the goods that FengLeiActivity hands on in its extras.
 */
public class ProductDetailActivity extends HeaderActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		initHeader("商品详情");
		Intent intent = getIntent();
		TextView product_info = (TextView) findViewById(R.id.product_info);
		// String concatenation turns a missing extra into the text "null" on its line instead of
		// failing.
		product_info.setText(intent.getStringExtra("shangpingname")
				+ "\n" + intent.getStringExtra("shangpingxq")
				+ "\n现价：¥" + intent.getStringExtra("shangpingjiage")
				+ "\n原价：¥" + intent.getStringExtra("shangpingyuanjiage")
				+ "\n销量：" + intent.getStringExtra("shangpingxl")
				+ "\n库存：" + intent.getStringExtra("shangpingkucun")
				+ "\n编号：" + intent.getStringExtra("shangpingid"));
	}
}
