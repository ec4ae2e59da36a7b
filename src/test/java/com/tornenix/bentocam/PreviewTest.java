/*
 * Writes a 300x200 JPEG to the cache folder and starts Preview with its path in EXTRA_FILE_PATH.
 * It then checks that the image view shows a drawable of that size in a window with no title that
 * is full screen.
 */
package com.tornenix.bentocam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

	@Test
	public void showsTheFileFullScreen() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Preview.class)
				.putExtra(Preview.EXTRA_FILE_PATH, file.getAbsolutePath());
		// setup runs create, start and resume, so Preview has read the intent before the checks.
		Preview preview = Robolectric.buildActivity(Preview.class, intent).setup().get();

		Drawable shown = ((ImageView) preview.findViewById(R.id.viewPreview)).getDrawable();
		// The intrinsic size must equal the 300x200 bitmap written above.
		assertEquals(300, shown.getIntrinsicWidth());
		assertEquals(200, shown.getIntrinsicHeight());
		assertTrue(preview.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// FLAG_FULLSCREEN is one bit of the window flags, so it is tested with a mask.
		assertTrue((preview.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
