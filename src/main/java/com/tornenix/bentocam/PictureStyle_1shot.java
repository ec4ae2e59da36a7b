/*
 * Single-photo layout: the one frame is scaled into the output size inside a 13-pixel black border
 * and colour-filtered, and the whole picture is then rotated by 90 degrees.
 */
package com.tornenix.bentocam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public final class PictureStyle_1shot extends PictureStyle {
	public static final String HUMAN_NAME = "1 Shot";
	final int numberOfPhotos;
	final int spacing;
	// Colour filter applied to the photo
	static final float src[] = {
	        (float) 0.7430688,(float) 0.6142752,(float) 0.082656,(float) 0,(float) -42.34,
	        (float) 0.3110688,(float) 1.0462753,(float) 0.0826560,(float) 0,(float) -42.34,
	        (float) 0.3110688,(float) 0.6142752,(float) 0.514656,(float) 0,(float) -42.34,
	        (float) 0,(float) 0,(float) 0,(float) 1,(float) 0};
	int finalImageWidth = 0;
	int finalImageHeight = 0;
	int smallPictureWidth = 0;
	int smallPictureHeight = 0;

	public PictureStyle_1shot(int finalWidth, int finalHeight) {
		this.numberOfPhotos = 1;
		this.spacing = 13;
		this.finalImageWidth = finalWidth;
		this.finalImageHeight = finalHeight;
		// With 480x640 the photo area is 454x614, matching the destination rect drawn in
		// processPictures.
		this.smallPictureWidth = this.finalImageWidth - (this.spacing * 2);
		this.smallPictureHeight = this.finalImageHeight - (this.spacing * 2);
		
		Log.d("BentoCam", "Photo Processor created.");
	}

	public int getNumberOfPhotos() {
		return this.numberOfPhotos;
	}
	
	public int getSmallPictureWidth() {
		return this.smallPictureWidth;
	}
	
	public int getSmallPictureHeight() {
		return this.smallPictureHeight;
	}

	/**
	 * Only bitmaps[0] is read, and it is not recycled here. Any aspect mismatch with the inset
	 * rect is stretched, not cropped.
	 */
	public Bitmap processPictures(Bitmap[] bitmaps) {

		Bitmap finalBitmap = Bitmap.createBitmap(
			this.finalImageWidth,
			this.finalImageHeight,
			Bitmap.Config.ARGB_8888
		);
		Canvas canvas = new Canvas(finalBitmap);
		canvas.drawColor(Color.BLACK);
		ColorMatrix cm = new ColorMatrix();
		Paint paint = new Paint();
		
		// The 4x5 matrix leaves alpha unchanged and computes each colour channel as a weighted sum
		// of red, green and blue minus 42.34, clamped to 0-255.
		cm.set(src);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		canvas.drawBitmap(bitmaps[0],
			new Rect(
				0,
				0,
				bitmaps[0].getWidth(),
				bitmaps[0].getHeight()
			),
			new Rect(
				this.spacing,
				this.spacing,
				this.finalImageWidth - this.spacing,
				this.finalImageHeight - this.spacing
			),
			paint
		);

		Matrix matrix = new Matrix();
		// Positive degrees turn clockwise in Android's y-down coordinates, and createBitmap
		// returns a new bitmap of swapped size, e.g. 640x480 from 480x640.
		matrix.postRotate(90);
		
		finalBitmap = Bitmap.createBitmap(finalBitmap, 0, 0, finalBitmap.getWidth(), finalBitmap.getHeight(), matrix, true);
		return finalBitmap;
	}

	public String getName() {
		return this.getClass().getSimpleName();
	}
	
	public String getHumanName() {
		return HUMAN_NAME;
	}
}
