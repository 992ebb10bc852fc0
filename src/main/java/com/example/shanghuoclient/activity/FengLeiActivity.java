/*
 * A fragment that shows a two-level goods catalogue: four top tabs each pick a parent id,
 * FengLeiAsync loads that parent's sub-categories into the left list, and ShangPingAsync loads the
 * goods of one sub-category into the right list. Tabs, left rows and the first load all feed the
 * same path: set goodPid or fenleiId, then call FengLeiAsync, which itself calls ShangPingAsync
 * for row 0. The static lists xiaoFengLeiList and xiaoFengLeiSPList hold the current rows, and a
 * row's position is used as the index into them. Constants.itemp carries the highlighted left row,
 * and the static isRun flag stops visibility changes from starting a new category load while one
 * is running. A notice banner is filled from the "shyinyetime" preferences.
 */
package com.example.shanghuoclient.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanghuoclient.R;
import com.example.shanghuoclient.adapter.FengLeiAdapter;
import com.example.shanghuoclient.adapter.ItemAdapter;
import com.example.shanghuoclient.model.XiaoFengLeiInfo;
import com.example.shanghuoclient.model.XiaoFengLeiSPInfo;
import com.example.shanghuoclient.utils.Constants;
import com.example.shanghuoclient.utils.ImageLoadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FengLeiActivity extends Fragment {
    private boolean isScroll = true;
    /**
     * Parent id sent as the goodPid query parameter; the tabs map 1 to "10000", 2 to "20000", 3 to
     * "30000" and 4 to "40000".
     */
    String goodPid = "10000";
    private ListView left_listView;
    private LayoutInflater localInflater;
    /**
     * Sub-categories of the current parent, in the order the server sent them; left row n is
     * element n.
     */
    public static LinkedList<XiaoFengLeiInfo> xiaoFengLeiList = new LinkedList<XiaoFengLeiInfo>();
    /**
     * Goods of the current sub-category; right row n is element n, and a tap reads its fields from
     * here.
     */
    public static LinkedList<XiaoFengLeiSPInfo> xiaoFengLeiSPList = new LinkedList<XiaoFengLeiSPInfo>();
    private Button fenlei_lingshi;
    private Button fenlei_yinliao;
    private Button fenlei_shuiguo;
    private Button fenlei_rihua;
    /**
     * Loading dialog that ShangPingAsync shows with localView as content; every response path
     * tries to dismiss it.
     */
    Dialog localDialog;
    View localView;
    View rootView;
    /**
     * Names shown in the left list, rebuilt from xiaoFengLeiList on each category response.
     */
    private ArrayList<String> arrayList = new ArrayList<String>();
    FengLeiAdapter fengLeiAdapter;
    ItemAdapter itemAdapter;
    /**
     * Sub-category id that ShangPingAsync sends as goodsTypeId; set from row 0 after a category
     * load or from a tapped left row.
     */
    String fenleiId;
    ListView right_listview;
    ImageLoadUtils imgLoadUtils;
    /**
     * Tab number from 1 to 4; onCreateView reads it so a recreated view reopens on the tab last
     * chosen.
     */
    int selectedTab = 1;
    public static boolean isRun = true;
    RelativeLayout tishi_ryt;
    TextView tishi_context;
    ImageView tishi_dele;
    /**
     * Banner flag and text read from preferences in init; only the exact value "true" shows the
     * banner.
     */
    String success;
    String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout params of the XML root are not applied against the
        // container.
        rootView = inflater.inflate(R.layout.activity_fenlei,null);
        localInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The dialog content is inflated once here and reused by every ShangPingAsync call.
        localView = localInflater.inflate(R.layout.load_dialog, null);
        localDialog = new Dialog(getActivity(), R.style.FullScreenDialog);
        imgLoadUtils = new ImageLoadUtils();
        // init must run before the branch below, since it is what assigns the four tab buttons and
        // both adapters.
        init();
        // Each branch highlights one tab and reloads its parent; e.g. selectedTab 3 draws
        // fenlei_shuiguo as pressed, sets goodPid to "30000" and fetches its sub-categories.
        // Unlike the click handlers, Constants.itemp is not reset here.
        if (selectedTab == 1) {
            fenlei_lingshi.setBackgroundResource(R.drawable.fenlei_da_down);
            fenlei_yinliao.setBackgroundResource(R.drawable.fenlei_da_up);
            fenlei_shuiguo.setBackgroundResource(R.drawable.fenlei_da_up);
            fenlei_rihua.setBackgroundResource(R.drawable.fenlei_da_up);
            goodPid = "10000";
            arrayList.clear();
            FengLeiAsync();
        } else if (selectedTab == 2) {
            fenlei_lingshi.setBackgroundResource(R.drawable.fenlei_da_up);
            fenlei_yinliao.setBackgroundResource(R.drawable.fenlei_da_down);
            fenlei_shuiguo.setBackgroundResource(R.drawable.fenlei_da_up);
            fenlei_rihua.setBackgroundResource(R.drawable.fenlei_da_up);
            goodPid = "20000";
            arrayList.clear();
            FengLeiAsync();
        } else if (selectedTab == 3) {
            fenlei_lingshi.setBackgroundResource(R.drawable.fenlei_da_up);
            fenlei_yinliao.setBackgroundResource(R.drawable.fenlei_da_up);
            fenlei_shuiguo.setBackgroundResource(R.drawable.fenlei_da_down);
            fenlei_rihua.setBackgroundResource(R.drawable.fenlei_da_up);
            goodPid = "30000";
            arrayList.clear();
            FengLeiAsync();
        } else if (selectedTab == 4) {
            fenlei_lingshi.setBackgroundResource(R.drawable.fenlei_da_up);
            fenlei_yinliao.setBackgroundResource(R.drawable.fenlei_da_up);
            fenlei_shuiguo.setBackgroundResource(R.drawable.fenlei_da_up);
            fenlei_rihua.setBackgroundResource(R.drawable.fenlei_da_down);
            goodPid = "40000";
            arrayList.clear();
            FengLeiAsync();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any change of visibility, either way, first closes a showing loading dialog.
        if (localDialog != null && localDialog.isShowing()) {
            localDialog.dismiss();
        }
        // Becoming visible goes back to the first tab. While a category request is running,
        // isRun is false, so further visibility changes do not start another one.
        if (isVisibleToUser && isRun) {
            isRun = false;
            Log.e("==", "setUserVisibleHint----------------");
            goodPid = "10000";
            selectedTab = 1;
            Constants.itemp = 0;
            // The tabs are redrawn to match, once onCreateView has made them.
            if (fenlei_lingshi != null) {
                fenlei_lingshi.setBackgroundResource(R.drawable.fenlei_da_down);
                fenlei_yinliao.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_shuiguo.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_rihua.setBackgroundResource(R.drawable.fenlei_da_up);
            }
            // The old rows are emptied and both adapters told, so the previous parent's data is
            // not shown while the new request runs; the null checks cover calls made before
            // onCreateView.
            arrayList.clear();
            xiaoFengLeiList.clear();
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }
            xiaoFengLeiSPList.clear();
            if (fengLeiAdapter != null) {
                fengLeiAdapter.notifyDataSetChanged();
            }
            FengLeiAsync();
        }
    }



    public void init() {
        // The banner is driven by the same preferences file the close button clears below.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("shyinyetime", Context.MODE_PRIVATE);
        success = sharedPreferences.getString("success", "");
        content = sharedPreferences.getString("content", "");
        tishi_ryt = (RelativeLayout) rootView.findViewById(R.id.tishi_ryt);
        tishi_context = (TextView) rootView.findViewById(R.id.tishi_context);
        tishi_dele = (ImageView) rootView.findViewById(R.id.tishi_dele);
        // When success is empty the banner's visibility is left as the layout defines it.
        if (!TextUtils.isEmpty(success)) {//判断字符串是否为空
            if (success.equals("true")) {//判断字符串里面的内容是否相同
                tishi_ryt.setVisibility(View.VISIBLE);
                tishi_context.setText(content);
            } else {
                tishi_ryt.setVisibility(View.GONE);
            }
        }
        // Closing the banner hides it and blanks five keys; commit writes them at once, so the
        // next init finds success empty and does not turn the banner on.
        tishi_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tishi_ryt.setVisibility(View.GONE);
                SharedPreferences shyytime = getActivity().getSharedPreferences("shyinyetime", Context.MODE_PRIVATE);
                SharedPreferences.Editor reditor = shyytime.edit();
                reditor.putString("success", "");
                reditor.putString("content", "");
                reditor.putString("status", "");
                reditor.putString("createTime", "");
                reditor.putString("id", "");
                reditor.commit();
            }
        });

        fenlei_lingshi = (Button) rootView.findViewById(R.id.fenlei_lingshi);
        fenlei_yinliao = (Button) rootView.findViewById(R.id.fenlei_yinliao);
        fenlei_shuiguo = (Button) rootView.findViewById(R.id.fenlei_shuiguo);
        fenlei_rihua = (Button) rootView.findViewById(R.id.fenlei_rihua);


        fenlei_lingshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenlei_lingshi.setBackgroundResource(R.drawable.fenlei_da_down);
                fenlei_yinliao.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_shuiguo.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_rihua.setBackgroundResource(R.drawable.fenlei_da_up);
                // Each tab sets its parent id, records selectedTab, and moves the left highlight
                // back to row 0 before reloading.
                goodPid = "10000";
                selectedTab = 1;
                Constants.itemp = 0;
                arrayList.clear();
                FengLeiAsync();
            }
        });
        fenlei_yinliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenlei_lingshi.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_yinliao.setBackgroundResource(R.drawable.fenlei_da_down);
                fenlei_shuiguo.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_rihua.setBackgroundResource(R.drawable.fenlei_da_up);
                goodPid = "20000";
                selectedTab = 2;
                Constants.itemp = 0;
                arrayList.clear();
                FengLeiAsync();
            }
        });
        fenlei_shuiguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenlei_lingshi.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_yinliao.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_shuiguo.setBackgroundResource(R.drawable.fenlei_da_down);
                fenlei_rihua.setBackgroundResource(R.drawable.fenlei_da_up);
                goodPid = "30000";
                selectedTab = 3;
                Constants.itemp = 0;
                arrayList.clear();
                Log.i("2@@@@@@", String.valueOf(arrayList));
                FengLeiAsync();
            }
        });
        fenlei_rihua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenlei_lingshi.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_yinliao.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_shuiguo.setBackgroundResource(R.drawable.fenlei_da_up);
                fenlei_rihua.setBackgroundResource(R.drawable.fenlei_da_down);
                goodPid = "40000";
                selectedTab = 4;
                Constants.itemp = 0;
                arrayList.clear();
                FengLeiAsync();
            }
        });
        // 商品
        right_listview = (ListView) rootView.findViewById(R.id.pinned_istView);
        // The goods adapter is given the image loader created in onCreateView.
        fengLeiAdapter = new FengLeiAdapter(getActivity(), imgLoadUtils);
        right_listview.setAdapter(fengLeiAdapter);
        // 分类
        left_listView = (ListView) rootView.findViewById(R.id.left_listview);
        // The left adapter starts with no names; FengLeiAsync supplies them through setData.
        itemAdapter = new ItemAdapter(getActivity());
        left_listView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();

        left_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position becomes the highlighted row, and the notify redraws the left
                // list to show it.
                Constants.itemp = position;
                itemAdapter.notifyDataSetChanged();

                // xiaoFengLeiList is in the same order as the names given to itemAdapter, so the
                // row position selects the matching category.
                fenleiId = xiaoFengLeiList.get(position).getId();
                ShangPingAsync();
            }
        });
        // A tapped good opens ProductDetailActivity with its id, names, sales count, both prices
        // and stock as extras.
        right_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),ProductDetailActivity.class);
                intent.putExtra("shangpingid",xiaoFengLeiSPList.get(position).getId());
                intent.putExtra("shangpingname",xiaoFengLeiSPList.get(position).getGoodsName());
                intent.putExtra("shangpingxq",xiaoFengLeiSPList.get(position).getGoodsSalesName());
                intent.putExtra("shangpingxl",xiaoFengLeiSPList.get(position).getSalesAmount());
                intent.putExtra("shangpingyuanjiage",xiaoFengLeiSPList.get(position).getGoodsPrice());
                intent.putExtra("shangpingjiage",xiaoFengLeiSPList.get(position).getGoodsSalesPrice());
                intent.putExtra("shangpingkucun",xiaoFengLeiSPList.get(position).getStockAmount());
                startActivity(intent);
            }
        });
    }

    public void FengLeiAsync() {
        // This method does not show the loading dialog itself; it only closes one left showing
        // before the new request.
        if (localDialog != null && localDialog.isShowing()) {
            localDialog.dismiss();
        }
        try {
            // goodPid is appended unencoded; it is only ever one of the four fixed numeric ids set
            // by the tabs.
            String url = Constants.HTTP_URL_GOODS + "/client/goods/getGoodsTypeList.action?goodPid=" + goodPid;
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Content-Type", "application/json; charset=utf-8");
            // The request runs in the background and the handler methods below are called back
            // with the body as a String or with the error.
            client.get(getActivity(), url, null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    // An empty body skips parsing but still falls through to resetting isRun
                    // below.
                    if (!TextUtils.isEmpty(response)) {
                        Log.i("*******************", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "success" key makes getString throw, which the catch below
                            // swallows with a stack trace.
                            String success = jsonObject.getString("success");
                            if (success.equals("true")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("goodsTypeList");
                                Gson gson = new Gson();
                                // Gson fills one XiaoFengLeiInfo per JSON object; the TypeToken
                                // keeps the LinkedList element type, which plain Class literals
                                // would lose.
                                LinkedList<XiaoFengLeiInfo> tempList = gson.fromJson(jsonArray.toString(), new TypeToken<LinkedList<XiaoFengLeiInfo>>() {
                                }.getType());
                                xiaoFengLeiList.clear();
                                xiaoFengLeiList.addAll(tempList);
                                // The names are rebuilt from xiaoFengLeiList so they keep its order,
                                // which the left click relies on.
                                arrayList.clear();
                                for (int i = 0; i < xiaoFengLeiList.size(); i++) {
                                    String goodName = xiaoFengLeiList.get(i).getGoodName();
                                    arrayList.add(goodName);
                                }
                                Log.e("~!!~~~~~~~~", arrayList.toString());
                                itemAdapter.setData(arrayList);
                                itemAdapter.notifyDataSetChanged();

                                // The first sub-category is loaded by default, matching
                                // Constants.itemp being reset to 0 by the callers. The previous
                                // goods go first, so a parent with no sub-category shows none.
                                xiaoFengLeiSPList.clear();
                                fengLeiAdapter.notifyDataSetChanged();
                                // With an empty goodsTypeList this get(0) throws; the catch
                                // swallows it, the left list and the goods list stay empty, and no
                                // goods request is made.
                                fenleiId = xiaoFengLeiList.get(0).getId();//取第一个分类的ID
                                ShangPingAsync();
                            } else {
                                if (localDialog != null && localDialog.isShowing()) {
                                    localDialog.dismiss();
                                }
                                // A response with success other than "true" only shows a short
                                // toast; the lists keep what they held.
                                Toast.makeText(getActivity(), "请求失败，请检查网络！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // isRun is restored on every success path, including parse errors, so the next
                    // time the fragment becomes visible it reloads again.
                    isRun = true;
                    if (localDialog != null && localDialog.isShowing()) {
                        localDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                    if (localDialog != null && localDialog.isShowing()) {
                        localDialog.dismiss();
                    }
                    isRun = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShangPingAsync() {
        // The dialog is shown before the request and stays up until one of the callbacks below
        // closes it.
        localDialog.setContentView(localView);
        localDialog.show();

        try {
            // fenleiId must already be set, by FengLeiAsync from row 0 or by the left click from
            // the tapped row.
            String url = Constants.HTTP_URL_GOODS + "/client/goods/getGoodsListByGoodsTypeId.action?goodsTypeId=" + fenleiId;
            Log.i("TAG_ShangPIng!@!@", url);
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Content-Type", "application/json; charset=utf-8");
            client.get(getActivity(), url, null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        Log.i("*******************", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            if (success.equals("true")) {
                                // Goods come under the key "GoodsList", with a capital G, unlike
                                // "goodsTypeList" in the category reply.
                                JSONArray jsonArray = jsonObject.getJSONArray("GoodsList");
                                Gson gson = new Gson();
                                LinkedList<XiaoFengLeiSPInfo> shangpingList = gson.fromJson(jsonArray.toString(), new TypeToken<LinkedList<XiaoFengLeiSPInfo>>() {
                                }.getType());
                                // The static list is cleared and refilled in place, then passed to
                                // the adapter as its data.
                                xiaoFengLeiSPList.clear();
                                xiaoFengLeiSPList.addAll(shangpingList);

                                fengLeiAdapter.setData(xiaoFengLeiSPList);
                                fengLeiAdapter.notifyDataSetChanged();

                                // The right list scrolls back to its first good after each new
                                // sub-category.
                                right_listview.setSelection(0);
                            } else {
                                if (localDialog != null || localDialog.isShowing()) {
                                    localDialog.dismiss();
                                }
                                // A reply whose success is not "true" leaves the previous goods on
                                // screen and shows a short toast.
                                Toast.makeText(getActivity(), "请求失败，请检查网络！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog is closed here on every success path, including empty bodies and
                    // parse errors.
                    if (localDialog != null || localDialog.isShowing()) {
                        localDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                    if (localDialog != null || localDialog.isShowing()) {
                        localDialog.dismiss();
                    }
                    // A failed request leaves the previous goods list on screen. Once the fragment
                    // has left its screen, there is nothing to show the message on.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "错误提示：当前网络异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
