/*
 * Runs the cart page. Each time the page becomes visible with its view in place, it reads the
 * stored customer id and sends a guest to login. Otherwise it chains two requests, coupons and
 * then the cart rows, before building a fresh GouwuShoppingAdapter. The adapter gets the coupon
 * list, the rows, and the total and select-all views; its static picList is what the select-all
 * box and the checkout button work on. Checkout opens DinDanActivity only when at least one row
 * counts, using DinDanActivity.getCheckedList for that test.
 */
package com.example.shanghuoclient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanghuoclient.R;
import com.example.shanghuoclient.adapter.GouwuShoppingAdapter;
import com.example.shanghuoclient.model.GouwuMainBean;
import com.example.shanghuoclient.model.YouHuiBean;
import com.example.shanghuoclient.utils.Constants;
import com.example.shanghuoclient.utils.ImageLoadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Cart fragment, page 1 of MyOrderActivity. When shown it needs a logged-in customer; it loads
 * the coupons first, because GouwuShoppingAdapter reads entries 0 and 1, then the cart rows.
 */
public class GouwuActivity extends Fragment {
    /**
     * Null until onCreateView runs; setUserVisibleHint uses it to tell whether the views can be
     * filled yet.
     */
    View rootView;
    ListView gouwu_listview;
    CheckBox tv_gw_click_01;
    TextView tv_monery;
    Button jiesuan_btn;
    ImageLoadUtils imgLoadUtils;
    /**
     * Null until the first cart answer arrives; both click handlers treat null as no cart loaded.
     */
    GouwuShoppingAdapter gouwuAdapter;
    /**
     * Set by the coupon request and handed to each new cart adapter.
     */
    LinkedList<YouHuiBean> youhuiList;
    String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the fragment's container receives the returned view.
        rootView = inflater.inflate(R.layout.activity_gouwu, null);
        imgLoadUtils = new ImageLoadUtils();
        gouwu_listview = (ListView) rootView.findViewById(R.id.gouwu_listview);
        tv_gw_click_01 = (CheckBox) rootView.findViewById(R.id.tv_gw_click_01);
        tv_monery = (TextView) rootView.findViewById(R.id.tv_monery);
        jiesuan_btn = (Button) rootView.findViewById(R.id.jiesuan_btn);
        tv_gw_click_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gouwuAdapter != null) {
                    // Every row takes the box's new state, e.g. ticking it with three rows checks
                    // all three; notifyDataSetChanged then redraws them.
                    for (GouwuMainBean bean : GouwuShoppingAdapter.picList) {
                        bean.setItemClick(tv_gw_click_01.isChecked());
                    }
                    gouwuAdapter.notifyDataSetChanged();
                }
            }
        });
        jiesuan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout needs a loaded cart and at least one checked row with a price;
                // otherwise only a toast shows.
                if (gouwuAdapter == null || DinDanActivity.getCheckedList().isEmpty()) {
                    Toast.makeText(getActivity(), "请选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getActivity(), DinDanActivity.class));
                }
            }
        });
        // The pager may mark this page shown before its view exists.
        if (getUserVisibleHint()) {
            loadCart();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both this method and onCreateView call loadCart, so the cart is fetched again whenever
        // the page is shown and its view exists.
        if (isVisibleToUser && rootView != null) {
            loadCart();
        }
    }

    /**
     * Without a saved customer the login opens, and after it the main screen opens on the cart.
     */
    public void loadCart() {
        // Read on every load, so a login made since the last visit is picked up.
        userId = getActivity().getSharedPreferences("shlogin", Context.MODE_PRIVATE).getString("id", "");
        if (TextUtils.isEmpty(userId)) {
            // Set before login starts, so the main screen lands on this page when it is opened
            // again.
            MyOrderActivity.PAGE_INDEX = 1;
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            YouHuiAsync();
        }
    }

    public void YouHuiAsync() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Content-Type", "application/json; charset=utf-8");
        client.get(getActivity(), Constants.YOUHUI, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.i("*******************", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equals("true")) {
                        // The list is stored before GouwuAsync starts, so the cart adapter gets
                        // the coupons from this round.
                        youhuiList = new Gson().fromJson(jsonObject.getJSONArray("couponList").toString(), new TypeToken<LinkedList<YouHuiBean>>() {
                        }.getType());
                        // Chained here: the cart is requested only after the coupons arrived with
                        // success "true".
                        GouwuAsync();
                    } else {
                        Toast.makeText(getActivity(), "请求失败，请检查网络！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Toast.makeText(getActivity(), "错误提示：当前网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void GouwuAsync() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Content-Type", "application/json; charset=utf-8");
        // The customer id goes into the query string as stored, e.g. id 12 gives ?userId=12.
        client.get(getActivity(), Constants.GOUWU_MAIN + "?userId=" + userId, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.i("*******************", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("success").equals("true")) {
                        ArrayList<GouwuMainBean> list = new Gson().fromJson(jsonObject.getJSONArray("shoppingCartList").toString(), new TypeToken<ArrayList<GouwuMainBean>>() {
                        }.getType());
                        // A new adapter is built on every load and replaces the previous one on
                        // the list.
                        gouwuAdapter = new GouwuShoppingAdapter(getActivity(), youhuiList, imgLoadUtils, list, tv_monery, tv_gw_click_01);
                        gouwu_listview.setAdapter(gouwuAdapter);
                        gouwuAdapter.setData(list);
                    } else {
                        Toast.makeText(getActivity(), "请求失败，请检查网络！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors, including a missing shoppingCartList key, are only logged, and
                    // the previous list stays on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Toast.makeText(getActivity(), "错误提示：当前网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
