/*
 * Drives MyOrderActivity's category page against the shop server data through Robolectric. It
 * checks the lists and rows the page shows, switching categories and sub-categories, and opening a
 * goods detail. It also covers returning after a swipe, surviving answers that come before the
 * view exists or after the screen is gone, and the saved notice banner.
 */
package com.example.shanghuoclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shanghuoclient.activity.FengLeiActivity;
import com.example.shanghuoclient.activity.MyOrderActivity;
import com.example.shanghuoclient.activity.ProductDetailActivity;
import com.example.shanghuoclient.model.XiaoFengLeiSPInfo;
import com.example.shanghuoclient.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

public class FengLeiActivityTest extends ShopHost {
	@Before
	public void firstPage() {
		// PAGE_INDEX is static and the cart page sets it to 1, so every test resets it to open on
		// the category page.
		MyOrderActivity.PAGE_INDEX = 0;
	}

	static String goodsName(ListView list, int position) {
		// Goods rows hold XiaoFengLeiSPInfo, so the adapter item is cast to read its name.
		return ((XiaoFengLeiSPInfo) list.getAdapter().getItem(position)).getGoodsName();
	}

	@Test
	public void buttonsRowsAndGoods() throws Exception {
		MyOrderActivity main = Robolectric.setupActivity(MyOrderActivity.class);
		ListView left = (ListView) main.findViewById(R.id.left_listview);
		ListView right = (ListView) main.findViewById(R.id.pinned_istView);
		// The goods list fills only after the server answers, so the assertions follow the until
		// on two rows.
		until(() -> right.getAdapter().getCount() == 2);
		assertEquals("饼干", left.getAdapter().getItem(0));
		assertEquals("巧克力", left.getAdapter().getItem(1));
		assertEquals("苏打饼干", goodsName(right, 0));
		assertEquals("夹心饼干", goodsName(right, 1));
		View row = right.getChildAt(0);
		// The first visible row shows the price with a ¥ prefix and the sales with their label, as
		// FengLeiAdapter formats them.
		assertEquals("¥10.00", ((TextView) row.findViewById(R.id.jiage_text)).getText().toString());
		assertEquals("销量：120", ((TextView) row.findViewById(R.id.xiaoliang_text)).getText().toString());
		until(() -> ((ImageView) row.findViewById(R.id.fenlei_list_image)).getDrawable() != null);

		// Switching the top tab reloads both lists, so the left names and the first goods change
		// together.
		main.findViewById(R.id.fenlei_yinliao).performClick();
		until(() -> "橙汁".equals(goodsName(right, 0)));
		assertEquals("果汁", left.getAdapter().getItem(0));
		assertEquals("矿泉水", left.getAdapter().getItem(1));

		// Clicking sub-category 1 loads its goods and stores 1 in Constants.itemp, the row that
		// ItemAdapter highlights.
		left.performItemClick(null, 1, 1);
		until(() -> "矿泉水".equals(goodsName(right, 0)));
		assertEquals(1, Constants.itemp);

		// A goods click starts ProductDetailActivity with each shown field as a string extra.
		right.performItemClick(null, 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		String[][] extras = {{"shangpingid", "5"}, {"shangpingname", "矿泉水"}, {"shangpingxq", "550ml"}, {"shangpingxl", "300"},
				{"shangpingyuanjiage", "2.00"}, {"shangpingjiage", "1.50"}, {"shangpingkucun", "100"}};
		for (String[] extra : extras) {
			assertEquals(extra[1], detail.getStringExtra(extra[0]));
		}
	}

	static Object first(ListView list) {
		// Returns null for an empty list, so the until condition can run before data arrives.
		return list.getAdapter().getCount() > 0 ? list.getAdapter().getItem(0) : null;
	}

	static int drawn(MyOrderActivity main, int tab) {
		// The drawable resource a tab's background was created from, which shows the state the tab
		// is drawn in.
		return shadowOf(main.findViewById(tab).getBackground()).getCreatedFromResId();
	}

	@Test
	public void tabsMatchTheListAfterSwipingAwayAndBack() throws Exception {
		MyOrderActivity main = Robolectric.setupActivity(MyOrderActivity.class);
		ListView left = (ListView) main.findViewById(R.id.left_listview);
		main.findViewById(R.id.fenlei_shuiguo).performClick();
		until(() -> "苹果".equals(first(left)));
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		// Swiping to the cart and back makes the category page load again from its first category.
		pager.setCurrentItem(1);
		pager.setCurrentItem(0);
		until(() -> "饼干".equals(first(left)));
		// After the reload the tab images must match it: fenlei_lingshi drawn with fenlei_da_down,
		// and the earlier chosen fenlei_shuiguo with fenlei_da_up.
		assertEquals(R.drawable.fenlei_da_down, drawn(main, R.id.fenlei_lingshi));
		assertEquals(R.drawable.fenlei_da_up, drawn(main, R.id.fenlei_shuiguo));
	}

	@Test
	public void categoryAnswersBeforeTheViewDoNotCrash() throws Exception {
		// The pager gives the hint before it creates the view, so the answers can come first.
		FengLeiActivity page = new FengLeiActivity();
		FengLeiActivity.isRun = true;
		page.setUserVisibleHint(true);
		until(() -> FengLeiActivity.isRun);
		// The second round runs without the goodsTypes data, still before any view exists.
		ShopServer.data.remove("goodsTypes");
		page.setUserVisibleHint(true);
		until(() -> FengLeiActivity.isRun);
	}

	@Test
	public void goodsFailingAfterTheScreenIsGoneDoNotCrash() throws Exception {
		ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class).setup();
		ListView right = (ListView) screen.get().findViewById(R.id.pinned_istView);
		until(() -> right.getAdapter().getCount() == 2);
		// The server answers only once the screen is gone, and then fails.
		synchronized (ShopServer.class) {
			ShopServer.data.remove("goods");
			((ListView) screen.get().findViewById(R.id.left_listview)).performItemClick(null, 1, 1);
			// Destroy runs inside the lock, before the answer to the click's request can be
			// handled.
			screen.pause().stop().destroy();
		}
		// Passes once the latest dialog is no longer showing after the failed answer.
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bannerShowsSavedNoticeAndCloseBlanksIt() {
		SharedPreferences notice = RuntimeEnvironment.getApplication().getSharedPreferences("shyinyetime", Context.MODE_PRIVATE);
		// commit writes synchronously, so the notice is stored before the activity is created.
		notice.edit().putString("success", "true").putString("content", "今日休息").commit();
		MyOrderActivity main = Robolectric.setupActivity(MyOrderActivity.class);
		View banner = main.findViewById(R.id.tishi_ryt);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("今日休息", ((TextView) main.findViewById(R.id.tishi_context)).getText().toString());

		// Closing the banner hides it and overwrites both saved values with empty strings instead
		// of removing them.
		main.findViewById(R.id.tishi_dele).performClick();
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals("", notice.getString("success", null));
		assertEquals("", notice.getString("content", null));
	}
}
