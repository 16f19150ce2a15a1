package com.h5.diet.view.popwindow.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sharing to a platform hands title, content and link to the system share sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomShareBoardTest {

	@Test
	public void weixinShareSendsTheText() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CustomShareBoard board = new CustomShareBoard(activity);
		board.setmShareTitle("饭后一问");
		board.setmShareContent("少吃多动");
		board.setmShareUrl("http://127.0.0.1/s/1");
		board.performClick(0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("饭后一问 少吃多动 http://127.0.0.1/s/1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void unknownPlatformSharesNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new CustomShareBoard(activity).performClick(5);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
