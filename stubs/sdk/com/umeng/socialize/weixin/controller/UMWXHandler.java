// Stand-in for the umeng social SDK (share and third-party sign-in), which cannot be had from a served Maven
// repository. Called members only; no platform is reachable, so sign-in never completes.
package com.umeng.socialize.weixin.controller;

public class UMWXHandler {

	/**
	 * WeChat is never installed here.
	 */
	public boolean isClientInstalled() {
		return false;
	}
}
