/*
 * Edits one family member's nickname. The field is pre-filled from the "mBundle" extra's username,
 * and that extra's id is kept as the target. On open, the field is focused and the soft keyboard
 * is requested. The title bar's save button goes to FamilyNameClickListener, and submitFamilyName
 * sends the name with the login parameters through RequestCommand.familyUpdate.
 * FamilyNameSetHandler receives the reply.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 *	编辑家人之修改昵称
 *
 */
public class FamilyNameSetActivity extends BaseActivity{
   
	
	ClearEditText nameEditText;
    Resources resources;
    Context context;
    private Bundle bundle;
    /**
     * The name that submitFamilyName sends; nothing in this class assigns it.
     */
    String familyName;
    /**
     * Stays null when the activity starts without the "mBundle" extra.
     */
    private String familyId;
    private EnjoyApplication app;
    RequestTask response;
    protected InputMethodManager inputMethodManager;


  
    /**
     * Both field initializers run before onCreate, so the save listener is ready when initViews
     * registers it.
     */
    View.OnClickListener saveClickListener = new FamilyNameClickListener(this);
    HttpHandler httpHandler = new FamilyNameSetHandler(this, this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_familycenter_name_set);       

        initViews();
    }

    private void initViews() {
        // title is inherited from BaseActivity.
        title = "昵称";
        setTitleName(title);
        
        // 导航条
        app = (EnjoyApplication)getApplication();
        context = getApplicationContext();
        resources = getResources();
        showReturnButton(true);
  		showNextButton(true);
  		setNextText("保存");
  		setNextBackground(R.drawable.top_next_btn_selector);
		setNextButtonListener(saveClickListener);        
       
        // 昵称编辑框
        nameEditText = (ClearEditText)findViewById(R.id.fragment_familycenter_user_ed);
       
     // 取值
      		bundle = getIntent().getBundleExtra("mBundle");
      		// Without the bundle, the field starts empty and familyId stays null.
      		if (bundle != null)
      		{
      			nameEditText.setText(StringUtil.trimOrEmpty(bundle
      					.getString("username")));
      			familyId = StringUtil.trimOrEmpty(bundle.getString("id"));
      		}
		// 设置默认焦点
		nameEditText.setFocusable(true);
        nameEditText.setFocusableInTouchMode(true);
        nameEditText.requestFocus();
		// 初始化输入法
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
        // Asks for the keyboard only when the input method manager reports it is active;
        // SHOW_IMPLICIT requests it without forcing it.
        if (inputMethodManager.isActive()) {
			inputMethodManager.toggleSoftInput(
					InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}

    }
       
    
    /**
     * Package-private so classes in this package, such as the save listener, can call it. The
     * caller should set familyName first, because it is sent unchanged as "fname" together with
     * familyId.
     */
    final void submitFamilyName(){
    	
    	UserLoginVo loginVo = app.getUserLoginVo();
		ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		if (loginVo != null){
			param.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			param.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			param.add(new BasicNameValuePair("h5_key", loginVo.getKey()));

		}
		// Gives the handler this activity rather than the application context held in context.
		httpHandler.setContext(this);
		param.add(new BasicNameValuePair("fname", familyName));
		RequestCommand.getInstance().familyUpdate(context, httpHandler, familyId, param);	
    }
    
	@Override
	public void onResume() 
	{
		super.onResume();
		// The page start here and the page end in onPause bracket the visible time for
		// "userFamilyInfo".
		MobclickAgent.onEvent(context, "userFamilyInfo");
		MobclickAgent.onPageStart("userFamilyInfo");
		

	}

	@Override
	public void onPause() 
	{
		super.onPause();
		MobclickAgent.onPageEnd("userFamilyInfo");

	}


}
