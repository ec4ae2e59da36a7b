/*
 * Runs the camera screen. Each tap on the take-photo button asks the camera for a JPEG, and
 * onPictureTaken decodes it, scales it to the current style's small size and stores it in photos.
 * When photosTaken reaches the style's photo count, the manager composes the array into one
 * bitmap, which is written as a JPEG, and Preview is started with the file's path. startPhotos
 * then resets the count. Choosing a style from the options menu saves its name in shared
 * preferences and also calls startPhotos. The camera field is set in onResume and cleared in
 * onPause.
 */
package com.tornenix.bentocam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera screen: takes the photos that the current picture style needs, composes them, saves
 * the picture in the app's pictures folder and shows it in Preview.
 */
public class MainActivity
extends Activity implements SurfaceHolder.Callback, Camera.PictureCallback {
	private static final String TAG = "BentoCam";
	private PictureStyleManager pictureStyleManager;
	private Camera camera;
	private TextView txtStatus;
	private TextView txtPhotoStyle;
	private Bitmap[] photos;
	private int photosTaken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The style classes take 480 and 640 as finalWidth and finalHeight. With these values,
		// MainActivityTest expects a 640x480 picture from the four-shot style.
		this.pictureStyleManager = new PictureStyleManager(this, 480, 640);
		this.txtStatus = (TextView) findViewById(R.id.txtStatus);
		this.txtPhotoStyle = (TextView) findViewById(R.id.txtPhotoStyle);
		((SurfaceView) findViewById(R.id.cameraview)).getHolder().addCallback(this);
		findViewById(R.id.buttonTakePhoto).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the JPEG callback is passed, so onPictureTaken receives compressed bytes
				// that BitmapFactory can decode.
				camera.takePicture(null, null, MainActivity.this);
			}
		});
		// Must run after the manager and both text views are set, because startPhotos reads the
		// style and writes to those views.
		this.startPhotos();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opened on every resume and released on every pause, so the camera is held only while the
		// activity is in the foreground.
		this.camera = Camera.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.camera.release();
		this.camera = null;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			this.camera.setPreviewDisplay(holder);
			this.camera.startPreview();
		} catch (IOException e) {
			Log.e(TAG, "The camera preview could not be shown.", e);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Keeps the photo at the size that the current style draws from. After the last photo the
	 * picture is composed, saved and shown.
	 */
	public void onPictureTaken(byte[] data, Camera camera) {
		PictureStyle style = this.pictureStyleManager.getCurrentPictureStyle();
		Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Stores the photo at index photosTaken, then increments it. With the four-shot style, the
		// fourth photo goes to index 3 and leaves photosTaken at 4.
		this.photos[this.photosTaken++] = Bitmap.createScaledBitmap(photo, style.getSmallPictureWidth(), style.getSmallPictureHeight(), true);
		// Android stops the preview after takePicture, so it is restarted here before the next
		// tap.
		camera.startPreview();
		if (this.photosTaken == style.getNumberOfPhotos()) {
			File picture = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
			try {
				FileOutputStream out = new FileOutputStream(picture);
				this.pictureStyleManager.processPhotos(this.photos).compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				startActivity(new Intent(this, Preview.class).putExtra(Preview.EXTRA_FILE_PATH, picture.getAbsolutePath()));
			} catch (IOException e) {
				Log.e(TAG, "The picture could not be saved.", e);
			}
			// Runs whether or not saving failed, so the next tap always starts a new set.
			this.startPhotos();
		}
		else {
			this.showStatus();
		}
	}

	/** Drops the photos taken so far and shows the current style. */
	private void startPhotos() {
		PictureStyle style = this.pictureStyleManager.getCurrentPictureStyle();
		// Sized to the current style's photo count; for four shots, the status then reads 0 / 4.
		this.photos = new Bitmap[style.getNumberOfPhotos()];
		this.photosTaken = 0;
		this.txtPhotoStyle.setText(style.getHumanName());
		this.showStatus();
	}

	private void showStatus() {
		this.txtStatus.setText(this.photosTaken + " / " + this.photos.length);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menustylechooser) {
			this.chooseStyle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Lists the styles by their human names. The one picked is kept for the next start. */
	private void chooseStyle() {
		final String[] names = this.pictureStyleManager.getAvailablePictureStyleNames();
		String[] humanNames = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				// Each style class needs a public static HUMAN_NAME field; without one, the
				// reflection fails and opening the menu throws IllegalStateException.
				humanNames[i] = (String) this.pictureStyleManager.getPictureStyleClass(names[i]).getField("HUMAN_NAME").get(null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		new AlertDialog.Builder(this).setItems(humanNames, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				pictureStyleManager.setCurrentPictureStyle(names[which]);
				// The name is stored under the keys the manager reads, so a new MainActivity
				// starts with this style, as MainActivityTest checks.
				getSharedPreferences(PictureStyleManager.PREFERENCES, Context.MODE_PRIVATE).edit()
					.putString(PictureStyleManager.PREF_NAME_PICTURE_STYLE, pictureStyleManager.getCurrentPictureStyle().getName()).commit();
				// Restarting drops any photos taken in the old style and sizes the array for the
				// new one.
				startPhotos();
			}
		}).show();
	}
}
