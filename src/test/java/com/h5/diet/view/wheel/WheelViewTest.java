/*
 * Checks the wheel's current index against its adapter. Numeric items are formatted with a
 * pattern, and the changing listener is told the old and new index. The index is pulled back to
 * the last item when a shorter adapter is set, and an out-of-range index is clamped, or wrapped
 * when the wheel is cyclic.
 */
package com.h5.diet.view.wheel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The wheel shows its adapter's items and reports the chosen index to its listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

	@Test
	public void numericItemsAreFormattedAndTheCurrentItemIsReported() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		final List<int[]> changes = new ArrayList<int[]>();
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(new int[] { oldValue, newValue });
			}
		});
		wheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		wheel.setCurrentItem(8);
		assertEquals(8, wheel.getCurrentItem());
		// Index 8 of the range 1 to 12 is the value 9, which %02d formats as 09.
		assertEquals("09", wheel.getCurrentItemValue());
		assertEquals(1, changes.size());
		assertEquals(0, changes.get(0)[0]);
		// There is one change, from the starting index 0 to 8.
		assertEquals(8, changes.get(0)[1]);

		// 换成更短的数据源 (如 2 月只有 28 天) 时当前项落在最后一项
		wheel.setAdapter(new NumericWheelAdapter(1, 5));
		assertEquals(4, wheel.getCurrentItem());
		assertEquals("5", wheel.getCurrentItemValue());
	}

	@Test
	public void outOfRangeIndexIsClampedOrWrappedWhenCyclic() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setTextAdapter(new ArrayWheelAdapter<String>(RuntimeEnvironment.getApplication(),
				new String[] { "子", "丑", "寅" }));
		// The wheel isn't cyclic, so 7 is past the three items and is held at the last one, index
		// 2.
		wheel.setCurrentItem(7);
		assertEquals("寅", wheel.getCurrentItemValue());
		wheel.setCyclic(true);
		// Once cyclic, -1 wraps back to the last item and 3 wraps round to the first.
		wheel.setCurrentItem(-1);
		assertEquals("寅", wheel.getCurrentItemValue());
		wheel.setCurrentItem(3);
		assertEquals("子", wheel.getCurrentItemValue());
	}
}
