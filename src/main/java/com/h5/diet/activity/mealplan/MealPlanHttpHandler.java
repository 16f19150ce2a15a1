/*
 * Feeds finished request tasks back into the meal-plan screen, branching on command type. A
 * server-time result sets the shared sync date. A date-list result rebuilds the date tabs and
 * pager and, when a user is logged in, requests the family list. A family-list result is saved to
 * the activity. Each task is stored in the activity's command field before any check, and only OK
 * or timeout states are read as usable.
 */
package com.h5.diet.activity.mealplan;

import android.content.Context;
import android.os.Message;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ServiceTimeEntity;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

/**
 * 处理服务器时间、餐单日期和家庭成员列表的请求结果
 */

class MealPlanHttpHandler extends HttpHandler {

	 MealPlanHttpHandler(MealPlanMainActivity activity,Context context ){
		super(context);
		this.activity=activity;
	}
	
	final MealPlanMainActivity activity;
	
	
	
		@Override
		protected void succeed(Object result) {
			
			// The cast happens before the null check, so a result that is not a RequestTask throws
			// here.
			activity.command = (RequestTask) result;
			if(activity.command != null){
				if(activity.command.commandType == CommandType.SERVICE_TIME
						&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) ){
					if(activity.command.result != null && activity.command.result instanceof ServiceTimeEntity){
						ServiceTimeEntity serviceTimeEntity = (ServiceTimeEntity) activity.command.result;
						try {
							// If formatting fails, the stack trace is printed and the previous
							// lastSyncDate stays.
							Common.lastSyncDate =AgeUtil.formatTomorrow(serviceTimeEntity.getNow());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				}
				if(activity.command.commandType == CommandType.TIKONG_LIST){
					if(activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT){
						if(activity.command.result != null){
							TiKongInfo mealplanFood = (TiKongInfo) activity.command.result;
							if(mealplanFood.getSolarDate() != null ){
								// Both lists are cleared and refilled together so that index i in
								// each refers to the same day: dateLabels gets the label and
								// mealLabels the date.
								activity.dateLabels.clear();
								activity.mealLabels.clear();
								
								if(mealplanFood.getSolarDate().size()>17){
									LogUtil.debug(MealPlanMainActivity.TAG, "info.getSolarDate():size:"+mealplanFood.getSolarDate().size());
								}	
								
								
								for(int i=0;i<mealplanFood.getSolarDate().size();i++){
									activity.dateLabels.add(mealplanFood.getSolarDate().get(i).getLabel());
									activity.mealLabels.add(mealplanFood.getSolarDate().get(i).getDate());
								}
							}
								
							// If several labels equal "今天", the last one wins. If none do, dateKey
							// and mealSlot keep their earlier values.
							for(int i = 0; i< activity.dateLabels.size(); i++){
								String tempStr = activity.dateLabels.get(i);
								if("今天".equals(tempStr)){
									activity.dateKey = activity.mealLabels.get(i);
									activity.mealSlot=i ;
								}
								
							}
							activity.renderDateTabs();
							activity.setupPager();
							activity.loginVo = activity.application.getUserLoginVo();
							if(activity.loginVo != null){
								activity.requestFamilyList();
							}
							// arg1 passes the selected tab index to the activity's handler.
							Message msg = Message.obtain();
							msg.arg1 = activity.mealSlot;
							activity.handler.sendMessage(msg);
							
							// A non-empty response content returns early, which skips
							// super.succeed.
							if(mealplanFood != null && StringUtils.isNotEmpty(mealplanFood.getResponseContent())){
								activity.firstOpen = true;
								return;
							}
						}
					} else {
						// Setting firstOpen before refreshing allows only one retry after a failed
						// first load.
						if (!activity.firstOpen) {
							activity.firstOpen = true;
							activity.refreshMealPlan();
						}
						return;
					}
				}
				if(activity.command.commandType == CommandType.USER_FAMILY_LIST){
					if(activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT){
						if(activity.command.result != null){
							FamilyInfo info = (FamilyInfo) activity.command.result;
							if(info != null && info.getPersonList() != null) {
								activity.saveFamilyMembers(info.getPersonList());
							} else if(info != null){
								ToastUtils.showSafeShortToast(activity.context, (CharSequence) ("请求失败："+info.getResponseContent()));
							}
						} else {
							// result is null on this branch, so the toast text ends in "null".
							ToastUtils.showSafeShortToast(activity.context, (CharSequence) ("请求失败："+activity.command.result));
						}
					} else {
						ToastUtils.showToast(activity.context, "请求失败");
						return;
					}
				}
				// Reached for other command types and for success paths that did not return early.
				super.succeed(result);
			}
		}
	};
