/*
 * Collects a user's height, weight, waist, hip and birthday so they can be compared with a chosen
 * constellation's figure in PKResultActivity. onCreate reads the wuxingId and contellid extras,
 * builds the views and sends a request through RequestCommand with addDataHandler.
 * fillDefaultValues then reads braceletInfo to prefill the labels and to create the ruler and
 * birthday popups. Until that has run the popups are null, so onClick ignores every tap. The popup
 * confirm buttons and the final button all come back through onClick. There the picked birthday is
 * checked against braceletInfo's constellation name before it is kept or sent on.
 */
package com.h5.diet.activity.compare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceletInfoItem;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.RulerHeightPop;
import com.h5.diet.view.popwindow.RulerHiplinePop;
import com.h5.diet.view.popwindow.RulerWaistlinePop;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.ui.AskDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 和别人PK
 */
public class AddUserDataActivity extends BaseActivity implements View.OnClickListener{
	Context context;
	RequestTask command;
	private EnjoyApplication app;
	private Intent intent;
	private ScrollView scrollView;
	LinearLayout mainLayout;
	private TextView heightText;
	private TextView weightText;
	private TextView waistText;
	private TextView hipText;
	private TextView birthdayText;
	private Button pkResultButton;
	private TextView topTitleView;
	
	SelectPicPopupWindow birthdayPopup;
	private RulerHeightPop heightPop;
	private RulerWeightPop weightPop;
	private RulerHiplinePop hiplinePop;
	private RulerWaistlinePop waistlinePop;
	private UserDetailInfoVo userDetailInfo;
	AskDialog askDialog;
	
