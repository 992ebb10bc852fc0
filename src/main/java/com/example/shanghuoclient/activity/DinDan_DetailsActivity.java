/*
 * Turns the goodsList JSON text from the intent into DinDan_DetailsListBean rows with Gson and
 * shows them in a list.
 */
package com.example.shanghuoclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.example.shanghuoclient.R;
import com.example.shanghuoclient.adapter.DinDan_DetailsListInfoAdapter;
import com.example.shanghuoclient.model.DinDan_DetailsListBean;
import com.example.shanghuoclient.utils.ImageLoadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Order details: the order's id, status and goods (JSON) come in the intent; the statics are set
 * before the list binds, since DinDan_DetailsListInfoAdapter reads them.
 */
public class DinDan_DetailsActivity extends HeaderActivity {
	/**
	 * Shared with the list adapter; each opening of this screen overwrites both values.
	 */
	public static String statuType;
	public static String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dindan_details);
		initHeader("订单详情");
		Intent intent = getIntent();
		// These are the extras DinDanActivity puts after a successful order: id, status and
		// goodsList.
		id = intent.getStringExtra("id");
		statuType = intent.getStringExtra("status");
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// DinDan_DetailsListBean objects instead of plain maps.
		ArrayList<DinDan_DetailsListBean> goodsList = new Gson().fromJson(intent.getStringExtra("goodsList"), new TypeToken<ArrayList<DinDan_DetailsListBean>>() {
		}.getType());
		DinDan_DetailsListInfoAdapter adapter = new DinDan_DetailsListInfoAdapter(this, new ImageLoadUtils());
		adapter.setData(goodsList);
		ListView details_listview = (ListView) findViewById(R.id.details_listview);
		details_listview.setAdapter(adapter);
	}
}
