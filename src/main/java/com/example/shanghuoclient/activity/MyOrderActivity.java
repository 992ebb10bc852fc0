/*
 * Hosts a two-page ViewPager of the category and cart fragments and opens it at the page index
 * held in a static.
 */
package com.example.shanghuoclient.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.shanghuoclient.R;

/**
 * Main screen: page 0 the categories, page 1 the cart, opened at PAGE_INDEX.
 */
public class MyOrderActivity extends FragmentActivity {
	/**
	 * Read once in onCreate; GouwuActivity sets it to 1 before sending a guest to login.
	 */
	public static int PAGE_INDEX = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
		viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Any position other than 0 yields a cart page.
				return position == 0 ? new FengLeiActivity() : new GouwuActivity();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
		viewpager.setCurrentItem(PAGE_INDEX);
	}
}
