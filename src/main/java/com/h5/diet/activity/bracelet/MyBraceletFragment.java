/*
 * Drives the bracelet tab: it shows a bound or an unbound content layout, fetches the bracelet
 * summary from the server and fills the fat, walk, sleep, water and metabolism views, and opens
 * detail screens or the binding flow on tap. onCreateView inflates the root, then ininView wires
 * the views and registers the event listeners, then initData requests server data and starts a
 * bracelet query when a bracelet is bound. Records read from the bracelet arrive as an Intent in
 * handleBraceletData, which joins them into JSON and uploads them. The sync button is gated by
 * processFlag, which a background thread restores five seconds after each tap.
 */
package com.h5.diet.activity.bracelet;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.detail.BasalMetabolismActivity;
import com.h5.diet.activity.bracelet.detail.FatRatioActivity;
import com.h5.diet.activity.bracelet.detail.SleepRecordActivity;
import com.h5.diet.activity.bracelet.detail.WalkRecordActivity;
import com.h5.diet.activity.bracelet.detail.WaterContentActivity;
import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.model.entity.DateValueEntity;
import com.h5.diet.model.entity.FatItemValueEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.AskDialog;
import com.h5.diet.view.ui.AskDialog.DialogModle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的手环fragment
 */
public class MyBraceletFragment extends BaseFragment implements
		OnClickListener {

	/**
	 * Application context set in onCreateView; used for inflating content layouts, toasts and the
	 * server requests.
	 */
	Context context;

	boolean isSyn = false;

	/**
	 * Set to true on each sync tap that passes the processFlag gate.
	 */
	boolean isClickSyn = false;

	boolean isBinding = false;

	RequestTask command;

	/**
	 * Overlay made visible when the user taps sync.
	 */
	RelativeLayout loadingbar = null;// 初始加载部分
	
	private LinearLayout braceletContentLayout;

	EnjoyApplication mApplication;

	private ScrollView layout;

	private Button bindBraceletBtn;

	private Button syn_data_bracelet_btn;

	private View fat_percentage_layout;

	private View fat_percentage_layout_right;

	private View body_water_layout;

	private View basal_metabolism_layout;

	private TextView bracelet_owner_name;

	private View walk_number_layout;

	private View seleep_layout;

	private TextView fat_percentage_value_txt;

	private TextView walk_number_value_txt;

	private TextView seleep_value_txt;

	private TextView body_water_value_txt;

	private TextView fatPercentageDate;
	
	private TextView fatPercentageTimeOne;
	
	private TextView fatPercentageTimeTwo;

	private TextView basal_metabolism_value_txt;

	/**
	 * Fat-ratio readings from a server result; kept as a field, so a later response without a
	 * readable list leaves the previous readings in place and they are drawn again.
	 */
	private List<DateValueEntity> brflist;
	
	private TextView fatPercenTageDes;
	
	private TextView fatPercentageThree;
	
	private TextView seleepDes;
	
	private TextView walkNumberDes;
	
	private TextView bodyWaterDes;

	private TextView braceletHelp;

	/**
	 * True while a sync tap may run; cleared on the tap and set back five seconds later by
	 * ProcessFlagResetThread, so taps in between do nothing.
	 */
	private boolean processFlag = true;

	/**
	 * Receives the replies to both the fetch and the upload requests; built at construction,
	 * before onCreateView assigns context.
	 */
	private HttpHandler handler = new MyBraceletHandler(MyBraceletFragment.this,
			context);//手环本地数据查询相关

	/**
	 * Holds whichever prompt was shown last (login or enable Bluetooth); each prompt replaces it.
	 */
	AskDialog myAlertDialog;

	LoginDialog loginDialog;

	/**
	 * Swapped with braceletTargerLayout: the binding flow hides this one and shows the target
	 * layout that hosts the search fragment.
	 */
	RelativeLayout braceletMainlayout;

	LinearLayout braceletTargerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root must exist first, because every later findViewById in this fragment goes
		// through layout.
		layout = (ScrollView) inflater.inflate(R.layout.activity_bracelet_fagment, container, false);
		mApplication = (EnjoyApplication) getActivity().getApplication();
		context = getActivity().getApplicationContext();
		showTitle(false);
		// ininView has to run before initData so the value views exist when server data is drawn.
		ininView();
		initData();
		return layout;
	}

	private void initData() {
		// Nothing is fetched or queried for an unbound bracelet; the bound path fetches server
		// data first, then asks the service to start the query.
		if(mApplication.isBraceletBound()){
			Log.e("---initData--", mApplication.getBleAddress()+"--");
			// 首次从服务器上取手环数据
			getBraceletData(mApplication.getBleAddress());
			queryBracelet();
		}
	}

	/**
	 * 手环已连上时读取手环记录，读完经 braselet_upload_data 上传
	 */
	final void queryBracelet() {
		// Without a connected service the query is skipped silently.
		if (EnjoyApplication.bluetoothService != null) {
			BLE.startQueryTime(EnjoyApplication.bluetoothService.getSupportedGattServices());
		}
	}

	private void ininView() {
		loadingbar = (RelativeLayout) layout.findViewById(R.id.loadingbar);
		loadingbar.setOnClickListener(new EmptyClickListener(MyBraceletFragment.this));
		//同步按钮
		syn_data_bracelet_btn = (Button) layout.findViewById(R.id.syn_data_bracelet_btn);
		syn_data_bracelet_btn.setOnClickListener(this);
		//手环名称显示
		bracelet_owner_name = (TextView) layout.findViewById(R.id.bracelet_owner_name);
		//手环主页面
		braceletTargerLayout=(LinearLayout) layout.findViewById(R.id.bracelet_target_layout);
		braceletMainlayout=(RelativeLayout) layout.findViewById(R.id.bracelet_inmain_layout);
		braceletHelp = (TextView) layout.findViewById(R.id.help_info_txt);
		braceletHelp.setOnClickListener(this);
		//绑定按钮
		bindBraceletBtn = (Button) layout
				.findViewById(R.id.bind_bracelet_btn);
		bindBraceletBtn.setOnClickListener(this);
		braceletContentLayout = (LinearLayout) layout.findViewById(R.id.content_layout_main);
		//启动时，初始化绑定相关
		checkIsbindBraceletView();
		// 重置手环界面
		mEventManager.registerListener("braselet_reset_view",new ShowMainLayoutListener(MyBraceletFragment.this));
		// 手环连接成功
		mEventManager.registerListener("braselet_connect_success", new BraceletConnectedListener(MyBraceletFragment.this));
		//手环数据刷新监听
		mEventManager.registerListener("braselet_reset_data",new BraceletRefreshListener(MyBraceletFragment.this));
		//手环数据上传
		mEventManager.registerListener("braselet_upload_data", new BraceletDataListener(MyBraceletFragment.this));
		//自动查询手环数据
		mEventManager.registerListener("braselet_auto_query_data", new AutoQueryListener(MyBraceletFragment.this));
		//自动连接手环
		mEventManager.registerListener("braselet_auto_connect",new AutoConnectListener(MyBraceletFragment.this));
		//未绑定时刷新手环页面
		mEventManager.registerListener("bracelet_notbind_refresh",new CheckBindListener(MyBraceletFragment.this));
	}
	
	//保存数据到服务器
	public void handleBraceletData(Intent intent){
		String result;
		// 根据解析出来的数据，取出前三条数据
		if(intent.getStringArrayListExtra("braceletData").size()>=3){
			result = "{"
					+ intent.getStringArrayListExtra("braceletData").get(0)
					+ ","
					+ intent.getStringArrayListExtra("braceletData").get(1)
					+ ","
					+ intent.getStringArrayListExtra("braceletData").get(2)
					+ ",\"num\":" + 1 + ",\"spaceTime\":\"30\"}";
			uploadBraceletData(mApplication.getBleAddress(), result);
		}
	}

	/**
	 * Looks the value views up in the content that was just added, so it must run after
	 * braceletContentLayout receives its new child; the right-hand fat view is only wired when a
	 * bracelet is bound.
	 */
	private void initViewBind(){
		fat_percentage_layout = layout.findViewById(R.id.fat_percentage_layout);
		if(mApplication.isBraceletBound()){
			fat_percentage_layout_right = layout.findViewById(R.id.fat_percentage_layout_right);
			fat_percentage_layout_right.setOnClickListener(this);
		}
		walk_number_layout = layout.findViewById(R.id.walk_number_layout);
		seleep_layout = layout.findViewById(R.id.seleep_layout);
		body_water_layout = layout.findViewById(R.id.body_water_layout);
		basal_metabolism_layout = layout.findViewById(R.id.basal_metabolism_layout);
		fat_percentage_layout.setOnClickListener(this);
		walk_number_layout.setOnClickListener(this);
		seleep_layout.setOnClickListener(this);
		body_water_layout.setOnClickListener(this);
		basal_metabolism_layout.setOnClickListener(this);
		fat_percentage_value_txt = (TextView) layout.findViewById(R.id.fat_percentage_value_txt);
		walk_number_value_txt = (TextView) layout.findViewById(R.id.walk_number_value_txt);
		seleep_value_txt = (TextView) layout.findViewById(R.id.seleep_value_txt);
		body_water_value_txt = (TextView) layout.findViewById(R.id.body_water_value_txt);
		basal_metabolism_value_txt = (TextView) layout.findViewById(R.id.basal_metabolism_value_txt);
	}

	/**
	 * 判断是否绑定了手环，显示布局
	 */
	final void checkIsbindBraceletView() {
		// Each call replaces the content child, so the view fields are looked up again against the
		// new layout; the description and date fields are only set in the bound branch, and
		// initData(BraceletEntity) writes to them.
		if(mApplication.isBraceletBound()){
			View contentLayout = LayoutInflater.from(context).inflate(
					R.layout.bracelet_main_item_bind_content_layout, null);
			braceletContentLayout.removeAllViews();
			braceletContentLayout.addView(contentLayout);
			initViewBind();
			//初始化 脂肪率描述，日期
			fatPercenTageDes =  (TextView) layout.findViewById(R.id.fat_des_txt);
			fatPercentageDate = (TextView) layout.findViewById(R.id.fat_percentage_date_txt);
			fatPercentageTimeOne = (TextView) layout.findViewById(R.id.fat_percentage_time_value_one_txt);
			fatPercentageTimeTwo = (TextView) layout.findViewById(R.id.fat_percentage_time_value_two_txt);
			fatPercentageThree = (TextView) layout.findViewById(R.id.fat_percentage_time_value_three_txt);
			seleepDes = (TextView) layout.findViewById(R.id.seleep_des_txt);
			walkNumberDes = (TextView) layout.findViewById(R.id.walk_number_des_txt);
			bodyWaterDes = (TextView) layout.findViewById(R.id.body_water_des_txt);
			bindBraceletBtn.setVisibility(View.GONE);
			syn_data_bracelet_btn.setVisibility(View.VISIBLE);
			bracelet_owner_name.setText(mApplication.getOwnerNickName() + " 别吃胖智能检脂手环");
		}else{
			View contentLayout = LayoutInflater.from(context).inflate(
					R.layout.bracelet_main_item_nobind_content_layout, null);
			braceletContentLayout.removeAllViews();
			braceletContentLayout.addView(contentLayout);
			syn_data_bracelet_btn.setVisibility(View.GONE);
			bindBraceletBtn.setVisibility(View.VISIBLE);
			bracelet_owner_name.setText("别吃胖智能检脂手环");
			initViewBind();
		}
		//更新首页状态
		mEventManager.sendEvent("home_page_refresh",(Intent) null);
		mEventManager.sendEvent("bracelet_main_refresh",(Intent) null);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Sleeps 5000 ms and then reopens the sync gate; if the sleep is interrupted the trace is
	 * printed and processFlag stays false.
	 */
	private class ProcessFlagResetThread extends Thread{
		@Override
		public void run() {
			try {
				sleep(5000);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 上传手环数据
	 */
	public void uploadBraceletData(String mac, String data) {
		LogUtil.debug("MyBraceletFragment---上传手环数据 ---", data + "");

		// Logged-in users send uid, role and key; otherwise the trimmed device uuid goes as gid.
		UserLoginVo vo = mApplication.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (vo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
		} else {
			nameValuePairs.add(new BasicNameValuePair("gid", StringUtil
					.trimOrEmpty(Common.deviceUuid)));
		}
		// The mac and the data are only sent when non-empty, so an empty address yields a request
		// without uuid.
		if (!TextUtils.isEmpty(mac))
			nameValuePairs.add(new BasicNameValuePair("uuid", mac));
		if (!TextUtils.isEmpty(data))
			nameValuePairs.add(new BasicNameValuePair("data", data));

		// Called before the request, so the handler's show setting is in place when the reply
		// arrives.
		handler.setShow(true);
		RequestCommand.getInstance().requestBraceletDataUpLoad(context,
				handler, nameValuePairs);

	}

	/**
	 * 从服务器取数据
	 */
	final void getBraceletData(String mac) {
		// Builds the same identity parameters as uploadBraceletData, without the data field.
		LogUtil.debug("-MyBraceletFragment----从服务器上取数据 ！---", mac + "");
		UserLoginVo vo = mApplication.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (vo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
		} else {
			nameValuePairs.add(new BasicNameValuePair("gid", StringUtil
					.trimOrEmpty(Common.deviceUuid)));
		}
		if (!TextUtils.isEmpty(mac))
			nameValuePairs.add(new BasicNameValuePair("uuid", mac));

		handler.setShow(true);
		RequestCommand.getInstance().requestGetBraceletData(context, handler,
				nameValuePairs);
	}



	/**
	 * 获取自服务器上取出的数据显示
	 */
	final void initData(BraceletEntity values) {

		// A null entity changes nothing on screen.
		if (values != null) {
			fat_percentage_value_txt.setText(StringUtil.trimOrEmpty(values.getBfr()));
			walk_number_value_txt.setText(StringUtil.trimOrEmpty(values.getWalk()));
			seleep_value_txt.setText(StringUtil.trimOrEmpty(values.getSleep()));
			body_water_value_txt.setText(StringUtil.trimOrEmpty(values.getWater()));
			basal_metabolism_value_txt.setText(StringUtil.trimOrEmpty(values.getMetabolic()));
			
			FatItemValueEntity  fatItemValue= null;
			//脂肪率
			try {
				// Any exception while reading the fat list is swallowed and treated as no list.
				fatItemValue = values.getBrflist();
			} catch (Exception e) {
			}
			if(fatItemValue!=null){
				fatPercentageDate.setText(StringUtil.trimOrEmpty(fatItemValue.getCreateDate()));
				
				try {
					brflist = fatItemValue.getDatas();
				} catch (Exception e) {
				}
			}
			
			// Rows are filled by count: one reading fills row one, two fill rows one and two,
			// three fill all three. Rows not written keep their earlier text, and with four or
			// more readings no row changes. E.g. two readings of 21.5 and 22 give two rows like
			// "<time>  21.5%" and "<time>  22%".
			if(brflist!=null&&brflist.size()!=0){
				if(brflist.size()==1){
					fatPercentageTimeOne.setText(AgeUtil.formatTimestamp(AgeUtil.timePattern, brflist.get(0).getCreateDt())+"  "+brflist.get(0).getValues()+"%");
				}else if(brflist.size()==2){
					fatPercentageTimeOne.setText(AgeUtil.formatTimestamp(AgeUtil.timePattern, brflist.get(0).getCreateDt())+"  "+brflist.get(0).getValues()+"%");
					fatPercentageTimeTwo.setText(AgeUtil.formatTimestamp(AgeUtil.timePattern, brflist.get(1).getCreateDt())+"  "+brflist.get(1).getValues()+"%");
				}else if(brflist.size()==3){
					fatPercentageThree.setText(AgeUtil.formatTimestamp(AgeUtil.timePattern, brflist.get(2).getCreateDt())+"  "+brflist.get(2).getValues()+"%");
					fatPercentageTimeOne.setText(AgeUtil.formatTimestamp(AgeUtil.timePattern, brflist.get(0).getCreateDt())+"  "+brflist.get(0).getValues()+"%");
					fatPercentageTimeTwo.setText(AgeUtil.formatTimestamp(AgeUtil.timePattern, brflist.get(1).getCreateDt())+"  "+brflist.get(1).getValues()+"%");
				}
			}else{
				// An empty or missing list shows the reminder in the first row and blanks the
				// other two.
				fatPercentageTimeOne.setText("记得测试你的体脂率");
				fatPercentageThree.setText("");
				fatPercentageTimeTwo.setText("");
			}
			//脂肪描述
			fatPercenTageDes.setText(StringUtil.trimOrEmpty(getFatDes(values.getBfrvary())));
			//睡眠文字描述
			seleepDes.setText(StringUtil.trimOrEmpty(getFatSeleep(values.getSleepstate())));
			//行走描述
			walkNumberDes.setText(StringUtil.trimOrEmpty(getWalk(values.getWalkstate())));
			//水分描述
			bodyWaterDes.setText(StringUtil.trimOrEmpty(getWaterDes(values.getWaterstate())));
		} 
	}
	
	/**
	 * A null or empty value returns a single space; positive gives the gaining text, negative the
	 * slimming text, zero an empty string. The final else is reached only for NaN. A non-numeric
	 * string makes parseFloat throw NumberFormatException, which leaves initData(BraceletEntity)
	 * unfinished. E.g. "-0.5" gives the slimming text, and "-0" counts as zero.
	 */
	private String getFatDes(String fat){
		String truefat =" ";
		if(TextUtils.isEmpty(fat)){
		}else{
			Float num = Float.parseFloat(fat);
			if(num>0){
				truefat = "你要长胖了";
			}else if(num==0){
				truefat = "";
			}else if(num<0){
				truefat = "我瘦了";
			}else{
				truefat = "";
			}
		}
		return truefat;
	}
	
	/**
	 * Same sign rule as getFatDes: positive means too much sleep, negative too little.
	 */
	private String getFatSeleep(String seleep){
		String seleepdes =" ";
		if(TextUtils.isEmpty(seleep)){
		}else{
			Float num = Float.parseFloat(seleep);
			if(num>0){
				seleepdes = "睡太多";
			}else if(num==0){
				seleepdes = "";
			}else if(num<0){
				seleepdes = "睡太少";
			}else{
				seleepdes = "";
			}
		}
		return seleepdes;
	}
	
	/**
	 * Same sign rule: positive means too much exercise, negative too little.
	 */
	private String getWalk(String walk){
		String walkdes =" ";
		if(TextUtils.isEmpty(walk)){
		}else{
			Float num = Float.parseFloat(walk);
			if(num>0){
				walkdes = "运动量过多";
			}else if(num==0){
				walkdes = "";
			}else if(num<0){
				walkdes = "运动量偏少";
			}else{
				walkdes = "";
			}
		}
		return walkdes;
	}
	
	/**
	 * Same sign rule: positive warns of swelling, negative asks for more water.
	 */
	private String getWaterDes(String water){
		String waterdes =" ";
		if(TextUtils.isEmpty(water)){
		}else{
			Float num = Float.parseFloat(water);
			if(num>0){
				waterdes = "小心水肿";
			}else if(num==0){
				waterdes = "";
			}else if(num<0){
				waterdes = "请多喝水";
			}else{
				waterdes = "";
			}
		}
		return waterdes;
	}
	
	/**
	 * Checks run in order: login, then Bluetooth hardware, then whether it is on, then BLE
	 * support; only when all pass is the search fragment shown. Without a login a prompt is shown
	 * instead.
	 */
	private void startBindBracelet(){
		if (mApplication.getUserLoginVo() != null) {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter == null) {
				// 本机没有找到蓝牙硬件或驱动
				ToastUtils.showSafeShortToast(context, "本机没有找到蓝牙硬件或驱动！");
			}else{
				// 蓝牙是否开启
				if (!bluetoothAdapter.isEnabled()) {
					openblueDialog();
				}else{
					
					// The flag holds BLE support, not location.
					boolean location = context.getPackageManager()
							.hasSystemFeature(
									PackageManager.FEATURE_BLUETOOTH_LE);
					if (!location) {
						ToastUtils.showSafeShortToast(context, "设备不支持该功能");
					}else{
						startFragment(R.id.bracelet_target_layout, new SearchBraceletFragment(), "SearchBraceletFragment");
						// 显示搜索手环布局的View
						mEventManager.sendEvent("braselet_hide_topbar", (Intent)null);
						braceletTargerLayout.setVisibility(View.VISIBLE);
						braceletMainlayout.setVisibility(View.GONE);
					}
				}
			}
		} else {
			myAlertDialog = new AskDialog.Builder(getActivity(),DialogModle.notitle)
			.setContent("亲，只有登录后，才可以同步手环数据到别吃胖app").setLeftButton("现在登录", new MyBraceletLoginClickListener(MyBraceletFragment.this)).setRightButton("以后再说", new MyBraceletDismissClickListener(MyBraceletFragment.this))
			.show();
		}
	}

	@Override
	public void onClick(View v) {
		// The detail cases share one rule: without a login the login dialog opens, with a login
		// but no bound bracelet a toast is shown, otherwise the matching detail activity starts.
		Integer id = v.getId();
		switch (id) {
		case R.id.bind_bracelet_btn:
			// Any open service connection is closed before a new binding starts.
			if (EnjoyApplication.bluetoothService!=null) {
				EnjoyApplication.bluetoothService.close();
			}
			startBindBracelet();
			break;
		case R.id.syn_data_bracelet_btn:
			// The gate is cleared before the fetch, and the reset thread is started after it, so
			// the five-second window starts once the request has been sent.
			if (processFlag) {
				setProcessFlag();
				isClickSyn = true;
				loadingbar.setVisibility(View.VISIBLE);

				// 从服务器同步数据
				getBraceletData(mApplication.getBleAddress());

				new ProcessFlagResetThread().start();

			}
			break;
		case R.id.help_info_txt:
			startActvity(getActivity(),BraceletHelpActivity.class);
			break;
		case R.id.fat_percentage_layout:
			if(mApplication.getUserLoginVo() != null){
				if(mApplication.isBraceletBound()){
					startActvity(getActivity(),FatRatioActivity.class);
					break;
				}else{
					ToastUtils.showSafeShortToast(context, "手环绑定才能查看");
				}
			}else{
				initLoginDialog();
				loginDialog.show();
			}
			break;
		case R.id.fat_percentage_layout_right:
			if(mApplication.getUserLoginVo() != null){
				if(mApplication.isBraceletBound()){
					startActvity(getActivity(),FatRatioActivity.class);
					break;
				}else{
					ToastUtils.showSafeShortToast(context, "手环绑定才能查看");
				}
			}else{
				initLoginDialog();
				loginDialog.show();
			}
			break;
		case R.id.seleep_layout:
			if(mApplication.getUserLoginVo() != null){
				if(mApplication.isBraceletBound()){
					startActvity(getActivity(),SleepRecordActivity.class);
					break;
				}else{
					ToastUtils.showSafeShortToast(context, "手环绑定才能查看");
				}
			}else{
				initLoginDialog();
				loginDialog.show();
			}
			break;
		case R.id.walk_number_layout:
			if(mApplication.getUserLoginVo() != null){
				if(mApplication.isBraceletBound()){
					startActvity(getActivity(),WalkRecordActivity.class);
					break;
				}else{
					ToastUtils.showSafeShortToast(context, "手环绑定才能查看");
				}
			}else{
				initLoginDialog();
				loginDialog.show();
			}
			break;
		case R.id.body_water_layout:
			if(mApplication.getUserLoginVo() != null){
				if(mApplication.isBraceletBound()){
					startActvity(getActivity(),WaterContentActivity.class);
					break;
				}else{
					ToastUtils.showSafeShortToast(context, "手环绑定才能查看");
				}
			}else{
				initLoginDialog();
				loginDialog.show();
			}
			break;
		case R.id.basal_metabolism_layout:
			if(mApplication.getUserLoginVo() != null){
				if(mApplication.isBraceletBound()){
					startActvity(getActivity(),BasalMetabolismActivity.class);
					break;
				}else{
					ToastUtils.showSafeShortToast(context, "手环绑定才能查看");
				}
			}else{
				initLoginDialog();
				loginDialog.show();
			}
			break;
		// Opens the event detail screen with fixed extras.
		case R.id.nav_top_return_btn:
			//跳转到活动详情页
			Intent intent = new Intent();
			intent.putExtra("eventid", "2");
			intent.putExtra("from", 3);
			intent.setClass(context, SpecialEventDetialActivity.class);
			startActivity(intent);
			break;
		case R.id.nav_top_next_btn:
			// The next button needs a bound bracelet; setToLogin then checks the login.
			if(!mApplication.isBraceletBound()){
				ToastUtils.showSafeShortToast(context, "请先绑定手环");
				break;
			}
			setToLogin();
			break;
		default:
			break;
		}
	}

	/**
	 * Synchronized on the fragment; the reset thread writes processFlag without this lock.
	 */
	private synchronized void setProcessFlag() {
		processFlag = false;
	}

	/**
	 * 登录dialog
	 */
	final void initLoginDialog() {
		// A new dialog is built on each call, so callers must call this before show.
		loginDialog = new LoginDialog(getActivity(), mApplication, true);
	}

	/**
	 * With a login the settings screen opens; otherwise a prompt offers to log in.
	 */
	private void setToLogin(){
		if (mApplication.getUserLoginVo() != null) {
			startActvity(getActivity(),BraceletSetingActivity.class);
		} else {
			myAlertDialog = new AskDialog.Builder(getActivity(),DialogModle.notitle).setContent("亲，只有登录后，能开启别吃胖手环功能").setLeftButton("现在登录", new MyBraceletDialogLoginClickListener(MyBraceletFragment.this)).setRightButton("以后再说", new DismissDialogListener(MyBraceletFragment.this)).show();
		}
	}

	/**
	 * 打开蓝牙设置
	 */
	private void openblueDialog(){
		myAlertDialog = new AskDialog.Builder(getActivity(),DialogModle.notitle).setContent("这个功能要打开蓝牙").setLeftButton("打开蓝牙", new EnableBluetoothListener(MyBraceletFragment.this)).setRightButton("暂不打开", new CancelDialogListener(MyBraceletFragment.this)).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For code 243 an OK result runs the same BLE check as startBindBracelet and then shows
		// the search fragment; a cancel only shows a toast. Code 232 only asks the home page to
		// refresh.
		switch(requestCode){
		case 243:
		
			if (resultCode == getActivity().RESULT_OK) {
				ToastUtils.showSafeShortToast(context, "蓝牙已经开启");
				boolean location = getActivity().getPackageManager()
						.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
				if (!location) {
					ToastUtils.showSafeShortToast(context, "设备不支持该功能");
				}else{
					//跳转到 搜索手环Fragment
					startFragment(R.id.bracelet_target_layout, new SearchBraceletFragment(), "SearchBraceletFragment");
					// 显示搜索手环布局的View
					braceletTargerLayout.setVisibility(View.VISIBLE);
					braceletMainlayout.setVisibility(View.GONE);
				}
	        	
			}else if (resultCode == getActivity().RESULT_CANCELED) {
				ToastUtils.showSafeShortToast(context, "不允许蓝牙开启");
			}
			break;
		case 232:
			mEventManager.sendEvent("home_page_refresh",(Intent) null);
			break;
		}
	}
	
	public void onTabHidden() {

	}
	
	/**
	 * The bound branch only hides the bind button and sets the name, leaving the current content
	 * and the sync button as they are; the unbound branch rebuilds the unbound layout like
	 * checkIsbindBraceletView does.
	 */
	public void onTabShown() {
		if (mApplication.isBraceletBound()) {
			bindBraceletBtn.setVisibility(View.GONE);
			bracelet_owner_name.setText(mApplication.getOwnerNickName() + " 别吃胖智能检脂手环");
		}else{
			View contentLayout = LayoutInflater.from(context).inflate(
					R.layout.bracelet_main_item_nobind_content_layout, null);
			braceletContentLayout.removeAllViews();
			braceletContentLayout.addView(contentLayout);
			bindBraceletBtn.setVisibility(View.VISIBLE);
			bracelet_owner_name.setText( "别吃胖智能检脂手环");
			initViewBind();
		}
		//更新首页状态
		mEventManager.sendEvent("home_page_refresh",(Intent) null);
		mEventManager.sendEvent("bracelet_main_refresh",(Intent) null);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
