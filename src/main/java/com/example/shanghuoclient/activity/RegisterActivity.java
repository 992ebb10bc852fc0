/*
 * Register screen that inflates only the shared header layout and sets its title and back button.
 */
package com.example.shanghuoclient.activity;

import android.os.Bundle;

import com.example.shanghuoclient.R;

public class RegisterActivity extends HeaderActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.header);
		initHeader("注册");
	}
}
