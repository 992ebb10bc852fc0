/*
 * Splash screen that shows a layout for three seconds and then hands over to MyOrderActivity. In
 * onCreate it requests the shop notice, whose response callback saves success, content, status,
 * createTime and id to the "shyinyetime" preferences. It also registers a callback with
 * LocationApplication that saves each reported latitude and longitude to the "shdingwei"
 * preferences. It then configures and starts the location client shared through the application
 * object, and starts MThread. Once the delay ends, MThread opens MyOrderActivity and finishes this
 * screen.
 */
package com.example.shanghuoclient.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.shanghuoclient.R;
import com.example.shanghuoclient.applicatione.LocationApplication;
import com.example.shanghuoclient.utils.Constants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class LoadingActivity extends FragmentActivity implements  View.OnClickListener{
	private LocationClient mLocationClient;
	LocationApplication application = LocationApplication.getInstance();
	SharedPreferences baiduspf;
	SharedPreferences shyytime;
	String mweidu;
	String mjingdu;
	String success;
	String content;
	String status;
	String createTime;
	String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		// The request runs asynchronously, so its results reach the preferences whenever the
		// server answers, possibly after this screen has closed.
		yinyetongzhiAsync();//营业时间接口数据
	   // InitLocation reads this field, so this assignment must come before the call to
	   // InitLocation.
	   mLocationClient = ((LocationApplication) getApplication()).mLocationClient;
	   // Each location delivered through this callback overwrites the "weidu" and "jindu" keys, so
	   // readers of "shdingwei" always see the latest fix.
	   LocationApplication.getData(new LocationApplication.imGetLocation() {					
				@Override
				public void getLocation(BDLocation location) {
					mweidu=String.valueOf(location.getLatitude());
					mjingdu=String.valueOf(location.getLongitude());
					baiduspf = getSharedPreferences("shdingwei", MODE_PRIVATE);
					SharedPreferences.Editor editor =baiduspf.edit();
					editor.putString("weidu", mweidu);
					editor.putString("jindu", mjingdu);
					// commit writes synchronously, so the values are on disk before the callback
					// returns.
					editor.commit();
					Log.e("==", mweidu);
					Log.e("==", mjingdu);
				}
			});
	   InitLocation();
		// The delay runs on its own thread so that the UI thread stays free while the splash
		// layout is shown.
		new MThread().start();
		/*
		 * 给根布局添加点击事件
		 */
		RelativeLayout welcomeRl = (RelativeLayout) findViewById(R.id.rl_loading);
		welcomeRl.setOnClickListener(this);
	}
	/**
	 * 负责加载的线程
	 */
	public class MThread extends Thread{
		@Override
		public void run() {
			try {
				// 3000 ms is the splash duration. An interruption lands in the catch below and
				// skips the move to MyOrderActivity.
				Thread.sleep(3000);
				// Left with back meanwhile: the user no longer wants the app.
				if (isFinishing()) {
					return;
				}
				Intent intent = new Intent(LoadingActivity.this,MyOrderActivity.class);
				startActivity(intent);
				finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	private void InitLocation(){
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
		option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
		// 120000 ms means a new location request every two minutes for as long as the client runs.
		option.setScanSpan(120000);//设置发起定位请求的间隔时间为120000ms
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
	
	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}
	public void yinyetongzhiAsync(){
		try{
		String url = Constants.HTTP_URL_SHOP + "/client//notice/getClientNotice.action";
		AsyncHttpClient client = new AsyncHttpClient();
		client.addHeader("Content-Type", "application/json; charset=utf-8");
		client.get(this, url, null, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(String response) {	
				if (!TextUtils.isEmpty(response)) {
					Log.i("*******************", response);
					try {							
						JSONObject jsonObject = new JSONObject(response);	
						success = jsonObject.getString("success");
						// If the "success" key is missing, getString throws and the catch below
						// skips storing anything, leaving earlier preference values in place.
						if (success.equals("true")) {
							JSONObject reObj = jsonObject.getJSONObject("notice");
							// Each field is assigned only when present and non-null; otherwise it
							// keeps its earlier value, which starts as null, and that value is
							// stored.
							if (!reObj.isNull("content")) {
								content = reObj.getString("content");
							}
							if (!reObj.isNull("status")) {
								status = reObj.getString("status");
							}
							if (!reObj.isNull("createTime")) {
								createTime = reObj.getString("createTime");
							}
							if (!reObj.isNull("id")) {
								id = reObj.getString("id");
							}
							shyytime = getSharedPreferences("shyinyetime", MODE_PRIVATE);
							SharedPreferences.Editor editor = shyytime.edit();
							editor.putString("success", success);
							editor.putString("content", content);
							editor.putString("status", status);
							editor.putString("createTime", createTime);
							editor.putString("id", id);
							editor.commit();								
						} else {						
							shyytime = getSharedPreferences("shyinyetime", MODE_PRIVATE);
							SharedPreferences.Editor editor = shyytime.edit();
							editor.putString("success", success);
							editor.putString("content", "");
							editor.putString("status", "");
							editor.putString("createTime", "");
							editor.putString("id", "");
							editor.commit();	
						}							
					} catch (Exception e) {
						e.printStackTrace();
					}								
				}					
			}		
			@Override
			public void onFailure(Throwable arg0) {
				super.onFailure(arg0);
				Toast.makeText(LoadingActivity.this,"错误提示：当前网络异常", Toast.LENGTH_SHORT).show();
			}
		});			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
