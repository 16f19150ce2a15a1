// Stand-in for the umeng social SDK (share and third-party sign-in), which cannot be had from a served Maven
// repository. Called members only; QQ and Sina Weibo sign-in complete (UMSocialService), WeChat is never installed.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	/**
	 * No single sign-on handler is installed.
	 */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	public void enableSIMCheck(boolean check) {
	}
}
