/*
 * Shows the goods of one order, one row each, in the same diangdan_info_item layout as the order
 * list: image, name, current price, struck-through original price and quantity. It also shows a
 * review button on every row when the static DinDan_DetailsActivity.statuType is "6". Clicking
 * that button opens EvaluateAnnounceActivity with the row's goods id and picture path and the
 * static DinDan_DetailsActivity.id as the order id. Both static fields are read at bind or click
 * time, not copied when the adapter is built. setData swaps the list reference without refreshing.
 */
package com.example.shanghuoclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.shanghuoclient.R;
import com.example.shanghuoclient.activity.DinDan_DetailsActivity;
import com.example.shanghuoclient.activity.EvaluateAnnounceActivity;
import com.example.shanghuoclient.model.DinDan_DetailsListBean;
import com.example.shanghuoclient.utils.Constants;
import com.example.shanghuoclient.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class DinDan_DetailsListInfoAdapter extends BaseAdapter {
	// 定义Context
	private Context mContext;
	// 定义整体布局
	RelativeLayout layout;

	ImageLoadUtils imageLoadUtils;

	private LayoutInflater inflater;
	private SharedPreferences sharedPreferences;
	String userId;

	public DinDan_DetailsListInfoAdapter(Context pContext, ImageLoadUtils mImageLoadUtils) {

		mContext = pContext;

		imageLoadUtils = mImageLoadUtils;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Empty until setData runs, so the list shows no rows before then; a null list would make
	 * getCount throw.
	 */
	public List<DinDan_DetailsListBean> productList = new ArrayList<DinDan_DetailsListBean>(); // 适配器数据源

	/**
	 * Does not notify the list, so the caller must refresh after calling this.
	 */
	public void setData(List<DinDan_DetailsListBean> myList) {

		productList = myList;
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return productList.size();
	}

	/**
	 * 加载listview数据，包括商品图片
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// position is final because the click listener below captures it to pick the bean when the
		// button is pressed.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.diangdan_info_item, null);
			holder.fenlei_list_image = (ImageView) convertView.findViewById(R.id.fenlei_list_image);
			holder.chanping_name = (TextView) convertView.findViewById(R.id.chanping_name);
			holder.jiage_text = (TextView) convertView.findViewById(R.id.jiage_text);
			holder.tv_cheap_price = (TextView) convertView.findViewById(R.id.tv_cheap_price);
			holder.pinglun_btn = (Button) convertView.findViewById(R.id.pinglun_btn);
			holder.tv_cheap_shuliang = (TextView) convertView.findViewById(R.id.tv_cheap_shuliang);
			// Forced visible once per inflated row; recycled rows keep it.
			holder.tv_cheap_shuliang.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image URL is the shop base, a slash, and the bean's picture path.
		ImageLoadUtils.setImage(Constants.HTTP_URL_SHOP + "/" + productList.get(position).getGoodsPicB(), holder.fenlei_list_image, mContext);

		holder.chanping_name.setText(productList.get(position).getGoodsName());

		holder.jiage_text.setText("¥" + productList.get(position).getCurrentPrice());

		holder.tv_cheap_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
		holder.tv_cheap_price.setText("¥" + productList.get(position).getOriginalPrice());

		holder.tv_cheap_shuliang.setText("x"+ productList.get(position).getAmount());

		// 订单状态为"6"时显示评论按钮
		if(DinDan_DetailsActivity.statuType.equals("6")) {

			// statuType is the same for all rows, so either every row shows the button or none
			// does; a null statuType makes the equals call above throw.
			holder.pinglun_btn.setVisibility(View.VISIBLE);
		} else {

			// This branch is needed for recycled rows: a button made visible on an earlier bind
			// would otherwise stay visible after the status changes.
			holder.pinglun_btn.setVisibility(View.GONE);
		}

		// A new listener replaces the old one on each bind, so a recycled row's button always uses
		// the position it currently shows.
		holder.pinglun_btn.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent=new Intent(mContext, EvaluateAnnounceActivity.class);

				// Extras are read by key in EvaluateAnnounceActivity: "shangping_id",
				// "shangping_pic" and "ord_id".
				intent.putExtra("shangping_id", productList.get(position).getGoodsId());
				intent.putExtra("shangping_pic", productList.get(position).getGoodsPicB());
				// The order id comes from the static field at click time, not at bind time.
				intent.putExtra("ord_id", DinDan_DetailsActivity.id);
				mContext.startActivity(intent);

			}
		} );
		return convertView;
	}
	/**
	 * 辅助类，用来缓存View对象
	 */
	class ViewHolder {
		public ImageView fenlei_list_image = null;
		public TextView chanping_name = null;
		public TextView tv_cheap_price = null;
		public TextView jiage_text = null;
		public Button pinglun_btn = null;
		public TextView tv_cheap_shuliang = null;

	}

}
