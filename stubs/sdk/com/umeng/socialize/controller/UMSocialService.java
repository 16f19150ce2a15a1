// Stand-in for the umeng social SDK (share and third-party sign-in), which cannot be had from a served Maven
// repository. Called members only. QQ and Sina Weibo sign-in complete with the one made-up user that the
// platform's client holds (uid, token and profile from the platform's name; the image URL names no host, so no
// image loads). WeChat stays out: its install check (UMWXHandler) answers "not installed" on this host.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private final Map<SHARE_MEDIA, String> authorised = new HashMap<SHARE_MEDIA, String>();

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/**
	 * Forgets the platform's authorisation.
	 */
	public void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
		authorised.remove(media);
		if (listener != null) {
			listener.onStart();
			listener.onComplete(StatusCode.ST_CODE_SUCCESSED, new SocializeEntity());
		}
	}

	/**
	 * Authorises the platform's one user ("qq-user", "sina-user"): ret 0, its uid and access token.
	 */
	public void doOauthVerify(Context context, SHARE_MEDIA media, SocializeListeners.UMAuthListener listener) {
		String uid = media.name().toLowerCase() + "-user";
		authorised.put(media, uid);
		if (listener != null) {
			Bundle value = new Bundle();
			value.putInt("ret", 0);
			value.putString("uid", uid);
			value.putString("access_token", "token-" + uid);
			listener.onStart(media);
			listener.onComplete(value, media);
		}
	}

	/**
	 * The authorised user's data (status 200), as the platforms name it; none (-1) before an authorisation.
	 */
	public void getPlatformInfo(Context context, SHARE_MEDIA media, SocializeListeners.UMDataListener listener) {
		String uid = authorised.get(media);
		Map<String, Object> info = null;
		if (uid != null) {
			info = new HashMap<String, Object>();
			info.put("uid", uid);
			info.put("access_token", "token-" + uid);
			info.put("screen_name", uid);
			info.put("gender", "1");
			info.put("profile_image_url", uid + ".jpg");
		}
		if (listener != null) {
			listener.onStart();
			listener.onComplete(info == null ? -1 : StatusCode.ST_CODE_SUCCESSED, info);
		}
	}
}
