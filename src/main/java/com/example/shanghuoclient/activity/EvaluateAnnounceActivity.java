package com.example.shanghuoclient.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.example.shanghuoclient.R;
import com.example.shanghuoclient.utils.Constants;
import com.example.shanghuoclient.utils.ImageLoadUtils;

/**
 * Comment screen for one goods of an order: the header and the goods picture.
 */
public class EvaluateAnnounceActivity extends HeaderActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		initHeader("评价");
		ImageView evaluate_image = (ImageView) findViewById(R.id.evaluate_image);
		ImageLoadUtils.setImage(Constants.HTTP_URL_SHOP + "/" + getIntent().getStringExtra("shangping_pic"), evaluate_image, this);
	}
}
