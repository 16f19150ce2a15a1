/*
 * Processes server replies for bracelet binding on SearchBraceletResultFragment. A
 * BRACELET_FIRST_BIND reply sets isFirstBind unless its code is "04001", then starts a regular
 * bind of deviceAddress with "1". A BRACELET_BIND reply coded "04004" calls haveBinded only when
 * isHaveBind is set. A failure of either request shows a toast with the error string and stops.
 * This handler does not call the base succeed.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtils;

class BindBraceletHandler extends HttpHandler {
    private final SearchBraceletResultFragment resultFragment;

    BindBraceletHandler(SearchBraceletResultFragment fragment, Context context) {
        super(context);
        resultFragment = fragment;
    }

    @Override
    protected void succeed(Object object) {
        // Stored on the fragment so fragment code can inspect the latest task.
        resultFragment.command = (RequestTask) object;
        if (resultFragment.command == null) {
            return;
        }
        if (resultFragment.command.commandType == CommandType.BRACELET_FIRST_BIND) {
            if (resultFragment.command.state == RequestTask.STATE_OK || resultFragment.command.state == RequestTask.STATE_TIMEOUT) {
                Object response = resultFragment.command.result;
                if (response != null) {
                    SysResVo sysres = (SysResVo) response;
                    // getCode must return non-null here, since equals is called on it.
                    if (!sysres.getCode().equals("04001")) {
                        resultFragment.isFirstBind = true;
                    }
                    // The bind request is sent whatever the code, so the first-bind reply only
                    // decides isFirstBind.
                    resultFragment.BindBlueBracelet(resultFragment.deviceAddress, "1");
                }
            } else {
                String text = (String) resultFragment.command.result;
                ToastUtils.showToast(resultFragment.context, "获取失败：" + text);
                return;
            }
        }
        // A task has only one commandType, so at most one of the two blocks runs.
        if (resultFragment.command.commandType == CommandType.BRACELET_BIND) {
            if (resultFragment.command.state == RequestTask.STATE_OK || resultFragment.command.state == RequestTask.STATE_TIMEOUT) {
                Object response = resultFragment.command.result;
                if (response != null) {
                    SysResVo sysres = (SysResVo) response;
                    if (sysres.getCode().equals("04004")) {
                        LogUtil.debug("绑定成功--04004");
                        // isHaveBind works as a one-shot flag: haveBinded runs once for each time
                        // the fragment sets it.
                        if (resultFragment.isHaveBind) {
                            resultFragment.haveBinded();
                            resultFragment.isHaveBind = false;
                        }
                    } else if (sysres.getCode().equals("04005")) {

                    } else if (sysres.getCode().equals("04006")) {

                    } else if (sysres.getCode().equals("04007")) {

                    }
                }
            } else {
                String text = (String) resultFragment.command.result;
                ToastUtils.showToast(resultFragment.context, "获取失败：" + text);
                return;
            }
        }
    }
}
