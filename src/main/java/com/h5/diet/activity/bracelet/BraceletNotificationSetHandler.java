/*
 * Handles server replies for the notification settings screen, after storing each reply on the
 * activity. A settings query reply fills braceletSetEntity and passes its list to setBraceletData
 * to fill the screen. A save reply only shows a saved toast. A timeout counts as success, and any
 * other state shows the result as an error string.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.util.ToastUtils;

class BraceletNotificationSetHandler extends HttpHandler
{
    final BraceletNotificationSetActivity activity;
    
    BraceletNotificationSetHandler(BraceletNotificationSetActivity activity, Context context)
    {
      super(context);
      this.activity = activity;
    }
    
    protected void succeed(Object object)
    {
      this.activity.command = ((RequestTask)object);
      if (this.activity.command != null)
      {
        if (this.activity.command.commandType == CommandType.BRACELET_SETTING_QUERY)
        {
          if ((this.activity.command.state == RequestTask.STATE_OK) || (this.activity.command.state == RequestTask.STATE_TIMEOUT))
          {
            Object result = this.activity.command.result;
            if (result != null)
            {
              // The whole entity is kept on the activity before its list is passed on, so later
              // code there can read the full settings.
              this.activity.braceletSetEntity = ((BraceletSetDataEntity)result);
              this.activity.setBraceletData(this.activity.braceletSetEntity.getBraceletList());
            }
          }
          else
          {
            ToastUtils.showToast(this.activity.context, "获取失败：" + (String)this.activity.command.result);
            return;
          }
        }
        if (this.activity.command.commandType == CommandType.BRACELET_SETTING_SAVE)
        {
          if ((this.activity.command.state == RequestTask.STATE_OK) || (this.activity.command.state == RequestTask.STATE_TIMEOUT))
          {
            // A null result on success shows no toast at all.
            if (this.activity.command.result != null)
            {
              ToastUtils.showToast(this.activity.context, "保存成功");
            }
          }
          else
          {
            ToastUtils.showToast(this.activity.context, "获取失败：" + (String)this.activity.command.result);
          }
        }
      }
    }
}