	/**
	 * Both ids come from the launching intent, and constellationId is read from the "contellid"
	 * extra. Either may be null when its extra is absent.
	 */
	String wuxingId;
	String constellationId;
	private String weightValue;
	private String hipValue;
	private String waistValue;
	private InputMethodManager inputMethodManager;
	/**
	 * Placeholder until fillDefaultValues replaces it with braceletInfo's birthday or with a
	 * sign's first day.
	 */
	private String birthday = "1989-01-01";
	/**
	 * Measurement strings are kept without units and go unchanged into the PK intent. Weight, hip
	 * and waist stay null until fillDefaultValues runs.
	 */
	private String heightValue = "";
	private HttpHandler addDataHandler = new BraceletInfoHandler(this, context);
	/**
	 * Read by fillDefaultValues and by every birthday check, which take the constellation name
	 * from getCnName.
	 */
	BraceletInfoItem braceletInfo;
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// put the current instance into task.
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_compare_add_userdata_layout);
		context = getApplicationContext();
		app = (EnjoyApplication) getApplication();		
		// 获取启动程序的intent
		intent = getIntent();
		if (intent != null) {
			wuxingId = intent.getStringExtra("wuxingId");
			constellationId = intent.getStringExtra("contellid");
		}
		initViews();
		// The request goes out right away, and the labels stay unfilled until fillDefaultValues
		// runs.
		submitAddData(wuxingId, constellationId);
	}

	private void initViews() {
		this.setTitleName("填写数据");
		this.showReturnButton(true);
		this.showNextButton(false);
		this.setMyTitleColor(getResources().getColor(R.color.f545454));
		mainLayout = (LinearLayout)findViewById(R.id.compare_add_data_main_layout);
		heightText = (TextView) findViewById(R.id.compare_set_height_txt);
		weightText = (TextView) findViewById(R.id.compare_weight_txt);
		waistText = (TextView) findViewById(R.id.compare_yaowei_txt);
		hipText= (TextView) findViewById(R.id.compare_tunwei_txt);
		birthdayText = (TextView) findViewById(R.id.compare_birthday_txt);
		pkResultButton= (Button) findViewById(R.id.see_pk_result);
		topTitleView = (TextView) findViewById(R.id.compare_add_data_top_title);
		pkResultButton.setOnClickListener(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		heightText.setOnClickListener(this);
		weightText.setOnClickListener(this);
		waistText.setOnClickListener(this);
		hipText.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		if (userDetailInfo == null) {
			userDetailInfo = new UserDetailInfoVo();
		}
	}
	
	/**
	 * Returns true only when month and day fall inside the date range for the given constellation
	 * name, and false for any unknown name. constellation must be non-null, since equals is called
	 * on it. Each sign first bounds the month, then checks the day on each side of the boundary.
	 * For 白羊座, month 3 day 21 passes while month 4 day 20 fails. The day is bounded only by 31,
	 * whatever the month.
	 */
	private boolean checkBirthdayMatchesConstellation(String constellation,int month,int day){
		boolean match = true;
		if (constellation.equals("白羊座")) {
			if(3 <= month && month <= 4){
				if(((3 == month && 20 < day && day <= 31) || (4 == month && day > 0 && day < 20))){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("金牛座")){
			if((4 <= month) && (month <= 5)){
				if(4 == month && 19 < day && day <= 31){
					
				}else if(((5 == month) && (day > 0) && (day < 21))){
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("双子座")){
			if((5 <= month) && (month <= 6)){
				if(((5 == month) && (20 < day) && (day <= 31)) || (6 == month && day >0 && day < 21)){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("巨蟹座")){
			if((6 <= month) && (month <= 7)){
				if((6 == month && 20 < day && day <= 31) || (7 == month && day > 0 && day < 23)){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("狮子座")){
			if((7 <= month) && (month <= 8)){
				if(( 7 == month && 22 < day && day <= 31) || (8 == month && day > 0 && day < 23)){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("处女座")){
			if((8 <= month) && (month <= 9)){
				if((8 == month && 22 < day && day <= 31) || (9 == month && day > 0 && day < 23)){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("天秤座")){
			if((9 <= month) && (month <= 10)){
				if((9 == month && 22 < day && day <= 31) || (10 == month && day > 0 && day < 23)){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("天蝎座")){
			if((10 <= month) && (month <= 11)){
				if((10 == month && 22 < day && day <= 31) || (11 == month && day > 0 && day < 22)){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("射手座")){
			if((11 <= month) && (month <= 12)){
				if((11 == month && 21 < day && day <= 31) || (12 == month && day > 0 && day < 22)){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("摩羯座")){

			if((12 == month && 21 < day && day <= 31) || (1 == month && day > 0 && day < 20)){
				
			}else{
				match = false;
			}
		}else if(constellation.equals("水瓶座")){
			if( (1 <= month) && (month <= 2) ){
				if((1 == month && 19 < day && day <= 31) || (2 == month && day > 0 && day < 19)){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else if(constellation.equals("双鱼座")){
			if((2 <= month) && (month <= 3)){
				if((2 == month && 18 < day && day <= 31) || (3 == month && day > 0 && day < 21)){
					
				}else{
					match = false;
				}
			}else{
				match = false;
			}
		}else{
			match = false;
		}
		return match;
	}

	@Override
	public void onClick(View v) {
		// The popups are created in fillDefaultValues, so until birthdayPopup exists every click,
		// including the PK button, is ignored.
		if (birthdayPopup == null) return; // 数据未取到
		switch (v.getId()) {
		case R.id.compare_set_height_txt:
			heightPop.setAnimationStyle(R.style.PopupAnimation);
			heightPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.compare_weight_txt:
			weightPop.setAnimationStyle(R.style.PopupAnimation);
			weightPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.compare_yaowei_txt:
			waistlinePop.setAnimationStyle(R.style.PopupAnimation);
			waistlinePop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.compare_tunwei_txt:
			hiplinePop.setAnimationStyle(R.style.PopupAnimation);
			hiplinePop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.compare_birthday_txt:
			birthdayPopup.setAnimationStyle(R.style.PopupAnimation);
			birthdayPopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
			break;
		// submit_btn and the add_*_btn ids are not bound in initViews. They belong to the popups,
		// which are constructed with this activity as an argument.
		case R.id.submit_btn:
			   // The picked date is kept and the popup closed only if the date fits the
			   // constellation. Otherwise the popup stays open and the mismatch dialog appears.
			   if (checkBirthdayMatchesConstellation(braceletInfo.getCnName(), birthdayPopup.getMontthValue(), birthdayPopup.getDayValue())) {
				   birthday = birthdayPopup.getBirthdayStr();
				   birthdayText.setText(birthday);
				   birthdayPopup.dismiss();
				   birthdayPopup.update();
			   }else{
				   showBirthdayMismatchDialog();
			   }
			break;
		case R.id.see_pk_result:
			// The check reads month and day from birthdayPopup, but the extra sends the birthday
			// field. That field changes only when submit_btn accepts a date.
			if (checkBirthdayMatchesConstellation(braceletInfo.getCnName(), birthdayPopup.getMontthValue(), birthdayPopup.getDayValue())) {
					Intent intent = new Intent();
					intent.putExtra("wuxingId", wuxingId);
					intent.putExtra("birthday", birthday);
					intent.putExtra("height", heightValue);
					intent.putExtra("weight", weightValue);
					intent.putExtra("hip", hipValue);
					intent.putExtra("waist", waistValue);
					intent.setClass(context, PKResultActivity.class);
					startActivity(intent);
				}else{
					showBirthdayMismatchDialog();
				}
			break;
		// Each ruler confirm stores the raw value first, then updates the label and closes the
		// popup only when the value is non-empty. An empty value still overwrites the field.
		case R.id.add_height_btn:
			heightValue = heightPop.getHeightValue();
			if (!TextUtils.isEmpty(heightValue)) {
				heightText.setText(heightValue + "cm");
				heightPop.dismiss();
			}
			break;
		case R.id.add_weight_btn:
			weightValue = weightPop.getWeightValue();
			if (!TextUtils.isEmpty(weightValue)) {
				weightText.setText(weightValue + "kg");
				weightPop.dismiss();
			}
			break;
		case R.id.add_hipline_btn:
			hipValue = hiplinePop.getHiplineValue();
			if (!TextUtils.isEmpty(hipValue)) {
				hipText.setText(hipValue + "cm");
				hiplinePop.dismiss();
			}
			break;
		case R.id.add_waistline_btn:
			waistValue = waistlinePop.getWaistLineValue();
			if (!TextUtils.isEmpty(waistValue)) {
				waistText.setText(waistValue + "cm");
				waistlinePop.dismiss();
			}
			break;
		}
	}

	private void showBirthdayMismatchDialog() {
		// Offers two ways out: changing the constellation (left) or the birthday (right). Each is
		// handled by a listener built on this activity.
		askDialog = new AskDialog.Builder(this, AskDialog.DialogModle.notitle)
		.setContent("亲，你输入的生日不符合你的星座，请修改你的星座或者生日 ！")
		.setLeftButton("修改星座",new AddUserDataNextListener(this))
		.setRightButton("修改生日", new PopupConfirmListener(this)).show();
	}

	/**
	 * Logged-in users are identified by uid, role and key, plus a "sex" value taken from
	 * app.getLoadCount(). Guests send the trimmed device UUID as gid. fid and cid are added only
	 * when non-empty, so a missing extra simply leaves that parameter out.
	 */
	private void submitAddData(String wuxingId, String constellationId) {
		UserLoginVo user = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
			params.add(new BasicNameValuePair("sex", (app.getLoadCount() +"")));
		}else {
			params.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		if (!TextUtils.isEmpty(wuxingId)) {
			params.add(new BasicNameValuePair("fid", wuxingId));
		}
		if (!TextUtils.isEmpty(constellationId)) {
			params.add(new BasicNameValuePair("cid", constellationId));
		}
		RequestCommand.getInstance().requestAddData(context, addDataHandler, params);
	}
	
	/**
	 * For each measurement, a bracelet value above 0.000001 wins. Otherwise the default depends on
	 * app.getLoadCount(): 0 gives the smaller set, for example height 160 instead of 170. The int
	 * copies feed the rulers and drop any fraction, while the strings keep it. A height of 172.5
	 * gives a ruler at 172 and a label of "172.5cm".
	 */
	protected void fillDefaultValues(){
		String birthday;
		int height = 160;
		int weight = 45;
		int waist = 66;
		int hip = 80;
		
		if (braceletInfo.getHeight() > 0.000001f) {
			height = (int) braceletInfo.getHeight();
			heightValue = braceletInfo.getHeight() + "";
		}else if (app.getLoadCount() == 0) {
			height = 160;
			heightValue = 160 +"";
		}else {
			height = 170;
			heightValue = 170 + "";
		}
		if (braceletInfo.getWeight() > 0.000001f) {
			weight = (int) braceletInfo.getWeight();
			weightValue = braceletInfo.getWeight() +"";
		}else if (app.getLoadCount() == 0) {
			weight = 45;
			weightValue = 45  +"";
		}else {
			weight = 65;
			weightValue= 65  + "";
		}
		if (braceletInfo.getWaist() > 0.000001f) {
			waist = (int) braceletInfo.getWaist();
			waistValue = braceletInfo.getWaist() +"";
		}else if (app.getLoadCount() == 0) {
			waist = 66;
			waistValue = 66 +"";
		}else {
			waist = 80;
			waistValue = 80 + "";
		}
		if (braceletInfo.getHip() > 0.000001f) {
			hip = (int) braceletInfo.getHip();
			hipValue = braceletInfo.getHip() +"";
		}else if (app.getLoadCount() == 0) {
			hip = 80;
			hipValue = 80 +"";
		}else {
			hip = 90;
			hipValue = 90 + "";
		}
		// Without a stored birthday, the sign's first day is used, which passes
		// checkBirthdayMatchesConstellation for any of the twelve names. The local birthday
		// shadows the field, and both get the same value.
		if (!TextUtils.isEmpty(braceletInfo.getBirthday())) {
			birthday = braceletInfo.getBirthday();
			this.birthday = braceletInfo.getBirthday();
		}else {
			birthday = getBirthdayByConstellation(braceletInfo.getCnName());
			this.birthday = getBirthdayByConstellation(braceletInfo.getCnName());
		}
	    String sex = "";
		// loadCount 0 picks 女神 for the title and any other value picks 男神, matching the smaller
		// and larger default sets above.
		if (app.getLoadCount() == 0) {
			sex = "女神";
		}else {
			sex = "男神";
		}
		topTitleView.setText("亲，输入你的数据就可以和" + braceletInfo.getCnName() + sex +"身材pk了");
		heightText.setText(heightValue + "cm");
		weightText.setText(weightValue + "kg");
		waistText.setText(waistValue + "cm");
		hipText.setText(hipValue + "cm");
		birthdayText.setText(birthday);
		// The popups are built last, the rulers from the int values. Once birthdayPopup exists,
		// onClick stops ignoring taps.
		heightPop = new RulerHeightPop(context, this, (height + ""));
		weightPop = new RulerWeightPop(context, this, (weight + ""));
		hiplinePop = new RulerHiplinePop(context, this, hip);
		waistlinePop = new RulerWaistlinePop(context, this, waist);
		birthdayPopup = new SelectPicPopupWindow(context, this,  birthday, false);
	}
	
	/**
	 * Maps each constellation name to its first day in 1985, matching the lower day bounds in
	 * checkBirthdayMatchesConstellation. For example, 水瓶座 gives 1985-01-20, the first day passing
	 * its day > 19 test. Unknown names return null.
	 */
	private String getBirthdayByConstellation(String constellation){
		String birthday = null;
		if (constellation.equals("白羊座")) {
			birthday = "1985-03-21";
		}else if (constellation.equals("金牛座")) {
			birthday = "1985-04-20";
		}else if (constellation.equals("双子座")) {
			birthday = "1985-05-21";
		}else if (constellation.equals("巨蟹座")) {
			birthday = "1985-06-21";
		}else if (constellation.equals("狮子座")) {
			birthday = "1985-07-23";
		}else if (constellation.equals("处女座")) {
			birthday = "1985-08-23";
		}else if (constellation.equals("天秤座")) {
			birthday = "1985-09-23";
		}else if (constellation.equals("天蝎座")) {
			birthday = "1985-10-23";
		}else if (constellation.equals("射手座")) {
			birthday = "1985-11-22";
		}else if (constellation.equals("摩羯座")) {
			birthday = "1985-12-22";
		}else if (constellation.equals("水瓶座")) {
			birthday = "1985-01-20";
		}else if (constellation.equals("双鱼座")) {
			birthday = "1985-02-19";
		}
		return birthday;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs an "addUserData" event and opens the page timer that onPause closes.
		MobclickAgent.onEvent(context, "addUserData");
		MobclickAgent.onPageStart("addUserData");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("addUserData");
	}


}
