package com.tornenix.bentocam;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the phone's camera (android.hardware.Camera), a device that is not rebuilt here.
 * A Robolectric shadow: takePicture hands the JPEG callback the bytes of the next image file in
 * the folder named by the system property camera.photos, in name order, going round again after
 * the last. Registered for every run in robolectric.properties.
 */
@Implements(Camera.class)
public class StandInCamera extends ShadowCamera {
	private static int nextPhoto = 0;
	@RealObject
	private Camera camera;

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		File[] photos = new File(System.getProperty("camera.photos")).listFiles((dir, name) -> name.matches("(?i).*\\.(jpe?g|png)"));
		Arrays.sort(photos);
		try {
			jpeg.onPictureTaken(Files.readAllBytes(photos[nextPhoto++ % photos.length].toPath()), this.camera);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
