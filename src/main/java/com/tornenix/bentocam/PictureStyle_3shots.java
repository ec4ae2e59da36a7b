/*
 * Three-photo layout on a black background with 10-pixel gaps. Frames 0 and 1 are scaled into two
 * stacked tiles in the left column, and frame 2 is centre-cropped, rotated and scaled into a
 * full-height right column. Every frame passes through the colour filter and every input is
 * recycled after drawing. The output keeps the requested orientation.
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

public final class PictureStyle_3shots extends PictureStyle {
	public static final String HUMAN_NAME = "3 Shots";
	final int numberOfPhotos;
	final int spacing;
	int finalImageWidth = 0;
	int finalImageHeight = 0;
	int smallPictureWidth = 0;
	int smallPictureHeight = 0;
	int smallerPictureWidth = 0;
	int smallerPictureHeight = 0;

	public PictureStyle_3shots(int finalWidth, int finalHeight) {
		this.numberOfPhotos = 3;
		this.spacing = 10;
		this.finalImageWidth = finalWidth;
		this.finalImageHeight = finalHeight;
		// With 480x640 the right column is 225 wide (smallPictureHeight) and 620 tall
		// (smallPictureWidth), and each left tile is 225x305.
		this.smallPictureHeight = (this.finalImageWidth - (this.spacing * 3)) / 2;
		this.smallPictureWidth = this.finalImageHeight - (this.spacing * 2);
		this.smallerPictureWidth = (this.finalImageWidth - (this.spacing * 3)) / 2;
		this.smallerPictureHeight = (this.finalImageHeight - (this.spacing * 3)) / 2;
		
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
		// Negative degrees turn counter-clockwise in Android's y-down coordinates; only frame 2 is
		// rotated.
		matrix.postRotate(-90);
		Bitmap sBitmap; // small bitmap

		for (int i = 0; i < this.numberOfPhotos; i++) {
			Log.d("BentoCam", "Processing Photo #"+i);
			// Frames 0 and 1 are drawn whole into their tiles, so any aspect mismatch is stretched
			// rather than cropped.
			if (i == 0) {
				sBitmap = bitmaps[i];
				canvas.drawBitmap(
					sBitmap,
					new Rect(
						0,
						0,
						sBitmap.getWidth(),
						sBitmap.getHeight()
					),
					new Rect(
						this.spacing,
						this.spacing,
						this.spacing + this.smallerPictureWidth,
						this.spacing + this.smallerPictureHeight
					),
					paint
				);
			}
			else if (i == 1) {
				sBitmap = bitmaps[i];
				canvas.drawBitmap(
					sBitmap,
					new Rect(
						0,
						0,
						sBitmap.getWidth(),
						sBitmap.getHeight()
					),
					new Rect(
						this.spacing,
						this.spacing * 2 + this.smallerPictureHeight,
						this.spacing + this.smallerPictureWidth,
						this.spacing * 2 + this.smallerPictureHeight * 2
					),
					paint
				);
			}
			else if (i == 2) {
				// Crop to final picture offset
				final int croppedImageHeight = (this.finalImageWidth - (this.spacing * 3)) / 2;
				final int croppedImageWidth = this.finalImageHeight - (this.spacing * 2);
				// This is crop width over height, matching the right column turned on its side;
				// 620 / 225 is about 2.76 for a 480x640 output.
				final float cropAspectRatio = (float) croppedImageWidth / croppedImageHeight;
				// Centres the crop horizontally. The offset is non-negative only when the source
				// is at least cropAspectRatio times as wide as it is tall; otherwise createBitmap
				// throws IllegalArgumentException. A 1400x500 source gives a 1377-wide cut at
				// offset 11.
				final int offset = (bitmaps[i].getWidth() - (int) (bitmaps[i].getHeight() * cropAspectRatio)) / 2;
				
				// Centre-crop and rotate before drawing
				sBitmap = Bitmap.createBitmap(
					bitmaps[i],
					offset,
					0,
					(int) (bitmaps[i].getHeight() * cropAspectRatio),
					bitmaps[i].getHeight(),
					matrix, true
				);
								
				// After the turn the cut is 500x1377 for that example, close in shape to the
				// 225x620 column, so scaling distorts it little.
				canvas.drawBitmap(
					sBitmap,
					new Rect(
						0,
						0,
						sBitmap.getWidth(),
						sBitmap.getHeight()
					),
					new Rect(
						this.spacing * 2 + this.smallPictureHeight,
						this.spacing,
						this.finalImageWidth - this.spacing,
						this.finalImageHeight - this.spacing
					),
					paint
				);
				// The rotated copy is a separate bitmap, so it and the input are each recycled.
				sBitmap.recycle();
			}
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
