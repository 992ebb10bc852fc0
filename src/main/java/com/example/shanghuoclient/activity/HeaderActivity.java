package com.example.shanghuoclient.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.shanghuoclient.R;

/**
 * A screen with the shared header (layout header): its title and a back button that finishes.
 */
public class HeaderActivity extends Activity {
	protected void initHeader(String title) {
		TextView header_title = (TextView) findViewById(R.id.tv_header_title);
		header_title.setText(title);
		Button backbtn = (Button) findViewById(R.id.btn_header_left);
		backbtn.setVisibility(View.VISIBLE);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
