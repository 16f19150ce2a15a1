/*
 * Handles server replies for a FamilyInfoFragment by writing the reply into the fragment's command
 * field and branching on its command type. After a successful or timed-out update it re-requests
 * the details and closes the popup that matches the fragment's kind. A successful or timed-out
 * detail reply is stored and shown through setData. Only those paths, and unhandled types, reach
 * the base succeed call.
 */
package com.h5.diet.fragment.user;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.FamilyDetailInfoVo;

class FamilyInfoHandler extends HttpHandler
{
  final FamilyInfoFragment fragment;

  FamilyInfoHandler(FamilyInfoFragment fragment, Context context)
  {
	super(context);
	this.fragment = fragment;
  }

  @Override
  protected void succeed(Object response)
  {
	this.fragment.command = ((RequestTask)response);
	// A null reply, or a failed update below, returns before super.succeed, so the base handler
	// never sees it.
	if (this.fragment.command == null)
		return;
	int type = this.fragment.command.commandType;
	if (type == CommandType.FAMILY_UPDATE)
	{
		// Timeout counts as success here, so a timed-out update still triggers a detail reload and
		// closes the popup.
		if ((this.fragment.command.state != RequestTask.STATE_OK) && (this.fragment.command.state != RequestTask.STATE_TIMEOUT))
			return;
		this.fragment.getUserDetailInfoRequest();
		// kind 0 means the menu popup opened the edit; kind 1 means the sex popup did.
		if (this.fragment.kind == 0)
		{
		  if (this.fragment.menuWindow != null)
		  {
			this.fragment.menuWindow.update();
			this.fragment.menuWindow.dismiss();
		  }
		}
		else if(this.fragment.kind == 1)
		{
			if (this.fragment.sexSelectPopWindow != null && this.fragment.sexSelectPopWindow.isShowing())
			{
			  this.fragment.sexSelectPopWindow.dismiss();
			}
		}
	}
	if (type == CommandType.FAMILY_DETAIL && (this.fragment.command.state == RequestTask.STATE_OK || this.fragment.command.state == RequestTask.STATE_TIMEOUT))
	{
	  Object info = this.fragment.command.result;
      if(info!=null)
      {
		this.fragment.familyDetailInfoVo = (FamilyDetailInfoVo)info;
		if (this.fragment.familyDetailInfoVo != null)
		{
			this.fragment.setData();
		}
      }
	}
	super.succeed(response);
  }
}
