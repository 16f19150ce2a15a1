/*
 * Handles server replies for the bracelet user profile screen. A profile update reply copies the
 * value just edited into the app's cached user details, chosen by selectKind: 0 sex, 1 birthday, 2
 * height, 3 weight. A profile fetch reply fills the screen's fields and the spm object with age,
 * height, weight and sex. Non-null replies then go on to the parent handler's succeed, except a
 * failed fetch.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.bracelet.BraceletUserBasicEntity;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.util.StringUtil;

import java.util.Calendar;

class BraceletUserBasicHandler extends HttpHandler
{
    final BraceletUserBasicSetActivity activity;
    
    BraceletUserBasicHandler(BraceletUserBasicSetActivity activity, Context context)
    {
      super(context);
      this.activity = activity;
    }
    
    protected void succeed(Object object)
    {
      this.activity.command = ((RequestTask)object);
      if (this.activity.command != null)
      {
        if (this.activity.command.commandType == CommandType.MODIFY_INFO)
        {
          // A timeout is treated like success, so the cache is updated even when the reply timed
          // out.
          if ((this.activity.command.state == RequestTask.STATE_OK) || (this.activity.command.state == RequestTask.STATE_TIMEOUT))
          {
            if (this.activity.selectKind == 0)
            {
              if ((this.activity.mApplication != null) && (this.activity.mApplication.getUserDetailVo() != null)) {
                this.activity.mApplication.getUserDetailVo().setSex(String.valueOf(this.activity.sex));
              }
            }
            else if (this.activity.selectKind == 1)
            {
              if ((this.activity.mApplication != null) && (this.activity.mApplication.getUserDetailVo() != null)) {
                this.activity.mApplication.getUserDetailVo().setBirthday(this.activity.bir);
              }
            }
            else if (this.activity.selectKind == 2)
            {
              // An empty height string is skipped. Otherwise the text is parsed as a double, so
              // "170" becomes 170.0.
              if ((this.activity.mApplication != null) && (this.activity.mApplication.getUserDetailVo() != null) && (!TextUtils.isEmpty(this.activity.heightValue))) {
                this.activity.mApplication.getUserDetailVo().setHeight(Double.parseDouble(this.activity.heightValue));
              }
            }
            else if (this.activity.selectKind == 3)
            {
              if ((this.activity.mApplication != null) && (this.activity.mApplication.getUserDetailVo() != null) && (!TextUtils.isEmpty(this.activity.weightValue))) {
                this.activity.mApplication.getUserDetailVo().setWeight(Double.parseDouble(this.activity.weightValue));
              }
              // The weight event is sent even when the cache was not updated.
              this.activity.mEventManager.sendEvent("reset_weight_view", (Intent) null);
            }
          }
        }
        if (this.activity.command.commandType == CommandType.BRACELET_USER_BASIC)
        {
          // Unlike the update branch, only STATE_OK counts here, so a timeout takes the error
          // path.
          if (this.activity.command.state == RequestTask.STATE_OK)
          {
            Object result = this.activity.command.result;
            if (result != null)
            {
              BraceletUserBasicEntity entity = (BraceletUserBasicEntity)result;
              if (entity != null)
              {
                if (!TextUtils.isEmpty(entity.getBirthday()))
                {
                  this.activity.bir = entity.getBirthday();
                  Log.e("---bir---", "" + this.activity.bir.substring(0, 4));
                  // Age is the current year minus the first four characters of the birthday. Those
                  // characters must be digits or parseInt throws. Month and day are ignored, so
                  // before the birthday in a year the age comes out one higher.
                  int i = Calendar.getInstance().get(1);
                  i -= Integer.parseInt(this.activity.bir.substring(0, 4));
                  this.activity.spm.setAge(i);
                }
                // A height of zero or less keeps the activity's earlier value, and that earlier
                // value is still shown below.
                if (entity.getHeight() > 0)
                {
                  this.activity.height = entity.getHeight();
                  this.activity.spm.setHeigh(this.activity.height);
                }
                if (entity.getWeight() > 0)
                {
                  this.activity.weight = entity.getWeight();
                  this.activity.spm.setWeigh(this.activity.weight);
                }
                // The birthday text is set even when empty, through trimOrEmpty.
                this.activity.birthdayTxt.setText(StringUtil.trimOrEmpty(this.activity.bir));
                // A missing sex shows the female label but leaves spm unchanged. Any value other
                // than "0" counts as male.
                if (!TextUtils.isEmpty(entity.getSex()))
                {
                  if (entity.getSex().equals("0"))
                  {
                    this.activity.spm.setSex(0);
                    this.activity.sexTv.setText("女");
                  }
                  else
                  {
                    this.activity.spm.setSex(1);
                    this.activity.sexTv.setText("男");
                  }
                }
                else {
                  this.activity.sexTv.setText("女");
                }
                // Weight and height are shown as whole numbers from the activity fields, which may
                // still hold values from before this reply.
                this.activity.weightTxt.setText(StringUtil.trimOrEmpty(Integer.valueOf(this.activity.weight)));
                this.activity.tallTxt.setText(StringUtil.trimOrEmpty(Integer.valueOf(this.activity.height)));
              }
            }
          }
          else
          {
            // A result that is not a String gives no toast. Either way a failed fetch stops here
            // and skips the parent's succeed.
            if ((this.activity.command.result instanceof String))
            {
              String message = StringUtil.trimOrEmpty((String)this.activity.command.result);
              ToastUtils.showToast(this.activity.context, "获取基础信息失败：" + message);
            }
            return;
          }
        }
        // Reached by update replies in any state and by successful fetches.
        super.succeed(object);
      }
    }
}
