/*
 * Drives the startup chain on the loading screen. Each reply type moves on to the next request:
 * login to user detail, then home page, then update check. The update reply either hands over the
 * update info or enters the app. Visit log replies delete the visit records that were uploaded.
 */
package com.h5.diet.activity.welcome;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.entity.PageVisit;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;

/**
 * 启动页请求结果处理：访问日志、自动登录、用户信息、首页数据、版本检查
 */
class LoadingResponseHandler extends HttpHandler {

	final LoadingActivity activity;
	// 缓存和最新数据可能先后返回两次，每一步只往下走一次
	private final Set<Integer> stepsDone = new HashSet<Integer>();

	LoadingResponseHandler(LoadingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object data) {
		// Base handling runs first, before the null check, so every reply gets it.
		super.succeed(data);
		activity.requestTask = (RequestTask) data;
		RequestTask task = activity.requestTask;
		if (task == null) {
			return;
		}
		boolean ok = (task.state == RequestTask.STATE_OK || task.state == RequestTask.STATE_TIMEOUT) && task.result != null;
		int key = task.commandType;
		// Set.add is true only the first time a command type arrives; later replies of that type
		// still store their data but skip the chaining calls.
		boolean first = stepsDone.add(key);
		if (key == CommandType.VISIT_LOG) {
			if (ok && activity.pageVisits != null) {
				// 上传成功，删除本地已上传的访问记录
				activity.pageVisitDao.deleteVisits(activity.pageVisits);
				activity.pageVisits.clear();
			}
		} else if (key == CommandType.USER_LOGIN) {
			if (ok && task.result instanceof UserLoginVo
					&& StringUtils.isNotEmpty(((UserLoginVo) task.result).getUid())) {
				UserLoginVo userLoginVo = (UserLoginVo) task.result;
				activity.app.setUserLoginVo(userLoginVo);
				AppPrefs.saveH5Session(activity.context, userLoginVo.getUid(),
						userLoginVo.getRole(), userLoginVo.getKey());
				if (first) {
					activity.requestUserDetail();
				}
			} else if (first) {
				activity.requestThreeHome();
			}
		} else if (key == CommandType.USER_DETAIL_INFO) {
			if (ok && task.result instanceof UserDetailInfoVo) {
				activity.app.setUserDetailVo((UserDetailInfoVo) task.result);
			}
			if (first) {
				activity.requestThreeHome();
			}
		} else if (key == CommandType.THREE_HOME_PAGE) {
			if (ok && task.result instanceof NavHomeInfo) {
				activity.app.setNavHomeInfo((NavHomeInfo) task.result);
			}
			if (first) {
				activity.requestUpdate();
			}
		} else if (key == CommandType.UPDATE_APP && first) {
			if (ok && task.result instanceof UpdateAppInfo) {
				activity.handleUpdate((UpdateAppInfo) task.result);
			} else {
				activity.enterApp();
			}
		}
	}
}
