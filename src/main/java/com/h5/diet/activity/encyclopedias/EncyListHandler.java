/*
 * Applies list replies to the encyclopedia activity. When the activity is refreshing, it rebuilds
 * the four tab titles and type ids for the current model, creates a new pager adapter and
 * highlights the first tab. It then appends the returned non-null articles to that adapter.
 * Failure states show the timeout toast and skip the base handler.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Ency;
import com.h5.diet.model.info.EncyEntity;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class EncyListHandler extends HttpHandler {

	private final EncyActivity activity;

	EncyListHandler(EncyActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(final Object data) {
		activity.command = (RequestTask) data;
		if (activity.command == null) {
			return;
		}
		// 获取百科列表
		if (activity.command.commandType == CommandType.ENCY_LIST) {
			if (activity.command.state == RequestTask.STATE_OK
					|| activity.command.state == RequestTask.STATE_TIMEOUT) {
				Object result = activity.command.result;
				if (result != null) {
					// Any list reply that carries a result ends the loading state.
					if (activity.loading) {
						activity.loading = false;
					}
					EncyEntity vo = (EncyEntity) result;
					if (activity.refreshing) {
						activity.tabTitles.clear();
						// Type ids run in sequence from a base. Model 0 starts at 10, giving "10"
						// to "13"; any other model starts at 22, giving "22" to "25". The default
						// type is always the first tab's.
						if (activity.modelId == 0) {
							activity.tabTitles.add("热门推荐");
							activity.tabTitles.add("热门收藏");
							activity.tabTitles.add("本月热榜");
							activity.tabTitles.add("本周热榜");
							activity.typeIds = new String[activity.tabTitles
									.size()];
							int pos = 10;
							for (int i = 0; i < activity.tabTitles.size(); i++) {
								activity.typeIds[i] = pos + "";
								pos++;
							}
							activity.typeId = "10";
							activity.typeDesc = "热门推荐";
						} else {
							activity.tabTitles.add("外食族饮食技巧");
							activity.tabTitles.add("吃对了就瘦了");
							activity.tabTitles.add("减重误区");
							activity.tabTitles.add("娱乐趣闻");
							activity.typeIds = new String[activity.tabTitles
									.size()];
							int pos = 22;
							for (int i = 0; i < activity.tabTitles.size(); i++) {
								activity.typeIds[i] = pos + "";
								pos++;
							}
							activity.typeId = "22";
							activity.typeDesc = "外食族饮食技巧";
						}
						activity.showTabs(activity.tabTitles);
						activity.refreshing = false;
						// The adapter is rebuilt only on refresh, and later page loads append to
						// the same one.
						activity.adapter = activity.new EncyPagerAdapter(
								activity.appContext,
								activity.tabTitles.size(), activity.typeIds);
						activity.viewPager.setAdapter(activity.adapter);
						activity.highlightTab(0);
					}

					// Null entries are dropped before appending. An empty page still calls
					// appendData with null, and the "no more content" toast shows only when the
					// reply did not come from cache.
					if (vo.getArticle().size() > 0) {
						List<Ency> list = new ArrayList<Ency>();
						for (int i = 0; i < vo.getArticle().size(); i++) {
							if (vo.getArticle().get(i) != null) {
								list.add(vo.getArticle().get(i));
							}
						}

						if (activity.command.replacesCache) {
							activity.adapter.appendData(list, true);
						} else {
							activity.adapter.appendData(list, false);
						}
					} else {
						activity.adapter.appendData(null, true);
						if (!activity.command.isFromCache)
							ToastUtils.showToast(activity.appContext, "无更多内容");
					}
				}
			} else {
				ToastUtils
						.showToast(activity.appContext,
								activity.getResources().getString(
										R.string.e1001_net_timeout));
				return;
			}
		}

		super.succeed(data);
	}
}
