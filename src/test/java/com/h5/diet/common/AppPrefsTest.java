/*
 * Checks that AppPrefs stores the password under "userPwd" in PREFS_NAME in a form that differs
 * from the input, and that getUserPwd returns the original text, non-ASCII characters included.
 */
package com.h5.diet.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved password goes through AesUtil with the native library's key and comes back. */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

	@Test
	public void savedPasswordRoundTrip() {
		Context context = RuntimeEnvironment.getApplication();
		// The key must be 16 characters long for the round trip below.
		assertEquals(16, Common.getKey().length());
		AppPrefs.setUserPwd(context, "secret密码1");
		String stored = context.getSharedPreferences(AppPrefs.PREFS_NAME, 0).getString("userPwd", "");
		assertNotEquals("secret密码1", stored);
		assertEquals("secret密码1", AppPrefs.getUserPwd(context));
	}
}
