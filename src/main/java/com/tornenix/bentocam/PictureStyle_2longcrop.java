/*
 * Two-photo layout stacking the frames vertically with 7-pixel gaps on a black background. Both
 * frames are centre-cropped with one shared source rectangle, whose proportions follow each slot's
 * share of the output. They are then scaled into their slots through the colour filter, with no
 * rotation applied.
 */
package com.tornenix.bentocam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public final class PictureStyle_2longcrop extends PictureStyle {
	public static final String HUMAN_NAME = "2 Shots - Long";
	final int numberOfPhotos;
	final int spacing;
	int finalImageWidth = 0;
	int finalImageHeight = 0;
	int smallPictureWidth = 0;
	int smallPictureHeight = 0;

	public PictureStyle_2longcrop(int finalWidth, int finalHeight) {
		this.numberOfPhotos = 2;
		this.spacing = 7;
		this.finalImageWidth = finalWidth;
		this.finalImageHeight = finalHeight;
		this.smallPictureWidth = this.finalImageWidth - (this.spacing * 2);
		this.smallPictureHeight = this.finalImageHeight - (this.spacing * 3);
		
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
		
		// Crop to final picture offset
		int croppedImageHeight = (this.finalImageHeight - (this.spacing * 3)) / this.numberOfPhotos;
		int croppedImageWidth = this.finalImageWidth - (this.spacing * 2);
		// These are ratios of slot to whole output. When the source has the output's proportions,
		// the crop gets the slot's proportions and draws without stretching.
		float cropRatioHeight = (float) croppedImageHeight / this.finalImageHeight;
		float cropRatioWidth = (float) croppedImageWidth / this.finalImageWidth;
		// Only bitmaps[0] is measured, so both inputs must share its size. For a source height of
		// 640, top = 331 / 2 = 165 and bottom = 165 + 309 = 474.
		int croppedTop = (int) (bitmaps[0].getHeight() * (1 - cropRatioHeight)) / 2;
		int croppedBottom = (int) (croppedTop + bitmaps[0].getHeight() * cropRatioHeight);
		// Width uses the same centred scheme with the width ratio. The cast binds before the
		// division by 2, so both offsets are truncated integers.
		int croppedLeft = (int) (bitmaps[0].getWidth() * (1 - cropRatioWidth)) / 2;
		int croppedRight = (int) (croppedLeft + bitmaps[0].getWidth() * cropRatioWidth);

		for (int i = 0; i < this.numberOfPhotos; i++) {
			Log.d("BentoCam", "Processing Photo #"+i);
			// Frame 1 fills the upper slot and frame 0 the lower one.
			if (i == 1) {
				canvas.drawBitmap(
					bitmaps[i],
					new Rect(
						croppedLeft, croppedTop, croppedRight, croppedBottom
					),
					new Rect(
						this.spacing,
						this.spacing,
						croppedImageWidth + this.spacing,
						croppedImageHeight + this.spacing
					),
					paint
				);
			}
			else if (i == 0) {
				// The lower slot runs to finalImageHeight - spacing, so it takes the division
				// remainder. With 640 rows it spans 323..633, one row taller than the upper
				// 7..316.
				canvas.drawBitmap(
					bitmaps[i],
					new Rect(
						croppedLeft, croppedTop, croppedRight, croppedBottom
					),
					new Rect(
						this.spacing,
						this.spacing * 2 + croppedImageHeight,
						this.finalImageWidth - this.spacing,
						this.finalImageHeight - this.spacing),
					paint
				);
			}
			// Each input is recycled once drawn, so callers must not use the array's bitmaps
			// afterwards, and bitmaps needs at least numberOfPhotos entries.
			bitmaps[i].recycle();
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
