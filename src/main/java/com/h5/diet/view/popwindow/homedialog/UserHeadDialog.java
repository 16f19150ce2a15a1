/*
 * Popup offering the album or the camera as a head image source. Each option gets a
 * HeadPickClickListener with its request code, and the activity stored in host receives the
 * result.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.h5.diet.R;

/**
 * 注册时选择头像: 相册或拍照 (结果由宿主 Activity 的 onActivityResult 裁剪上传)
 */
public class UserHeadDialog extends PopupWindow {

	/** 拍照 */
	static final int REQUEST_CAMERA = 1;
	/** 相册 */
	static final int REQUEST_ALBUM = 2;

	final Activity host;

	public UserHeadDialog(Context context, boolean isBottomLogin) {
		super(context);
		// The context must be an Activity; any other context fails this cast.
		Activity activity = (Activity) context;
		// 底部导航里的页面由其父 Activity 接收结果
		if (isBottomLogin && activity.getParent() != null) {
			activity = activity.getParent();
		}
		this.host = activity;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_usericon, null);
		view.findViewById(R.id.dialog_usericon_album_pic).setOnClickListener(new HeadPickClickListener(this, REQUEST_ALBUM));
		view.findViewById(R.id.dialog_usericon_camera_pic).setOnClickListener(new HeadPickClickListener(this, REQUEST_CAMERA));
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background set, so a tap outside or the back key
		// closes the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
	}
}
