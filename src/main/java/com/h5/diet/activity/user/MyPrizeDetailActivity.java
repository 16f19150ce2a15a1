/*
 * Shows one prize passed in the launching intent under "prize" and lets the user choose a delivery
 * address and submit an order for it. onCreate branches on the prize's isPrize value. When it is
 * "1" the screen asks the server for prize detail and locks the address row; otherwise it fills
 * the prize views locally and requests the address list. Every request goes through RequestCommand
 * with the single shared httpHandler. onActivityResult stores the returned list in addressList and
 * selectedAddress, and onClick and requestLotteryOrder then look up the selected entry in
 * addressList, so the list should be loaded before the action button is used.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.market.AddressActivity;
import com.h5.diet.activity.market.SelectAddressActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Prize;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.MyAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyPrizeDetailActivity extends BaseActivity implements View.OnClickListener{
	Context context;
	private EnjoyApplication app;
	private Resources resources;
	RelativeLayout addressLayout;
	TextView addressNameText;
	TextView addressPhoneText;
	TextView addressDefaultText;
	TextView addressDetailText;
	private ImageView addressImage; 
	private TextView statusText;
	private TextView levelText;
	private TextView prizeNameText;
	private TextView prizeNumText;
	Button actionButton;
	View noDataView;
	private boolean dataLoaded = false;
	Prize prize;
	RequestTask command ;
	AddressInfo selectedAddress;
	List<AddressInfo> addressList;
	MyAlertDialog dialog;
	/**
	 * Built at field initialisation with this activity passed twice; it receives the response of
	 * every request made from this class.
	 */
	HttpHandler httpHandler = new PrizeDetailHandler(this, this);
	View addressRightArrow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_myprize_detail);
		
		context = this.getApplicationContext();
		resources = getResources();
		app = (EnjoyApplication) this.getApplication();		
		initViews();
		if (getIntent() != null) {
			prize = (Prize)getIntent().getSerializableExtra("prize");
			// trimOrEmpty makes a null isPrize compare as empty, so only an exact "1" takes the
			// detail branch. A null prize falls into the else branch, where showPrizeInfo does
			// nothing but the address list is still requested.
			if (prize != null && StringUtil.trimOrEmpty(prize.getIsPrize()).equals("1")) {
				requestPrizeDetail();
				
				// Disabling the row and hiding its arrow keeps the address selection screen from
				// being opened in this branch.
				addressLayout.setEnabled(false);
				addressRightArrow.setVisibility(View.INVISIBLE);
			}else {
				showPrizeInfo();
				requestAddressList();
			}
		}
	}
	
	/**
	 * Must run before the branching in onCreate, because both branches write into the views looked
	 * up here.
	 */
	private void initViews(){
		showReturnButton(true);
		setTitleName("\u5956\u54c1\u8be6\u60c5");
		addressLayout = (RelativeLayout)findViewById(R.id.myprize_detail_address);
		addressNameText = (TextView)findViewById(R.id.myprize_detail_address_name);
		addressPhoneText = (TextView)findViewById(R.id.myprize_detail_address_phone);
		addressDefaultText = (TextView)findViewById(R.id.myprize_detail_address_default);
		addressDetailText = (TextView)findViewById(R.id.myprize_detail_address_address);
		addressImage = (ImageView)findViewById(R.id.myprize_detail_address_iv);
		statusText = (TextView)findViewById(R.id.myprize_detail_address_jxzt);
		levelText = (TextView)findViewById(R.id.myprize_detail_address_jx);
		prizeNameText = (TextView)findViewById(R.id.myprize_detail_address_jp);
		actionButton = (Button)findViewById(R.id.myprize_detail_button);
		noDataView = findViewById(R.id.myprize_detial_address_nodata);
		addressRightArrow = findViewById(R.id.myprize_detail_address_right);
		prizeNumText = (TextView)findViewById(R.id.myprize_detail_num);
		addressLayout.setOnClickListener(new PrizeSelectAddressClickListener(this));
		// Registers a callback on the base class's event manager under this key, so anything
		// posting "myprize_detail_refreshAddressList" reaches this activity.
		mEventManager.registerListener("myprize_detail_refreshAddressList", new PrizeAddressResultCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 123 is acted on and requestCode is ignored, so any child returning 123
		// with an "addressList" extra updates the screen; data is dereferenced with no null check.
		if (resultCode == 123) {			
			if (data.getSerializableExtra("addressList") != null) {
				addressList = (List<AddressInfo>)data.getSerializableExtra("addressList");
				if (addressList != null) {
					// Hidden as soon as a non-null list arrives, even an empty one.
					noDataView.setVisibility(View.GONE);
					// The loop has no break, so with several entries flagged 1 the last of them is
					// displayed and kept in selectedAddress.
					for (int i = 0; i < addressList.size(); i++) {
						 if (addressList.get(i).getSelected() == 1) {
							selectedAddress = addressList.get(i);
							addressNameText.setText(selectedAddress.getReceiver());
							addressPhoneText.setText(selectedAddress.getPhone());
							
							if (addressList.get(i).getDefaultadd() == 1) {
								addressDefaultText.setVisibility(View.VISIBLE);
							}else {
								addressDefaultText.setVisibility(View.GONE);
							}
							addressDetailText.setText(selectedAddress.getAddress());
				        }
					}
				}
		    }
		}
	}
	
	/**
	 * Sends nothing at all when no user is logged in; otherwise the credentials plus the prize id
	 * go to the prize detail request.
	 */
	private void requestPrizeDetail(){
		UserLoginVo userLogin =app.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLogin.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLogin.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLogin.getKey()));
			nameValuePairs.add(new BasicNameValuePair("id", prize.getId()));
			RequestCommand.getInstance().requestPrizeDetial(context, httpHandler, nameValuePairs);
		}
	}
	
	/**
	 * Chooses between two display modes by winTypeId. Any value other than "2", null included, is
	 * a single prize whose button depends on isPrize. "2" is a count: getNum is parsed and
	 * compared with 12, e.g. "12" shows "12/12" and enables the button, "7" shows "7/12" and
	 * disables it. Integer.parseInt throws NumberFormatException for a non-numeric count, and a
	 * null count leaves the status and button untouched.
	 */
	final  void showPrizeInfo(){
		if (prize != null) {
			prizeNameText.setText("\u5956\u54c1\uff1a"+StringUtil.trimOrEmpty(prize.getName()));
	    	levelText.setText("\u5956\u9879\uff1a"+StringUtil.trimOrEmpty(prize.getLevelName()));
	    	AsynImageLoader.getInsatnce(context).showImageAsyn(addressImage, 
				 		   StringUtil.trimOrEmpty(prize.getPicUrl()), 
				 		   R.drawable.default_present);
	    	if (prize.getWinTypeId() == null || !prize.getWinTypeId().equals("2")) {
				prizeNumText.setText("");
				// "0".equals is null-safe; every other isPrize value, null included, disables the
				// button.
				if ("0".equals(prize.getIsPrize())) {
		    		statusText.setText("\u5956\u54c1\u72b6\u6001\uff1a\u53ef\u9886\u53d6");
		    		actionButton.setText("\u53ef\u9886\u53d6");
		    		// Registering this activity as the listener is the only path by which onClick
		    		// is reached.
		    		actionButton.setOnClickListener(this);
				}else{
		    		actionButton.setEnabled(false);
		    		statusText.setText("\u5956\u54c1\u72b6\u6001\uff1a\u5df2\u9886\u53d6");
		    		actionButton.setText("\u5df2\u9886\u53d6");
				}
			}else {
				if (prize.getNum() != null) {
					int num = Integer.parseInt(prize.getNum());				
					prizeNameText.setText("\u5956\u54c1\uff1a"+StringUtil.trimOrEmpty(prize.getName()));				
					prizeNumText.setText(num+"/12");
					if (num >= 12) {
						actionButton.setText("\u53ef\u5151\u6362");
						statusText.setText("\u5956\u54c1\u72b6\u6001\uff1a\u53ef\u5151\u6362");
						actionButton.setOnClickListener(this);
					}else {
						actionButton.setEnabled(false);
			    		statusText.setText("\u5956\u54c1\u72b6\u6001\uff1a\u4e0d\u53ef\u5151\u6362");
			    		actionButton.setText("\u4eb2\uff0c\u8981\u96c6\u9f5012\u4e2a\u788e\u7247\u624d\u80fd\u5151\u6362\u5956\u54c1\u54e6");
					}
				}
			}
		}
	}
	
	/**
	 * Unlike requestPrizeDetail, this still sends the request when no user is logged in, with an
	 * empty parameter list.
	 */
	private void requestAddressList(){
		UserLoginVo userLogin =app.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLogin.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLogin.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLogin.getKey()));
		}
		RequestCommand.getInstance().requestAddress(context, httpHandler, nameValuePairs);
	}
	
	@Override
	public void onClick(View v) {
		// A non-empty list with no entry flagged 1 leads to no dialog at all; only a null or empty
		// list shows the new-address dialog.
		if (addressList != null  && addressList.size() > 0) {
			AddressInfo selectAddress = null;
			for (int i = 0; i < addressList.size(); i++) {
				 if (addressList.get(i).getSelected() == 1) {
					 selectAddress = addressList.get(i);
					 break;
				 }
			}
			if (selectAddress != null) {
				dialog =new MyAlertDialog.Builder(this,MyAlertDialog.DialogModle.doublebutton,false)
				.setTitle("")
				.setContent("\u4eb2\uff0c\u8bf7\u786e\u8ba4\u60a8\u7684\u5730\u5740\u662f:\n"+selectAddress.getProvince()+selectAddress.getDistrict()+selectAddress.getAddress())
				.setLeftButton("\u4fee\u6539\u5730\u5740", new PrizeDialogCancelListener(this))
				.setRightButton("\u786e\u8ba4\u5730\u5740", new PrizeDialogConfirmListener(this)).show(); 
			}
		}else {
			dialog =new MyAlertDialog.Builder(this,MyAlertDialog.DialogModle.doublebutton,false)
			.setTitle("")
			.setContent("\u4eb2\uff0c\u60a8\u8fd8\u6ca1\u6709\u586b\u5199\u6536\u8d27\u5730\u5740~")
			.setLeftButton("\u4ee5\u540e\u9886\u53d6", new PrizeDialogDismissListener(this))
			.setRightButton("\u65b0\u5efa\u5730\u5740", new PrizeDetailClickListener(this)).show(); 
		}
	}
	 
	
	/**
	 * Passes the current list to the selection screen with request code 0; the answer comes back
	 * through onActivityResult, which reacts only to result code 123.
	 */
	public void openSelectAddress(){
	 	Intent i = new Intent(); 
	 	i.setClass(context, SelectAddressActivity.class);
	 	i.putExtra("addressList", (Serializable)addressList);
	 	startActivityForResult(i, 0);
	}
	public void openAddressEdit(){
		Intent i =  new Intent();
		i.setClass(context, AddressActivity.class);
		// Started without a result and with FLAG_ACTIVITY_NEW_TASK, so nothing from the edit
		// screen comes back to onActivityResult.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
	public void requestLotteryOrder(){
		UserLoginVo userLogin =app.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLogin.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLogin.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLogin.getKey()));
		}
		// Uses the order id, not the prize id sent by requestPrizeDetail; prize must be non-null
		// here.
		nameValuePairs.add(new BasicNameValuePair("id", prize.getOrderId()));
		// Address fields are added only for the first entry flagged 1; with none, the order
		// request carries just the credentials and id.
		if (addressList != null  && addressList.size() > 0) {
			AddressInfo selectAddress = null;
			for (int i = 0; i < addressList.size(); i++) {
				 if (addressList.get(i).getSelected() == 1) {
					 selectAddress = addressList.get(i);
					 break;
				 }
			}
			if (selectAddress != null) {
				nameValuePairs.add(new BasicNameValuePair("address", selectAddress.getAddress()));
				nameValuePairs.add(new BasicNameValuePair("phoneNum", selectAddress.getPhone()));
				nameValuePairs.add(new BasicNameValuePair("postCode", selectAddress.getPoscode()));
				nameValuePairs.add(new BasicNameValuePair("userName", selectAddress.getReceiver()));
			}				 
		}
		
		RequestCommand.getInstance().requestLotteryOrder(context, httpHandler, nameValuePairs);
	}
}
