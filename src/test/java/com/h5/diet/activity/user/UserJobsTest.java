/*
 * Drives the user-centre screens end to end under Robolectric and checks what reaches the server.
 * Each test gets a fresh EnjoyApplication from JobTestSupport.start, builds an activity, types
 * into and clicks its views, then polls with JobTestSupport.until, because the screens answer
 * asynchronously. Results are checked twice: once on the screen or in the application's cached
 * login and profile, and once on the server, read back through RequestCommand calls wrapped in
 * JobTestSupport.ask. The SMS code that the server recorded for a phone is read from
 * StubServer.sentCode.
 */
package com.h5.diet.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.stub.StubServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs of the user centre: registration, basic info, agreement, profile, body data, family, favourites, prizes. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

	/**
	 * The application that every screen built here reads its session from; tests log in, clear or
	 * check its login and profile values through it.
	 */
	private EnjoyApplication app;

	/**
	 * Runs before each test, so each test starts from the application that JobTestSupport.start
	 * hands back.
	 */
	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
	}

	/**
	 * Reads the profile from the server rather than from app.getUserDetailVo(), so assertions see
	 * what was saved and not only what the screen cached; the object ask returns is cast to
	 * UserDetailInfoVo.
	 */
	private UserDetailInfoVo serverProfile(final UserLoginVo vo) throws Exception {
		return (UserDetailInfoVo) JobTestSupport.ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				// session(vo) turns the login into the request parameters the server needs to know
				// whose profile to return.
				RequestCommand.getInstance().requestUserDetailInfo(app, h, JobTestSupport.session(vo));
			}
		});
	}

	/**
	 * Happy path: get a code, type it back with a password, tick the agreement, register, and land
	 * on the basic-info screen.
	 */
	@Test
	public void registerWithTheSmsCodeThenSetBasicInfo() throws Exception {
		String phone = JobTestSupport.newPhone();
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) a.findViewById(R.id.user_phone_number_txt)).setText(phone);
		// The code request runs asynchronously, so the test polls until the server has recorded a
		// code for this phone before it types the code in.
		a.findViewById(R.id.get_code_btn).performClick();
		JobTestSupport.until(() -> StubServer.sentCode(phone) != null);
		((EditText) a.findViewById(R.id.phone_code_edit)).setText(StubServer.sentCode(phone));
		((EditText) a.findViewById(R.id.regist_password_edit)).setText("secret1");
		((CheckBox) a.findViewById(R.id.submit_check)).setChecked(true);
		// All three fields and the agreement box are filled first; registration is only expected
		// to move on once they all pass.
		a.findViewById(R.id.regist_btn).performClick();
		JobTestSupport.started(a, SetBasicInfoActivity.class);
		// A successful registration leaves the new account's profile in the application.
		assertEquals(phone, app.getUserDetailVo().getAccount());
	}

	/**
	 * The order matters: the first click is made with the box unticked, so the agreement toast is
	 * expected before the wrong code is ever checked.
	 */
	@Test
	public void registerRefusesAWrongCodeAndAnUntickedAgreement() throws Exception {
		String phone = JobTestSupport.newPhone();
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) a.findViewById(R.id.user_phone_number_txt)).setText(phone);
		a.findViewById(R.id.get_code_btn).performClick();
		JobTestSupport.until(() -> StubServer.sentCode(phone) != null);
		((EditText) a.findViewById(R.id.phone_code_edit)).setText("0000");
		((EditText) a.findViewById(R.id.regist_password_edit)).setText("secret1");
		// The code is wrong and the box is still unticked; only the agreement complaint should
		// show here.
		a.findViewById(R.id.regist_btn).performClick();
		JobTestSupport.toast("请阅读用户协议");
		((CheckBox) a.findViewById(R.id.submit_check)).setChecked(true);
		a.findViewById(R.id.regist_btn).performClick();
		// With the box now ticked, the code "0000" is checked and refused by the server.
		JobTestSupport.toast("注册失败：验证码不存在");
		// A failed registration keeps the screen open and stores no profile.
		assertFalse(a.isFinishing());
		assertEquals(null, app.getUserDetailVo());
	}

	/**
	 * Starts from an account that is already logged in, so the screen can save to the server at
	 * once.
	 */
	@Test
	public void basicInfoSavesSexAndBirthThenOpensTheHome() throws Exception {
		UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		SetBasicInfoActivity a = Robolectric.buildActivity(SetBasicInfoActivity.class).setup().get();
		a.findViewById(R.id.boy_checked).performClick();
		a.findViewById(R.id.birthday_edit).performClick();
		// The date picker is confirmed as it opens, so the birthday is whatever date it starts on.
		a.birthdayPopup.getContentView().findViewById(R.id.next_btn).performClick();
		a.findViewById(R.id.set_height_edit).performClick();
		a.heightPopup.getContentView().findViewById(R.id.pop_hour_submit_btn).performClick(); // the wheel left as it opened
		// Submitting an untouched wheel must still copy its current value into the height field.
		assertEquals(((com.h5.diet.view.wheel.WheelView) a.heightPopup.getContentView().findViewById(R.id.pop_hour_wheel)).getCurrentItemValue(),
				((TextView) a.findViewById(R.id.set_height_edit)).getText().toString());
		assertFalse(a.heightPopup.isShowing());
		a.findViewById(R.id.set_height_edit).performClick();
		// The wheel is moved before the second submit, so a height other than the first one is
		// sent.
		UserTestSupport.turn(a.heightPopup.getContentView().findViewById(R.id.pop_hour_wheel));
		a.heightPopup.getContentView().findViewById(R.id.pop_hour_submit_btn).performClick();
		a.findViewById(R.id.submit_birthday_btn).performClick();
		JobTestSupport.started(a, NavBottomActivity.class);
		UserDetailInfoVo saved = serverProfile(vo);
		// Choosing the boy option is stored on the server as sex "1".
		assertEquals("1", saved.getSex());
		// startsWith, because the server's birthday can carry more than the date shown, such as
		// the hour in the form "1960-01-01 08" used elsewhere here.
		assertTrue(saved.getBirthday().startsWith(((TextView) a.findViewById(R.id.birthday_edit)).getText().toString()));
	}

	@Test
	public void agreementOpensFromTheRegisterScreen() throws Exception {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		a.findViewById(R.id.user_agree).performClick();
		// Robolectric records the started intent without running it, so the agreement screen is
		// built by hand from that same intent.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
		UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
		// texts collects the visible strings under the window, so the agreement text resource must
		// appear somewhere on the screen.
		assertTrue(JobTestSupport.texts(agreement.getWindow().getDecorView()).contains(agreement.getString(R.string.user_agree_str)));
	}

	@Test
	public void userCentreLogsInThroughItsFormAndShowsTheAccount() throws Exception {
		String phone = JobTestSupport.newPhone();
		// The account is created first, then the login and profile are cleared so the user-centre
		// screen opens on its login form.
		JobTestSupport.loggedIn(app, phone, "secret1");
		app.clearUserLoginVo();
		app.setUserDetailVo(null);
		final MyAndFamilyMainFragment a = Robolectric.buildActivity(MyAndFamilyMainFragment.class).setup().get();
		assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.my_login_main_layout).getVisibility());
		((EditText) a.findViewById(R.id.et_account)).setText(phone);
		((EditText) a.findViewById(R.id.et_password)).setText("secret1");
		a.findViewById(R.id.my_login_btn).performClick();
		// Login is asynchronous; the main layout becomes visible only once it has finished.
		JobTestSupport.until(() -> a.findViewById(R.id.layout_fragment_my_and_family_main_layout).getVisibility() == android.view.View.VISIBLE);
		assertEquals(phone, ((TextView) a.findViewById(R.id.userinfo_account_tv)).getText().toString());
		// A fresh account has no family members, shown against a limit of six.
		assertEquals("0/6", ((TextView) a.findViewById(R.id.familycount_txt)).getText().toString());
		a.findViewById(R.id.my_wuxing_layout).performClick(); // no birthday yet: set it first
		JobTestSupport.toast("请先设置生日");
		// The latest popup the application shows is the birthday picker opened by the
		// five-elements row.
		android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The first button moves past the date page and the second submits; the result is polled
		// for because saving and loading the element are asynchronous.
		pop.getContentView().findViewById(R.id.next_btn).performClick();
		pop.getContentView().findViewById(R.id.submit_btn).performClick();
		JobTestSupport.until(() -> ((TextView) a.findViewById(R.id.phasesname_txt)).getText().length() > 0);
		assertEquals("五行属性", ((TextView) a.findViewById(R.id.wuxix_left)).getText().toString());
		a.findViewById(R.id.my_info_layout).performClick();
		// The profile row opens UserActivity with typeName "我", the same extra the tests below use
		// to open the profile page.
		assertEquals("我", shadowOf(a).getNextStartedActivity().getStringExtra("typeName"));
	}

	@Test
	public void profileShowsTheAccountAndSavesTheSex() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		// The typeName extra picks which page UserActivity shows; "我" is the profile.
		final UserActivity a = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("typeName", "我")).setup().get();
		JobTestSupport.until(() -> vo.getAccount().equals(((TextView) a.findViewById(R.id.userinfo_account_tv)).getText().toString()));
		// A fresh account shows "男" before any choice is made.
		assertEquals("男", ((TextView) a.findViewById(R.id.sex_txt)).getText().toString());
		a.findViewById(R.id.fragment_myinfo_sex_layout).performClick();
		android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Picking the girl option saves at once; the server stores it as sex "0".
		pop.getContentView().findViewById(R.id.sex_select_pop_girl).performClick();
		JobTestSupport.until(() -> "女".equals(((TextView) a.findViewById(R.id.sex_txt)).getText().toString()));
		assertEquals("0", serverProfile(vo).getSex());
	}

	@Test
	public void bodyDataSavesTheHeight() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		final UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
		a.findViewById(R.id.height_layout).performClick();
		android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Confirms whatever value the height ruler opened on.
		pop.getContentView().findViewById(R.id.add_height_btn).performClick();
		// Read straight after the click, before the save completes, to compare with what the
		// server ends up holding.
		final String shown = ((TextView) a.findViewById(R.id.height_txt)).getText().toString();
		JobTestSupport.until(() -> serverProfile(vo).getHeight() > 0);
		// Only the integer part is compared, as the shown text may carry decimals or a unit after
		// it.
		assertTrue(shown, shown.startsWith(String.valueOf((int) serverProfile(vo).getHeight())));
		JobTestSupport.until(() -> app.getUserDetailVo().getHeight() > 0); // the app's copy of the profile too
		// The screen's heightValue and the application's cached height must agree exactly (delta
		// 0).
		assertEquals(Double.parseDouble(a.heightValue), app.getUserDetailVo().getHeight(), 0);
	}

	@Test
	public void hometownRowSavesTheProvinceAndCityItOpensAt() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		// Building the home tab is what loads the province list into the application; the hometown
		// picker needs it, so the test waits for it.
		Robolectric.buildActivity(com.h5.diet.activity.nav.NavHomeActivity.class).setup(); // the home tab loads the provinces
		JobTestSupport.until(() -> app.getProvince() != null);
		UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
		a.findViewById(R.id.fragment_myinfo_hometown_layout).performClick();
		// The picker is confirmed without moving it, so the saved home is the province and city it
		// opened on.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.my_bitrh_pop_submit_btn).performClick();
		JobTestSupport.until(() -> "温州".equals(serverProfile(vo).getHome()));
		assertEquals("浙江", serverProfile(vo).getHomeProvince());
	}

	@Test
	public void nicknameIsSavedAndTooLongIsRefused() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		UserNameSetActivity a = Robolectric.buildActivity(UserNameSetActivity.class).setup().get();
		EditText name = (EditText) a.findViewById(R.id.fragment_usercenter_user_ed);
		// Nine characters is too long and only brings the length warning; two characters are then
		// accepted.
		name.setText("一二三四五六七八九");
		a.findViewById(R.id.nav_top_next_btn).performClick();
		JobTestSupport.toast(a.getString(R.string.user_name_set_length_hello));
		name.setText("小明");
		a.findViewById(R.id.nav_top_next_btn).performClick();
		JobTestSupport.until(() -> "小明".equals(serverProfile(vo).getNickName()));
	}

	@Test
	public void fiveElementsOfTheBirthdayAreShown() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		// The birthday is written straight to the server so the five-elements page has something
		// to compute from.
		JobTestSupport.ask(h -> RequestCommand.getInstance().modifyInfo(app, h, JobTestSupport.session(vo, "birthday", "1990-05-06 08")));
		final UserActivity a = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("typeName", "五行属性")).setup().get();
		// The page fills in asynchronously; a title ending in "形人" marks that the result has
		// arrived.
		JobTestSupport.until(() -> ((TextView) a.findViewById(R.id.layout_wuxing_title_tv)).getText().toString().endsWith("形人"));
		assertTrue(((TextView) a.findViewById(R.id.layout_wuxing_content_tv)).getText().length() > 2);
	}

	@Test
	public void familyMemberIsDeleted() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		// One family member is added on the server before the edit list opens, so the list should
		// show exactly one row.
		JobTestSupport.ask(h -> RequestCommand.getInstance().familyAdd(app, h, JobTestSupport.session(vo, "fname", "妈妈", "birthday", "1960-01-01 08", "sex", "0")));
		final EditeFamilyListActivity a = Robolectric.buildActivity(EditeFamilyListActivity.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.userfamily_list_lv);
		JobTestSupport.until(() -> list.getAdapter().getCount() == 1);
		// populateItems lays out the list's rows, without which getChildAt(0) would have no row to
		// tick.
		shadowOf(list).populateItems();
		((CheckBox) list.getChildAt(0).findViewById(R.id.userfamily_cb)).setChecked(true);
		a.findViewById(R.id.edite_commit_button).performClick();
		// Polls the server's family list until it is empty, proving the tick and commit deleted
		// the member there.
		JobTestSupport.until(() -> ((java.util.List<?>) ((com.h5.diet.model.info.FamilyInfo) JobTestSupport.ask(h -> RequestCommand.getInstance().requestUserFamilyList(app, h, JobTestSupport.session(vo)))).getPersonList()).isEmpty());
	}

	@Test
	public void familyMemberIsShownAndRenamed() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		JobTestSupport.ask(h -> RequestCommand.getInstance().familyAdd(app, h, JobTestSupport.session(vo, "fname", "爸爸", "birthday", "1960-01-01 08", "sex", "1")));
		final UserActivity a = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("typeName", "我的家人")).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.userfamily_list_lv);
		JobTestSupport.until(() -> list.getAdapter().getCount() == 1);
		// Clicking the row shows the member's details in the same activity; the name view may not
		// exist yet, hence the null check inside the poll.
		shadowOf(list).performItemClick(0);
		JobTestSupport.until(() -> a.findViewById(R.id.familyinfo_user_name) != null
				&& "爸爸".equals(((TextView) a.findViewById(R.id.familyinfo_user_name)).getText().toString()));
		a.findViewById(R.id.familyinfo_name_layout).performClick();
		Intent next = JobTestSupport.started(a, FamilyNameSetActivity.class);
		FamilyNameSetActivity names = Robolectric.buildActivity(FamilyNameSetActivity.class, next).setup().get();
		EditText name = (EditText) names.findViewById(R.id.fragment_familycenter_user_ed);
		// Five characters is refused with the length warning and two are accepted, so the limit
		// lies between them.
		name.setText("老爸爸爸爸");
		names.findViewById(R.id.nav_top_next_btn).performClick();
		JobTestSupport.toast(names.getString(R.string.user_name_set_length_hello));
		name.setText("老爸");
		names.findViewById(R.id.nav_top_next_btn).performClick();
		// The rename is checked on the server's copy of the list, which holds the one member added
		// above.
		JobTestSupport.until(() -> "老爸".equals(((com.h5.diet.model.info.FamilyInfo) JobTestSupport.ask(h -> RequestCommand.getInstance()
				.requestUserFamilyList(app, h, JobTestSupport.session(vo)))).getPersonList().get(0).getFname()));
	}

	@Test
	public void favouriteArticleIsListedAndDeleted() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		// Two favourites are stored: an article (type 12, source 301) and a food (type 10, source
		// 101); the first tab should list only the article.
		JobTestSupport.ask(h -> RequestCommand.getInstance().requestCollect(app, h, JobTestSupport.session(vo, "type", "12", "sourceId", "301", "id", "0")));
		JobTestSupport.ask(h -> RequestCommand.getInstance().requestCollect(app, h, JobTestSupport.session(vo, "type", "10", "sourceId", "101", "id", "0")));
		final MyFavoriteNewActivity a = Robolectric.buildActivity(MyFavoriteNewActivity.class).setup().get();
		JobTestSupport.until(() -> a.listAdapters.get(0).getCount() == 1);
		android.view.ViewGroup tabs = (android.view.ViewGroup) a.findViewById(R.id.favorite_container);
		// Switching tabs and straight back checks that a late food answer does not land in the
		// article tab.
		tabs.getChildAt(1).performClick(); // 食材收藏, and back before its list has come
		tabs.getChildAt(0).performClick();
		// Waits for loading to end as well as for one row, so a count read mid-load cannot pass by
		// chance.
		JobTestSupport.until(() -> !a.loading && a.listAdapters.get(0).getCount() == 1); // the article alone: 苦瓜 stays out
		// The row is built from the adapter directly, giving a view whose text and delete button
		// can be reached without layout.
		android.view.View row = a.listAdapters.get(0).getView(0, null, new android.widget.FrameLayout(a));
		assertTrue(JobTestSupport.texts(row).contains("为什么早餐要吃好"));
		ListView rows = ((com.h5.diet.view.ui.refresh.PullToRefreshListView) a.findViewById(R.id.talk_eat_drink_new_list_lv)).getRefreshableView();
		shadowOf(rows).performItemClick(1); // below the list's header row
		// The row opens the article's detail screen, passing the favourite's source id 301 as
		// "id".
		assertEquals("301", JobTestSupport.started(a, com.h5.diet.activity.encyclopedias.EncyDetailActivity.class).getStringExtra("id"));
		a.findViewById(R.id.nav_top_next_btn).performClick();
		row.findViewById(R.id.ency_oneIv_del_b).performClick();
		// The article list on the server must empty first, then the screen's adapter must follow.
		JobTestSupport.until(() -> ((com.h5.diet.model.entity.MyFavListEntity) JobTestSupport.ask(h -> RequestCommand.getInstance()
				.requestBaikeAllCollect(app, h, JobTestSupport.session(vo, "type", "12"), false))).getArticle().isEmpty());
		JobTestSupport.until(() -> a.listAdapters.get(0).getCount() == 0);
	}

	@Test
	public void firstPrizeOfTheShakeIsListedAndClaimedToTheAddress() throws Exception {
		com.h5.diet.model.entity.Prize prize = null;
		UserLoginVo winner = null;
		// Up to 200 accounts each draw three times, stopping at the first account that holds a
		// prize with win type "1".
		for (int user = 0; user < 200 && prize == null; user++) { // the shake is random: 5% first prizes
			// winner is overwritten on each pass, so when the loop ends it is the account that won
			// the prize.
			final UserLoginVo vo = winner = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
			for (int draw = 0; draw < 3; draw++)
				JobTestSupport.ask(h -> RequestCommand.getInstance().requestLotteryList(app, h, JobTestSupport.session(vo)));
			for (com.h5.diet.model.entity.Prize p : ((com.h5.diet.model.entity.PrizeEntity) JobTestSupport.ask(h -> RequestCommand.getInstance()
					.requestPrizeList(app, h, JobTestSupport.session(vo)))).getLotteryRecord())
				if ("1".equals(p.getWinTypeId())) prize = p;
		}
		assertNotNull(prize);
		// A final copy of the winner is made so the lambdas below can capture it.
		final UserLoginVo vo = winner;
		// Two addresses are saved; only the second is marked default, so the detail screen must
		// choose by the flag and not by order.
		JobTestSupport.ask(h -> RequestCommand.getInstance().requestUpdateAddress(app, h, JobTestSupport.session(vo,
				"receiver", "李四", "phone", "13900000000", "province", "上海", "address", "黄浦区2号"))); // first, not the default
		JobTestSupport.ask(h -> RequestCommand.getInstance().requestUpdateAddress(app, h, JobTestSupport.session(vo,
				"receiver", "张三", "phone", "13800000000", "province", "北京", "address", "东城区1号", "defaultadd", "1")));
		final MyPrizeActivity a = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.myprize_list_lv);
		JobTestSupport.until(() -> list.getAdapter().getCount() > 0);
		int row = 0;
		// Finds the list row holding the winning prize; if no id matches, row stays 0.
		for (int k = 0; k < a.prizes.size(); k++) if (prize.getId().equals(a.prizes.get(k).getId())) row = k;
		shadowOf(list).populateItems();
		assertTrue(JobTestSupport.texts(list).contains("奖品：" + prize.getName()));
		shadowOf(list).performItemClick(row);
		Intent next = JobTestSupport.started(a, MyPrizeDetailActivity.class);
		final MyPrizeDetailActivity detail = Robolectric.buildActivity(MyPrizeDetailActivity.class, next).setup().get();
		final TextView receiver = (TextView) detail.findViewById(R.id.myprize_detail_address_name);
		// The address loads asynchronously; the receiver is empty until it arrives.
		JobTestSupport.until(() -> receiver.getText().length() > 0);
		assertEquals("张三", receiver.getText().toString()); // the default address, not the first one
		assertEquals("奖品：" + prize.getName(), ((TextView) detail.findViewById(R.id.myprize_detail_address_jp)).getText().toString());
		detail.findViewById(R.id.myprize_detail_button).performClick();
		// The claim button asks for confirmation; the right button of the dialog confirms.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightbutton).performClick();
		JobTestSupport.toast("领取成功");
		final String id = prize.getId();
		// Polls the server's prize list until this prize is marked claimed ("1"); a prize missing
		// from the list counts as not yet claimed.
		JobTestSupport.until(() -> {
			for (com.h5.diet.model.entity.Prize p : ((com.h5.diet.model.entity.PrizeEntity) JobTestSupport.ask(h -> RequestCommand.getInstance()
					.requestPrizeList(app, h, JobTestSupport.session(vo)))).getLotteryRecord())
				if (id.equals(p.getId())) return "1".equals(p.getIsPrize());
			return false;
		});
	}

	@Test
	public void purchasesScreenShowsItsTitle() {
		MyBuyProductActivity a = Robolectric.buildActivity(MyBuyProductActivity.class).setup().get();
		// Only checks that the screen opens and shows its title text.
		assertTrue(JobTestSupport.texts(a.getWindow().getDecorView()).contains("已购"));
	}

	@Test
	public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		final UserActivity a = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("typeName", "我")).setup().get();
		JobTestSupport.until(() -> vo.getAccount().equals(((TextView) a.findViewById(R.id.userinfo_account_tv)).getText().toString()));
		a.findViewById(R.id.user_layout).performClick();
		// Chooses the album option in the avatar dialog, which must start a pick intent for a
		// result.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_usericon_album_pic).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the pick with a file URI; the screen must then ask for a crop of it.
		shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("file:///sdcard/DCIM/me.jpg")));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries a 20×20 bitmap under "data", which the screen uploads.
		shadowOf(a).receiveResult(crop, android.app.Activity.RESULT_OK,
				new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)));
		JobTestSupport.toast("头像上传成功！");
		// The server's avatar path after the upload is expected to end in ".jpg".
		assertTrue(serverProfile(vo).getAvatar().endsWith(".jpg"));
	}

	@Test
	public void logoutFromTheProfileClearsTheSession() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		final UserActivity a = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("typeName", "我")).setup().get();
		JobTestSupport.until(() -> vo.getAccount().equals(((TextView) a.findViewById(R.id.userinfo_account_tv)).getText().toString()));
		a.findViewById(R.id.btn_login_out).performClick();
		// Logging out asks for confirmation; the positive button goes ahead.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		JobTestSupport.started(a, NavBottomActivity.class);
		// Logout clears both the login and the cached profile from the application.
		assertEquals(null, app.getUserLoginVo());
		assertEquals(null, app.getUserDetailVo());
	}

	@Test
	public void userCentreLogoutShowsTheLoginFormAgain() throws Exception {
		JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		MyAndFamilyMainFragment a = Robolectric.buildActivity(MyAndFamilyMainFragment.class).setup().get();
		assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.layout_fragment_my_and_family_main_layout).getVisibility());
		a.findViewById(R.id.btn_login_out).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		// On this screen logout swaps back to the login form in place instead of starting another
		// screen.
		assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.my_login_main_layout).getVisibility());
		assertEquals(android.view.View.GONE, a.findViewById(R.id.layout_fragment_my_and_family_main_layout).getVisibility());
		assertEquals(null, app.getUserLoginVo());
		assertFalse(app.isLogined());
	}

	@Test
	public void userCentreAvatarFromTheAlbumIsUploaded() throws Exception {
		final UserLoginVo vo = JobTestSupport.loggedIn(app, JobTestSupport.newPhone(), "secret1");
		MyAndFamilyMainFragment a = Robolectric.buildActivity(MyAndFamilyMainFragment.class).setup().get();
		a.findViewById(R.id.user_layout).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_usericon_album_pic).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("file:///sdcard/DCIM/me.jpg")));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(crop, android.app.Activity.RESULT_OK,
				new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)));
		// Here success is seen as the application's cached avatar changing, then it is checked
		// against the server's copy.
		JobTestSupport.until(() -> app.getUserDetailVo().getAvatar().endsWith(".jpg"));
		assertEquals(app.getUserDetailVo().getAvatar(), serverProfile(vo).getAvatar());
	}
}
