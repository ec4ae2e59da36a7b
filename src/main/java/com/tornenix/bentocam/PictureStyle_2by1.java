/*
 * Two-photo layout placing the frames side by side as tall columns on a black background with
 * 7-pixel gaps. Each frame is cut from its top-left corner, rotated 90 degrees and drawn unscaled
 * with the colour filter. The output keeps the requested orientation.
 */
package com.tornenix.bentocam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

public final class PictureStyle_2by1 extends PictureStyle {
	public static final String HUMAN_NAME = "2 Shots - Normal";
	final int numberOfPhotos;
	final int spacing;
	int finalImageWidth = 0;
	int finalImageHeight = 0;
	int smallPictureWidth = 0;
	int smallPictureHeight = 0;

	public PictureStyle_2by1(int finalWidth, int finalHeight) {
		this.numberOfPhotos = 2;
		this.spacing = 7;
		this.finalImageWidth = finalWidth;
		this.finalImageHeight = finalHeight;
		// Named for the unrotated cut: the cut's height becomes the column width. With 480x640 the
		// cut is 626x229, giving two columns 229 wide and 626 tall.
		this.smallPictureHeight = (this.finalImageWidth - (this.spacing * 3)) / this.numberOfPhotos;
		this.smallPictureWidth = this.finalImageHeight - (this.spacing * 2);
		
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
		
		// Colour filter applied to every photo
		float src[] = {
		        (float) 0.7430688,(float) 0.6142752,(float) 0.082656,(float) 0,(float) -42.34,
		        (float) 0.3110688,(float) 1.0462753,(float) 0.0826560,(float) 0,(float) -42.34,
		        (float) 0.3110688,(float) 0.6142752,(float) 0.514656,(float) 0,(float) -42.34,
		        (float) 0,(float) 0,(float) 0,(float) 1,(float) 0};
		cm.set(src);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		Bitmap sBitmap; // small bitmap

		for (int i = 0; i < this.numberOfPhotos; i++) {
			Log.d("BentoCam", "Processing Photo #"+i);
			// Cuts exactly smallPictureWidth by smallPictureHeight pixels from (0,0) without
			// scaling, so each source must be at least that large or createBitmap throws
			// IllegalArgumentException.
			sBitmap = Bitmap.createBitmap(bitmaps[i], 0, 0, this.smallPictureWidth, this.smallPictureHeight, matrix, true);
			if (i == 0) {
				canvas.drawBitmap(sBitmap, this.spacing, this.spacing, paint);
			}
			else if (i == 1) {
				// The second column starts after two gaps and the first column, at x = 14 + 229 =
				// 243 for the example size.
				canvas.drawBitmap(sBitmap, this.spacing * 2 + this.smallPictureHeight, this.spacing, paint);
			}
			// Only the rotated copy is recycled; the inputs in bitmaps stay with the caller.
			sBitmap.recycle();
		}
		return finalBitmap;
	}

	public String getName() {
		return this.getClass().getSimpleName();
	}
	
	public String getHumanName() {
		return HUMAN_NAME;
	}
}
