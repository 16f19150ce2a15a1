/*
 * Drives a two-step registration. A USER_REGISTER reply stores the login object in the
 * application, saves account and password to preferences, clears the H5 session and calls
 * requestUserDetail. The USER_DETAIL_INFO reply that follows stores the detail object. If that
 * detail has no birthday, the user is sent to SetBasicInfoActivity with the isRushBuylogin flag
 * and this screen closes. Every failure shows a toast.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

class RegisterHandler extends HttpHandler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object msg) {
        this.activity.command = (RequestTask) msg;
        if (this.activity.command != null) {
            String info;
            Object o;
            UserLoginVo data;
            if (this.activity.command.commandType == CommandType.USER_REGISTER) {
                if (this.activity.command.state == RequestTask.STATE_OK) {
                    o = this.activity.command.result;
                    // Any non-null UserLoginVo result is taken as the login object, unless
                    // responseContent says otherwise.
                    if (o != null && (o instanceof UserLoginVo)) {
                        data = (UserLoginVo) o;
                        // An OK reply with a non-empty responseContent is a refusal from the
                        // server: its text is shown and nothing is stored.
                        if(StringUtils.isNotEmpty(data.getResponseContent())) {
                            ToastUtils.showSafeShortToast(this.activity.context, (CharSequence) ("注册失败：" + data.getResponseContent()));
                            return;
                        }
                        this.activity.app.setUserLoginVo(data);
                        AppPrefs.setUserAcct(this.activity.getApplicationContext(), this.activity.account);
                        AppPrefs.setUserPwd(this.activity.getApplicationContext(), this.activity.password);
                        // The session is cleared after the new credentials are saved and before
                        // the detail request goes out.
                        AppPrefs.clearH5Session(this.activity.getApplicationContext());
                        this.activity.requestUserDetail();
                        return;
                    }
                } else if (this.activity.command.result instanceof String) {
                    info = StringUtil.trimOrEmpty(activity.command.result);
                    ToastUtils.showSafeShortToast(this.activity.context, (CharSequence) ("注册失败：" + info));
                    return;
                }
                // This generic toast is also reached by an OK reply that is null or is not a
                // UserLoginVo; USER_REGISTER replies never reach the base succeed.
                ToastUtils.showSafeShortToast(this.activity.context, (CharSequence) "注册失败!");
            } else {
                if (this.activity.command.commandType == CommandType.USER_DETAIL_INFO) {
                    if (this.activity.command.state == RequestTask.STATE_OK) {
                        o = this.activity.command.result;
                        if (o != null && (o instanceof UserDetailInfoVo)) {
                            UserDetailInfoVo vo = (UserDetailInfoVo) o;
                            if(StringUtils.isNotEmpty(vo.getResponseContent())) {
                                ToastUtils.showSafeShortToast(this.activity.context, (CharSequence) ("注册失败：" + vo.getResponseContent()));
                                return;
                            }
                            this.activity.app.setUserDetailVo(vo);
							//跳到基本信息设置页面
							if(TextUtils.isEmpty(vo.getBirthday())) {
								this.activity.agreementIntent = new Intent();
								this.activity.agreementIntent.putExtra("isRushBuylogin", this.activity.isRushBuyLogin);
								this.activity.agreementIntent.setClass(this.activity, SetBasicInfoActivity.class);
								this.activity.startActivity(this.activity.agreementIntent);
								this.activity.finish();
							}
                            // Both outcomes of a valid detail reply return without calling the
                            // base succeed.
                            return;
                        }
                        ToastUtils.showSafeShortToast(this.activity.context, (CharSequence) "获取用户信息失败!");
                    } else if (this.activity.command.result instanceof String) {
                        String failInfo = StringUtil.trimOrEmpty((String) this.activity.command.result);
                        ToastUtils.showSafeShortToast(this.activity.context, (CharSequence) ("获取用户信息失败：" + failInfo));
                    } else {
                        ToastUtils.showSafeShortToast(this.activity.context, (CharSequence) "获取用户信息失败!");
                    }
                }
                // Reached by failed USER_DETAIL_INFO replies and by any command type other than
                // the two handled here.
                super.succeed(msg);
            }
        }
    }
}
