/*
 * Receives the results of the question screen's requests and writes them into the activity's
 * shared fields. A question-list result fills and shows the list for the current tab. An answer
 * result updates the draw counts, shows and marks the answer, syncs the home gallery entry and can
 * turn off auto-sync. Any state other than OK or TIMEOUT shows a network error toast and returns
 * before the base handler runs.
 */
package com.h5.diet.activity.questionanswering;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.IntellAnswerItemInfo;
import com.h5.diet.model.info.IntelligentQuestionAnswerEntity;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

//问答回调
class QuestionAnswerHandler extends HttpHandler {

	final IntelligentQuestionAnswerActivity activity;
	
	QuestionAnswerHandler(IntelligentQuestionAnswerActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@SuppressWarnings({"unchecked" })
	@Override
	protected void succeed(Object result) {
		// The task is stored on the activity before any check, so every result, including a failed
		// one, replaces the previous command there.
		activity.command = (RequestTask) result;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.INTELLIGENT_QUESTION_LIST) {
				// TIMEOUT takes the same path as OK, so whatever result object the task holds is
				// still used.
				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object o = activity.command.result;
					if (o != null) {
						IntelligentQuestionAnswerEntity qaEntity = (IntelligentQuestionAnswerEntity) o;
						// Tab 0 keeps its list in firstPageList; any other tab value writes
						// secondPageList.
						if (activity.currentTab == 0) {
							activity.firstPageList = qaEntity.getList();
							activity.showAnswerList(activity.firstPageList);
						} else {
							activity.secondPageList = qaEntity.getList();
							activity.showAnswerList(activity.secondPageList);
						}
					}
				} else {
					ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			} 
			if (activity.command.commandType == CommandType.ANSWER_QUESTION_RESULT) {
				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object o = activity.command.result;
					if (o != null) {
						activity.answerInfo = (IntellAnswerItemInfo) o;
						if (activity.answerInfo != null) {
							activity.remainingDraws = activity.answerInfo.getMaxLot();
							activity.drawTimes = activity.answerInfo.getLotteryNum();
							if (activity.app.getUserLoginVo() != null) {
								activity.showAnswerResult(activity.currentItem, activity.currentAskType, activity.selectedPosition);
							}
							// Marking the row answered runs whether or not a user is logged in,
							// while showing the result above needs a login.
							activity.markItemAnswered(activity.selectedPosition);
						}
						// If the answered item has the same id as the app's home ask entry, that
						// entry is flagged askIsMe 1 and a home_gallery_refresh event is sent.
						if (activity.currentItem != null && activity.app.getIntelligentQa() != null
								&& activity.app.getIntelligentQa().getAskList() != null
								&& activity.currentItem.getId() == activity.app.getIntelligentQa().getAskList().getId()) {
							activity.app.getIntelligentQa().getAskList().setAskIsMe("1");
							activity.mEventManager.sendEvent("home_gallery_refresh", null);
						}
						if (activity.answerInfo != null && activity.answerInfo.getAskInfo() != null
								&& StringUtil.trimOrEmpty(activity.answerInfo.getAskInfo().getIsOver()).equals("Y")) {
							if (activity.app.getUserLoginVo() != null) {
								activity.app.setAutoSync(false);
							}
						}
					}
				} else {
					ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
			}
			// Reached only for a non-null task whose branch did not return early.
			super.succeed(result);
		}
	}

}
