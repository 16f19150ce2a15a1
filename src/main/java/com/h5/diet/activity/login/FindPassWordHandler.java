/*
 * Handles HTTP replies for the password-reset screen. It copies each reply into the activity's
 * responseTask field and drives that activity's views. A password-update reply shows the server's
 * message if there is one. When there is no message, it reports success and may close the screen.
 * A mobile-lookup or verification-code reply switches the activity from the mobile-entry layout to
 * the code-entry layout. When the activity's startCountDown flag is set, it also starts a
 * 120-second resend countdown, kept in a static field of the activity. Base-class handling runs
 * last, and only when the task is non-null and no branch returned early.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.util.StringUtil;

class FindPassWordHandler extends HttpHandler {
        
    /**
     * The activity whose fields this handler reads and writes. The handler keeps no other state of
     * its own.
     */
    final FindPassWordActivity activity;

    FindPassWordHandler(FindPassWordActivity findPassWordActivity, Context ctx) {
        super(ctx);
        activity = findPassWordActivity;

    }

    @Override
    protected void succeed(java.lang.Object respone)
    {
        
        // A response that is not a RequestTask makes this cast throw ClassCastException. A null
        // response passes through and skips all handling below, including super.succeed.
        activity.responseTask = (RequestTask)respone;
        if (activity.responseTask != null)
        {
            switch (activity.responseTask.commandType)
            {
                case CommandType.UPDATE_PASSWORD: {// 重设用户密码

                    // Any state other than OK or timeout counts as an error, and the raw result is
                    // shown. The early return also skips super.succeed. A timeout falls through to
                    // the success path.
                    if (activity.responseTask.state != RequestTask.STATE_OK
                            && activity.responseTask.state != RequestTask.STATE_TIMEOUT)
                    {
                        ToastUtils.showSafeShortToast(activity.context, "" + activity.responseTask.result);
                        return;
                    }

                    // A non-empty message in a SysResVo or String result is shown as the server's
                    // reply, and the screen stays open. Only an empty message counts as success
                    // and finishes the activity.
                    Object object = activity.responseTask.result;
                    if (object != null)
                    {
                        if (object instanceof SysResVo) {
                            SysResVo sysResVo  =  (SysResVo)object;
                            if(StringUtils.isNotEmpty(sysResVo.getResponseContent())){
                                ToastUtils.showSafeShortToast(activity.context, sysResVo.getResponseContent());
                            }else{
                                ToastUtils.showSafeShortToast(activity.context, "修改密码成功！");
                                activity.finish();
                            }
                        }else if(object instanceof String)
                        {
                            if(StringUtils.isNotEmpty((String)object)){
                                ToastUtils.showSafeShortToast(activity.context, StringUtil.trimOrEmpty(object));
                            }else{
                                ToastUtils.showSafeShortToast(activity.context, "修改密码成功！");
                                activity.finish();
                            }
                        }

                    }else{
                        // A null result is reported as success, but the activity is not finished
                        // on this path.
                        ToastUtils.showSafeShortToast(activity.context, "修改密码成功！");
                        return;
                    }

                }

                    break;
                case CommandType.SEARCH_USER_HAS_MOBILE:// 查询用户是否有连接手机号
                case CommandType.VERIFY_CODE:// 发送验证码
                            
                    if (activity.responseTask.state != RequestTask.STATE_OK
                            && activity.responseTask.state != RequestTask.STATE_TIMEOUT) {
                        ToastUtils.showSafeShortToast(activity.context, "" + activity.responseTask.result);
                        return;
                    }
                            
                    // Both branches hide the mobile step and show the code step. Only when
                    // startCountDown is set is a countdown started and focus moved to the code
                    // field.
                    if(!activity.startCountDown){
                    
                        activity.mobileLayout.setVisibility(View.GONE);
                        activity.codeLayout.setVisibility(View.VISIBLE);
                        activity.inMobileStep = false;
                    
                    }else{
                        
                        activity.mobileLayout.setVisibility(View.GONE);
                        activity.codeLayout.setVisibility(View.VISIBLE);
                        activity.inMobileStep = false;
                        
                        // 验证码重发倒计时
                        FindPassWordActivity.countDownTimer = activity.new SmsCountDownTimer(
                                    activity.sendCodeView,
                                    activity.sendCodeView,
                                120000L, 1000L);
                        // The timer was just built for 120000 ms with 1000 ms ticks, which is 120
                        // ticks. sendCodeView is passed as both view arguments. It lives in a
                        // static field of the activity, not in this handler.
                        FindPassWordActivity.countDownTimer.start();
                        
                        activity.codeEdit.requestFocus();
                    }


                    break;
                    
                default:
                    break;
            }

            // Reached only after a non-error outcome, because every error branch above returns
            // first.
            super.succeed(respone);
        }

    }
    
};
