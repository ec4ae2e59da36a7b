/*
 * Drives MainActivity under Robolectric, where the Camera shadow StandInCamera hands takePicture
 * the photo written by writePhoto, so each click runs onPictureTaken at once. One test takes the
 * default style's four photos and checks the Preview intent and the saved picture. The other
 * switches style through the options dialog and checks both the screen and a fresh activity.
 */
package com.tornenix.bentocam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** One 640x480 photo for the stand-in camera. */
	@Before
	public void writePhoto() throws Exception {
		File photos = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos");
		photos.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(photos, "photo.jpg"))) {
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// StandInCamera reads this property on every takePicture to find the folder of photos to
		// hand out.
		System.setProperty("camera.photos", photos.getPath());
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void takesTheStylesPhotosAndShowsThePicture() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View takePhoto = main.findViewById(R.id.buttonTakePhoto);
		for (int i = 0; i < 3; i++) {
			takePhoto.performClick();
		}
		// Three of the default style's four photos have been taken, so no Preview has started yet.
		assertEquals("3 / 4", text(main, R.id.txtStatus));
		assertNull(shadowOf(main).getNextStartedActivity());

		takePhoto.performClick();
		Intent preview = shadowOf(main).getNextStartedActivity();
		assertEquals(Preview.class.getName(), preview.getComponent().getClassName());
		Bitmap picture = BitmapFactory.decodeFile(preview.getStringExtra(Preview.EXTRA_FILE_PATH));
		// The four-shot style composes a 640x480 picture from the manager's 480 and 640.
		assertEquals(640, picture.getWidth());
		assertEquals(480, picture.getHeight());
		// startPhotos has reset the count after the picture was saved.
		assertEquals("0 / 4", text(main, R.id.txtStatus));
	}

	@Test
	public void chosenStyleIsShownNeededAndKept() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// One photo is taken first, so the 0 / 3 check below shows that choosing a style drops it.
		main.findViewById(R.id.buttonTakePhoto).performClick();
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(R.id.menustylechooser));
		ShadowAlertDialog styles = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		styles.clickOnItem(Arrays.asList(styles.getItems()).indexOf("3 Shots"));

		assertEquals("3 Shots", text(main, R.id.txtPhotoStyle));
		assertEquals("0 / 3", text(main, R.id.txtStatus));
		// A new activity gets its style from the saved preference.
		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("3 Shots", text(next, R.id.txtPhotoStyle));
	}
}
