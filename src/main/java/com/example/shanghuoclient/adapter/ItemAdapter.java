/*
 * Shows plain category names in the stock one-line text row and highlights the row whose position
 * equals the shared Constants.itemp.
 */
package com.example.shanghuoclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.shanghuoclient.utils.Constants;

import java.util.ArrayList;

/**
 * Sub-category names of the category page's left list; the row at Constants.itemp is drawn as
 * selected.
 */
public class ItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private ArrayList<String> list = new ArrayList<String>();

	public ItemAdapter(Context pContext) {
		inflater = LayoutInflater.from(pContext);
	}

	public void setData(ArrayList<String> myList) {
		// Kept by reference; after changing it or Constants.itemp, the caller must call
		// notifyDataSetChanged for the rows and highlight to update.
		list = myList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		// The root of the stock simple_list_item_1 layout is a TextView, so the row itself is
		// cast.
		TextView name = (TextView) convertView;
		name.setText(list.get(position));
		// Both branches set the background and text colour, so a recycled row never keeps the
		// highlight of the position it showed before.
		if (position == Constants.itemp) {
			name.setBackgroundColor(Color.WHITE);
			name.setTextColor(Color.rgb(0xFF, 0x88, 0x00));
		} else {
			name.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
			name.setTextColor(Color.DKGRAY);
		}
		return convertView;
	}
}
