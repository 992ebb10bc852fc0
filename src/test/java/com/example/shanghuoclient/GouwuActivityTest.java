/*
 * Drives the cart and order screens of MyOrderActivity, DinDanActivity and DinDan_DetailsActivity
 * against the local ShopServer, whose data ShopHost reloads before each test, so edits to
 * ShopServer.data last for one test only. Most tests log in as customer 1 by writing its id into
 * the shlogin preferences, open the main screen on its cart page and wait for its two cart rows.
 * Clicks then go through row views built by the adapter, and the tests check both what the screen
 * shows and what the server's data now holds.
 */
package com.example.shanghuoclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shanghuoclient.activity.DinDanActivity;
import com.example.shanghuoclient.activity.DinDan_DetailsActivity;
import com.example.shanghuoclient.activity.EvaluateAnnounceActivity;
import com.example.shanghuoclient.activity.LoginActivity;
import com.example.shanghuoclient.activity.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class GouwuActivityTest extends ShopHost {
	MyOrderActivity main;
	ListView cart;

	/** Opens the main screen on the cart as the customer with id 1, and waits for the rows. */
	void openCart() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("shlogin", Context.MODE_PRIVATE).edit().putString("id", "1").commit();
		// PAGE_INDEX is static and other tests leave it at 0 or 1, so it is set here before the
		// activity is created; 1 selects the cart page.
		MyOrderActivity.PAGE_INDEX = 1;
		main = Robolectric.setupActivity(MyOrderActivity.class);
		cart = (ListView) main.findViewById(R.id.gouwu_listview);
		// The adapter only gets its rows after the server answers, so the wait covers both its
		// creation and its two rows; a wrong count fails after the roughly ten seconds that until
		// polls.
		until(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
	}

	View row(int position) {
		// With no view to reuse, the row is built from the adapter's current data, so reading a
		// row after a click shows what the adapter holds now rather than an older view.
		return cart.getAdapter().getView(position, null, cart);
	}

	String total() {
		// The text reads like 合计：￥35.0, so the tests compare the whole string, prefix included.
		return ((TextView) main.findViewById(R.id.tv_monery)).getText().toString();
	}

	static String serverAmount(int cartRow) {
		// Reads the server's in-memory data rather than an answer, so it sees the amount as
		// stored; cartRow is the index in the whole carts array, not in one customer's list.
		return ShopServer.data.getAsJsonArray("carts").get(cartRow).getAsJsonObject().get("amount").getAsString();
	}

	@Test
	public void loggedOutCartOpensLogin() {
		// No id is saved in shlogin here, so the main screen opens logged out on page 0, and
		// moving the pager to the cart page is what leads to login.
		MyOrderActivity.PAGE_INDEX = 0;
		main = Robolectric.setupActivity(MyOrderActivity.class);
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, MyOrderActivity.PAGE_INDEX);
	}

	@Test
	public void amountsChangeOnServerWithinStock() throws Exception {
		openCart();
		assertEquals("苏打饼干", ((TextView) row(0).findViewById(R.id.tv_gw_name)).getText().toString());
		// The server keeps amounts as strings and adds the step that is sent, so 3 plus one is
		// stored as "4"; the wait needs both the stored amount and the row's number to change.
		row(0).findViewById(R.id.tv_gw_jia).performClick();
		until(() -> "4".equals(serverAmount(0)) && "4".equals(((TextView) row(0).findViewById(R.id.tv_gw_number)).getText().toString()));
		row(0).findViewById(R.id.tv_gw_jian).performClick();
		until(() -> "3".equals(serverAmount(0)) && "3".equals(((TextView) row(0).findViewById(R.id.tv_gw_number)).getText().toString()));

		// Clears the dialogs seen so far, so the null check below concerns only the two clicks on
		// row 1.
		ShadowDialog.reset();
		row(1).findViewById(R.id.tv_gw_jian).performClick();
		// Row 1 holds 1 item, so minus is refused, and the plus below is refused as well, which
		// shows its goods' stock is 1; both refusals come from the app, since no dialog appears
		// and the stored amount stays 1.
		assertEquals("商品数量不可以少于1", ShadowToast.getTextOfLatestToast());
		row(1).findViewById(R.id.tv_gw_jia).performClick();
		assertEquals("亲~库存不够了、", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("1", serverAmount(1));
	}

	@Test
	public void totalAppliesTheCouponOfItsRange() throws Exception {
		openCart();
		main.findViewById(R.id.jiesuan_btn).performClick();
		// With no row selected, checkout only toasts and starts no activity.
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// 10.00 x 3 = 30 is under both thresholds: entry 1's 5 is added.
		row(0).findViewById(R.id.tv_gw_click).performClick();
		until(() -> total().equals("合计：￥35.0"));
		// Select-all adds 50.00 x 1: 80 is between them and stays.
		main.findViewById(R.id.tv_gw_click_01).performClick();
		until(() -> total().equals("合计：￥80.0"));
		// Typing 7 gives 70 + 50 = 120, over 100: entry 0's 10 is taken off.
		((EditText) row(0).findViewById(R.id.tv_gw_number)).setText("7");
		// Setting the text is enough to change the total; no click is needed.
		until(() -> total().equals("合计：￥110.0"));
	}

	@Test
	public void entryZeroTakesItsAmountOffUnderEntryOnesThreshold() throws Exception {
		// Entry 0 becomes 满20减10, under entry 1's 50: 10.00 x 3 = 30 gives 20.
		ShopServer.data.getAsJsonArray("coupons").get(0).getAsJsonObject().addProperty("fullAmount", "20");
		// The coupon is edited in the server data before the screen opens, so any coupons the app
		// loads already carry the change; ShopHost's reload undoes it for later tests.
		openCart();
		row(0).findViewById(R.id.tv_gw_click).performClick();
		until(() -> total().equals("合计：￥20.0"));
	}

	@Test
	public void submittedOrderLeavesCartAndOpensDetails() throws Exception {
		openCart();
		main.findViewById(R.id.tv_gw_click_01).performClick();
		until(() -> total().equals("合计：￥80.0"));
		main.findViewById(R.id.jiesuan_btn).performClick();
		Intent confirm = shadowOf(main).getNextStartedActivity();
		// Robolectric records started activities without starting them, so the confirm screen is
		// built from the recorded intent.
		DinDanActivity dindan = Robolectric.buildActivity(DinDanActivity.class, confirm).setup().get();
		assertEquals(2, ((ListView) dindan.findViewById(R.id.dindan_listview)).getAdapter().getCount());
		assertEquals("合计：￥80.0", ((TextView) dindan.findViewById(R.id.dindan_heji)).getText().toString());
		assertEquals("满50元免配送费", ((TextView) dindan.findViewById(R.id.dindan_youhui)).getText().toString());

		dindan.findViewById(R.id.dindan_tijiao).performClick();
		// Submitting finishes the confirm screen only after the server has taken the order.
		until(() -> dindan.isFinishing());
		// The server removes every selected row of the customer, which leaves the carts array
		// empty, and it stores the total the app sends as totalPrice.
		assertEquals(0, ShopServer.data.getAsJsonArray("carts").size());
		assertEquals("80.0", ShopServer.data.getAsJsonArray("orders").get(0).getAsJsonObject().get("totalPrice").getAsString());
		Intent details = shadowOf(dindan).getNextStartedActivity();
		DinDan_DetailsActivity detail = Robolectric.buildActivity(DinDan_DetailsActivity.class, details).setup().get();
		ListView goods = (ListView) detail.findViewById(R.id.details_listview);
		assertEquals(2, goods.getAdapter().getCount());
		// A new order has status "1": no comment button.
		assertEquals(View.GONE, goods.getAdapter().getView(0, null, goods).findViewById(R.id.pinglun_btn).getVisibility());
	}

	@Test
	public void finishedOrderCommentOpensEvaluate() {
		// Built by hand, with status "6" and one goods entry given as a JSON string in goodsList,
		// so the details screen needs no server.
		Intent intent = new Intent().putExtra("id", "9").putExtra("status", "6")
				.putExtra("goodsList", "[{\"goodsId\":\"3\",\"goodsName\":\"巧克力礼盒\",\"goodsPicB\":\"pics/3.png\",\"amount\":\"1\"}]");
		DinDan_DetailsActivity detail = Robolectric.buildActivity(DinDan_DetailsActivity.class, intent).setup().get();
		ListView goods = (ListView) detail.findViewById(R.id.details_listview);
		View comment = goods.getAdapter().getView(0, null, goods).findViewById(R.id.pinglun_btn);
		assertEquals(View.VISIBLE, comment.getVisibility());
		comment.performClick();
		Intent evaluate = shadowOf(detail).getNextStartedActivity();
		assertEquals(EvaluateAnnounceActivity.class.getName(), evaluate.getComponent().getClassName());
		// The evaluate screen gets goodsId, goodsPicB and the order id under the extra names
		// asserted here.
		assertEquals("3", evaluate.getStringExtra("shangping_id"));
		assertEquals("pics/3.png", evaluate.getStringExtra("shangping_pic"));
		assertEquals("9", evaluate.getStringExtra("ord_id"));
	}
}
