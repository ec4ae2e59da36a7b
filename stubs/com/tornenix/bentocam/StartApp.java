/*
 * Drives MainActivity under Robolectric: it optionally picks the style whose shown name equals the
 * style property, then clicks take-photo until a Preview intent appears, at most ten times. It
 * then opens Preview and copies the picture into target.
 */
package com.tornenix.bentocam;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * Starts the app in its host, Robolectric, and does the phone's part and the user's taps:
 * mvn -B test -Dtest=StartApp -Dcamera.photos=FOLDER [-Dstyle="3 Shots"]
 * The photos come from FOLDER through StandInCamera. The picture is copied to target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String style = System.getProperty("style");
		if (style != null) {
			Menu menu = new RoboMenu(main);
			main.onCreateOptionsMenu(menu);
			main.onOptionsItemSelected(menu.findItem(R.id.menustylechooser));
			ShadowAlertDialog styles = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			int index = Arrays.asList(styles.getItems()).indexOf(style);
			if (index < 0) {
				throw new IllegalArgumentException("No style " + style + ", only " + Arrays.toString(styles.getItems()));
			}
			styles.clickOnItem(index);
		}
		Intent preview = null;
		for (int photos = 1; preview == null && photos <= 10; photos++) {
			main.findViewById(R.id.buttonTakePhoto).performClick();
			preview = shadowOf(main).getNextStartedActivity();
			System.out.println("Photo " + photos + " taken.");
		}
		Robolectric.buildActivity(Preview.class, preview).setup();
		File picture = new File(preview.getStringExtra(Preview.EXTRA_FILE_PATH));
		File copy = new File("target", picture.getName());
		Files.copy(picture.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(copy.getPath(), size);
		System.out.println("Picture " + copy.getAbsolutePath() + ", " + size.outWidth + "x" + size.outHeight);
	}
}
