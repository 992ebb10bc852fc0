/*
 * Shows a shopping cart and keeps its total up to date. Each row gets minus and plus controls that
 * send a change of one unit to the server through editGoodesNumber. Each row also has a checkbox
 * that flips its bean's isItemClick flag and redraws the list. Every getView call goes over the
 * whole of the static picList to total the selected items, applies one of the two offers in
 * youhuiList, and writes the result to tv_monery, to the external select-all checkbox and to the
 * static fields at the end of the class. Because picList and the result fields are static, all
 * instances and other classes share them, and the values are those from the most recent bind.
 */
package com.example.shanghuoclient.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shanghuoclient.R;
import com.example.shanghuoclient.model.GouwuMainBean;
import com.example.shanghuoclient.model.ToastUtil;
import com.example.shanghuoclient.model.YouHuiBean;
import com.example.shanghuoclient.utils.Constants;
import com.example.shanghuoclient.utils.ImageLoadUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;

public class GouwuShoppingAdapter extends BaseAdapter {

	/**
	 * The raw selected total, before any offer, shown when that total is zero.
	 */
	double lingyuan;
	// 定义Context
	private Context mContext;

	private ImageLoadUtils imageLoadUtils;

	private LayoutInflater localInflater = null;
	private Dialog localDialog=null;

	/**
	 * Static, so every instance shares one list; each constructor call resets it to an empty list
	 * until setData runs.
	 */
	public static ArrayList<GouwuMainBean> picList;

	private LinkedList<YouHuiBean> youhuiList;


	private BigDecimal goodesPrice;
	private BigDecimal goodesNumber;
	private boolean isAllTrue;
	private CheckBox tv_gw_click_01;
	private TextView tv_monery;

	/**
	 * man and manjian come from the first youhuiList entry's full and minus amounts, manmian and
	 * manmianyun from the second entry's; m is the total minus manjian, my the total minus
	 * manmianyun, and mz the total plus manmianyun.
	 */
	double man, manjian,manmian,manmianyun,m,my,mz;

	public GouwuShoppingAdapter(){

	}

	public GouwuShoppingAdapter(Context mContext,LinkedList<YouHuiBean> youhuiList,ImageLoadUtils imageLoadUtils,ArrayList<GouwuMainBean> picList,TextView tv_monery, CheckBox tv_gw_click_01) {
		super();
		this.mContext = mContext;
		this.imageLoadUtils = imageLoadUtils;
		// The list argument is not stored; rows appear only once setData supplies a list.
		GouwuShoppingAdapter.picList = new ArrayList<GouwuMainBean>();
		this.tv_monery = tv_monery;

		this.youhuiList = youhuiList;
		this.tv_gw_click_01 = tv_gw_click_01;
	}
	@Override
	public int getCount() {
		return picList.size();
	}

