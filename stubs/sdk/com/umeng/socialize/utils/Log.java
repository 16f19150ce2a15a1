// Stand-in for the umeng social SDK (share and third-party sign-in), which cannot be had from a served Maven
// repository. Called members only; QQ and Sina Weibo sign-in complete (UMSocialService), WeChat is never installed.
package com.umeng.socialize.utils;

public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
