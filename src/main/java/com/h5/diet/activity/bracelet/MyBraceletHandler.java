/*
 * Handles server replies for the bracelet fragment, for both uploads of synced bracelet data and
 * fetches of the bracelet data list. An upload with code "00001" sets isSyn and deletes the
 * bracelet's records over Bluetooth. Other upload outcomes only send the "braselet_reset_data"
 * event. A list reply calls initData and shows a sync toast if isSyn or isClickSyn is set, then
 * clears those flags. It also allows reconnects again and sends "braselet_show_topbar". The fields
 * command, isSyn and isClickSyn are shared with the fragment across replies.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.bracelet.protocol.QueryBody;
import com.h5.diet.activity.bracelet.protocol.QuerySleep;
import com.h5.diet.activity.bracelet.protocol.QueryWalk;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletEntity;
import com.h5.diet.model.info.BrancleSynInfo;
import com.h5.diet.util.ToastUtils;

class MyBraceletHandler extends HttpHandler
{
  final MyBraceletFragment fragment;
  
  MyBraceletHandler(MyBraceletFragment fragment, Context context)
  {
    super(context);
    this.fragment = fragment;
  }
  
  protected void succeed(Object object)
  {
    this.fragment.command = ((RequestTask)object);
    if (this.fragment.command != null)
    {
      if (this.fragment.command.commandType == CommandType.BRACELET_DATA_UPLOAD)
      {
        // A failed upload still sends the reset event and then stops.
        if ((this.fragment.command.state != RequestTask.STATE_OK) && (this.fragment.command.state != RequestTask.STATE_TIMEOUT))
        {
          this.fragment.mEventManager.sendEvent("braselet_reset_data", (Intent) null);
          return;
        }
        Object result = this.fragment.command.result;
        if (result != null)
        {
          BrancleSynInfo info = (BrancleSynInfo)result;
          if (info.getCode() != null)
          {
            // Setting isSyn makes the next list reply show the sync toast once. The shared
            // Bluetooth service must be set at this point, because it is used without a null
            // check.
            if (info.getCode().equals("00001")) {
              this.fragment.isSyn = true;
              // 服务器已收下：删除手环上的记录
              EnjoyApplication.bluetoothService.setSetting(QueryBody.delete());
              EnjoyApplication.bluetoothService.setSetting(new QueryWalk().delete());
              EnjoyApplication.bluetoothService.setSetting(new QuerySleep().delete());
            } else if (!info.getCode().equals("00010")) {
              info.getCode().equals("04008");
            }
            // This is sent for any non-null code, so codes other than "00001" only trigger this
            // event.
            this.fragment.mEventManager.sendEvent("braselet_reset_data", (Intent) null);
          }
        }
      }
      if (this.fragment.command.commandType == CommandType.BRACELET_LIST)
      {
        if ((this.fragment.command.state == RequestTask.STATE_OK) || (this.fragment.command.state == RequestTask.STATE_TIMEOUT))
        {
          Object result = this.fragment.command.result;
          if (result != null)
          {
            BraceletEntity entity = (BraceletEntity)result;
            if (entity != null)
            {
              this.fragment.initData(entity);
              // isSyn comes from an upload handled here, while isClickSyn also hides the loading
              // bar. Each flag is cleared after its toast so the toast shows only once.
              if (this.fragment.isSyn)
              {
                ToastUtils.showToast(this.fragment.context, "数据同步成功 ！");
                this.fragment.isSyn = false;
              }
              if (this.fragment.isClickSyn)
              {
            	this.fragment.loadingbar.setVisibility(View.GONE);
                this.fragment.isClickSyn = false;
                ToastUtils.showToast(this.fragment.context, "数据同步成功 ！");
              }
              this.fragment.mEventManager.sendEvent("braselet_show_topbar", (Intent) null);
              // reconnectDisabled is cleared on both success and failure of the list fetch. A null
              // result leaves it unchanged.
              this.fragment.mApplication.reconnectDisabled = false;
            }
          }
        }
        else
        {
          this.fragment.mApplication.reconnectDisabled = false;
          // The failure result is cast to String, so it must be a message string.
          String message = (String)this.fragment.command.result;
          ToastUtils.showToast(this.fragment.context, "获取失败：" + message);
          this.fragment.mEventManager.sendEvent("braselet_show_topbar", (Intent) null);
        }
      }
    }
  }
}