	@Override
	public Object getItem(int position) {

		return picList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void setData(ArrayList<GouwuMainBean> list) {
		// Stores the caller's list by reference, so setAmount and setItemClick calls made here
		// change the caller's beans too.
		picList = list;
		notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 加载布局为一个视图
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_gouwu_main, null);
		// A new row is inflated on every call, so the listeners and text watcher below are always
		// attached to fresh views.
		TextView tv_gw_surplus = (TextView) view.findViewById(R.id.tv_gw_surplus); //库存

		TextView tv_gw_price_yuan = (TextView) view.findViewById(R.id.tv_gw_price_yuan); //原价
		tv_gw_price_yuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
		tv_gw_price_yuan.setText("￥"+picList.get(position).getOriginalPrice());
		TextView tv_gw_name = (TextView) view.findViewById(R.id.tv_gw_name);  //商品名字
		tv_gw_name.setText(picList.get(position).getGoodsName());
		TextView tv_gw_price = (TextView) view.findViewById(R.id.tv_gw_price);  //现价
		tv_gw_price.setText("￥"+picList.get(position).getCurrentPrice());
		final TextView tv_gw_number = (TextView) view.findViewById(R.id.tv_gw_number);   //数量
		tv_gw_number.setText(picList.get(position).getAmount());
		ImageView tv_gw_image = (ImageView) view.findViewById(R.id.tv_gw_image); //商品图片
		ImageLoadUtils.setImage(Constants.HTTP_URL_SHOP + "/" + picList.get(position).getGoodsPicB(),tv_gw_image,mContext);

		TextView tv_gw_jian = (TextView) view.findViewById(R.id.tv_gw_jian);  //商品数量减一
		final TextView tv_gw_jia = (TextView) view.findViewById(R.id.tv_gw_jia);  //商品数量加一
		tv_gw_jian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At amount 1 only a toast is shown; otherwise the server is asked to apply "-1",
				// and the local count changes only after it reports success. A non-numeric amount
				// throws NumberFormatException.
				if(Integer.parseInt(picList.get(position).getAmount()) == 1){
					ToastUtil.showShort(mContext, "商品数量不可以少于1");
				}
				else{
					editGoodesNumber(picList.get(position).getId(),"-1",position);
				}
			}
		});
		tv_gw_jia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Compares stock with the number shown on screen; stock 5 with 5 shown blocks the
				// increase and disables this plus button, and the next redraw brings a fresh
				// clickable one.
				if(Integer.parseInt(picList.get(position).getStockAmount()) <= Integer.parseInt(tv_gw_number.getText().toString().trim())){
					ToastUtil.showShort(mContext, "亲~库存不够了、");
					tv_gw_jia.setClickable(false);
				}
				else{
					editGoodesNumber(picList.get(position).getId(),"1",position);
				}
			}
		});
		CheckBox tv_gw_click = (CheckBox) view.findViewById(R.id.tv_gw_click);
		// Items whose current price is the literal string "null" never show as checked, and the
		// click handler below forces their flag to false.
		if(picList.get(position).isItemClick() && !("null".equals(picList.get(position).getCurrentPrice()))){
			tv_gw_click.setChecked(true);
		}
		tv_gw_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean itemClick = picList.get(position).isItemClick();
				if(!("null".equals(picList.get(position).getCurrentPrice()))){
					// Any item click unchecks select-all; the total pass on the next bind checks
					// it again if every item is selected.
					tv_gw_click_01.setChecked(false);
					if(itemClick){
						picList.get(position).setItemClick(false);
						notifyDataSetChanged();
					}
					else{
						picList.get(position).setItemClick(true);
						notifyDataSetChanged();
					}
				}else{
					picList.get(position).setItemClick(false);
					notifyDataSetChanged();
				}
			}
		});

		// The total is rebuilt from zero on each bind, over all items and not just the row being
		// bound.
		boolean allSelected = true;
		allMonery = new BigDecimal("0");

		for (int i=0;i<picList.size();i++)
		{
			if(picList.get(i).isItemClick() && !("null".equals(picList.get(i).getCurrentPrice()))){
				goodesPrice = new BigDecimal(picList.get(i).getCurrentPrice());
				goodesNumber =new BigDecimal(picList.get(i).getAmount());
				// Done in BigDecimal from the strings; price "12.50" times amount "2" adds 25.00.
				allMonery = goodesPrice.multiply(goodesNumber).add(allMonery);
			}
			// Only the selection flag counts here, so a single unselected item, including one with
			// a "null" price, leaves select-all unchecked.
			if(!(picList.get(i).isItemClick())){
				allSelected = false;
			}
		}

		tv_gw_click_01.setChecked(allSelected);   //  判断商品是不是都被选择
		// youhuiList must have at least two entries, or get(1) throws; an empty amount counts as
		// 0, and a non-numeric one makes Double.valueOf throw.
		if(TextUtils.isEmpty(youhuiList.get(0).getFullAmount())){
			man = 0.0;
		}else{
			man = Double.valueOf(youhuiList.get(0).getFullAmount());
		}
		if(TextUtils.isEmpty(youhuiList.get(0).getMinusAmount())){
			manjian = 0.0;
		}else{
			manjian = Double.valueOf(youhuiList.get(0).getMinusAmount());
		}
		if(TextUtils.isEmpty(youhuiList.get(1).getFullAmount())){
			manmian = 0.0;
		}else{
			manmian = Double.valueOf(youhuiList.get(1).getFullAmount());
		}
		if(TextUtils.isEmpty(youhuiList.get(1).getMinusAmount())){
			manmianyun = 0.0;
		}else{
			manmianyun = Double.valueOf(youhuiList.get(1).getMinusAmount());
		}

		// From here on the values are doubles, so the text shows Java's double form, such as 25.0
		// rather than 25.00.
		m = allMonery.doubleValue() - manjian;
		my = allMonery.doubleValue() - manmianyun;
		mz = allMonery.doubleValue() + manmianyun;


		lingyuan = allMonery.doubleValue();
		// With nothing selected the text shows 0.0, and hejijiage, youhuiID and youhuijeishao keep
		// their earlier values.
		if(allMonery.doubleValue() == 0){
			tv_monery.setText("合计：￥"+ lingyuan);
		}else{   // 不为0
			// With man 100, manjian 10, manmian 50 and manmianyun 5: a total of 120 shows 110.0
			// with the first offer; 60 shows 60.0 with the second; 30 shows mz, 35.0, with the
			// second.
			if(allMonery.doubleValue() >= man){
				if(allMonery.doubleValue() >= manmian){
					tv_monery.setText("合计：￥"+ m);
					hejijiage = m ;
					youhuiID = youhuiList.get(0).getId();
					youhuijeishao = youhuiList.get(0).getInfo();
				}else{
					tv_monery.setText("合计：￥"+ m);
					hejijiage = m ;
					youhuiID = youhuiList.get(0).getId();
					youhuijeishao = youhuiList.get(0).getInfo();
				}
			}else{
				if(allMonery.doubleValue() < manmian){
					tv_monery.setText("合计：￥"+ mz);
					hejijiage = mz ;
					youhuiID = youhuiList.get(1).getId();
					youhuijeishao = youhuiList.get(1).getInfo();
				}else{
					tv_monery.setText("合计：￥"+ allMonery.doubleValue());
					hejijiage = allMonery.doubleValue() ;
					youhuiID = youhuiList.get(1).getId();
					youhuijeishao = youhuiList.get(1).getInfo();
				}
			}
		}

		// INVISIBLE hides the row but keeps its space in the list.
		if(picList.get(position).isHint()){
			view.setVisibility(View.INVISIBLE);
		}
		// Added after the number was set above, so binding itself does not fire it; later integer
		// text is written to the bean and the list redraws, while other text only shows a toast.
		TextWatcher tw = new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				String text = tv_gw_number.getText().toString();
				try {
					Integer.parseInt(text);
					picList.get(position).setAmount(text);
					notifyDataSetChanged();
				} catch (Exception e) {
					ToastUtil.showShort(mContext, "请输入整数");
				}
			}
		};
		tv_gw_number.addTextChangedListener(tw);
		return view;  //返回视图
	}
	/**
	 * Shows a full-screen loading dialog, posts the cart item id and the change ("1" or "-1") to
	 * EDIT_GOODES_NUMBER, and on success moves the local amount at index by one.
	 */
	public void editGoodesNumber(String Id,final String amount,final int index) {
		localInflater =(LayoutInflater)mContext.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View localView = localInflater.inflate(R.layout.load_dialog, null);
		localDialog = new Dialog(mContext, R.style.FullScreenDialog);
		localDialog.setContentView(localView);
		localDialog.show();
		AsyncHttpClient client = new AsyncHttpClient();
		client.addHeader("Content-Type","application/json; charset=utf-8");
		RequestParams param = new RequestParams();
		param.put("id", Id);
		param.put("amount", amount);
		client.post(Constants.EDIT_GOODES_NUMBER, param, new AsyncHttpResponseHandler() {
			// 请求成功
			@Override
			public void onSuccess(String response) {
				if(localDialog!=null||localDialog.isShowing()){
					localDialog.dismiss();
				}
				// Success is judged by a substring match on the raw response, so any other spacing
				// or quoting of the success field counts as a failure.
				if (response.contains("success\":\"true")) {
					if(amount.equals("-1")){

						// index is the row position captured when the request was sent; the bean
						// is changed when the response arrives.
						picList.get(index).setAmount(Integer.parseInt(picList.get(index).getAmount())-1+"");
					}
					else{
						picList.get(index).setAmount(Integer.parseInt(picList.get(index).getAmount())+1+"");
					}

					notifyDataSetChanged();
				} else {
					ToastUtil.showShort(mContext, "修改失败");
				}
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				if(localDialog!=null||localDialog.isShowing()){
					localDialog.dismiss();
				}
				ToastUtil.showShort(mContext, "修改失败");
			}
		});
	}
	/**
	 * Written by getView's total pass and read elsewhere; each holds the value from the latest
	 * bind.
	 */
	public static BigDecimal allMonery; //商品总价
	public static String youhuiID; //优惠券ID
	public static String youhuijeishao; //优惠券说明
	public static double hejijiage; //优惠后的合计价格
}
