/*
 * Builds one solid-colour photo per slot at each style's small size, runs processPictures, and
 * checks the picture's size and chosen pixels. Each checked pixel must be black or the filtered
 * colour of the expected photo, within 2 per channel.
 */
package com.tornenix.bentocam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each style composes one-colour photos for a 480x640 picture. The colour filter turns red into
 * (147, 37, 37), green into (114, 224, 114), blue into (0, 0, 89) and grey 128 into grey 142.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureStyleTest {
	private static final int[] PHOTOS = {Color.RED, Color.GREEN, Color.BLUE, Color.rgb(128, 128, 128)};
	/**
	 * FILTERED[i] is the expected result for PHOTOS[i], so a photo index in assertPixels selects
	 * from both.
	 */
	private static final int[] FILTERED = {Color.rgb(147, 37, 37), Color.rgb(114, 224, 114), Color.rgb(0, 0, 89), Color.rgb(142, 142, 142)};

	private static Bitmap compose(PictureStyle style, int width, int height) {
		Bitmap[] photos = new Bitmap[style.getNumberOfPhotos()];
		for (int i = 0; i < photos.length; i++) {
			photos[i] = Bitmap.createBitmap(style.getSmallPictureWidth(), style.getSmallPictureHeight(), Bitmap.Config.ARGB_8888);
			// Photo i is filled with PHOTOS[i], so a style tested here may take at most four
			// photos.
			photos[i].eraseColor(PHOTOS[i]);
		}
		Bitmap picture = style.processPictures(photos);
		assertEquals(width, picture.getWidth());
		assertEquals(height, picture.getHeight());
		return picture;
	}

	/** Checks the pixel at each (x, y): a photo's index for its filtered colour, or -1 for black. */
	private static void assertPixels(Bitmap picture, int... photoXY) {
		// Reads the arguments in threes. For example, 1, 478, 121 expects pixel (478, 121) to be
		// near (114, 224, 114), the filtered green.
		for (int i = 0; i < photoXY.length; i += 3) {
			int expected = photoXY[i] < 0 ? Color.BLACK : FILTERED[photoXY[i]];
			int actual = picture.getPixel(photoXY[i + 1], photoXY[i + 2]);
			String where = "pixel (" + photoXY[i + 1] + ", " + photoXY[i + 2] + "): " + Integer.toHexString(actual);
			assertTrue(where, Math.abs(Color.red(expected) - Color.red(actual)) <= 2
					&& Math.abs(Color.green(expected) - Color.green(actual)) <= 2
					&& Math.abs(Color.blue(expected) - Color.blue(actual)) <= 2);
		}
	}

	@Test
	public void fourShotsMakeARotatedGrid() {
		// The 480x640 style yields a 640x480 picture, so the grid is checked in its turned
		// position.
		Bitmap picture = compose(new PictureStyle_4shots(480, 640), 640, 480);
		// Before the turn: 1 top-left, 3 top-right, 0 bottom-left, 2 bottom-right.
		assertPixels(picture, 1, 478, 121, 3, 478, 357, 0, 162, 121, 2, 162, 357,
				-1, 0, 0, -1, 478, 239, -1, 319, 121);
	}

	@Test
	public void threeShotsFillTwoTilesAndARightColumn() {
		Bitmap picture = compose(new PictureStyle_3shots(480, 640), 480, 640);
		assertPixels(picture, 0, 122, 162, 1, 122, 477, 2, 357, 20, 2, 357, 320, 2, 357, 620,
				-1, 0, 0, -1, 240, 320, -1, 122, 320);
	}

	@Test
	public void twoLongShotsStackTheSecondOnTop() {
		Bitmap picture = compose(new PictureStyle_2longcrop(480, 640), 480, 640);
		// Photo 1, the second, is checked near the top (y 161), and photo 0 lower down (y 477).
		assertPixels(picture, 1, 240, 161, 0, 240, 477, -1, 0, 0, -1, 240, 319);
	}

	@Test
	public void twoNormalShotsStandSideBySide() {
		Bitmap picture = compose(new PictureStyle_2by1(480, 640), 480, 640);
		assertPixels(picture, 0, 121, 320, 1, 357, 320, -1, 0, 0, -1, 239, 320);
	}

	@Test
	public void oneShotIsFramedAndTurned() {
		Bitmap picture = compose(new PictureStyle_1shot(480, 640), 640, 480);
		// Black at (5, 240) and (319, 5) marks the frame around the single photo.
		assertPixels(picture, 0, 319, 240, 0, 20, 20, -1, 5, 240, -1, 319, 5);
	}
}
