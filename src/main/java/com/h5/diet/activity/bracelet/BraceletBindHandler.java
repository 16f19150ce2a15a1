/*
 * Handles server replies to the settings screen's bind requests, after storing each reply in the
 * activity's command field. A first-bind reply leads to a second bind call for the same device
 * address with flag "1". A bind reply is matched by its result code to a toast and a change of the
 * app-wide bind flag. In both branches a timeout is treated like success, so the result object
 * decides what happens.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.ToastUtils;

class BraceletBindHandler extends HttpHandler
{
  final BraceletSetingActivity activity;
  
  BraceletBindHandler(BraceletSetingActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  protected void succeed(Object object)
  {
    // The reply is kept on the activity, so code there sees the latest request.
    this.activity.command = ((RequestTask)object);
    if (this.activity.command != null)
    {
      if (this.activity.command.commandType == CommandType.BRACELET_FIRST_BIND)
      {
        if ((this.activity.command.state == RequestTask.STATE_OK) || (this.activity.command.state == RequestTask.STATE_TIMEOUT))
        {
          Object result = this.activity.command.result;
          // Any code other than "04001" on a non-null result goes on to the real bind. "04001"
          // stops here with no message.
          if ((result != null) && (!((SysResVo)result).getCode().equals("04001"))) {
            this.activity.BindBlueBracelet(this.activity.mApplication.getBleAddress(), "1");
          }
        }
        else
        {
          // On failure the result is read as a String error message for the toast.
          ToastUtils.showToast(this.activity.context, "获取失败：" + (String)this.activity.command.result);
          return;
        }
      }
      // This is a separate if rather than else-if, but a reply has only one command type, so only
      // one branch acts on it.
      if (this.activity.command.commandType == CommandType.BRACELET_BIND)
      {
        if ((this.activity.command.state == RequestTask.STATE_OK) || (this.activity.command.state == RequestTask.STATE_TIMEOUT))
        {
          Object result = this.activity.command.result;
          if (result != null)
          {
            SysResVo vo = (SysResVo)result;
            // "04004" marks a bind. The app flag is set and the button text changes to the unbind
            // label.
            if (vo.getCode().equals("04004"))
            {
              ToastUtils.showToast(this.activity.context, "绑定成功");
              this.activity.mApplication.setBraceletBind(true);
              this.activity.bind_bracelet_txt_result.setText("解绑手环");
              return;
            }
            // "04005" and any unlisted code end here with no feedback.
            if (!vo.getCode().equals("04005"))
            {
              // "04006" marks an unbind. The flag is cleared, the shared Bluetooth service is
              // closed if one exists, and the screen finishes.
              if (vo.getCode().equals("04006"))
              {
                ToastUtils.showToast(this.activity.context, "解绑成功");
                this.activity.mApplication.setBraceletBind(false);
                if (EnjoyApplication.bluetoothService != null) {
                  EnjoyApplication.bluetoothService.close();
                }
                this.activity.finish();
                return;
              }
              if (vo.getCode().equals("04007"))
              {
                ToastUtils.showToast(this.activity.context, "解绑失败");
                return;
              }
            }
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
