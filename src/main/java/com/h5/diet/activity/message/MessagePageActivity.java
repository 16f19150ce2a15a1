/*
 * Shows a list of system push messages with an edit toggle in the title bar. onCreate binds the
 * layouts, then setupViews builds the title bar and list adapter, then loadMessages fills the
 * messages list; that order matters because loadMessages uses the adapter. The package-visible
 * fields are shared with EditButtonListener, which flips edit mode. Pull-to-refresh is turned off,
 * and item clicks only look up the tapped message.
 */
package com.h5.diet.activity.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.MessageAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.MessageItem;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessagePageActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private PullToRefreshListView listView;
	private Intent intent;
	private Context context;
	private RelativeLayout rootLayout;
	LinearLayout editLayout;
	LinearLayout listLayout;
	MessageAdapter adapter;
	/**
	 * False until the first click on the edit button; EditButtonListener flips it after each
	 * redraw.
	 */
	boolean editMode;
	Resources resources;
	List<MessageItem> messages = new ArrayList<MessageItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_message_page);
		context = getApplicationContext();
		rootLayout = (RelativeLayout) findViewById(R.id.message_page_layout);
		editLayout = (LinearLayout) findViewById(R.id.message_page_edit);
		listLayout = (LinearLayout) findViewById(R.id.message_page_listview_layout);
		resources = getResources();
		setupViews();
		loadMessages();
	}

	/**
	 * Fills the list with fifteen empty MessageItem objects and hands it to the adapter, which
	 * needs setupViews to have run first.
	 */
	private void loadMessages() {
		
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		messages.add(new MessageItem());
		adapter.setMessages(messages);
		adapter.notifyDataSetChanged();
	}

	private void setupViews() {
		showTitle(true);
		setTitleName("系统推送");
		showReturnButton(true);
		showNextButton(true);
		setNextName("编辑");
		setNextButtonListener(new EditButtonListener(this));
		
		
		// 设置ListView列表
		listView = (PullToRefreshListView) findViewById(R.id.message_list_lv);
		listView.setOnItemClickListener(this);
		// DISABLED turns off the pull gestures, so the list scrolls as a plain list.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new MessageAdapter(getApplicationContext());
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are treated as one-based: a position above the list size returns early, and
		// position 1 maps to the first message.
		if(messages == null || messages.size()<position){
			return ;
		}
		MessageItem m = messages.get(position-1);
		if(m == null){
			return;
		}
	}
	
}
