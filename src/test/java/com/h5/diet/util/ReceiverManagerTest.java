/*
 * Checks that events are delivered by name across separate ReceiverManager instances on one
 * context, that other names don't reach the listener, and that unregisterAll stops delivery.
 */
package com.h5.diet.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** An event sent from one ReceiverManager reaches the listeners of another. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverManagerTest {

	@Test
	public void eventFromAnotherInstanceIsDelivered() {
		Context context = RuntimeEnvironment.getApplication();
		final List<Intent> got = new ArrayList<Intent>();
		ReceiverManager listener = new ReceiverManager(context);
		listener.registerListener("familyname_refresh", new ReceiverManager.ReceiverCallback() {
			@Override
			public void onEvent(Intent intent) {
				got.add(intent);
			}
		});
		new ReceiverManager(context).sendEvent("familyname_refresh", new Intent().putExtra("name", "爸爸"));
		// A different event name with no intent must not reach the listener.
		new ReceiverManager(context).sendEvent("other_event", null);
		// Delivery is queued on the main looper, so the queue is run before counting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, got.size());
		assertEquals("爸爸", got.get(0).getStringExtra("name"));

		listener.unregisterAll();
		new ReceiverManager(context).sendEvent("familyname_refresh", null);
		shadowOf(Looper.getMainLooper()).idle();
		// The count is still 1, because the send after unregisterAll reached nobody.
		assertEquals(1, got.size());
	}
}
