/*
 * Lets the user search for a place by keyword and send the chosen one back to the calling screen.
 * onCreate finds the views and creates a Baidu PoiSearch whose results go to a
 * SearchAddrPoiListener holding this activity. onStart sets the hint, attaches a
 * SearchAddrTextWatcher for this activity, and binds the results list to a SearchAddrAdapter.
 * results is protected, so classes in this package can fill it. Tapping a row returns its
 * latitude, longitude and name with RESULT_OK and closes the screen.
 */
package com.sy.client.home.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.sy.client.R;
import com.sy.client.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAddrActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener
{
    private EditText searchEdit;
    private TextView backView;
    private ListView listView;

    PoiSearch poiSearch;
    SearchAddrAdapter adapter;
    /**
     * Indexed directly by list position in onItemClick, and shared with the adapter built in
     * onStart.
     */
    protected List<PoiInfo> results;

    @Override
    public void onClick(View view) {
        if(view==backView){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_addr);
        tintManager.setStatusBarTintResource(R.color.white);

        searchEdit=(EditText) findViewById(R.id.search_title_et_search);
        backView=(TextView) findViewById(R.id.search_title_tv_back);
        listView=(ListView) findViewById(R.id.search_lv_addr_list);

        //根据关键词搜索
        poiSearch=PoiSearch.newInstance();
        SearchAddrPoiListener listener= new SearchAddrPoiListener(this);
        poiSearch.setOnGetPoiSearchResultListener(listener);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The search object created in onCreate is destroyed only after the base class has run its
        // own teardown.
        poiSearch.destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		/*
		 * 将位置信息传回上一个界面
		 */
        Intent i = new Intent();
        // The list has no header view, so the position indexes results directly.
        i.putExtra("latitude", results.get(position).location.latitude);
        i.putExtra("longitude", results.get(position).location.longitude);
        i.putExtra("address", results.get(position).name);

        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // 设置EditText的hint
        SpannableString ss = new SpannableString("请在此输入地名/区域");
        // An absolute size of 15 with dip set to true makes the hint 15dp over its whole length.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(ss);
        searchEdit.setHint(spannedString);

        // 为EditText添加文字改变监听器
        searchEdit.addTextChangedListener(new SearchAddrTextWatcher(this));

        //添加监听器
        backView.setOnClickListener(this);

        // onStart runs each time the screen becomes visible. The list is created only once, so
        // earlier results are kept.
        if(results == null) {
            results = new ArrayList<>();
        }
        // A new adapter is built over the same results list on every onStart and replaces the
        // previous one on the ListView.
        adapter=new SearchAddrAdapter(this,results);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


}
