/*
 * Handles the order form's server replies and stores each one in the activity's requestTask field.
 * A submitted order records its id and starts payment according to payType. An address-list reply
 * fills the receiver, phone and address fields from the first address. States OK and -2 both count
 * as success. An address-list failure shows the result as a toast and returns before the base
 * succeed.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.SubmitOrderInfo;
import com.h5.diet.util.ToastUtils;

class OrderFormResultHandler extends HttpHandler {
	
	final OrderFormActivity activity;
	OrderFormResultHandler(OrderFormActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(final Object response) {
		activity.requestTask = ((RequestTask) response);
		if (activity.requestTask != null) {
			
			if ((activity.requestTask.commandType == CommandType.SUBMIT_ORDER)
					&& (activity.requestTask.state == RequestTask.STATE_OK
					|| activity.requestTask.state==-2)) {
				Object orderResult =  activity.requestTask.result;
				if (orderResult != null) {
					SubmitOrderInfo submitOrderInfo = (SubmitOrderInfo) orderResult;
					activity.orderId = submitOrderInfo.getId();
					// payType 2 pays in-app through payWithAlipay. Types 1 and 4 open
					// MyWapPayActivity with a URL and finish this screen. Any other value only
					// records the order id.
					if(activity.payType==2)
						activity.payWithAlipay(submitOrderInfo.getSubject(), submitOrderInfo.getBody());
					else if(activity.payType==1){
						Intent intent = new Intent();
						intent.setClass(activity, MyWapPayActivity.class);
						String str = activity.buildPayUrl(submitOrderInfo.getId());
						intent.putExtra(OrderFormActivity.EXTRA_PAY_INFO, str);
						intent.putExtra("type", 1);
						activity.startActivity(intent);
						activity.finish();
					}
					else if(activity.payType==4){
						Intent intent = new Intent();
						intent.setClass(activity, MyWapPayActivity.class);
						// For id "123" the extra is PAY_URL_PREFIX followed by "tradeno=123", sent
						// with type 2. payType 1 builds its URL with buildPayUrl instead and sends
						// type 1.
						String str = OrderFormActivity.PAY_URL_PREFIX + "tradeno" + "=" +
								submitOrderInfo.getId();
						intent.putExtra(OrderFormActivity.EXTRA_PAY_INFO, str);
						intent.putExtra("type", 2);
						activity.startActivity(intent);
						activity.finish();
					}
				}
			}
			//收货地址列表的返回信息
			if ((activity.requestTask.commandType == CommandType.ADDRESS_LIST)) {
				if ((activity.requestTask.state != RequestTask.STATE_OK)
						&&(activity.requestTask.state!=-2)) {
					String message = (String) activity.requestTask.result;
					ToastUtils.showGravityToast(activity.context,
							message,Gravity.TOP);
					return;

				}else{
					Object addressResult =  activity.requestTask.result;
					if (addressResult != null) {
						MyAddressInfo myAddress = (MyAddressInfo) addressResult;
						// Only the first address is used, and an empty list leaves the fields and
						// views unchanged. The address line joins province and address with no
						// separator.
						if(myAddress.getAddressList().size()>0){
							AddressInfo addressInfo = myAddress.getAddressList().get(0);
							if(addressInfo!=null){
								activity.receiver = addressInfo.getReceiver();
								activity.phone = addressInfo.getPhone();
								activity.address = addressInfo.getAddress();
								activity.receiverText.setText(addressInfo.getReceiver());
								activity.phoneText.setText(addressInfo.getPhone());
								activity.addressText.setText(addressInfo.getProvince()+addressInfo.getAddress());
							}
						}
					}
					
					
				}
			}
			super.succeed(response);
		}
	}
}
