// Stand-in for the umeng social SDK (share and third-party sign-in), which cannot be had from a served Maven
// repository. Called members only; no platform is reachable, so sign-in never completes.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {

	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/**
	 * Nothing is stored, so removing an authorisation always succeeds.
	 */
	public void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(StatusCode.ST_CODE_SUCCESSED, new SocializeEntity());
		}
	}

	/**
	 * No platform can be reached: the authorisation is cancelled.
	 */
	public void doOauthVerify(Context context, SHARE_MEDIA media, SocializeListeners.UMAuthListener listener) {
		if (listener != null) {
			listener.onStart(media);
			listener.onCancel(media);
		}
	}

	/**
	 * No platform can be reached: no user data.
	 */
	public void getPlatformInfo(Context context, SHARE_MEDIA media, SocializeListeners.UMDataListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(-1, null);
		}
	}
}
