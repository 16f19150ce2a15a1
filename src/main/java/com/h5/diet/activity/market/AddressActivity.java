/*
 * Shows a form for adding or editing one delivery address and sends it to the server. onCreate
 * sets the layout and calls initViews, which looks for an "addressInfo" intent extra: if it is
 * there, the form is filled from it, isNew becomes false and its id is kept in currentId; if not,
 * the delete button is hidden. onClick handles four buttons: save, the province button, the
 * popup's confirm button and delete. Save checks the fields in order, builds a new AddressInfo,
 * and then calls submitAdd or submitEdit. Every request includes the logged-in user's uid, role
 * and key when a login exists, and reports to the one shared httpHandler.
 */
package com.h5.diet.activity.market;

import android.content.Context;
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
import com.h5.diet.view.popwindow.AddressCityPop;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddressActivity extends BaseActivity implements OnClickListener {
	
	Context context;
	String addressId;
	private EnjoyApplication app;
	
	RequestTask command;
	
	private EditText nameEdit, phoneEdit, postcodeEdit, 
	cityStreetEdit, detailEdit;
	private Button provinceButton;
	
	private LinearLayout mainLayout;
	private String provinceName, cityName;
	
	private String provinceText, receiverText, phoneText, postcodeText, detailText;
	private AddressCityPop cityPop;
	private AddressInfo addressInfo;
	/**
	 * Starts as true. It is cleared only when an address was passed in, and it picks submitAdd or
	 * submitEdit on save.
	 */
	private boolean isNew=true;
	/**
	 * Id of the address being edited, taken from the intent extra. It is sent as the id by
	 * submitEdit.
	 */
	private String currentId;
	private Button deleteButton;
	/**
	 * These flags are read from the "RushBuy" and "MyPrizeActivity" intent extras and stay false
	 * when the extras are missing.
	 */
	boolean rushBuy=false;
	boolean fromPrize=false;
	
	/**
	 * 默认地址
	 */
	private CheckBox defaultCheckBox;
	private View defaultLayout;
	
	/**
	 * One handler is shared by add, edit and delete. The add and edit paths reset its context to
	 * this activity before each request.
	 */
	HttpHandler httpHandler=new AddressResultHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_edit_address_layout);
		
		context = getApplicationContext();
		
		app=(EnjoyApplication) getApplication();
		initViews();
		
		// The extras are read after initViews has run; any missing extra leaves the flag false or
		// addressId null.
		if(getIntent()!=null){
			rushBuy=getIntent().getBooleanExtra("RushBuy", false);
			fromPrize=getIntent().getBooleanExtra("MyPrizeActivity", false);
			addressId=getIntent().getStringExtra("id");
		}
	}
	
	private void initViews() {
		//nav
		showReturnButton(true);
		showNextButton(true);
		setNextButtonListener(this);
		setNextName("保存");
		setNextBackground(R.color.nav_top_bg);
		
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		
		nameEdit = (EditText) findViewById(R.id.user_name_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_number_edit);
		postcodeEdit = (EditText) findViewById(R.id.postcodes_edit);
		provinceButton = (Button) findViewById(R.id.peovince_city_edit);
		cityStreetEdit = (EditText) findViewById(R.id.city_street_edit);
		detailEdit = (EditText)  findViewById(R.id.detial_address_edit);
		defaultLayout=findViewById(R.id.detial_address_default);
		defaultCheckBox=(CheckBox) findViewById(R.id.detial_address_cb);
		deleteButton=(Button) findViewById(R.id.edit_address_del_b);
		
		// The province button takes no typed input. Its text comes only from the popup's confirm
		// button or from fillForm.
		provinceButton.setInputType(InputType.TYPE_NULL);
		provinceButton.setOnClickListener(this);
		cityStreetEdit.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		
		// This activity is passed to the popup, and that is how the popup's confirm button
		// (my_bitrh_pop_submit_btn) arrives in onClick below.
		cityPop = new AddressCityPop(this, this, "北京", "东城区");
		
		// Whether this extra is present decides the mode. Non-null means edit with the passed
		// address; null means add.
		addressInfo=(AddressInfo) getIntent().getSerializableExtra("addressInfo");
		// The default-address row starts out visible. fillForm hides it again when the loaded
		// address is already the default.
		defaultLayout.setVisibility(View.VISIBLE);
		if (addressInfo!=null) {
			isNew=false;
			setTitleName("编辑收货地址");
			fillForm(addressInfo);
			currentId=addressInfo.getId();
		}else {
			setTitleName("新增收货地址");
			deleteButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * @param info
	 *            bind对应地址
	 */
	private void fillForm(AddressInfo info) {
		// Copies the stored fields into the widgets. The province button gets the whole stored
		// province string, for example "A B" as saved by an earlier confirm.
		nameEdit.setText(info.getReceiver());
		phoneEdit.setText(info.getPhone());
		postcodeEdit.setText(info.getPoscode());
		provinceButton.setText(info.getProvince());
		detailEdit.setText(info.getAddress());
		// Only the value 1 counts as default. Any other value, including 0, leaves the box
		// unchecked.
		if (info.getDefaultadd() == 1) {
			defaultCheckBox.setChecked(true);
		} else {
			defaultCheckBox.setChecked(false);
		}
		// When the address is already the default, the row holding the checkbox is hidden, so the
		// box stays checked and its value is sent again on save.
		if (info.getDefaultadd() == 1) {
			defaultLayout.setVisibility(View.GONE);
		}
	}
	
	private void submitAdd(AddressInfo info){
		UserLoginVo loginVo = app.getUserLoginVo();
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        
        // Without a login the three credential pairs are left out, and the request goes out with
        // the address fields only.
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
        // The int flag is sent as the text "1" or "0", following the checkbox state set in
        // onClick.
        list.add(new BasicNameValuePair("defaultadd", info.getDefaultadd()+""));
        
        httpHandler.setContext(this);
        // The add path calls requestUpdateAddress with no id. The edit path below uses a different
        // request that also takes the id.
        RequestCommand.getInstance().requestUpdateAddress(context, httpHandler, list);
	}
	
	/**
	 * Builds the same list of fields as submitAdd, but sends it with requestEditAddress together
	 * with the id passed in, which is currentId from onClick.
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
        list.add(new BasicNameValuePair("defaultadd", info.getDefaultadd()+""));
        
        httpHandler.setContext(this);
        RequestCommand.getInstance().requestEditAddress(context, httpHandler, list,id);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_top_next_btn://保存地址
			// All inputs are trimmed first, so an input made only of spaces counts as empty in the
			// checks below.
			detailText = detailEdit.getText().toString().trim();
			phoneText = phoneEdit.getText().toString().trim();
			postcodeText = postcodeEdit.getText().toString().trim();
			receiverText = nameEdit.getText().toString().trim();
			provinceText = provinceButton.getText().toString().trim();
			
			// The checks run in this order: receiver, phone empty, phone format, province, detail.
			// The first one that fails shows a toast and breaks, and no request is sent. The
			// postcode is not checked and may be sent as "".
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
			
			// A new object is built from the trimmed texts. Its district and id are never set
			// here.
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
			if (isNew) {
				submitAdd(addressInfo);
			}else{
				submitEdit(addressInfo,currentId);
			}
			
			break;
		// The keyboard is hidden first, then the popup opens at the bottom of the main layout.
		case R.id.peovince_city_edit:
			KeyboardUtils.hideKeyboard(AddressActivity.this);
			cityPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.my_bitrh_pop_submit_btn://省市选择确认
			provinceName = cityPop.getProvinceStr();
			cityName = cityPop.getCityStr();
			// With province "A" and city "B", the button shows "A B". Save later sends this whole
			// string as "province".
			provinceButton.setText(provinceName+" "+cityName);
			cityPop.dismiss();
			break;
		case R.id.edit_address_del_b:
			deleteAddress(addressInfo);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends a delete for info's id with the same credential pairs, through the shared handler. If
	 * info is null, nothing is sent.
	 */
	private void deleteAddress(AddressInfo info) {
		UserLoginVo loginVo=app.getUserLoginVo();
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		
		if(loginVo!=null){
			list.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
        	list.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
        	list.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		
		if (info!=null) {
			RequestCommand.getInstance().requestAddressDel(context, httpHandler, list, info.getId());
		}
       
	}

}
