/*
 * Shows a paged, pull-to-refresh list of talk-eat-drink entries under a header for the current
 * term. onCreate stores the "isOpenLoading" flag, finds the views, then loadAll sends the term
 * request and the first list request, both through one TalkEatDrinkHandler that writes into
 * response. Pulling in either direction, item clicks, scrolling and the "talkeatdrink_refresh"
 * event are handled by separate listener classes that hold this activity. onLoadComplete clears
 * the loading state and redraws the list, and showCurrentTerm fills the header from a loaded term.
 */
package com.h5.diet.activity.talkeatdrink;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.TalkEatAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.CurrentTermEntity;
import com.h5.diet.model.entity.TalkEatDrink;
import com.h5.diet.model.info.CurrentTerm;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TalkEatDrinkActivity extends BaseActivity {
	
	Context context;
	
	PullToRefreshListView listView;
	TalkEatAdapter adapter;
	
	List<TalkEatDrink> items = new ArrayList<TalkEatDrink>();
	private TalkEatDrink selectedItem;
	int initialPage = 2;
	/**
	 * Sent as the currentindex and pagesize parameters; with these defaults the first request asks
	 * for index 0 with 3 entries.
	 */
	int pageIndex = 0;
	int pageSize = 3;
	
	private ImageView topBgImage;
	private TextView topSolarText;
	private RelativeLayout topLayout;
	
	private EnjoyApplication application;
	private RelativeLayout rootLayout;
	private Resources resources;
	
	/**
	 * Static, so the value from the most recent onCreate is shared by the whole class rather than
	 * held per screen.
	 */
	public static boolean openLoading = false;
	
	AdapterView.OnItemClickListener itemClickListener = new TalkEatDrinkItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_talk_eat_drink);
		context = getApplicationContext();
		resources = getResources();
		
		application = (EnjoyApplication)getApplication();
		// A missing extra falls back to false.
		openLoading = getIntent().getBooleanExtra("isOpenLoading", false);
		
		initViews();
		loadAll();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Sends the term request and the list request one after the other; neither waits for the
	 * other's result.
	 */
	final void loadAll() {
		loadTerm();
		loadList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(context, "talkeatdrink");// 自定义事件，作友盟统计的页面路径
		MobclickAgent.onPageStart("talkeatdrink");
		
		recordTime("talkList", 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("talkeatdrink");
		
		recordTime("talkList", 1);
	}
	
	/**
	 * Login fields are added only for a logged-in user, while the paging parameters are sent in
	 * every case.
	 */
	final void loadList() {
		UserLoginVo vo = application.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		params.add(new BasicNameValuePair("currentindex", String.valueOf(pageIndex)));
		params.add(new BasicNameValuePair("pagesize", String.valueOf(pageSize)));

		// Set on the shared handler before each list request; loadTerm does not set it, so the
		// term request uses whatever setting the handler already had.
		requestHandler.setShow(false);
		RequestCommand.getInstance().requestTalkEatDrinkList(context, requestHandler, params);
	}
	
	private void loadTerm() {
		UserLoginVo vo = application.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		RequestCommand.getInstance().requestAppTerm(context, requestHandler, params);
	}

	/**
	 * Written by TalkEatDrinkHandler; field initializers run at construction, so this handler
	 * exists before onCreate calls loadAll.
	 */
	RequestTask response;
	HttpHandler requestHandler = new TalkEatDrinkHandler(this, this);
	
	/**
	 * Ends the loading state set in initViews and redraws the list from the adapter's current
	 * data.
	 */
	final void onLoadComplete() {
		listView.setLoading(false);
		adapter.notifyDataSetChanged();
	}
	
	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		setTitleName(resources.getString(R.string.home_talk_eat_drink_title));
		rootLayout = (RelativeLayout)findViewById(R.id.layout_talk_eat_drink);
		
		listView = (PullToRefreshListView)findViewById(R.id.talk_eat_drink_list_lv);
		// The list starts in the loading state and stays there until onLoadComplete runs.
		listView.setLoading(true);
		
		listView.setOnItemClickListener(itemClickListener);
		// BOTH allows pulling down and pulling up, and the single refresh listener receives both
		// gestures.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new TalkEatDrinkRefreshListener(this));
		listView.setAdapter(adapter);
		
		topBgImage = (ImageView)findViewById(R.id.talk_eat_drink_top_bg_iv);
		topSolarText = (TextView)findViewById(R.id.talk_eat_drink_top_solar_tv);
		
		topLayout = (RelativeLayout)findViewById(R.id.talk_eat_drink_top_ll);
		
		// Lets other code trigger a refresh of this screen through the event manager under this
		// key.
		mEventManager.registerListener("talkeatdrink_refresh", new TalkEatDrinkRefreshEventListener(this));
		
	  /*
	   * 添加滚动监听事件
	   */
		listView.setOnScrollListener(new TalkEatDrinkScrollListener(this));
	}
	
	// Without an end time only the first page counts; otherwise the item must be newer than it.
	private boolean isWithinLimit(int page, long itemId) {
		if (Common.lastTalkEatId == 0) {
			return page == 1;
		} else {
			return Common.lastTalkEatId < itemId;
		}
	}
	
	/**
	 * A null entity or term returns before the header changes, and the header stays without a
	 * click listener until a term loads.
	 */
	protected void showCurrentTerm(CurrentTermEntity response) {
		if (response == null || response.getCurrentTerm() == null) return;
		CurrentTerm currentTerm = response.getCurrentTerm();
		AsynImageLoader.getInsatnce(context).showImageAsyn(topBgImage, StringUtil.trimOrEmpty(currentTerm.getCover()), R.drawable.default_image);
		// The trimmed term name is appended to a fixed label, so a missing name leaves only the
		// label.
		topSolarText.setText("当前节气－" + StringUtil.trimOrEmpty(currentTerm.getName()));
		topLayout.setOnClickListener(new TalkEatDrinkTermClickListener(this));
	}
}
