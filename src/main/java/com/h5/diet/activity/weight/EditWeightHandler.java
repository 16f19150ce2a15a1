/*
 * Handles HTTP replies for the weight-edit screen: each reply is stored as the activity's current
 * command, then either shown as a timeout toast or passed on to the base handler.
 */
package com.h5.diet.activity.weight;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.http.connect.HttpHandler;

class EditWeightHandler extends HttpHandler{
	final EditMyWeightActivity activity ;
	
	EditWeightHandler(EditMyWeightActivity activity,Context context){
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void succeed(Object object) {
		activity.command = (RequestTask) object;
		if(activity.command != null){
			// Only a body-info save whose state is neither OK nor timeout gets the toast; a null
			// reply does nothing beyond clearing the command.
			if(activity.command.commandType == CommandType.SAVE_USER_BODY_INFO && activity.command.state != RequestTask.STATE_OK && activity.command.state != RequestTask.STATE_TIMEOUT){
				ToastUtils.showSafeShortToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
			}else{
				super.succeed(object);
			}
		}		
	}
}
