/*
 * Lets the user tick family members in a list and delete them, with a cancel button in the title
 * bar. On create, the title bar and an adapter over familyList are set up, then the list is
 * requested from the server with the login parameters; FamilyListHandler receives the reply. The
 * adapter reports tick changes through onCheckedCountChanged, which stores the count and shows it
 * on the delete button, and the button's click goes to FamilyDeleteClickListener. Analytics calls
 * bracket the time the screen is visible.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.FamilyTypeAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.AnimationHelper;
import com.h5.diet.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 编辑家人列表
 *
 */
public class EditeFamilyListActivity extends BaseActivity implements FamilyTypeAdapter.FamilyTypeCheckListener {
	Context context;
	private Resources resources;
	EnjoyApplication app;
	private ListView familyListView;
	private Button commitButton;		// 删除按钮

	RequestTask command;
	FamilyTypeAdapter adapter;
	List<Person> familyList = new ArrayList<Person>();
	/**
	 * A field initializer, so the handler exists before onCreate issues the first request.
	 */
	HttpHandler httpHandler = new FamilyListHandler(this, this);
	
	private Intent intent;
	private Bundle bundle;
	private String typeName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Registers this activity with the application instance.
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_edite_family_list);
		
		context = getApplicationContext();
		resources = getResources();
		familyListView = (ListView)findViewById(R.id.userfamily_list_lv);
		commitButton = (Button) findViewById(R.id.edite_commit_button);
		// commitClickListener is also a field initializer, so it is already set when this line
		// runs in onCreate.
		commitButton.setOnClickListener(commitClickListener);
		initTitleAndData();
		loadFamilyList();
	}

	private void initTitleAndData()
	{
		showTitle(true);
		setTitleName("我的家人");
		showReturnButton(true);
		showNextButton(true);		// 取消按钮
		setNextBackground(R.drawable.top_next_btn_selector);
		setNextName("取消");
		setNextButtonListener(new FamilyListBackListener(this)); // 取消按钮监听
		
		app = (EnjoyApplication) getApplication();
		intent = getIntent();
		// Falls back to an empty Intent and an empty Bundle so the typeName lookup below cannot
		// fail on null. A missing "type" bundle just gives an empty name.
		intent = (intent == null ? new Intent() : intent);
		bundle = intent.getBundleExtra("type");
		bundle = (bundle == null ? new Bundle() : bundle);
		resources = getResources();
		typeName = StringUtil.trimOrEmpty(bundle.getString("typeName"));
		adapter = new FamilyTypeAdapter(context);
		familyListView.setAdapter(adapter);
		// The adapter is given this activity's familyList.
		adapter.setPersons(familyList);
		adapter.setListener(this);
		familyListView.setLayoutAnimation(AnimationHelper.getLayoutAnimation());
	}

	private void loadFamilyList()
	{
		requestFamilyList();
	}
		
	private void requestFamilyList()
	{		
		UserLoginVo loginVo = app.getUserLoginVo();
		ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		// With no logged-in user, the request goes out with no uid, role or key pairs.
		if(loginVo != null){
			param.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			param.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			param.add(new BasicNameValuePair("h5_key",loginVo.getKey()));
		}
		RequestCommand.getInstance().requestUserFamilyList(context, httpHandler, param);
	}

	int selectedCount;
	@Override
	public void onCheckedCountChanged(int count)
	{
		// Kept for other code that reads it.
		this.selectedCount = count;
		// The label carries the count only when it is above zero: 0 shows "删除" and 3 shows
		// "删除(3)".
		if(count == 0){
			commitButton.setText("删除");
		}else{
			commitButton.setText("删除" + "(" + count + ")");
		}
	}
	
	/**
	 * Gets this activity so the click can reach selectedCount and the adapter.
	 */
	View.OnClickListener commitClickListener = new FamilyDeleteClickListener(this);
	

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onEvent(context, "userEditFamily");
		MobclickAgent.onPageStart("userEditFamily");
		// Flag 0 on resume and 1 on pause mark the two ends of the same "mineOne" timing.
		recordTime("mineOne", 0);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("userEditFamily");
		recordTime("mineOne", 1);
	}
}
