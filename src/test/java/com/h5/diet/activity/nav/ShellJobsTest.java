/*
 * Drives the app shell end to end under Robolectric: the splash's auto-login and update offer, the
 * first-run guide, the bottom-tab host and avatar upload, the home tab, the diet detail, sport and
 * event pages, deep links, the web page, the family screens and the Back rules. Tests start
 * activities, wait with until or shows for asynchronous answers, and check toasts, started
 * intents, dialogs, popups and web-view loads. Server state is set up directly through
 * RequestCommand via ask. StubServer is stopped for failure cases and restarted in finally blocks
 * so later tests still have it. The @Before method clears Common.isAutoLogin, a static flag the
 * guide tests set themselves.
 */
package com.h5.diet.activity.nav;

import static com.h5.diet.JobTestSupport.ask;
import static com.h5.diet.JobTestSupport.loggedIn;
import static com.h5.diet.JobTestSupport.newPhone;
import static com.h5.diet.JobTestSupport.pick;
import static com.h5.diet.JobTestSupport.register;
import static com.h5.diet.JobTestSupport.session;
import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.start;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.texts;
import static com.h5.diet.JobTestSupport.toast;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.ad.ADActivity;
import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.home.MineChoiceActivity;
import com.h5.diet.activity.sport.SportDetailActivity;
import com.h5.diet.activity.url.URLSchemaActivity;
import com.h5.diet.activity.user.UserActivity;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.activity.welcome.NoviceHelpActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.DontEatFatDeatialInfo;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.stub.StubServer;
import com.h5.diet.view.popwindow.homedialog.AddUserInfoDialog;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.popwindow.homedialog.UserHeadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shell's jobs (shared/gaps/shell.md) through the screens against the stand-in server: the splash's auto-login,
 * the first-run guide, the bottom tabs and avatar upload, the home tab, the diet detail and its menu, the sport
 * detail, the deep link, the web page, events, the family list in fragment/nav and the double-Back rule.
 * The plain start (splash -> guide -> tabs -> home) is StartTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

	/**
	 * Application from start; tests read its logged-in user, its cached detail and home info, and
	 * its prefs.
	 */
	private EnjoyApplication app;

	@Before
	public void setUp() throws Exception {
		app = start();
		// The guide's behaviour depends on this static flag, so it is reset for every test.
		Common.isAutoLogin = false;
	}

	// ---------------------------------------------------------------- 1 splash

	@Test
	public void splashLogsInWithTheSavedAccountAndLoadsItsDetail() throws Exception {
		// A freshly registered account is saved in the prefs the splash reads at launch.
		String account = register(newPhone(), "pw1").getAccount();
		AppPrefs.setUserAcct(app, account);
		AppPrefs.setUserPwd(app, "pw1");
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// The splash moves on to the guide, and the logged-in state must already be set by then.
		started(splash, NoviceHelpActivity.class);
		UserLoginVo vo = app.getUserLoginVo();
		assertEquals(account, vo.getAccount());
		// The first entry of the stored session is the uid.
		assertEquals(vo.getUid(), AppPrefs.getH5Session(app).get(0));
		assertEquals(account, app.getUserDetailVo().getAccount());
		assertNotNull(app.getNavHomeInfo());
	}

	@Test
	public void splashWithAWrongSavedPasswordEntersAsAGuest() throws Exception {
		// The saved password is wrong, so auto-login fails and no user or session remains.
		AppPrefs.setUserAcct(app, register(newPhone(), "pw1").getAccount());
		AppPrefs.setUserPwd(app, "wrong");
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		started(splash, NoviceHelpActivity.class);
		assertNull(app.getUserLoginVo());
		assertTrue(AppPrefs.getH5Session(app) == null || AppPrefs.getH5Session(app).isEmpty());
		// Guest mode still loads the home info, including the current term.
		assertNotNull(app.getNavHomeInfo().getCurrentTerm());
	}

	@Test
	public void splashKeepsTheStoredVisitsUntilTheirUploadSucceeds() throws Exception {
		// Seeds a page-visit record from an earlier run so the splash has something to upload.
		com.h5.diet.db.dao.PageVisitDao visits = new com.h5.diet.db.dao.PageVisitDao(app);
		visits.init();
		com.h5.diet.model.entity.PageVisit earlier = new com.h5.diet.model.entity.PageVisit();
		earlier.setTag("earlierRun");
		earlier.setEnterTime("1765000000000");
		earlier.setExitTime("1765000060000");
		visits.insertVisit(earlier);
		// With the server down the upload fails, and the record must stay in the local table.
		StubServer.stop();
		try {
			started(Robolectric.buildActivity(LoadingActivity.class).setup().get(), NoviceHelpActivity.class);
			assertTrue(tags(visits).contains("earlierRun")); // sysrun/submit failed: kept for the next start
		} finally {
			StubServer.start();
		}
		// On the second start the upload succeeds and the record is deleted; this start goes
		// straight to the tabs instead of the guide.
		started(Robolectric.buildActivity(LoadingActivity.class).setup().get(), NavBottomActivity.class);
		until(() -> !tags(visits).contains("earlierRun"));
	}

	/**
	 * Collects the tags of all stored visits, to check whether a particular record is still
	 * stored.
	 */
	private static java.util.List<String> tags(com.h5.diet.db.dao.PageVisitDao visits) {
		java.util.List<String> tags = new java.util.ArrayList<String>();
		for (com.h5.diet.model.entity.PageVisit v : visits.queryAll()) tags.add(v.getTag());
		return tags;
	}

	@Test
	public void splashOffersANewerVersionOnceADayAndDownloadsItWhenAccepted() throws Exception {
		// Lowers the installed version code so the splash finds a newer version on the server.
		android.content.pm.PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		installed.versionCode = 0; // older than the server's version 1
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		android.app.Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(texts(offer.getWindow().getDecorView()).contains("有新版本，马上更新"));
		// Accepting starts UpdateVersionService with a download URL, and the splash then continues
		// to the guide.
		offer.findViewById(R.id.dialog_positive_button).performClick();
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(com.h5.diet.service.UpdateVersionService.class.getName(), download.getComponent().getClassName());
		assertTrue(download.hasExtra("downloadUrl"));
		started(splash, NoviceHelpActivity.class);

		LoadingActivity again = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		started(again, NavBottomActivity.class); // same day: no second offer
		// A second splash on the same day shows no new showing dialog.
		assertFalse(ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());

		// Runs the service itself with a URL under the server root that the server cannot serve.
		android.app.Service updater = Robolectric.buildService(com.h5.diet.service.UpdateVersionService.class,
				new Intent(download).putExtra("downloadUrl", StubServer.start().root + "m/diet.apk")).create().startCommand(0, 1).get();
		until(() -> shadowOf(updater).isStoppedBySelf()); // a file the server does not have: the failed download ends the service
	}

	// ---------------------------------------------------------------- 2 first-run guide

	@Test
	public void guideShowsItsButtonOnTheLastPageAndASwipeFromThereOpensTheTabs() throws Exception {
		// With the flag set, finishing the guide opens the tabs instead of just closing.
		Common.isAutoLogin = true; // set by the splash on a first run
		NoviceHelpActivity guide = Robolectric.buildActivity(NoviceHelpActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpage);
		// Page 2 is the last page, and only there does the start button become visible.
		pager.setCurrentItem(2);
		until(() -> guide.findViewById(R.id.help_go_btn).getVisibility() == View.VISIBLE);
		long t = SystemClock.uptimeMillis();
		// A leftward drag from x 400 to x 200 on the last page opens the tabs and finishes the
		// guide.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 300, 300, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 200, 300, 0));
		started(guide, NavBottomActivity.class);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void guideOpenedFromTheHelpMenuClosesOnBackWithoutOpeningTheTabs() throws Exception {
		// With the flag cleared by the @Before method, Back only closes the guide and starts
		// nothing.
		NoviceHelpActivity guide = Robolectric.buildActivity(NoviceHelpActivity.class).setup().get();
		guide.onBackPressed();
		assertTrue(guide.isFinishing());
		assertNull(shadowOf(guide).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- 3 bottom tabs, avatar

	@Test
	public void tabsSwitchAndTheRegisterDialogsAvatarIsCroppedAndUploaded() throws Exception {
		// Tab clicks move the pager: the plan tab to item 2 with its label turned white, the home
		// tab back to item 0.
		NavBottomActivity nav = Robolectric.buildActivity(NavBottomActivity.class).setup().get();
		ViewPager pager = (ViewPager) nav.findViewById(R.id.nav_stage_vPager);
		nav.findViewById(R.id.nav_eat_plan_ll).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(nav.getResources().getColor(R.color.white), ((TextView) nav.findViewById(R.id.nav_eat_plan_tv)).getCurrentTextColor());
		nav.findViewById(R.id.nav_home_ll).performClick();
		assertEquals(0, pager.getCurrentItem());

		// the register dialog's head picker, opened in the home tab, hands the album result to the tab host
		Activity home = nav.localActivityManager.getActivity("1");
		// The dialog is built on the home tab's activity, but the tab host starts the album pick
		// and receives its result.
		new UserHeadDialog(home, true).getContentView().findViewById(R.id.dialog_usericon_album_pic).performClick();
		Intent pick = shadowOf(nav).getNextStartedActivityForResult().intent;
		// The album result makes the host start the system crop action on the picked image.
		shadowOf(nav).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/me.jpg")));
		Intent crop = shadowOf(nav).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries a 20×20 bitmap in "data", which the host uploads and then stores
		// as the avatar URL.
		shadowOf(nav).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
		toast("头像上传成功！");
		assertTrue(app.getAvatarUrl().endsWith(".jpg"));
	}

	@Test
	public void otherScreensEventsSwitchTheTabs() throws Exception {
		NavBottomActivity nav = Robolectric.buildActivity(NavBottomActivity.class).setup().get();
		ViewPager pager = (ViewPager) nav.findViewById(R.id.nav_stage_vPager);
		// Events broadcast from other screens move the pager: "ency_more" to item 1 and
		// "event_more" to item 2.
		new com.h5.diet.util.ReceiverManager(app).sendEvent("ency_more", null); // the encyclopedia detail's close
		until(() -> pager.getCurrentItem() == 1);
		new com.h5.diet.util.ReceiverManager(app).sendEvent("event_more", null);
		until(() -> pager.getCurrentItem() == 2);
		// Local activity "3" is the meal plan, the screen item 2 shows.
		assertTrue(nav.localActivityManager.getActivity("3") instanceof com.h5.diet.activity.mealplan.MealPlanMainActivity);
	}

	// ---------------------------------------------------------------- 4 home tab

	@Test
	public void homeTabShowsTheLoggedInUsersBodyAndARankImageOpensItsFood() throws Exception {
		UserLoginVo vo = loggedIn(app);
		// Sets the height and weight on the server before the home tab loads, so the body card
		// shows them.
		ask(h -> RequestCommand.getInstance().modifyInfo(app, h, session(vo, "height", "170", "weight", "60")));
		NavHomeActivity home = Robolectric.buildActivity(NavHomeActivity.class).setup().get();
		shows(home, "身高170.0cm");
		String shown = texts(home.getWindow().getDecorView());
		assertTrue(shown, shown.contains("体重60") && shown.contains("我  的"));
		// The second thin-rank image opens the food detail with id 102 and type 3.
		home.findViewById(R.id.thin_dish_two_img).performClick();
		Intent detail = started(home, DailyDietDetailActivity.class);
		assertEquals("102", detail.getStringExtra("id"));
		assertEquals(3, detail.getIntExtra("type", 0));
		home.findViewById(R.id.fat_dish_four_img).performClick();
		// The fourth fat-rank image maps to index 3 of the home info's fat rank.
		assertEquals(app.getNavHomeInfo().getFatRank().get(3).getSid(), started(home, DailyDietDetailActivity.class).getStringExtra("id"));
		home.findViewById(R.id.home_titl_right_left_txt).performClick();
		// For a logged-in user the title's right text opens the family screen.
		started(home, MyAndFamilyMainFragment.class);
	}

	@Test
	public void homeTabsWeightGraphOpensTheRulerAndTheNewWeightIsSaved() throws Exception {
		UserLoginVo vo = loggedIn(app);
		ask(h -> RequestCommand.getInstance().modifyInfo(app, h, session(vo, "height", "170", "weight", "60")));
		// Two saved weights, 62 then 60, so the latest change is downward and the home shows the
		// down arrow.
		ask(h -> RequestCommand.getInstance().requestSaveUserWeight(app, h, session(vo, "weight", "62")));
		ask(h -> RequestCommand.getInstance().requestSaveUserWeight(app, h, session(vo, "weight", "60")));
		// A unique parameter makes the detail request differ from the one cached at login.
		String fresh = String.valueOf(System.nanoTime()); // not the copy cached at login
		app.setUserDetailVo((UserDetailInfoVo) ask(h -> RequestCommand.getInstance().requestUserDetailInfo(app, h, session(vo, "t", fresh))));
		NavHomeActivity home = Robolectric.buildActivity(NavHomeActivity.class).setup().get();
		shows(home, "体重60.0kg");
		assertEquals(R.drawable.home_down_icon, // 62 -> 60
				shadowOf(home.findViewById(R.id.home_userinfo_nobind_weight_change_img).getBackground()).getCreatedFromResId());
		// Tapping the body card opens the ruler popup, which starts at the current weight.
		home.findViewById(R.id.main_contain_layout).performClick();
		View ruler = shadowOf(app).getLatestPopupWindow().getContentView();
		assertEquals("60.0", ((TextView) ruler.findViewById(R.id.mearsure_value)).getText().toString());
		View wheel = ruler.findViewById(R.id.ruler_weight_wheel);
		long t = SystemClock.uptimeMillis();
		// Dragging the wheel 100 px left raises the reading above 60.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 10, 0));
		String weight = ((TextView) ruler.findViewById(R.id.mearsure_value)).getText().toString();
		assertTrue(weight, Float.parseFloat(weight) > 60);
		// Saving the new weight updates the home card with the same value the ruler showed.
		ruler.findViewById(R.id.add_weight_btn).performClick();
		shows(home, "体重" + weight + "kg");
	}

	@Test
	public void homeTabAsAGuestRegistersThroughTheBodyCardWithTheChosenProfile() throws Exception {
		// The host's local activities "1" and "3" are the home and plan tabs, and both must
		// refresh after registration.
		NavBottomActivity nav = Robolectric.buildActivity(NavBottomActivity.class).setup().get();
		Activity home = nav.localActivityManager.getActivity("1"), plan = nav.localActivityManager.getActivity("3");
		until(() -> app.getNavHomeInfo() != null && app.getProvince() != null);
		// As a guest the family link in the title is hidden, and the body card shows default
		// values.
		assertEquals(View.GONE, home.findViewById(R.id.home_titl_right_left_txt).getVisibility());
		shows(home, "身高170.0cm");
		home.findViewById(R.id.home_top_login_layout).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.reg_mycount).performClick();
		android.app.Dialog regist = ShadowDialog.getLatestDialog();
		final String phone = newPhone();
		((EditText) regist.findViewById(R.id.regist_phone_et)).setText(phone);
		// The server records the code it sends, and the test reads it back instead of receiving an
		// SMS.
		regist.findViewById(R.id.regist_get_code_btn).performClick();
		until(() -> StubServer.sentCode(phone) != null);
		((EditText) regist.findViewById(R.id.regist_code_et)).setText(StubServer.sentCode(phone));
		((EditText) regist.findViewById(R.id.regist_password_et)).setText("secret1");
		regist.findViewById(R.id.regist_next_btn).performClick();
		AddUserInfoDialog profile = (AddUserInfoDialog) ShadowDialog.getLatestDialog();
		// Each pair is a profile field and the popup button that accepts it: sex set to female,
		// then the birthday, height and weight at their default values.
		int[][] choices = { { R.id.set_sex_edit, R.id.sex_select_pop_girl }, { R.id.set_birdata_edit, R.id.next_btn },
				{ R.id.set_height_edit, R.id.add_height_btn }, { R.id.set_weight_edit, R.id.add_weight_btn } };
		for (int[] c : choices) {
			profile.findViewById(c[0]).performClick();
			shadowOf(app).getLatestPopupWindow().getContentView().findViewById(c[1]).performClick();
		}
		profile.findViewById(R.id.set_born_edit).performClick();
		View places = shadowOf(app).getLatestPopupWindow().getContentView();
		// Picking province index 1 moves its city wheel on, so birthplace and residence get
		// different cities.
		pick(places.findViewById(R.id.pop_province_wheel), 1); // 广东: its city wheel moves on to 珠海
		places.findViewById(R.id.my_bitrh_pop_submit_btn).performClick();
		profile.findViewById(R.id.set_nowplace_edit).performClick();
		pick(places.findViewById(R.id.pop_city_wheel), 1); // 深圳
		places.findViewById(R.id.my_bitrh_pop_submit_btn).performClick();
		String chosen = texts(profile.getWindow().getDecorView());
		assertTrue(chosen, chosen.contains("广东  珠海"));
		// Submitting registers the profile, logs the user in, and refreshes the home and plan
		// tabs.
		profile.findViewById(R.id.dialog_set_submit_btn).performClick();
		shows(home, "身高178.0cm"); // the dialog's ruler starts at 178
		shows(plan, "我的15天膳食体控计划");
		UserDetailInfoVo saved = (UserDetailInfoVo) ask(h -> RequestCommand.getInstance().requestUserDetailInfo(app, h, session(app.getUserLoginVo())));
		assertEquals(phone, saved.getAccount());
		// The female choice is stored as "0".
		assertEquals("0", saved.getSex());
		assertEquals("1989-1-1", saved.getBirthday()); // as the picker writes it
		assertEquals(65.0, saved.getWeight(), 0);
		assertEquals("广东 珠海", saved.getHomeProvince() + " " + saved.getHome());
		assertEquals("广东 深圳", saved.getLiveAddress());
	}

	@Test
	public void loginThroughTheHomeTabsDialogRefreshesTheHomeAndPlanTabs() throws Exception {
		String phone = newPhone();
		UserLoginVo vo = register(phone, "secret1");
		ask(h -> RequestCommand.getInstance().modifyInfo(app, h, session(vo, "height", "181", "weight", "72")));
		NavBottomActivity nav = Robolectric.buildActivity(NavBottomActivity.class).setup().get();
		Activity home = nav.localActivityManager.getActivity("1"), plan = nav.localActivityManager.getActivity("3");
		// A guest home shows the default female body label; logging in through the dialog must
		// replace it with the user's own data.
		shows(home, "她 的");
		home.findViewById(R.id.home_top_login_layout).performClick();
		android.app.Dialog login = ShadowDialog.getLatestDialog();
		((android.widget.EditText) login.findViewById(R.id.et_account)).setText(phone);
		((android.widget.EditText) login.findViewById(R.id.et_password)).setText("secret1");
		// The dialog's login refreshes both tabs without restarting the host.
		login.findViewById(R.id.my_login_btn).performClick();
		shows(home, "身高181.0cm");
		String shown = texts(home.getWindow().getDecorView());
		assertTrue(shown, shown.contains("体重72") && shown.contains("我  的"));
		shows(plan, "我的15天膳食体控计划");
	}

	@Test
	public void homeMealPictureOpensItsFoodWithTheFoodsBody() throws Exception {
		NavHomeActivity home = Robolectric.buildActivity(NavHomeActivity.class).setup().get();
		shows(home, "苦瓜");
		// The first before-meal picture opens its food detail; the detail's html body loads after
		// the header.
		home.findViewById(R.id.before_dish_one_img).performClick();
		DailyDietDetailActivity food = Robolectric.buildActivity(DailyDietDetailActivity.class, started(home, DailyDietDetailActivity.class)).setup().get();
		shows(food, "清热降脂");
		until(() -> body(food).contains("苦瓜性寒味苦，能清热。"));
	}

	// ---------------------------------------------------------------- 5 diet detail

	@Test
	public void dietDetailShowsItsHtmlBodyAndStepsToThePreviousItem() throws Exception {
		// Item 202 of type 2 is the last of its list, so only the previous arrow shows.
		DailyDietDetailActivity detail = Robolectric.buildActivity(DailyDietDetailActivity.class,
				new Intent().putExtra("id", "202").putExtra("type", 2)).setup().get();
		shows(detail, "冬瓜 | 消肿");
		shows(detail, "利水消肿");
		until(() -> body(detail).contains("冬瓜汤适合晚餐"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.daily_diet_detail_prev_iv).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.daily_diet_detail_next_iv).getVisibility());
		// The previous item, 201, is the first of the list, so the arrows swap visibility.
		detail.findViewById(R.id.daily_diet_detail_prev_iv).performClick();
		shows(detail, "苦瓜 | 降脂");
		until(() -> body(detail).contains("苦瓜炒蛋"));
		assertEquals(View.GONE, detail.findViewById(R.id.daily_diet_detail_prev_iv).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.daily_diet_detail_next_iv).getVisibility());
		detail.findViewById(R.id.daily_diet_detail_next_iv).performClick();
		shows(detail, "冬瓜 | 消肿");
	}

	@Test
	public void dietDetailIsLikedAndCollectedFromItsMoreMenu() throws Exception {
		// Praise and collect are each confirmed on the server, not just on the screen.
		UserLoginVo vo = loggedIn(app);
		DailyDietDetailActivity detail = Robolectric.buildActivity(DailyDietDetailActivity.class,
				new Intent().putExtra("id", "201").putExtra("type", 2)).setup().get();
		shows(detail, "苦瓜 | 降脂");
		detail.findViewById(R.id.footer_praise_btn).performClick();
		// The praise button's background switches to the liked drawable once the server accepts
		// the praise.
		until(() -> shadowOf(detail.findViewById(R.id.footer_praise_btn).getBackground()).getCreatedFromResId() == R.drawable.ency_xh_bg);
		assertEquals(1, (int) serverDiet(vo, "201").getUpIsMe());

		detail.findViewById(R.id.nav_top_next_btn).performClick();
		// The title's more button opens MineChoiceActivity, which carries the detail's collect
		// state.
		Intent more = started(detail, MineChoiceActivity.class);
		MineChoiceActivity menu = Robolectric.buildActivity(MineChoiceActivity.class, more).setup().get();
		shows(menu, "收藏");
		menu.findViewById(R.id.mine_choice_collect_btn).performClick();
		shows(menu, "取消收藏");
		assertEquals(1, serverDiet(vo, "201").getDietCollect().getState());
		// the menu's event made the detail reload: the next "more" carries the collect id
		until(() -> {
			detail.findViewById(R.id.nav_top_next_btn).performClick();
			Intent again = shadowOf(detail).getNextStartedActivity();
			return again != null && again.getIntExtra("collect_state", 0) == 1 && again.getStringExtra("collect_id") != null;
		});
	}

	@Test
	public void dietDetailsRushBuyBoxOpensTheWebPage() throws Exception {
		// Type 1 item 203 has a rush-buy box whose button opens the web page.
		DailyDietDetailActivity detail = Robolectric.buildActivity(DailyDietDetailActivity.class,
				new Intent().putExtra("id", "203").putExtra("type", 1)).setup().get();
		shows(detail, "【限时抢购】  体脂秤限时抢");
		detail.findViewById(R.id.layout_rush_buy_rush_btn).performClick();
		Intent page = started(detail, ADActivity.class);
		assertTrue(page.getStringExtra("url").endsWith("ecLimit.html?id=801&type=3"));
		// The web screen takes its title from the intent and loads the URL into the web view it
		// adds to ad_content_fl.
		ADActivity web = Robolectric.buildActivity(ADActivity.class, page).setup().get();
		assertEquals("体脂秤限时抢", ((TextView) web.findViewById(R.id.nav_title_tv)).getText().toString());
		WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.ad_content_fl)).getChildAt(0);
		assertEquals(page.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void dietDetailThatFailsToLoadShowsNoContent() throws Exception {
		DailyDietDetailActivity detail = Robolectric.buildActivity(DailyDietDetailActivity.class,
				new Intent().putExtra("id", "202").putExtra("type", 2)).setup().get();
		// Waits for the loaded content, then stops the server so stepping to the previous item
		// fails.
		until(() -> detail.findViewById(R.id.daily_diet_detail_stage_ll).getVisibility() == View.VISIBLE);
		StubServer.stop();
		try {
			detail.findViewById(R.id.daily_diet_detail_prev_iv).performClick();
			toast("访问异常，请稍后重试！");
			// A failed load hides the content area and shows the no-content text.
			until(() -> detail.findViewById(R.id.daily_diet_detail_stage_ll).getVisibility() == View.GONE);
			assertEquals(View.VISIBLE, detail.findViewById(R.id.daily_diet_detail_no_content_tv).getVisibility());
		} finally {
			StubServer.start();
		}
	}

	// ---------------------------------------------------------------- 6 sport, events

	@Test
	public void sportDetailShowsTheSport() throws Exception {
		SportDetailActivity sport = Robolectric.buildActivity(SportDetailActivity.class, new Intent().putExtra("id", "12")).setup().get();
		shows(sport, "膝盖不好可换成开合跳。");
		shows(sport, "每组200下，做5组。");
		assertEquals("跳绳", ((TextView) sport.findViewById(R.id.nav_title_tv)).getText().toString());
		assertEquals(View.GONE, sport.findViewById(R.id.sport_detail_no_content_tv).getVisibility());
	}

	@Test
	public void sportDetailFailuresReachTheUser() throws Exception {
		// Id 99 gets the server's error answer, and its message reaches the user as a toast.
		Robolectric.buildActivity(SportDetailActivity.class, new Intent().putExtra("id", "99")).setup();
		toast("失败：参数错误"); // the server's error answer
		StubServer.stop();
		try {
			// With the server down and nothing cached, the timeout string is shown.
			Robolectric.buildActivity(SportDetailActivity.class, new Intent().putExtra("id", "11")).setup();
			toast(app.getString(R.string.e1001_net_timeout)); // no server, nothing cached
		} finally {
			StubServer.start();
		}
	}

	@Test
	public void eventDetailShowsTheEvent() throws Exception {
		SpecialEventDetialActivity event = Robolectric.buildActivity(SpecialEventDetialActivity.class,
				new Intent().putExtra("eventid", "701")).setup().get();
		shows(event, "12-01至12-21");
		assertEquals("21天轻断食挑战", ((TextView) event.findViewById(R.id.nav_title_tv)).getText().toString());
	}

	// ---------------------------------------------------------------- 7 deep link

	@Test
	public void deepLinkOpensTheSportItNames() throws Exception {
		// Resolving the intent checks that the manifest routes the browsable h5diet scheme to
		// URLSchemaActivity.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("h5diet://sport?id=11")).addCategory(Intent.CATEGORY_BROWSABLE);
		assertEquals(URLSchemaActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name); // the manifest's filter
		URLSchemaActivity link = Robolectric.buildActivity(URLSchemaActivity.class, view).setup().get();
		// The link screen starts the sport detail and finishes itself; the id from the query
		// reaches the detail.
		Intent next = started(link, SportDetailActivity.class);
		assertTrue(link.isFinishing());
		SportDetailActivity sport = Robolectric.buildActivity(SportDetailActivity.class, next).setup().get();
		shows(sport, "每天30分钟，心率110-130。");
	}

	@Test
	public void deepLinkPathsRouteToTheirScreens() throws Exception {
		// Each row holds a URI, the expected screen, an extra name and that extra's expected
		// value; the thin, fat and food paths share one screen and differ only by type 1, 2 or 3.
		Object[][] routes = {
				{ "h5diet://thin?id=201", DailyDietDetailActivity.class, "type", 1 },
				{ "h5diet://fat?id=201", DailyDietDetailActivity.class, "type", 2 },
				{ "h5diet://food?id=101", DailyDietDetailActivity.class, "type", 3 },
				{ "h5diet://events?id=701", SpecialEventDetialActivity.class, "eventid", "701" },
				{ "h5diet://adv?url=http%3A%2F%2F127.0.0.1%2Fm%2Fad.html&title=AD", ADActivity.class, "url", "http://127.0.0.1/m/ad.html" },
		};
		for (Object[] r : routes) {
			URLSchemaActivity link = Robolectric.buildActivity(URLSchemaActivity.class,
					new Intent(Intent.ACTION_VIEW, Uri.parse((String) r[0]))).setup().get();
			Intent next = shadowOf(link).getNextStartedActivity();
			assertEquals((String) r[0], ((Class<?>) r[1]).getName(), next.getComponent().getClassName());
			assertEquals((String) r[0], r[3], next.getExtras().get((String) r[2]));
			assertTrue(link.isFinishing());
		}
		// Unknown paths start nothing, but the link screen still finishes.
		for (String none : new String[] { "h5diet://photo?id=1", "h5diet://nothing" }) {
			URLSchemaActivity link = Robolectric.buildActivity(URLSchemaActivity.class,
					new Intent(Intent.ACTION_VIEW, Uri.parse(none))).setup().get();
			assertNull(none, shadowOf(link).getNextStartedActivity());
			assertTrue(link.isFinishing());
		}
	}

	@Test
	public void webPageWithoutATitleIsCalledAnAdAndItsVisitGetsAnExitTime() throws Exception {
		// No title extra is given, so the screen falls back to the ad title.
		org.robolectric.android.controller.ActivityController<ADActivity> page = Robolectric.buildActivity(ADActivity.class,
				new Intent().putExtra("url", "http://127.0.0.1/m/ad.html")).setup();
		assertEquals("广告", ((TextView) page.get().findViewById(R.id.nav_title_tv)).getText().toString());
		page.get().findViewById(R.id.nav_top_return_btn).performClick();
		// Ending the lifecycle records the exit time on the visit tagged "adv"; the failure
		// message lists the stored tags.
		page.pause().stop().destroy();
		com.h5.diet.db.dao.PageVisitDao visits = new com.h5.diet.db.dao.PageVisitDao(app);
		visits.init();
		com.h5.diet.model.entity.PageVisit adv = null;
		for (com.h5.diet.model.entity.PageVisit v : visits.queryAll()) if ("adv".equals(v.getTag())) adv = v;
		assertNotNull(tags(visits).toString(), adv);
		assertNotNull("exit time of the adv visit", adv.getExitTime());
	}

	// ---------------------------------------------------------------- 11 family list (fragment/nav)

	@Test
	public void familyMemberIsAddedThroughTheWizard() throws Exception {
		// The add button opens a popup wizard; its grid item 1 picks a member type that fills in a
		// preset birthday.
		UserLoginVo vo = loggedIn(app);
		UserActivity user = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("typeName", "我的家人")).setup().get();
		user.findViewById(R.id.framgent_add_family_button).performClick();
		PopupWindow wizard = shadowOf(app).getLatestPopupWindow();
		View w = wizard.getContentView();
		shadowOf((android.widget.GridView) w.findViewById(R.id.add_family_gv)).performItemClick(1); // 妈妈
		// Reads each wheel's current value, so the test checks what the screen would submit.
		java.util.function.IntFunction<String> wheel = id -> ((com.h5.diet.view.wheel.WheelView) w.findViewById(id)).getCurrentItemValue();
		String shown = wheel.apply(R.id.birthday_year) + "-" + wheel.apply(R.id.birthday_month) + "-" + wheel.apply(R.id.birthday_day);
		assertEquals("1985-06-15", shown); // the preset birthday, wheels left untouched
		// The wizard's five pages are advanced in order, and the last one submits.
		w.findViewById(R.id.next_btn).performClick();
		w.findViewById(R.id.submit_btn).performClick();
		w.findViewById(R.id.add_family_page3_nextButton).performClick();
		w.findViewById(R.id.add_family_page4_nextButton).performClick();
		w.findViewById(R.id.add_family_page5_submit_btn).performClick();
		ListView list = (ListView) user.findViewById(R.id.userfamily_list_lv);
		until(() -> list.getAdapter().getCount() == 1);
		FamilyInfo family = (FamilyInfo) ask(h -> RequestCommand.getInstance().requestUserFamilyList(app, h, session(vo)));
		assertEquals("妈妈", family.getPersonList().get(0).getFname());
		String stored = ((com.h5.diet.model.info.FamilyDetailInfoVo) ask(h -> RequestCommand.getInstance()
				.familyDetail(app, h, family.getPersonList().get(0).getId(), session(vo)))).getBirthday();
		// The stored birthday begins with the date the wheels showed; it may hold more than the
		// date.
		assertTrue(stored, stored.startsWith(shown));
	}

	@Test
	public void memberCenterShowsTheMembersFiveElementAndOpensItsInfo() throws Exception {
		UserLoginVo vo = loggedIn(app);
		// Adds a member straight on the server and reads back its id for the member-centre intent.
		ask(h -> RequestCommand.getInstance().familyAdd(app, h, session(vo, "fname", "妈妈", "birthday", "1965-03-01 08", "sex", "0")));
		String id = ((FamilyInfo) ask(h -> RequestCommand.getInstance().requestUserFamilyList(app, h, session(vo)))).getPersonList().get(0).getId();
		UserActivity user = Robolectric.buildActivity(UserActivity.class,
				new Intent().putExtra("typeName", "妈妈").putExtra("wuxing", "水").putExtra("id", id)).setup().get();
		// The "wuxing" extra is shown with its element suffix in the member's attribute line.
		shows(user, "妈妈的五行属性 : 水行");
		user.findViewById(R.id.family_center_user_layout).performClick();
		// The info view is created when the user area is clicked, so it is null until then.
		until(() -> user.findViewById(R.id.familyinfo_user_name) != null
				&& "妈妈".equals(((TextView) user.findViewById(R.id.familyinfo_user_name)).getText().toString()));
	}

	@Test
	public void aSeventhFamilyMemberIsRefused() throws Exception {
		UserLoginVo vo = loggedIn(app);
		// Adds six members, the maximum, so the next add is refused.
		for (int i = 0; i < 6; i++) {
			final String name = "家人" + i;
			ask(h -> RequestCommand.getInstance().familyAdd(app, h, session(vo, "fname", name, "birthday", "1990-01-01", "sex", "1")));
		}
		UserActivity user = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("typeName", "我的家人")).setup().get();
		ListView list = (ListView) user.findViewById(R.id.userfamily_list_lv);
		until(() -> list.getAdapter().getCount() == 6);
		user.findViewById(R.id.framgent_add_family_button).performClick();
		toast("家人最多可以添加6个");
	}

	// ---------------------------------------------------------------- 13 base services

	@Test
	public void firstBackOnARootPageOnlyWarns() throws Exception {
		// The first Back on a root screen only shows a warning and does not finish.
		NavHomeActivity home = Robolectric.buildActivity(NavHomeActivity.class).setup().get();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}

	@Test
	public void titleBarReturnButtonClosesAnInnerPage() throws Exception {
		// An inner page's return button finishes it and starts no other screen.
		SportDetailActivity sport = Robolectric.buildActivity(SportDetailActivity.class, new Intent().putExtra("id", "11")).setup().get();
		sport.findViewById(R.id.nav_top_return_btn).performClick();
		assertTrue(sport.isFinishing());
		assertNull(shadowOf(sport).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- helpers

	/** The html the detail's body web view was given. */
	private static String body(DailyDietDetailActivity detail) {
		// The body web view is added to this layout only after the content loads, so an empty
		// layout or no loadData call gives "".
		LinearLayout content = (LinearLayout) detail.findViewById(R.id.daily_diet_detial_content_ll);
		if (content.getChildCount() == 0) return "";
		org.robolectric.shadows.ShadowWebView.LoadData data = shadowOf((WebView) content.getChildAt(0)).getLastLoadData();
		return data == null ? "" : data.data;
	}

	/**
	 * Fetches the diet item from the server with a unique parameter, so praise and collect are
	 * read from the server's current state.
	 */
	private DontEatFatDeatialInfo serverDiet(UserLoginVo vo, String id) throws Exception {
		String fresh = String.valueOf(System.nanoTime()); // not the copy the app cached for the screen's own request
		return (DontEatFatDeatialInfo) ask(h -> RequestCommand.getInstance().requestJsDetail(app, h, session(vo, "id", id, "t", fresh)));
	}
}
