// Stand-in for the umeng social SDK (share and third-party sign-in), which cannot be had from a served Maven
// repository. Called members only; QQ and Sina Weibo sign-in complete (UMSocialService), WeChat is never installed.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {

	public static boolean isAuthenticatedAndTokenNotExpired(Context context, SHARE_MEDIA media) {
		return false;
	}
}
