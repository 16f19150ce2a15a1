/*
 * Validates the nickname typed in a FamilyNameSetFragment when its top next button is pressed. An
 * empty name or one longer than four characters shows a top toast; otherwise the name is saved.
 */
package com.h5.diet.fragment.user;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.util.ToastUtils;

class NameSetClickListener implements View.OnClickListener
{
  final FamilyNameSetFragment fragment;

  NameSetClickListener(FamilyNameSetFragment fragment)
  {
	this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
	switch (v.getId())
	{
	// Every id other than the next button returns here; that case falls through to the checks
	// after the switch.
	default:
	  return;
	case R.id.fragment_top_next_btn:
	}
	this.fragment.nickName = this.fragment.nameEditText.getText().toString();
	if (TextUtils.isEmpty(this.fragment.nickName))
	{
	  ToastUtils.showGravityToast(this.fragment.context, this.fragment.res.getString(R.string.input_nickname), Gravity.TOP);
	  return;
	}
	// Length counts chars, so "abcd" passes and "abcde" is rejected with a toast.
	if (this.fragment.nickName.length() > 4)
	{
	  ToastUtils.showGravityToast(this.fragment.context, this.fragment.res.getString(R.string.user_name_set_length_hello), Gravity.TOP);
	  return;
	}
	this.fragment.saveUserName();
  }
}
