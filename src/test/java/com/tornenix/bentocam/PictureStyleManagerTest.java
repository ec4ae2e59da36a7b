/*
 * Checks how PictureStyleManager picks its style: the four-shot style when nothing is stored, the
 * name stored in BentoCamPref otherwise, and no change when an unknown name is set.
 */
package com.tornenix.bentocam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureStyleManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void startsWithFourShots() {
		assertEquals("PictureStyle_4shots", new PictureStyleManager(context, 480, 640).getCurrentPictureStyle().getName());
	}

	@Test
	public void startsWithTheStoredStyle() {
		// The file and key are written out as strings here, so they must match
		// PictureStyleManager.PREFERENCES and PREF_NAME_PICTURE_STYLE.
		context.getSharedPreferences("BentoCamPref", Context.MODE_PRIVATE).edit()
				.putString("PREF_NAME_PICTURE_STYLE", "PictureStyle_2by1").commit();
		assertEquals("PictureStyle_2by1", new PictureStyleManager(context, 480, 640).getCurrentPictureStyle().getName());
	}

	@Test
	public void unknownStyleKeepsTheCurrentOne() {
		PictureStyleManager manager = new PictureStyleManager(context, 480, 640);
		manager.setCurrentPictureStyle("PictureStyle_3shots");
		// No style is named PictureStyle_5shots, so the call returns false and the three-shot
		// style stays.
		assertFalse(manager.setCurrentPictureStyle("PictureStyle_5shots"));
		assertEquals("PictureStyle_3shots", manager.getCurrentPictureStyle().getName());
	}
}
