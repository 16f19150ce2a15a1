/*
 * Tests the login screens against the server from JobTestSupport.start: account login, wrong and
 * short passwords, SMS password recovery, QQ login through OtherLoginActivity and its profile
 * dialog, the update check, and the screen's early exit. Most tests first create an account with
 * loggedIn(app, phone, password) and then clear the login, so the screen logs into an account the
 * server knows. Outcomes are read from the app's login and detail records, the activity's
 * finishing state and result code, and toasts awaited with JobTestSupport.toast.
 */
package com.h5.diet.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.nav.NavHomeActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.stub.StubServer;
import com.h5.diet.view.popwindow.homedialog.AddUserInfoDialog;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the login screens: account login, password recovery, third-party login (the app's own part). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * The application from start; its login and detail records are set and cleared directly around
	 * each screen.
	 */
	private EnjoyApplication app;

	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
	}

	/**
	 * Builds a new login screen, types the account and password and presses login. It returns at
	 * once, so callers wait for the reply themselves.
	 */
	private UserLoginActivity loginWith(String account, String password) {
		final UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_account)).setText(account);
		((EditText) a.findViewById(R.id.et_password)).setText(password);
		a.findViewById(R.id.my_login_btn).performClick();
		return a;
	}

	/**
	 * The detail record is nulled first, so its account afterwards shows that this login fetched
	 * the profile.
	 */
	@Test
	public void accountLoginFetchesTheProfileAndReturns() throws Exception {
		String phone = JobTestSupport.newPhone();
		JobTestSupport.loggedIn(app, phone, "secret1");
		// Clearing the local login leaves the account only on the server, which the screen must
		// log into again.
		app.clearUserLoginVo();
		app.setUserDetailVo(null);
		final UserLoginActivity a = loginWith(phone, "secret1");
		JobTestSupport.until(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
		// RESULT_BACK is the code the screen sets after a successful login.
		assertEquals(UserLoginActivity.RESULT_BACK, shadowOf(a).getResultCode());
		assertEquals(phone, app.getUserDetailVo().getAccount());
		assertTrue(app.isLogined());
	}

	@Test
	public void wrongPasswordFailsAndStaysOnTheLoginScreen() throws Exception {
		String phone = JobTestSupport.newPhone();
		JobTestSupport.loggedIn(app, phone, "secret1");
		app.clearUserLoginVo();
		app.setUserDetailVo(null);
		UserLoginActivity a = loginWith(phone, "wrong99");
		JobTestSupport.toast("失败：帐号或密码错误");
		// Lets pending work run before checking that the screen stayed open and that neither
		// record was written.
		JobTestSupport.settle(30);
		assertFalse(a.isFinishing());
		assertNull(app.getUserLoginVo());
		assertNull(app.getUserDetailVo());
		// A new screen with a five-character password gets the app's t1006_error_pwd message.
		a = loginWith(phone, "short");
		JobTestSupport.toast(a.getString(R.string.t1006_error_pwd));
	}

	@Test
	public void qqLoginRegistersTheNewUserWithTheDialogsProfileThenKnowsTheAccount() throws Exception {
		// Stopping and starting the server again gives one with no account for the QQ user, so the
		// first QQ sign-in takes the new-user path.
		StubServer.stop(); // a server that has not met the QQ client's user yet
		JobTestSupport.start();
		NavHomeActivity home = Robolectric.buildActivity(NavHomeActivity.class).setup().get();
		// The guest's height on the home screen, which must change to the profile's after
		// registration.
		JobTestSupport.shows(home, "身高170.0cm"); // the guest's
		final MyAndFamilyMainFragment centre = Robolectric.buildActivity(MyAndFamilyMainFragment.class).setup().get();
		centre.findViewById(R.id.my_qq_login_btn_layout).performClick();
		final OtherLoginActivity qq = JobTestSupport.open(OtherLoginActivity.class, JobTestSupport.started(centre, OtherLoginActivity.class));
		JobTestSupport.until(() -> ShadowDialog.getLatestDialog() instanceof AddUserInfoDialog); // a new user: the profile dialog
		AddUserInfoDialog profile = (AddUserInfoDialog) ShadowDialog.getLatestDialog();
		// Each field opens a popup on the app; the latest popup window is the one just opened, so
		// its button is pressed right after the click.
		profile.findViewById(R.id.set_sex_edit).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.sex_select_pop_girl).performClick();
		profile.findViewById(R.id.set_height_edit).performClick();
		// add_height_btn moves the height off its default; the dialog's getHeight is read back
		// below instead of a fixed value.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.add_height_btn).performClick();
		profile.findViewById(R.id.set_born_edit).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.my_bitrh_pop_submit_btn).performClick();
		assertEquals("北京  北京", ((android.widget.TextView) profile.findViewById(R.id.set_born_edit)).getText().toString()); // untouched
		profile.findViewById(R.id.dialog_set_submit_btn).performClick();
		JobTestSupport.until(() -> qq.isFinishing());
		showsTheQqAccount(centre);
		// The home screen now shows the saved height with one decimal, as the "身高%.1fcm" format
		// writes it.
		JobTestSupport.shows(home, String.format("身高%.1fcm", Double.parseDouble(profile.getHeight())));
		// Reads the profile straight from the server with the new session, to check what the
		// dialog sent.
		UserDetailInfoVo saved = (UserDetailInfoVo) JobTestSupport.ask(h -> RequestCommand.getInstance().requestUserDetailInfo(app, h,
				JobTestSupport.session(app.getUserLoginVo())));
		assertNotEquals("0", saved.getuId()); // the account's own uid, for the session's h5_uid
		assertEquals("0", saved.getSex()); // 女, where QQ says 1
		assertEquals(Double.parseDouble(profile.getHeight()), saved.getHeight(), 0);
		assertEquals("北京 北京", saved.getHomeProvince() + " " + saved.getHome()); // as the dialog showed it
		// A detail screen opened afterwards must show the same hometown once its reply arrives.
		android.widget.TextView hometown = (android.widget.TextView) Robolectric.buildActivity(com.h5.diet.activity.user.UserDetailActivity.class)
				.setup().get().findViewById(R.id.fragment_myinfo_hometown_tv);
		JobTestSupport.until(() -> "北京 北京".equals(hometown.getText().toString())); // 详细资料

		centre.findViewById(R.id.btn_login_out).performClick(); // signed out: the second sign-in is the known account, no dialog
		// Confirms the logout dialog with its positive button.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		assertFalse(app.isLogined());
		// The controller is kept so that the same screen can be paused and resumed at the end.
		org.robolectric.android.controller.ActivityController<UserLoginActivity> screen = Robolectric.buildActivity(UserLoginActivity.class).setup();
		screen.get().findViewById(R.id.my_qq_login_btn_layout).performClick();
		final OtherLoginActivity known = JobTestSupport.open(OtherLoginActivity.class, JobTestSupport.started(screen.get(), OtherLoginActivity.class));
		JobTestSupport.until(() -> known.isFinishing());
		assertEquals(saved.getuId(), app.getUserLoginVo().getUid()); // user/otherlogin's 100: the same account, no 提交
		showsTheQqAccount(centre);
		// After the QQ login returns, pausing and resuming the login screen leaves result code
		// 11111. That is the same code the last test sees when the screen opens while logged in.
		screen.pause().resume();
		assertEquals(11111, shadowOf(screen.get()).getResultCode());
	}

	/**
	 * Waits for the logged-in layout to appear, then checks the account name the server gave the
	 * QQ user.
	 */
	private void showsTheQqAccount(final MyAndFamilyMainFragment centre) throws Exception {
		JobTestSupport.until(() -> centre.findViewById(R.id.layout_fragment_my_and_family_main_layout).getVisibility() == android.view.View.VISIBLE);
		assertEquals("qq-user", ((android.widget.TextView) centre.findViewById(R.id.userinfo_account_tv)).getText().toString());
	}

	/**
	 * Enters the phone and presses next, then waits for the code step, which must replace the
	 * phone step.
	 */
	private FindPassWordActivity recoveryUpToTheCode(final String phone) throws Exception {
		final FindPassWordActivity a = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
		((EditText) a.findViewById(R.id.find_password_phone_edit)).setText(phone);
		a.findViewById(R.id.find_password_next_btn).performClick();
		JobTestSupport.until(() -> a.codeLayout.getVisibility() == android.view.View.VISIBLE);
		assertEquals(android.view.View.GONE, a.mobileLayout.getVisibility());
		return a;
	}

	/**
	 * StubServer.sentCode returns the code the server issued for the phone, so the reset uses a
	 * valid code; logging in with the new password then proves it was stored.
	 */
	@Test
	public void passwordRecoveryWithTheSmsCodeSetsANewPassword() throws Exception {
		String phone = JobTestSupport.newPhone();
		JobTestSupport.loggedIn(app, phone, "secret1");
		app.clearUserLoginVo();
		final FindPassWordActivity a = recoveryUpToTheCode(phone);
		((EditText) a.findViewById(R.id.find_password_code_edit)).setText(StubServer.sentCode(phone));
		((EditText) a.findViewById(R.id.find_password_new_pwd_edit)).setText("newpass2");
		a.findViewById(R.id.find_password_submit_btn).performClick();
		JobTestSupport.until(() -> a.isFinishing());
		final UserLoginActivity login = loginWith(phone, "newpass2");
		JobTestSupport.until(() -> login.isFinishing());
	}

	/**
	 * A code the server never issued is refused with "验证码不存在", and the screen stays open.
	 */
	@Test
	public void passwordRecoveryRefusesAWrongCode() throws Exception {
		String phone = JobTestSupport.newPhone();
		JobTestSupport.loggedIn(app, phone, "secret1");
		FindPassWordActivity a = recoveryUpToTheCode(phone);
		((EditText) a.findViewById(R.id.find_password_code_edit)).setText("0000");
		((EditText) a.findViewById(R.id.find_password_new_pwd_edit)).setText("newpass2");
		a.findViewById(R.id.find_password_submit_btn).performClick();
		JobTestSupport.toast("验证码不存在");
		assertFalse(a.isFinishing());
	}

	@Test
	public void checkUpdateOnTheTitleBarAnswersUpToDate() throws Exception {
		// Constant.versionCode is static and no LoadingActivity runs here, so it is set by hand;
		// with 1 the check ends in the up-to-date toast.
		com.h5.diet.common.Constant.versionCode = 1; // as LoadingActivity reads it from the package
		UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		a.findViewById(R.id.nav_top_next_btn).performClick();
		JobTestSupport.toast("当前已是最新版本");
	}

	/**
	 * A logged-in user sees the screen finish during setup with code 11111. Without a login, the
	 * back key finishes it with RESULT_CANCEL.
	 */
	@Test
	public void loginScreenClosesAtOnceWhenLoggedInAndCancelsOnBack() throws Exception {
		JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		assertTrue(a.isFinishing());
		assertEquals(11111, shadowOf(a).getResultCode());
		app.clearUserLoginVo();
		a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertEquals(UserLoginActivity.RESULT_CANCEL, shadowOf(a).getResultCode());
	}
}
