// Stand-in for the umeng social SDK (share and third-party sign-in), which cannot be had from a served Maven
// repository. Called members only; QQ and Sina Weibo sign-in complete (UMSocialService), WeChat is never installed.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

	public interface SocializeClientListener {
		void onStart();

		void onComplete(int status, SocializeEntity entity);
	}

	public interface UMAuthListener {
		void onStart(SHARE_MEDIA media);

		void onError(SocializeException e, SHARE_MEDIA media);

		void onComplete(Bundle value, SHARE_MEDIA media);

		void onCancel(SHARE_MEDIA media);
	}

	public interface UMDataListener {
		void onStart();

		void onComplete(int status, Map<String, Object> info);
	}
}
