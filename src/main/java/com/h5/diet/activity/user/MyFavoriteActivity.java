/*
 * Shows the user's collected products in a swipe list and removes one when the adapter reports a
 * delete. The list is requested again on every resume with the login parameters. The delete is a
 * cancel-collect request for the product at the swiped position, and FavoriteHandler handles both
 * replies. selectedPosition records which row the last delete targeted.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.adapter.CollectProductAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CollectProduct;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 商品收藏列表
 * 
 */
public class MyFavoriteActivity extends BaseActivity implements CollectProductAdapter.OnCollectDeleteListener{

	RequestTask command;
	private EnjoyApplication app;
	private SwipeListView swipeListView;
	private Resources resources;
	CollectProductAdapter adapter;
	Context context;
	/**
	 * onDelete indexes into this list by adapter position, so it must hold the same rows, in the
	 * same order, as the adapter.
	 */
	List<CollectProduct> collectList;
	/**
	 * Set before the cancel request is sent, so it names the row that request is for.
	 */
	int selectedPosition;

	/**
	 * One handler serves both the list request and the cancel request.
	 */
	HttpHandler httpHandler = new FavoriteHandler(this, this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_my_favorite_layout);
		context = getApplicationContext();
		resources = getResources();
		app = (EnjoyApplication) getApplication();
		initViews();
	}

	// 加载收藏列表
	private void loadCollectList()
	{
		UserLoginVo loginVo = app.getUserLoginVo();
		ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		if (loginVo != null){
			param.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));

			param.add(new BasicNameValuePair("h5_role", loginVo.getRole()));

			param.add(new BasicNameValuePair("h5_key", loginVo.getKey()));

		}
		RequestCommand.getInstance().requestProductCollectList(context, httpHandler, param);
		
	}

	private void initViews()
	{
		showReturnButton(true);
		setTitleName("我的收藏");
		swipeListView = (SwipeListView) findViewById(R.id.my_favorite_list_lv);
		adapter = new CollectProductAdapter(context, swipeListView);
		swipeListView.setAdapter(adapter);
		adapter.setOnDeleteListener(this);
		
		int screenWidth = DensityUtil.getScreenWidth(context);
		// Screen width minus 70dp, converted to pixels. On a 1080px-wide screen at density 3, this
		// gives 1080 - 210 = 870.
		int offset = screenWidth - DensityUtil.dip2px(context, 70.0F);
		swipeListView.setOffsetLeft(offset);
		swipeListView.setSwipeListViewListener(new FavoriteSwipeListener(this));
	}


	@Override
	public void onDelete(int position)
	{
		selectedPosition = position;
		// Only the product id is sent; the row stays in collectList here.
		String productId = collectList.get(position).getProductId();
		// 发起取消收藏请求
		UserLoginVo loginVo = app.getUserLoginVo();
		ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		if (loginVo != null){
			param.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			param.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			param.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		RequestCommand.getInstance().requestProductCancelCollect(context, httpHandler, productId, param);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Loading here rather than in onCreate means the list is fetched again each time the
		// screen comes back to the front.
		loadCollectList();
		// Flag 0 on resume and 1 on pause mark the two ends of the "favourite" timing.
		recordTime("favourite", 0);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		recordTime("favourite", 1);
	}
}
