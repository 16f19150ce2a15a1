/*
 * Shows the purchased-products screen: it registers with the application, reuses the favorites
 * layout, and sets the title "已购" with a return button.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;

public class MyBuyProductActivity extends BaseActivity {

	private EnjoyApplication app;
	private RequestTask command;
	private Resources resources;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		EnjoyApplication.getInstance().addActivity(this);
		// Uses the same layout file as MyFavoriteActivity.
		setContentView(R.layout.activity_my_favorite_layout);
		
		context = getApplicationContext();
		resources = getResources();
		app = (EnjoyApplication) getApplication();
		initViews();
	}

	private void initViews()
	{
		showReturnButton(true);
		setTitleName("已购");
	}
}
