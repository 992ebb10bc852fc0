package com.example.shanghuoclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shanghuoclient.model.XiaoFengLeiSPInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test (the README's start command runs it; the test command leaves it out):
 * launches the launcher activity against the shop server stand-in, lets the splash run and
 * prints what the main screen then shows.
 */
public class AppStart extends ShopHost {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The main screen shows the notice that the splash saved, whatever the server answered.
		until(() -> shadowOf(splash).peekNextStartedActivity() != null && app.getSharedPreferences("shyinyetime", Context.MODE_PRIVATE).contains("success"));
		Activity main = launch(shadowOf(splash).getNextStartedActivity());
		ListView left = (ListView) main.findViewById(R.id.left_listview);
		ListView right = (ListView) main.findViewById(R.id.pinned_istView);
		until(() -> right.getAdapter().getCount() > 0);

		System.out.println("== " + main.getClass().getSimpleName());
		if (main.findViewById(R.id.tishi_ryt).getVisibility() == View.VISIBLE) {
			System.out.println("通知: " + ((TextView) main.findViewById(R.id.tishi_context)).getText());
		}
		ListAdapter names = left.getAdapter();
		for (int i = 0; i < names.getCount(); i++) {
			System.out.println("分类: " + names.getItem(i));
		}
		ListAdapter goods = right.getAdapter();
		for (int i = 0; i < goods.getCount(); i++) {
			XiaoFengLeiSPInfo info = (XiaoFengLeiSPInfo) goods.getItem(i);
			System.out.println("商品: " + info.getGoodsName() + " " + info.getGoodsSalesName() + " ¥" + info.getGoodsSalesPrice());
		}
	}
}
