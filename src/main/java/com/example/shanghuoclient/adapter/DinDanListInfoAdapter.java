/*
 * Shows order items from a list of GouwuMainBean, one row each, using the diangdan_info_item
 * layout. Each row has the goods image, the name, the current price, the original price struck
 * through, and the quantity. Rows are recycled through a ViewHolder kept as the view's tag, so
 * child views are looked up only once per inflated row. setData only swaps the list reference, so
 * the caller decides when the list redraws.
 */
package com.example.shanghuoclient.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.shanghuoclient.R;
import com.example.shanghuoclient.model.GouwuMainBean;
import com.example.shanghuoclient.utils.Constants;
import com.example.shanghuoclient.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class DinDanListInfoAdapter extends BaseAdapter {
	// 定义Context
	private Context mContext;
	// 定义整体布局
	RelativeLayout layout;

	ImageLoadUtils imageLoadUtils;

	private LayoutInflater inflater;
	private SharedPreferences sharedPreferences;
	String userId;

	public DinDanListInfoAdapter(Context pContext, ImageLoadUtils mImageLoadUtils) {

		mContext = pContext;

		imageLoadUtils = mImageLoadUtils;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Starts as an empty list so getCount returns 0 before setData is called; passing null to
	 * setData would make getCount throw a NullPointerException.
	 */
	public List<GouwuMainBean> productList = new ArrayList<GouwuMainBean>(); // 适配器数据源

	/**
	 * Keeps the caller's list by reference and does not call notifyDataSetChanged, so new data
	 * appears only when the caller triggers a refresh.
	 */
	public void setData(List<GouwuMainBean> myList) {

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and findViewById run only when the list has no recycled row to offer; the
		// holder stored with setTag lets later binds skip those lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.diangdan_info_item, null);
			holder.fenlei_list_image = (ImageView) convertView.findViewById(R.id.fenlei_list_image);
			holder.chanping_name = (TextView) convertView.findViewById(R.id.chanping_name);
			holder.jiage_text = (TextView) convertView.findViewById(R.id.jiage_text);
			holder.xiaoliang_text = (TextView) convertView.findViewById(R.id.xiaoliang_text);
			holder.add_gouwuche_image = (ImageView) convertView.findViewById(R.id.add_gouwuche_image);
			holder.person_text = (TextView)convertView.findViewById(R.id.person_text);
			holder.tv_cheap_price = (TextView)convertView.findViewById(R.id.tv_cheap_price);
			holder.tv_cheap_shuliang = (TextView)convertView.findViewById(R.id.tv_cheap_shuliang);
			// Set once when the row is created; a recycled row keeps this visibility, so binds do
			// not repeat it.
			holder.tv_cheap_shuliang.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			// A recycled row always carries the holder set above, because this adapter creates
			// every row it gets back.
			holder = (ViewHolder) convertView.getTag();
		}

		// getGoodsPicB is appended to the server base, so it must be a relative path.
		ImageLoadUtils
				.setImage(Constants.HTTP_URL_SHOP + "/" + productList.get(position).getGoodsPicB(), holder.fenlei_list_image, mContext);

		holder.chanping_name.setText(productList.get(position).getGoodsName());
		holder.jiage_text.setText("¥" + productList.get(position).getCurrentPrice());
		// setFlags replaces the whole paint flag set with strike-through alone, and it runs on
		// every bind, whether the row is new or recycled.
		holder.tv_cheap_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
		holder.tv_cheap_price.setText("¥" + productList.get(position).getOriginalPrice());
		// The quantity is prefixed with "x", so an amount of "3" shows as "x3".
		holder.tv_cheap_shuliang.setText("x"+ productList.get(position).getAmount());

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
		public TextView xiaoliang_text = null;
		public ImageView add_gouwuche_image = null;
		public TextView person_text;
		public TextView tv_cheap_shuliang;

	}

}
