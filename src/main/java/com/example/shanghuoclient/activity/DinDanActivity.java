/*
 * Builds the order-confirmation screen from cart state that GouwuShoppingAdapter keeps in static
 * fields. The checked rows are copied once when the screen opens, while the coupon id and the
 * total are read again at submit time. Submitting posts the customer id, coupon, total and the
 * comma-joined cart ids. A reply whose success is "true" opens the order details with the returned
 * order and closes this screen; any other reply shows a toast.
 */
package com.example.shanghuoclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanghuoclient.R;
import com.example.shanghuoclient.adapter.DinDanListInfoAdapter;
import com.example.shanghuoclient.adapter.GouwuShoppingAdapter;
import com.example.shanghuoclient.model.GouwuMainBean;
import com.example.shanghuoclient.utils.Constants;
import com.example.shanghuoclient.utils.ImageLoadUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Confirm order: the checked cart rows, the coupon and the total that GouwuShoppingAdapter
 * worked out; submitting turns those rows into an order and opens its details.
 */
public class DinDanActivity extends HeaderActivity {
	/**
	 * Snapshot taken in onCreate; later cart changes do not reach it, and addOrderAsync sends
	 * exactly these rows.
	 */
	ArrayList<GouwuMainBean> checkedList;

	/**
	 * The rows the cart counts in its total: checked, with a price.
	 */
	public static ArrayList<GouwuMainBean> getCheckedList() {
		// A new list on each call, so callers may keep it; rows are visited in picList order.
		ArrayList<GouwuMainBean> list = new ArrayList<GouwuMainBean>();
		for (GouwuMainBean bean : GouwuShoppingAdapter.picList) {
			// The price test compares with the text "null", so a checked row is left out only when
			// its price came back as that word.
			if (bean.isItemClick() && !("null".equals(bean.getCurrentPrice()))) {
				list.add(bean);
			}
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dindan);
		initHeader("确认订单");
		checkedList = getCheckedList();
		DinDanListInfoAdapter adapter = new DinDanListInfoAdapter(this, new ImageLoadUtils());
		adapter.setData(checkedList);
		ListView dindan_listview = (ListView) findViewById(R.id.dindan_listview);
		dindan_listview.setAdapter(adapter);
		TextView dindan_youhui = (TextView) findViewById(R.id.dindan_youhui);
		// The coupon text and the total come straight from the cart adapter's statics, so they
		// show what the cart last computed.
		dindan_youhui.setText(GouwuShoppingAdapter.youhuijeishao);
		TextView dindan_heji = (TextView) findViewById(R.id.dindan_heji);
		dindan_heji.setText("合计：￥" + GouwuShoppingAdapter.hejijiage);
		Button dindan_tijiao = (Button) findViewById(R.id.dindan_tijiao);
		dindan_tijiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addOrderAsync();
			}
		});
	}

	public void addOrderAsync() {
		ArrayList<String> ids = new ArrayList<String>();
		for (GouwuMainBean bean : checkedList) {
			ids.add(bean.getId());
		}
		RequestParams param = new RequestParams();
		// The customer id saved at login; an empty string is sent when none is stored.
		param.put("userId", getSharedPreferences("shlogin", MODE_PRIVATE).getString("id", ""));
		param.put("couponId", GouwuShoppingAdapter.youhuiID);
		param.put("totalPrice", String.valueOf(GouwuShoppingAdapter.hejijiage));
		// Cart ids joined with commas, e.g. rows 3 and 7 give "3,7"; with no rows the value is an
		// empty string.
		param.put("shoppingCartIds", TextUtils.join(",", ids));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Constants.ADDORDERUSERID, param, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				Log.i("*******************", response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A missing success or order key throws and lands in the catch below, which
					// only logs it.
					if (jsonObject.getString("success").equals("true")) {
						JSONObject order = jsonObject.getJSONObject("order");
						Intent intent = new Intent(DinDanActivity.this, DinDan_DetailsActivity.class);
						intent.putExtra("id", order.getString("id"));
						intent.putExtra("status", order.getString("status"));
						intent.putExtra("goodsList", order.getJSONArray("goodsList").toString());
						startActivity(intent);
						// Finishing here takes this screen off the back stack, so back from the
						// details does not return to it.
						finish();
					} else {
						Toast.makeText(DinDanActivity.this, "提交订单失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				Toast.makeText(DinDanActivity.this, "错误提示：当前网络异常", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
