/*
 * Checks how the wheel rulers map their raw setting to the value they report: an offset for
 * height, tenths above a base for weight, and a clamp for girth.
 */
package com.h5.diet.view.ruler;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rulers report the value under their mark, in the units their popups show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RulerTest {

	@Test
	public void heightIsOffsetFrom140() {
		TuneWheel height = new TuneWheel(RuntimeEnvironment.getApplication());
		height.setmValue(178 - 140);
		// 38 + 140 = 178, while getmValue still returns the raw 38.
		assertEquals(178, height.getValue());
		assertEquals(38, height.getmValue());
	}

	@Test
	public void weightIsInTenthsOfAKiloFrom40() {
		WeightWheel weight = new WeightWheel(RuntimeEnvironment.getApplication());
		// (65.5 - 40) * 10 = 255 raw steps.
		weight.setmValue((int) ((65.5 - 40) * 10));
		// The value is compared as text, so it must come out exactly as 65.5.
		assertEquals("65.5", String.valueOf(weight.getValue()));
	}

	@Test
	public void girthStaysWithinItsRange() {
		HiplineWheel hip = new HiplineWheel(RuntimeEnvironment.getApplication());
		hip.setInitValue(40, 200);
		hip.setmValue(82);
		assertEquals(82, hip.getValue());
		hip.setmValue(20);
		assertEquals(40, hip.getValue());
		hip.setmValue(260);
		assertEquals(200, hip.getValue());
	}
}
