/*
 * Lists diet ratio titles for the diet type given in the intent. onCreate sends a single request,
 * and DietRatioHandler passes the returned list to showList.
 */
package com.h5.diet.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.DietRatio;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 膳食比例（饮食宜忌）列表
 */
public class DietRatioActivity extends BaseActivity {

	Context context;
	int dietType;
	private ListView listView;
	/**
	 * Created at construction, with the activity as its Context.
	 */
	HttpHandler handler = new DietRatioHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diet_ratio);
		context = getApplicationContext();
		// Defaults to 0 when the "diettype" extra is missing. It is sent as text, so 3 becomes
		// "3".
		dietType = getIntent().getIntExtra("diettype", 0);
		setTitleName("饮食宜忌");
		showReturnButton(true);
		listView = (ListView) findViewById(R.id.diet_ratio_lv);
		requestDietRatio();
	}

	private void requestDietRatio() {
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Guests send only the type parameter.
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		params.add(new BasicNameValuePair("type", dietType + ""));
		RequestCommand.getInstance().requestDietRatio(context, handler, params);
	}

	/**
	 * Expects a non-null list. Each title, passed through StringUtil.trimOrEmpty, becomes one row
	 * in the same order, and every call replaces the adapter.
	 */
	void showList(List<DietRatio> list) {
		List<String> titles = new ArrayList<String>();
		for (DietRatio ratio : list) {
			titles.add(StringUtil.trimOrEmpty(ratio.getTitle()));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
}
