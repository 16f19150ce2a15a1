package com.h5.diet.activity.bracelet;

import static com.h5.diet.JobTestSupport.ask;
import static com.h5.diet.JobTestSupport.newPhone;
import static com.h5.diet.JobTestSupport.register;
import static com.h5.diet.JobTestSupport.session;
import static com.h5.diet.JobTestSupport.settle;
import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.until;
import static com.h5.diet.activity.bracelet.BraceletTestSupport.awaitText;
import static com.h5.diet.activity.bracelet.BraceletTestSupport.awaitToast;
import static com.h5.diet.activity.bracelet.BraceletTestSupport.bound;
import static com.h5.diet.activity.bracelet.BraceletTestSupport.frames;
import static com.h5.diet.activity.bracelet.BraceletTestSupport.hostsBluetoothLeService;
import static com.h5.diet.activity.bracelet.BraceletTestSupport.login;
import static com.h5.diet.activity.bracelet.BraceletTestSupport.start;
import static com.h5.diet.activity.bracelet.BraceletTestSupport.synced;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.detail.BasalMetabolismActivity;
import com.h5.diet.activity.bracelet.detail.FatRatioActivity;
import com.h5.diet.activity.bracelet.detail.SleepRecordActivity;
import com.h5.diet.activity.bracelet.detail.WalkRecordActivity;
import com.h5.diet.activity.bracelet.detail.WaterContentActivity;
import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.activity.weight.WeightActivity;
import com.brivaza.android.sdk.hs.device.DeviceInfo;
import com.brivaza.android.sdk.hs.device.WifiScanner;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.bracelet.BraceletItem;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.stub.StubServer;
import com.h5.diet.stub.device.FakeBracelet;
import com.h5.diet.stub.device.FakeWifiScale;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.view.ui.WeightChangeView;
import com.h5.diet.view.wheel.WheelView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The bracelet area's jobs (shared/gaps/bracelet.md) through the app's screens, the stand-in server and the bracelet stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BraceletJobsTest {

	EnjoyApplication app;

	@Before
	public void setUp() throws Exception {
		app = start();
	}

	@After
	public void tearDown() throws Exception {
		if (app.getUserLoginVo() != null) { // the server's bracelet/bind is free again for the next test's account
			// (and answers still on their way, such as a late upload's, reach the bracelet service before it goes)
			ask(h -> RequestCommand.getInstance().requestBindBracelet(app, h, session(app.getUserLoginVo(), "uuid", FakeBracelet.ADDRESS, "type", "0")));
		}
		EnjoyApplication.bluetoothService = null;
	}

	private <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** The screen the activity (or the app context) started last. */
	private Intent next(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		return i != null ? i : shadowOf(app).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// job 1: the bracelet tab's title buttons
	@Test
	public void braceletTabOpensTheEventAndTheSettings() throws Exception {
		login(app);
		bound(app);
		BraceletMainActivity main = open(BraceletMainActivity.class);
		main.findViewById(R.id.nav_top_return_btn).performClick();
		Intent event = next(main);
		assertEquals(SpecialEventDetialActivity.class.getName(), event.getComponent().getClassName());
		assertEquals("2", event.getStringExtra("eventid"));
		assertEquals(3, event.getIntExtra("from", 0));
		SpecialEventDetialActivity shown = Robolectric.buildActivity(SpecialEventDetialActivity.class, event).setup().get();
		shows(shown, "每天走满一万步");
		assertEquals("手环万步打卡", text(shown, R.id.nav_title_tv));
		main.findViewById(R.id.nav_top_next_btn).performClick();
		assertEquals(BraceletSetingActivity.class.getName(), next(main).getComponent().getClassName());
	}

	// job 2: started again with a bracelet saved, the app connects to it; the tab reads its records,
	// uploads them (bracelet/dataSync) and shows them (bracelet/list)
	@Test
	public void savedBraceletConnectsAtStartAndTheTabShowsItsRecords() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		BraceletMainActivity main = open(BraceletMainActivity.class);
		awaitText(main, R.id.walk_number_value_txt, "3000");
		assertEquals("435", text(main, R.id.seleep_value_txt));
		assertEquals("23", text(main, R.id.fat_percentage_value_txt));
		assertEquals("54", text(main, R.id.body_water_value_txt));
		// "sync" reads the server again
		final View loading = main.findViewById(R.id.loadingbar);
		main.findViewById(R.id.syn_data_bracelet_btn).performClick();
		assertEquals(View.VISIBLE, loading.getVisibility());
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return loading.getVisibility() == View.GONE;
			}
		});
		// the server confirmed the upload: the bracelet's records are deleted (0x81/0x82/0x83 with 03)
		until(() -> bracelet.body.isEmpty() && bracelet.walk.isEmpty() && bracelet.sleep.isEmpty());
		int fats = fatRecords();
		// the link drops: the app connects again and the tab reads the bracelet again (0x84 time query)
		int reads = frames(bracelet, 0x84), sleeps = frames(bracelet, 0x83);
		bracelet.disconnect();
		settle(3);
		assertEquals(reads + 1, frames(bracelet, 0x84));
		until(() -> frames(bracelet, 0x83) > sleeps + 1); // read through to the sleep records, then uploaded
		settle(5);
		assertEquals(fats, fatRecords()); // nothing new on the bracelet: nothing uploaded twice
	}

	/** The fat records the server holds for the account (bracelet/list brflist). */
	private int fatRecords() throws Exception {
		return ((com.h5.diet.model.bracelet.BraceletEntity) ask(h -> RequestCommand.getInstance().requestGetBraceletData(app, h,
				session(app.getUserLoginVo(), "uuid", FakeBracelet.ADDRESS)))).getBrflist().getDatas().size();
	}

	// job 3: bind - scan, GATT pairing with the code the bracelet shows, bracelet/bind
	@Test
	public void bindsTheBraceletAndOffersItsRecords() throws Exception {
		login(app);
		hostsBluetoothLeService(app);
		final List<Intent> events = new ArrayList<Intent>();
		ReceiverManager bus = new ReceiverManager(app);
		ReceiverManager.ReceiverCallback keep = new ReceiverManager.ReceiverCallback() {
			@Override
			public void onEvent(Intent intent) {
				events.add(intent);
			}
		};
		bus.registerListener("braselet_connect_success", keep);
		bus.registerListener("braselet_upload_data", keep);

		FakeBracelet bracelet = new FakeBracelet();
		BraceletMainActivity main = open(BraceletMainActivity.class);
		settle(5);
		main.findViewById(R.id.bind_bracelet_btn).performClick();
		settle(5);
		bracelet.advertise();
		settle(5);
		// the 10 s scan ends, the result screen connects to the one bracelet found
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		settle(20);
		assertEquals(0x18, bracelet.received.get(0)[1]);
		EditText code = (EditText) main.findViewById(R.id.search_result_code_edit);
		code.setText("9999"); // not the code the bracelet shows
		main.findViewById(R.id.search_result_bind_btn).performClick();
		awaitToast("验证码不正确");
		assertFalse(app.isBraceletBound());
		code.setText(FakeBracelet.CODE);
		main.findViewById(R.id.search_result_bind_btn).performClick();
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return events.size() >= 2;
			}
		});
		assertTrue(app.isBraceletBound());
		assertEquals(FakeBracelet.ADDRESS, app.getBleAddress());
		assertEquals("braselet_connect_success", events.get(0).getAction());
		assertTrue(events.get(1).getStringArrayListExtra("braceletData").get(0).contains("\"steps\":8000"));
		assertNotNull(bracelet.settings.get(0x11)); // the bracelet's clock was set
	}

	// job 3: binding asks for a login, then for Bluetooth (request 243), then searches
	@Test
	public void bindNeedsLoginAndBluetooth() throws Exception {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		BraceletMainActivity main = open(BraceletMainActivity.class);
		main.findViewById(R.id.bind_bracelet_btn).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("亲，只有登录后，才可以同步手环数据到别吃胖app", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
		ask.dismiss();
		login(app);
		main.findViewById(R.id.bind_bracelet_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_leftbutton).performClick(); // 打开蓝牙
		Intent enable = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
		shadowOf(main).receiveResult(enable, Activity.RESULT_CANCELED, null);
		awaitToast("不允许蓝牙开启");
		shadowOf(main).receiveResult(enable, Activity.RESULT_OK, null);
		settle(2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.bracelet_target_layout).getVisibility());
		assertNotNull(main.findViewById(R.id.search_bracelet_anim_img));
	}

	// job 4: the settings hub asks the battery once a day
	@Test
	public void settingsScreenShowsTheBatteryOncePerDay() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		bracelet.battery = 64;
		BraceletSetingActivity seting = open(BraceletSetingActivity.class);
		settle(3);
		assertEquals("64%", text(seting, R.id.bracelet_txt_battery));
		assertEquals("解绑手环", text(seting, R.id.bind_bracelet_txt_result));
		BraceletSetingActivity again = open(BraceletSetingActivity.class);
		settle(3);
		assertEquals(1, frames(bracelet, 0x87));
		assertEquals("64%", text(again, R.id.bracelet_txt_battery)); // the day's answer, kept
	}

	// job 4: shutdown (0x20) goes to the bracelet; unbinding (bracelet/bind type 0) frees it, the tab shows "bind" again
	@Test
	public void settingsShutDownAndUnbind() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		BraceletMainActivity main = open(BraceletMainActivity.class);
		assertEquals(View.GONE, main.findViewById(R.id.bind_bracelet_btn).getVisibility());
		BraceletSetingActivity seting = open(BraceletSetingActivity.class);
		seting.findViewById(R.id.bracelet_close_layout).performClick();
		assertEquals(1, frames(bracelet, 0x20));
		seting.findViewById(R.id.bracelet_bind_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightbutton).performClick(); // 确定解绑
		awaitToast("解绑成功");
		assertFalse(app.isBraceletBound());
		assertEquals("", app.getBleAddress());
		assertTrue(seting.isFinishing());
		settle(2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.bind_bracelet_btn).getVisibility());
		bracelet.disconnect(); // no longer the saved bracelet: a dropped link is not tried again
		settle(3);
		assertEquals(null, EnjoyApplication.bluetoothService.getSupportedGattServices());
		app.setUserLoginVo(register(newPhone(), "pw1")); // another account binds it: not 04005 (bound elsewhere)
		assertEquals("04004", ((SysResVo) ask(h -> RequestCommand.getInstance().requestBindBracelet(app, h,
				session(app.getUserLoginVo(), "uuid", FakeBracelet.ADDRESS, "type", "1")))).getCode());
	}

	// job 5: a base setting goes to the bracelet (0x15) and the server (bracelet/setting type 1)
	@Test
	public void baseSettingGoesToTheBraceletAndIsKept() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		BraceletBaseSetActivity set = open(BraceletBaseSetActivity.class);
		settle(3);
		set.findViewById(R.id.blue_cut_con_layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 否
		byte[] remind = bracelet.settings.get(0x15);
		assertEquals(1, remind[3]); // kind 1: disconnect reminder
		assertEquals(2, remind[4]); // off
		awaitToast("保存成功");
		awaitText(open(BraceletBaseSetActivity.class), R.id.blue_cut_con_txt, "否");
	}

	// job 5: the sleep window (0x14 sh sm eh em) goes to the bracelet and the server (type 2)
	@Test
	public void sleepWindowGoesToTheBraceletAndIsKept() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		BraceletBaseSetActivity set = open(BraceletBaseSetActivity.class);
		settle(3);
		set.findViewById(R.id.sleep_time_layout).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.submit_value_btn).performClick();
		assertEquals("21:30-6:30", text(set, R.id.sleep_time_txt)); // the picker's defaults
		assertArrayEquals(new byte[] {0x5A, 0x14, 4, 21, 30, 6, 30, 87}, bracelet.settings.get(0x14));
		awaitToast("保存成功");
		awaitText(open(BraceletBaseSetActivity.class), R.id.sleep_time_txt, "21:30-6:30");
		// reopened at 22:45, the picker keeps the minute
		ask(h -> RequestCommand.getInstance().requestSaveBraceletSetData(app, h, session(app.getUserLoginVo(), "type", "2", "value", "22:45-6:30")));
		BraceletBaseSetActivity later = open(BraceletBaseSetActivity.class);
		awaitText(later, R.id.sleep_time_txt, "22:45-6:30");
		later.findViewById(R.id.sleep_time_layout).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.submit_value_btn).performClick();
		assertArrayEquals(new byte[] {0x5A, 0x14, 4, 22, 45, 6, 30, 103}, bracelet.settings.get(0x14));
	}

	// job 6: a notification setting is kept on the server (types 3-8) and goes to the bracelet (0x15 kind status)
	@Test
	public void notificationSettingIsKept() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		BraceletNotificationSetActivity set = open(BraceletNotificationSetActivity.class);
		settle(3);
		set.findViewById(R.id.moisture_content_layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		awaitToast("保存成功");
		awaitText(open(BraceletNotificationSetActivity.class), R.id.moisture_content_txt, "否");
		assertEquals(4, bracelet.settings.get(0x15)[3]); // kind 4: moisture
		assertEquals(2, bracelet.settings.get(0x15)[4]); // off
	}

	// job 7: the wearer's profile: bracelet/userbasic, a change goes to the bracelet (0x16) and user/modify
	@Test
	public void wearerProfileGoesToTheBraceletAndTheUser() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		BraceletUserBasicSetActivity basic = open(BraceletUserBasicSetActivity.class);
		awaitText(basic, R.id.sex_txt, "男");
		assertEquals("175", text(basic, R.id.tall_txt));
		basic.findViewById(R.id.bracelet_sex_layout).performClick();
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.sex_select_pop_girl).performClick();
		assertEquals("女", text(basic, R.id.sex_txt));
		assertEquals(0, bracelet.settings.get(0x16)[6]); // sex: female
		settle(10);
		awaitText(open(BraceletUserBasicSetActivity.class), R.id.sex_txt, "女");
	}

	// job 8: a new alarm clock comes back to the list by event and goes to the bracelet (0x12); an item opens it for editing
	@Test
	public void newClockComesBackToTheList() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		BraceletClockActivity clocks = open(BraceletClockActivity.class);
		clocks.findViewById(R.id.add_new_clock).performClick();
		Intent add = next(clocks);
		assertEquals(BraceletClockNewActivity.class.getName(), add.getComponent().getClassName());
		BraceletClockNewActivity clockNew = Robolectric.buildActivity(BraceletClockNewActivity.class, add).setup().get();
		clockNew.findViewById(R.id.nav_top_next_btn).performClick();
		settle(2);
		assertTrue(clockNew.isFinishing());
		ListView list = (ListView) clocks.findViewById(R.id.bracelet_clock_lv);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent edit = next(clocks);
		assertEquals(clocks.list.get(0).getTime(), ((com.h5.diet.model.entity.Clock) edit.getSerializableExtra("clock")).getTime());
		// a second alarm: 智能闹钟 at 22:30
		clocks.findViewById(R.id.add_new_clock).performClick();
		BraceletClockNewActivity smart = Robolectric.buildActivity(BraceletClockNewActivity.class, next(clocks)).setup().get();
		smart.findViewById(R.id.bracelet_clocktype_layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		smart.findViewById(R.id.bracelet_repeatway_layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // 仅一次
		((WheelView) smart.findViewById(R.id.hour_pick)).setCurrentItem(22);
		smart.findViewById(R.id.nav_top_next_btn).performClick();
		settle(2);
		assertEquals(2, list.getAdapter().getCount());
		List<byte[]> alarms = new ArrayList<byte[]>();
		for (byte[] f : bracelet.received) {
			if (f[1] == 0x12) alarms.add(f);
		}
		assertEquals(2, alarms.size());
		assertArrayEquals(new byte[] {7, 30}, Arrays.copyOfRange(alarms.get(0), 7, 9)); // hh mm
		assertEquals(1, alarms.get(0)[11]); // mode: 普通闹钟
		assertArrayEquals(new byte[] {22, 30}, Arrays.copyOfRange(alarms.get(1), 7, 9));
		assertEquals(0x10, alarms.get(1)[11]); // 智能闹钟
		// the 智能闹钟 opened again and saved untouched keeps its type and repeat
		list.performItemClick(null, 1, 0);
		Robolectric.buildActivity(BraceletClockNewActivity.class, next(clocks)).setup().get().findViewById(R.id.nav_top_next_btn).performClick();
		settle(2);
		assertEquals(Arrays.asList("普通闹钟", "智能闹钟", "仅一次"),
				Arrays.asList(clocks.list.get(0).getType(), clocks.list.get(1).getType(), clocks.list.get(1).getRepeatway()));
		assertEquals(0x10, bracelet.received.get(bracelet.received.size() - 1)[11]); // still 智能闹钟 on the bracelet
	}

	// job 9: the function order grid shows the eight tiles (nothing is saved); reordered, back still closes it
	@Test
	public void functionOrderShowsEightTiles() throws Exception {
		login(app);
		bound(app);
		BraceletSetingActivity seting = open(BraceletSetingActivity.class);
		seting.findViewById(R.id.bracelet_list_layout).performClick();
		Intent order = next(seting);
		BraceletShowListActivity grid = Robolectric.buildActivity(BraceletShowListActivity.class, order).setup().get();
		GridView tiles = (GridView) grid.findViewById(R.id.drag_grid);
		assertEquals(8, tiles.getAdapter().getCount());
		// a tile dragged onto the next one (long press, release there), then back closes the screen
		View from = tiles.getChildAt(0), to = tiles.getChildAt(1);
		tiles.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.getLeft() + 1, from.getTop() + 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tiles.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, to.getLeft() + 1, to.getTop() + 1, 0));
		assertEquals(R.drawable.bracelet_grid_0, ((BraceletItem) tiles.getAdapter().getItem(1)).getPicId());
		grid.onBackPressed();
		assertTrue(grid.isFinishing());
	}

	// job 10: help is the mobile server's bracelet_help page
	@Test
	public void helpShowsTheServersHelpPage() throws Exception {
		BraceletMainActivity main = open(BraceletMainActivity.class);
		main.findViewById(R.id.help_info_txt).performClick();
		BraceletHelpActivity help = Robolectric.buildActivity(BraceletHelpActivity.class, next(main)).setup().get();
		WebView web = (WebView) ((LinearLayout) help.findViewById(R.id.bracelet_help_main)).getChildAt(0);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(ServerUrls.braceletHelpUrl, url);
		assertTrue(url.startsWith(StubServer.start().root));
		InputStream in = new URL(url).openStream();
		assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("长按手环按键三秒进入配对"));
		in.close();
	}

	// job 11: each detail screen shows its synced figure from bracelet/detail
	@Test
	public void detailScreensShowTheSyncedFigures() throws Exception {
		UserLoginVo vo = login(app);
		bound(app);
		synced(app, vo);
		Object[][] screens = { { WalkRecordActivity.class, "3000" }, { SleepRecordActivity.class, "435" },
				{ FatRatioActivity.class, "22" }, { WaterContentActivity.class, "55" }, { BasalMetabolismActivity.class, "1500" } };
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			Activity detail = open((Class<? extends Activity>) s[0]);
			awaitText(detail, R.id.ws_content_desc_tv_1, (String) s[1]);
		}
	}

	// job 11: sorting the walk history asks bracelet/curve (W) and redraws it
	@Test
	public void walkHistorySortAsksTheCurve() throws Exception {
		UserLoginVo vo = login(app);
		bound(app);
		synced(app, vo);
		WalkRecordActivity walk = open(WalkRecordActivity.class);
		awaitText(walk, R.id.ws_content_desc_tv_1, "3000");
		final LinearLayout history = (LinearLayout) walk.findViewById(R.id.ws_history_view_ll);
		final View before = history.getChildAt(0);
		walk.findViewById(R.id.ws_his_sort_rl).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_sort_week_tv).performClick();
		assertEquals("按周记录", text(walk, R.id.ws_his_sort_tv));
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return history.getChildCount() == 1 && history.getChildAt(0) != before;
			}
		});
	}

	// job 11: a fat measurement (0x18 20 11) goes to bracelet/syncConstitution
	@Test
	public void fatMeasureIsSyncedToTheServer() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		FatRatioActivity fat = open(FatRatioActivity.class);
		settle(20);
		fat.findViewById(R.id.ws_test_bt).performClick();
		awaitToast("同步体脂成功");
		assertEquals(0x20, bracelet.received.get(bracelet.received.size() - 1)[3]);
		awaitText(open(FatRatioActivity.class), R.id.ws_content_desc_tv_1, "22");
	}

	// job 11: a failed measurement (all FF) is reported and not synced
	@Test
	public void failedFatMeasureIsNotSynced() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		bracelet.fatResult = new byte[] {-1, -1, -1, -1, -1, -1};
		FatRatioActivity fat = open(FatRatioActivity.class);
		settle(20);
		fat.findViewById(R.id.ws_test_bt).performClick();
		awaitToast("同步出错");
		settle(10);
		FatRatioActivity again = open(FatRatioActivity.class);
		awaitText(again, R.id.ws_content_title_tv_1, "实际脂肪率");
		assertEquals("--", text(again, R.id.ws_content_desc_tv_1));
	}

	// job 11: the link dropping while measuring ends the measurement on screen
	@Test
	public void linkLossWhileMeasuringIsShown() throws Exception {
		login(app);
		FakeBracelet bracelet = bound(app);
		bracelet.fatResult = new byte[0]; // the measurement never ends
		FatRatioActivity fat = open(FatRatioActivity.class);
		settle(20);
		fat.findViewById(R.id.ws_test_bt).performClick();
		settle(2);
		bracelet.disconnect();
		awaitToast("手环已断开");
	}

	// job 12: the weight page records today's weight (manageweight/save), reads it back (hisdata) and draws the graph
	@Test
	public void weightPageRecordsTodaysWeight() throws Exception {
		login(app);
		BraceletMainActivity main = open(BraceletMainActivity.class);
		main.findViewById(R.id.my_weight_title).performClick();
		awaitText(main, R.id.bracelet_weight_todayweight_desc_tv, "亲，你还没有记录过你今天的体重呢！");
		main.findViewById(R.id.bracelet_weight_modify_bt).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.add_weight_btn).performClick();
		awaitText(main, R.id.bracelet_weight_todayweight_tv, "40.0kg");
		settle(5);
		LinearLayout graph = (LinearLayout) main.findViewById(R.id.bracelet_weight_change_line_ll);
		assertTrue(graph.getChildAt(0) instanceof WeightChangeView);
		BraceletMainActivity again = open(BraceletMainActivity.class);
		awaitText(again, R.id.bracelet_weight_todayweight_desc_tv, "今日体重");
		assertEquals("40.0kg", text(again, R.id.bracelet_weight_todayweight_tv));
	}

	// the Wi-Fi scale search (WeightActivity, the SDK's WifiScanner): a scale answering on the network enables weighing by scale
	@Test
	public void wifiScaleFoundEnablesWeighingByScale() throws Exception {
		login(app);
		Common.needRefresh = false;
		FakeWifiScale scale = new FakeWifiScale();
		scale.start();
		System.setProperty("hs.wifi.searchPort", String.valueOf(scale.port()));
		System.setProperty("hs.wifi.listenPort", "0");
		try {
			WeightActivity weight = open(WeightActivity.class);
			final View byScale = weight.findViewById(R.id.weight_info_save_history_scale_btn);
			assertEquals(View.GONE, byScale.getVisibility());
			until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return byScale.getVisibility() == View.VISIBLE;
				}
			});
			assertTrue(((DeviceInfo) WifiScanner.devices.get(FakeWifiScale.MAC_HEX)).getDeviceName().startsWith("4853352D57694669")); // "HS5-WiFi"
		} finally {
			WifiScanner.getInstance().stop();
			WifiScanner.devices.clear();
			scale.close();
			System.clearProperty("hs.wifi.searchPort");
			System.clearProperty("hs.wifi.listenPort");
		}
	}
}
