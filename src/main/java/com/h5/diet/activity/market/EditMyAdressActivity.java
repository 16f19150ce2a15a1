/*
 * Shows the delivery-address form in edit mode and fills it from the server. initViews asks for
 * the user's address through loadAddress, but only when the app holds user details.
 * EditAddressResponseHandler receives the replies. fillForm is package-private, so other code in
 * this package can fill the form, and isNew defaults to true. Save runs the same field checks as
 * the add screen plus an emoji check, then calls submitAdd or submitEdit, both of which report to
 * the same handler. onResume and onPause record time under "address".
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.KeyboardUtils;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.popwindow.AddressCityPop;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EditMyAdressActivity extends BaseActivity implements OnClickListener {
	
	Context context;
	String addressId;
	private EnjoyApplication app;
	
	RequestTask command;
	
	private EditText nameEdit, phoneEdit, postcodeEdit, 
	cityStreetEdit, detailEdit;
	private Button provinceButton;
	
	private LinearLayout mainLayout,defaultLayout;
	private String provinceName, cityName;
	
	private String provinceText, receiverText, phoneText, postcodeText, detailText;
	private AddressCityPop cityPop;
	private Resources resources;
	/**
	 * This single handler receives the load, add and edit responses. Each request resets its
	 * context to this activity first.
	 */
	HttpHandler httpHandler=new EditAddressResponseHandler(this, this);
	private AddressInfo addressInfo;
	/**
	 * Package-visible and true by default. While it stays true, save takes the submitAdd path.
	 */
	boolean isNew=true;
	/**
	 * 默认地址
	 */
	private CheckBox defaultCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_edit_address_layout);
		context = getApplicationContext();
		resources = getResources();
		app=(EnjoyApplication) getApplication();
		initViews();
	}
	
	private void initViews() {
		//nav
		showReturnButton(true);
		setTitleName("编辑收货地址");
		showNextButton(true);
		setNextButtonListener(this);
		setNextName("保存");
		setNextBackground(R.color.nav_top_bg);

		defaultLayout=(LinearLayout) findViewById(R.id.detial_address_default);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		
		nameEdit = (EditText) findViewById(R.id.user_name_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_number_edit);
		postcodeEdit = (EditText) findViewById(R.id.postcodes_edit);
		provinceButton = (Button) findViewById(R.id.peovince_city_edit);
		cityStreetEdit = (EditText) findViewById(R.id.city_street_edit);
		detailEdit = (EditText)  findViewById(R.id.detial_address_edit);
		defaultCheckBox=(CheckBox) findViewById(R.id.detial_address_cb);
		
		provinceButton.setInputType(InputType.TYPE_NULL);
		provinceButton.setOnClickListener(this);
		cityStreetEdit.setOnClickListener(this);
		
		cityPop = new AddressCityPop(this, this, "北京", "东城区");
		// Without user details no load request is sent, and the form stays blank apart from the
		// popup's starting values.
		if(app.getUserDetailVo()!=null){
			loadAddress();
		}
	}
	
	/**
	 * @param info
	 *            bind对应地址
	 */
	void fillForm(AddressInfo info) {
		// Fills the widgets from info. An address that is already the default gets its checkbox
		// row hidden, so its default flag is sent unchanged on save.
		nameEdit.setText(info.getReceiver());
		phoneEdit.setText(info.getPhone());
		postcodeEdit.setText(info.getPoscode());
		provinceButton.setText(info.getProvince());
		detailEdit.setText(info.getAddress());
		if (info.getDefaultadd() == 1) {
			defaultCheckBox.setChecked(true);
		} else {
			defaultCheckBox.setChecked(false);
		}
		if (info.getDefaultadd() == 1) {
			defaultLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 解析带“&name”“&phone”“&postCodes”“&detialAdress”标记的地址字符串，
	 * 结果存入各字段
	 */
	String parsedPrefix,parsedName,parsedPhone,parsedAddress,parsedPostcode;
	/**
	 * Splits query on its markers and stores the results in the parsed fields. The expected order
	 * is an optional detialAdress or postCodes part, then the address, then &name, then &phone. If
	 * &name comes after &phone, or &postCodes after &name, substring throws
	 * StringIndexOutOfBoundsException. Any field whose markers are missing keeps its previous
	 * value.
	 */
	private void parseQuery(String query){
			//结果：姓名，电话，邮编，详细地址
			int nameIndex=query.indexOf("&name");
			// indexOf finds the first occurrence of each marker, or -1 when it is absent.
			int phoneIndex=query.indexOf("&phone");
			int postIndex=query.indexOf("&postCodes");
			int detialIndex=query.indexOf("&detialAdress");
			if(nameIndex!=-1 && phoneIndex!=-1){
				// The name is the text between the end of "&name" and the start of "&phone".
				parsedName=query.substring(nameIndex+"&name".length(),phoneIndex);
			}
			if(phoneIndex!=-1){
				// The phone is everything after "&phone" up to the end of the string.
				parsedPhone=query.substring(phoneIndex+"&phone".length(),query.length());
			}
			if(nameIndex!=-1){
				// The address starts as everything before "&name". The next two blocks strip the
				// postcode and prefix parts out of it.
				parsedAddress=query.substring(0, nameIndex);
			}
			if (postIndex!=-1&&nameIndex!=-1) {
				// Example: for "Road 1&postCodes100000&nameTom&phone123", postIndex is 6 and
				// nameIndex is 22. The postcode is the substring from 16 to 22, "100000", and
				// removing it and then "&postCodes" leaves the address "Road 1".
				parsedPostcode=query.substring(postIndex+"&postCodes".length(),nameIndex);
				parsedAddress= parsedAddress.replace(parsedPostcode, "");
				parsedAddress= parsedAddress.replace("&postCodes", "");
			}
			if(detialIndex!=-1){
				// Example: for "X&detialAdressRoad 1&nameTom&phone123", the prefix is "X".
				// Removing every "X" and then the marker from "X&detialAdressRoad 1" leaves "Road
				// 1".
				parsedPrefix=query.substring(0, detialIndex);
				parsedAddress=parsedAddress.replace(parsedPrefix, "");
				parsedAddress=parsedAddress.replace("&detialAdress", "");
			}
	}
	
	/**
	 * This request sends only the credential pairs, with no address fields. The reply goes to
	 * httpHandler.
	 */
	private void loadAddress() {
		UserLoginVo loginVo = app.getUserLoginVo();
		ArrayList<NameValuePair> params=new ArrayList<NameValuePair>();
		if(loginVo!=null){
        	params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
        	params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
        	params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
        }
		httpHandler.setContext(this);
		RequestCommand.getInstance().requestAddress(context, httpHandler, params);
	}
	
	private void submitAdd(AddressInfo info){
		UserLoginVo loginVo = app.getUserLoginVo();
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        
        if(loginVo!=null){
        	list.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
        	list.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
        	list.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
        }
        
        list.add(new BasicNameValuePair("address", info.getAddress()));
        list.add(new BasicNameValuePair("province", info.getProvince()));
        list.add(new BasicNameValuePair("receiver", info.getReceiver()));
        list.add(new BasicNameValuePair("district", info.getDistrict()));
        list.add(new BasicNameValuePair("phone", info.getPhone()));
        list.add(new BasicNameValuePair("poscode", info.getPoscode()));
        
        
        // String.valueOf gives "1" or "0", the same text the ""+ form produces in the add screen.
        list.add(new BasicNameValuePair("defaultadd", String.valueOf(info.getDefaultadd())));
        httpHandler.setContext(this);
        RequestCommand.getInstance().requestUpdateAddress(context, httpHandler, list);
	}
	
	/**
	 * Same field list as submitAdd, sent with requestEditAddress and the id passed in.
	 */
	private void submitEdit(AddressInfo info,String id){
		UserLoginVo loginVo = app.getUserLoginVo();
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        
        if(loginVo!=null){
        	list.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
        	list.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
        	list.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
        }
        
        list.add(new BasicNameValuePair("address", info.getAddress()));
        list.add(new BasicNameValuePair("province", info.getProvince()));
        list.add(new BasicNameValuePair("receiver", info.getReceiver()));
        list.add(new BasicNameValuePair("district", info.getDistrict()));
        list.add(new BasicNameValuePair("phone", info.getPhone()));
        list.add(new BasicNameValuePair("poscode", info.getPoscode()));

        list.add(new BasicNameValuePair("defaultadd", String.valueOf(info.getDefaultadd())));
        httpHandler.setContext(this);
        RequestCommand.getInstance().requestEditAddress(context, httpHandler, list,id);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Records the value 0 under "address" on resume and 1 on pause, so each period the screen
		// is visible is marked by a pair of calls.
		recordTime("address", 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		recordTime("address", 1);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_top_next_btn://新增地址
			// Trimmed like the add screen, so input made only of whitespace fails the emptiness
			// checks.
			phoneText = phoneEdit.getText().toString().trim();
			postcodeText = postcodeEdit.getText().toString().trim();
			detailText = detailEdit.getText().toString().trim();
			receiverText = nameEdit.getText().toString().trim();
			provinceText = provinceButton.getText().toString().trim();
			
			if (TextUtils.isEmpty(receiverText)) {
				Toast.makeText(getApplicationContext(), "请输入收货人姓名",
						Toast.LENGTH_SHORT).show();
				break;
			}
			
			if (TextUtils.isEmpty(phoneText)) {
				Toast.makeText(getApplicationContext(), "请输入手机号",
						Toast.LENGTH_SHORT).show();
				break;
			}

			if (!AgeUtil.isValidPhone(phoneText)) {
				Toast.makeText(getApplicationContext(),
						"请输入正确手机号",
						Toast.LENGTH_SHORT).show();
				break;
			}
			
			if (TextUtils.isEmpty(provinceText)) {
				Toast.makeText(getApplicationContext(), "请输入省市",
						Toast.LENGTH_SHORT).show();
				break;
			}
			
			if (TextUtils.isEmpty(detailText)) {
				Toast.makeText(getApplicationContext(), "请输入详细地址",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Runs only after all the emptiness and phone checks pass. It looks at the receiver
			// and detail texts only; the phone and postcode are not checked for emoji.
			if (StringUtils.containsEmoji(receiverText)
					|| StringUtils.containsEmoji(detailText)) {
				ToastUtils.showToast(getApplicationContext(), "收货人和地址不能输入emoji表情！");
				break;
			}
			
			addressInfo = new AddressInfo();
			addressInfo.setAddress(detailText);
			if (defaultCheckBox.isChecked()) {
				addressInfo.setDefaultadd(1);
			}else {
				addressInfo.setDefaultadd(0);
			}
			addressInfo.setPhone(phoneText);
			addressInfo.setPoscode(postcodeText);
			addressInfo.setProvince(provinceText);
			addressInfo.setReceiver(receiverText);
			
			// The edit path sends addressId as the id.
			if (isNew) {
				submitAdd(addressInfo);
			}else{
				submitEdit(addressInfo,addressId);
			}
			
			break;
		case R.id.peovince_city_edit:
			KeyboardUtils.hideKeyboard(EditMyAdressActivity.this);
			cityPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			break;
		// Copies the popup's province and city into the button as "province city", closes the
		// popup, and leaves the other fields as they are.
		case R.id.my_bitrh_pop_submit_btn://省市选择确认
			provinceName = cityPop.getProvinceStr();
			cityName = cityPop.getCityStr();
			provinceButton.setText(provinceName+" "+cityName);
			cityPop.dismiss();
			break;
		default:
			break;
		}
	}
}
