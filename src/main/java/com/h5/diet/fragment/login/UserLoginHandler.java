/*
 * Handles server responses for the login screen and drives the login sequence. A successful
 * account login saves the credentials and asks for user details, and a session login also asks for
 * details. The details response stores them and opens the bottom-navigation home activity, while
 * cart search results are merged into the shared cart manager. Each response is written into the
 * fragment's command field before it is inspected, so that field holds the latest response. Failed
 * account or session logins return early and skip the base handler's succeed; every other response
 * ends with it.
 */
package com.h5.diet.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

class UserLoginHandler extends HttpHandler {

    final UserLoginFragment loginFragment;

    UserLoginHandler(UserLoginFragment loginFragment, Context context) {
        super(context);
        this.loginFragment = loginFragment;
    }


    @Override
    protected void succeed(Object object) {
        // The type checks below are separate ifs, but each response carries one command type, so
        // at most one branch does work.
        loginFragment.command = (RequestTask) object;
        if (null != loginFragment.command) {
            //登陆（状态码 1 和 -2 均视为成功）
            if (loginFragment.command.commandType == CommandType.USER_LOGIN) {
                if (loginFragment.command.state == RequestTask.STATE_OK || loginFragment.command.state == RequestTask.STATE_TIMEOUT) {
                    Object objDate = loginFragment.command.result;
                    if (null != objDate && objDate instanceof UserLoginVo) {
                        UserLoginVo userVo = (UserLoginVo) objDate;
                        // An empty account is treated as a failed login: the response content is
                        // shown as a toast, nothing is stored and no details are requested.
                        if (!TextUtils.isEmpty(userVo.getAccount())) {
                            loginFragment.mApplication.setUserLoginVo(userVo);
                            //记录用户信息到本地Preference
                            AppPrefs.setUserAcct(loginFragment.getActivity(),loginFragment.userAcct);
                            AppPrefs.setUserPwd(loginFragment.getActivity(),loginFragment.userPwd);
                            // Saving happens before the details request goes out, so the
                            // credentials are stored even if that request later fails.
                            AppPrefs.clearH5Session(loginFragment.getActivity());

                            //获取用户详细信息
                            loginFragment.getUserDetailInfoRequest();
                        } else {
                            ToastUtils.showSafeShortToast(loginFragment.context, userVo.getResponseContent());
                        }
                    }
                } else {
                    // On failure the result is cast to String, so a failed login must carry its
                    // message text; the return also skips super.succeed.
                    String des = StringUtil.trimOrEmpty((String) loginFragment.command.result);
                    ToastUtils.showSafeShortToast(loginFragment.context, "登录失败：" + des);
                    return;
                }
            }

            //用户详细信息
            if (loginFragment.command.commandType == CommandType.USER_DETAIL_INFO) {
                if (loginFragment.command.state == RequestTask.STATE_OK || loginFragment.command.state == RequestTask.STATE_TIMEOUT) {
                    Object objData = loginFragment.command.result;
                    if (null != objData) {
                        UserDetailInfoVo vo = (UserDetailInfoVo) objData;
                        if (null != vo) {
                            loginFragment.mApplication.setUserDetailVo(vo);
                        }
                        //跳转到主页
                        Intent it = new Intent();
                        it.setClass(loginFragment.context, NavBottomActivity.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        it.putExtra("index", loginFragment.index + "");
                        loginFragment.startActivity(it);
                    }
                }
            }

            //获取后台用户购物车
            if (loginFragment.command.commandType == CommandType.CART_SEARCH) {
                if (loginFragment.command.state == RequestTask.STATE_OK || loginFragment.command.state == RequestTask.STATE_TIMEOUT) {
                    Object objData = loginFragment.command.result;
                    if (null != objData) {
                        CartEntity vo = (CartEntity) objData;
                        //加入到购物车
                        if (null != vo.getCartList() && vo.getCartList().size() > 0) {
                            CartManager.getInstance().addCartItems(vo.getCartList());
                        }
                    }
                }
            }

            if (loginFragment.command.commandType == CommandType.USER_SESSION_LOGIN) {
                if (loginFragment.command.state == RequestTask.STATE_OK || loginFragment.command.state == RequestTask.STATE_TIMEOUT) {
                    Object objDate = loginFragment.command.result;
                    if (null != objDate) {
                        UserLoginVo userVo = (UserLoginVo) objDate;
                        if (null != userVo) {
                            loginFragment.mApplication.setUserLoginVo(userVo);
                        }
                        // Details are requested whenever the session result is non-null, as on the
                        // account-login path.
                        loginFragment.getUserDetailInfoRequest();
                    }
                } else {
                    return;
                }
            }
            super.succeed(object);
        }
    }
}
