/*
 * Runs a keyword search of encyclopedia articles. The search button sends the trimmed keyword
 * through RequestCommand with searchHandler as the callback, the clear button empties the field,
 * and the back button finishes the activity. Results are shown by an EncyListAdapter on a plain
 * ListView, whose item taps go to SearchItemClickListener.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.EncyListAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Ency;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchActivity extends BaseActivity implements View.OnClickListener{

	private Resources resources;
	EncyListAdapter resultAdapter;
	private EnjoyApplication app;
	private ListView resultList;
	Context appContext;
	RequestTask command;
	private EditText keywordEdit;
	private View searchButton;
	private View backButton;
	private View clearButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(SearchActivity.this);
		setContentView(R.layout.activity_ency_search);
		appContext = getApplicationContext();
		resources = getResources();
		app = (EnjoyApplication) getApplication();
		initViews();
		initData();
	}
	
	private void initData(){
	}
	
	private void initViews(){
		showTitle(false);
		keywordEdit = (EditText) findViewById(R.id.ency_serach_et);
		searchButton = findViewById(R.id.ency_search_search_v);
		backButton = findViewById(R.id.ency_search_return_v);
		clearButton = (ImageView) findViewById(R.id.ency_search_close_iv);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.ency_search_lv);
		resultAdapter = new EncyListAdapter(app, SearchActivity.this, appContext);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchItemClickListener(SearchActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ency_search_return_v:
			finish();
			break;
		case R.id.ency_search_close_iv:
			keywordEdit.setText("");
			break;
		case R.id.ency_search_search_v:
			doSearch();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Maps the type ids 10 to 13 and 20 to 25 to their section titles; 10 gives the same title as
	 * EncyActivity's default typeDesc. Any other id, such as 14 or 19, returns an empty string.
	 */
	final String getTypeTitle(int typeId){
		String title = "";
		if(typeId == 10){
			title = "热门推荐";
		}else if(typeId == 11){
			title = "热门收藏";
		}else if(typeId == 12){
			title = "本月热榜";
		}else if(typeId == 13){
			title = "本周热榜";
		}else if(typeId == 20){
			title = "五行饮食";
		}else if(typeId == 21){
			title = "24节气与饮食";
		}else if(typeId == 22){
			title = "外食族饮食技巧";
		}else if(typeId == 23){
			title = "吃对了就瘦了";
		}else if(typeId == 24){
			title = "减重误区";
		}else if(typeId == 25){
			title = "娱乐趣闻";
		}
		return title;
	}
	
	/**
	 * Receives search responses; it is created as a field initializer, so it exists before any
	 * click.
	 */
	HttpHandler searchHandler = new SearchHandler(SearchActivity.this, this);
	
	private void doSearch(){
		// Empty text shows a toast and sends nothing. The check runs on the untrimmed text, so a
		// field holding only spaces passes and is sent as an empty keyword after trim(); for
		// example, "   " is sent as keywords="".
		if(TextUtils.isEmpty(keywordEdit.getText())){
			ToastUtils.showToast(appContext, "搜索条件不能是空");
		}else{
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("keywords", keywordEdit.getText().toString().trim()));
			searchHandler.setShow(true);
			RequestCommand.getInstance().requestEncySearch(appContext, searchHandler, params);
		}
	}

	List<Ency> results;
	
}
