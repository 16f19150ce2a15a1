/*
 * Handles two kinds of response for CompareMainActivity through one succeed callback, choosing by
 * command type. A constellation list is cached on the application object and the pager is set up
 * again after its three lists are emptied. A PK check switches the screen between the wuxing
 * layout and the target layout, and in the target case it adds a TargetFragment. Both kinds write
 * the task into the activity's command field and toast the error string on failure.
 */
package com.h5.diet.activity.compare;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceConseInfo;
import com.h5.diet.model.info.PKWhetherEntity;
import com.h5.diet.util.ToastUtils;

class CompareMainHandler extends HttpHandler {
	final CompareMainActivity activity;

	CompareMainHandler(CompareMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {
		activity.command = (RequestTask) object;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.CONSTELLATION_LIST) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object o = activity.command.result;
					if (o != null) {
						activity.braceInfo = (BraceConseInfo) o;
						if (activity.braceInfo != null) {
							activity.application
									.setConstellations(activity.braceInfo
											.getConstellation());
							// The lists are emptied first, so each successful response starts the
							// pager setup from empty lists.
							activity.fiveList.clear();
							activity.manFives.clear();
							activity.womanFives.clear();
							activity.setupViewPager();
						}
					}
				} else {
					String error = (String) activity.command.result;
					ToastUtils.showSafeShortToast(activity.context, "获取失败：" + error);
				}
			}
			// This test is separate from the one above, so a single task is only acted on by the
			// branch matching its type.
			if (activity.command.commandType == CommandType.WHETHER_PK) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object o = activity.command.result;
					if (o != null) {
						PKWhetherEntity entity = ((PKWhetherEntity) o);
						// A whether value of "0" turns on the data-ready and wuxing-mode flags and
						// requests the constellation list, whose answer comes back through the
						// first branch above.
						if ("0".equals(entity.getWhether())) {// 有PK也有选择五行
							activity.application.setDataReady(true);
							activity.application.setWuxingMode(true);
							activity.requestConstellations();
							activity.showFiveTitle();
							activity.wuxingLayout.setVisibility(View.VISIBLE);
							activity.targetLayout.setVisibility(View.GONE);
						} else {// 有PK没有五行
							activity.application.setWuxingMode(false);
							activity.application.setDataReady(false);
							activity.showTargetTitle();
							activity.wuxingLayout.setVisibility(View.GONE);
							activity.targetLayout.setVisibility(View.VISIBLE);
							// A new TargetFragment is added each time this branch runs, under the
							// tag "TargetFragment" in compare_target_layout.
							FragmentTransaction ft = activity
									.getSupportFragmentManager()
									.beginTransaction();
							activity.targetFragment = new TargetFragment();
							ft.add(R.id.compare_target_layout, activity.targetFragment,
									"TargetFragment");
							ft.commit();
						}
					}
				} else {
					String error = (String) activity.command.result;
					ToastUtils.showSafeShortToast(activity.context, "获取失败：" + error);
				}
			}
		}
	}
}
