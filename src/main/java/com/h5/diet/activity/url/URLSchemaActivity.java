/*
 * Turns an incoming link into a jump to an in-app screen. The link's authority chooses the target,
 * and its query parameters id, url, title and typeId supply the values, which are copied into a
 * Bundle for the target screen. The route and id are also shown in a text view. This screen always
 * finishes after routing, and finishes at once if there is no intent or no data URI.
 */
package com.h5.diet.activity.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.ad.ADActivity;
import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.market.MarketDetailActivity;
import com.h5.diet.activity.market.MarketMainActivity;
import com.h5.diet.activity.market.OrderDetialActivity;
import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.activity.sport.SportDetailActivity;
import com.h5.diet.activity.talkeatdrink.TalkEatDrinkDetailActivity;
import com.h5.diet.util.StringUtil;

/**
 * 普通跳转
 * 
 */
public class URLSchemaActivity extends BaseActivity
{
	/**
	 * Shows the parsed route and id, which helps when checking which link was received.
	 */
	private TextView contentView;
	/**
	 * Application context, used as the starting context for every target screen.
	 */
	private Context		context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up the text view, and routeIntent runs
		// after initViews because it writes to that view.
		setContentView(R.layout.activity_url_schema);
		context = getApplicationContext();
		initViews();
		routeIntent();
	}

	private void initViews()
	{
		contentView = (TextView) findViewById(R.id.url_schema_content_tv);
	}

	/**
	 * 内部定义URLSchema格式：[scheme]://[path]?key1=value1&key2=value2&key3=value3
	 * [path]:跳转地址标识，通过标识去定位具体哪个页面
	 * [key-value...]:参数，通常为id
	 */
	private void routeIntent()
	{
		// Without the guard, a null intent would fail on the getData call below.
		Intent intent = getIntent();
		if(intent == null){
			finish();
		}else{
			intent.getScheme();
			Uri uri = intent.getData();
			if(uri != null){
				String path = StringUtil.trimOrEmpty(uri.getAuthority());
				String id = StringUtil.trimOrEmpty(uri.getQueryParameter("id"));	

				contentView.setText("path:" + path + ",id:" + id);
				// 打开指定页面
				openTarget(path, id,
						StringUtil.trimOrEmpty(uri.getQueryParameter("url")),
						StringUtil.trimOrEmpty(uri.getQueryParameter("title")),
						StringUtil.trimOrEmpty(uri.getQueryParameter("typeId")));
			}else{
				finish();
			}
		}
		
	}
	/**
	 * Compares the key case-sensitively against fixed names and starts at most one screen. A key
	 * that matches no branch starts nothing, but the activity still finishes.
	 */
	private void openTarget(String path, String id, String url, String title, String typeId)
	{
		Bundle bundle = new Bundle();
		if(path.equals("meal")){			
			// 套餐
			bundle.putString("id", id);
			startActvity(context, MealPlanDetailActivity.class, bundle);
		}else if(path.equals("thin")){
			// 减肥一书
			bundle.putString("id", id);
			// The three diet routes share DailyDietDetailActivity and differ only in this type
			// value: thin is 1, fat is 2 and food is 3.
			bundle.putInt("type", 1);
			startActvity(context, DailyDietDetailActivity.class, bundle);
		}else if(path.equals("fat")){
			// 增重养胖
			bundle.putString("id", id);
			bundle.putInt("type", 2);
			startActvity(context, DailyDietDetailActivity.class, bundle);
		}else if(path.equals("food")){
			// 食材百科
			bundle.putString("id", id);
			bundle.putInt("type", 3);
			startActvity(context, DailyDietDetailActivity.class, bundle);
		}else if(path.equals("sport")){
			// 运动G点
			bundle.putString("id", id);
			startActvity(context, SportDetailActivity.class, bundle);
		}else if(path.equals("talk")){
			// 吃货说
			bundle.putString("id", id);
			// This is the only route that forwards typeId.
			bundle.putString("typeId", typeId);
			startActvity(context, TalkEatDrinkDetailActivity.class, bundle);
		}else if(path.equals("photo")){
			// 手机摄影，无
			bundle.putString("id", id);
		}else if(path.equals("goods")){
			// 商品详情
			bundle.putString("id", id);
			startActvity(context, MarketDetailActivity.class, bundle);
		}else if(path.equals("events")){
			// 特惠活动
			bundle.putString("eventid", id);
			// Events and orders carry the link's id under their own keys, "eventid" and "orderid",
			// not "id".
			startActvity(context, SpecialEventDetialActivity.class, bundle);
		}else if(path.equals("goodsList")){
			// 商品列表
			startActvity(context, MarketMainActivity.class, bundle);
		}else if(path.equals("order")){
			// 订单详情
			bundle.putString("orderid", id);
			startActvity(context, OrderDetialActivity.class, bundle);
		}else if(path.equals("adv")){
			// 广告
			bundle.putString("url", url);
			bundle.putString("title", title);
			// Ads ignore the id and take the url and title parameters instead.
			startActvity(context, ADActivity.class, bundle);
		}else if(path.equals("bracelet")){
			// 手环
			mEventManager.sendEvent(
					"toBraceletMain",
					(Intent) null);
		}
		// Reached after every branch, so this routing screen never stays open.
		finish();
	}
}
