/*
 * Binds category goods to list rows through a ViewHolder kept in each row's tag, so recycled rows
 * skip the view lookups. Each bind starts a fresh picture download from the shop base URL plus the
 * goods picture name. It also fills the text views from the record's string fields.
 */
package com.example.shanghuoclient.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shanghuoclient.R;
import com.example.shanghuoclient.model.XiaoFengLeiSPInfo;
import com.example.shanghuoclient.utils.Constants;
import com.example.shanghuoclient.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods rows of the category page, in list order, in layout diangdan_info_item: picture, name,
 * sales name, sales price, struck-through original price and sales amount.
 */
public class FengLeiAdapter extends BaseAdapter {
	private Context mContext;

	ImageLoadUtils imageLoadUtils;

	private LayoutInflater inflater;

	public FengLeiAdapter(Context pContext, ImageLoadUtils mImageLoadUtils) {
		mContext = pContext;
		imageLoadUtils = mImageLoadUtils;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Starts empty, so the list shows no rows before setData is called.
	 */
	public List<XiaoFengLeiSPInfo> productList = new ArrayList<XiaoFengLeiSPInfo>(); // 适配器数据源

	/**
	 * The list is kept by reference; the caller calls notifyDataSetChanged.
	 */
	public void setData(List<XiaoFengLeiSPInfo> myList) {
		productList = myList;
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row inflates and looks up its views; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.diangdan_info_item, null);
			holder.fenlei_list_image = (ImageView) convertView.findViewById(R.id.fenlei_list_image);
			holder.chanping_name = (TextView) convertView.findViewById(R.id.chanping_name);
			holder.person_text = (TextView) convertView.findViewById(R.id.person_text);
			holder.jiage_text = (TextView) convertView.findViewById(R.id.jiage_text);
			holder.tv_cheap_price = (TextView) convertView.findViewById(R.id.tv_cheap_price);
			holder.xiaoliang_text = (TextView) convertView.findViewById(R.id.xiaoliang_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		XiaoFengLeiSPInfo info = productList.get(position);
		// The URL is the base, a slash and the picture name, e.g. picture p1.jpg gives
		// base/p1.jpg.
		ImageLoadUtils.setImage(Constants.HTTP_URL_SHOP + "/" + info.getGoodsPicB(), holder.fenlei_list_image, mContext);
		holder.chanping_name.setText(info.getGoodsName());
		holder.person_text.setText(info.getGoodsSalesName());
		// Prices are shown as sent with only a ¥ prefix, e.g. 10.00 becomes ¥10.00.
		holder.jiage_text.setText("¥" + info.getGoodsSalesPrice());
		holder.tv_cheap_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
		holder.tv_cheap_price.setText("¥" + info.getGoodsPrice());
		// The sales count gets the 销量： label, e.g. 120 shows as 销量：120.
		holder.xiaoliang_text.setText("销量：" + info.getSalesAmount());
		return convertView;
	}

	/**
	 * 辅助类，用来缓存View对象
	 */
	class ViewHolder {
		/**
		 * Each field is filled once, when the row is inflated.
		 */
		public ImageView fenlei_list_image = null;
		public TextView chanping_name = null;
		public TextView person_text = null;
		public TextView jiage_text = null;
		public TextView tv_cheap_price = null;
		public TextView xiaoliang_text = null;
	}
}
