// Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), which cannot be had from a served Maven
// repository (obfuscated member names kept). There is never an update.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {

	/**
	 * Version code of the update: none.
	 */
	public double d() {
		return 0;
	}

	/**
	 * Download URL of the update: none.
	 */
	public String e() {
		return "";
	}
}
