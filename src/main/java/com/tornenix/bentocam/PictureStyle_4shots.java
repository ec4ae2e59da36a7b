/*
 * Four-photo layout: frames are scaled into a 2x2 grid of equal tiles with 7-pixel gaps on a black
 * background, through the colour filter. Each input is recycled as soon as it is drawn, and the
 * finished grid is rotated 90 degrees clockwise. The tile placement in the loop is chosen so that
 * after the rotation frames 0 and 1 form the top row and frames 2 and 3 the bottom row.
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

public final class PictureStyle_4shots extends PictureStyle {
	public static final String HUMAN_NAME = "4 Shots";
	final int numberOfPhotos;
	final int spacing;
	
	// Colour filter applied to every photo
	private static final float src[] = {
        (float) 0.7430688,
		(float) 0.6142752,
		(float) 0.082656,
		(float) 0,
		(float) -42.34,
        (float) 0.3110688,
		(float) 1.0462753,
		(float) 0.0826560,
		(float) 0,
		(float) -42.34,
        (float) 0.3110688,
		(float) 0.6142752,
		(float) 0.514656,
		(float) 0,
		(float) -42.34,
        (float) 0,
		(float) 0,
		(float) 0,
		(float) 1,
		(float) 0
    };
	int finalImageWidth = 0;
	int finalImageHeight = 0;
	int smallPictureWidth = 0;
	int smallPictureHeight = 0;

	public PictureStyle_4shots(int finalWidth, int finalHeight) {
		this.numberOfPhotos = 4;
		this.spacing = 7;
		this.finalImageWidth = finalWidth;
		this.finalImageHeight = finalHeight;
		// Three gaps across each way. With 480x640 and spacing 7 the tiles are 229x309.
		this.smallPictureWidth = (this.finalImageWidth - (this.spacing * 3)) / 2;
		this.smallPictureHeight = (this.finalImageHeight - (this.spacing * 3)) / 2;
		
		Log.d("BentoCam", "smallPictureWidth: " + this.smallPictureWidth);
		Log.d("BentoCam", "smallPictureHeight: " + this.smallPictureHeight);
		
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

		cm.set(src);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		// Measured once from bitmaps[0] and reused for all four draws, so every frame must share
		// its size, and bitmaps needs at least four entries.
		Rect inputBitmapRect = new Rect(
			0,
			0,
			bitmaps[0].getWidth(),
			bitmaps[0].getHeight()
		);

		for (int i = 0; i < this.numberOfPhotos; i++) {
			Log.d("BentoCam", "Processing Photo #" + i);
			switch (i) {
				// Pre-rotation slots with the 229x309 example tiles: frame 0 is bottom-left at
				// (7,323)-(236,632) and frame 1 is top-left at (7,7)-(236,316).
				case 0:
					canvas.drawBitmap(
						bitmaps[i],
						inputBitmapRect,
						new Rect(
							this.spacing,
							this.spacing * 2 + this.smallPictureHeight,
							this.spacing + this.smallPictureWidth,
							this.spacing * 2 + this.smallPictureHeight * 2
						),
						paint
					);
					break;
				case 1:
					canvas.drawBitmap(
						bitmaps[i],
						inputBitmapRect,
						new Rect(
							this.spacing,
							this.spacing,
							this.spacing + this.smallPictureWidth,
							this.spacing + this.smallPictureHeight
						),
						paint
					);
					break;
				// Frame 2 is bottom-right at (243,323)-(472,632) and frame 3 is top-right at
				// (243,7)-(472,316). The integer tile division leaves an 8-pixel margin on the
				// right and bottom edges.
				case 2:
					canvas.drawBitmap(
						bitmaps[i],
						inputBitmapRect,
						new Rect(
							this.spacing * 2 + this.smallPictureWidth,
							this.spacing * 2 + this.smallPictureHeight,
							this.spacing * 2 + this.smallPictureWidth * 2,
							this.spacing * 2 + this.smallPictureHeight * 2
						),
						paint
					);
					break;
				case 3:
					canvas.drawBitmap(
						bitmaps[i],
						inputBitmapRect,
						new Rect(
							this.spacing * 2 + this.smallPictureWidth,
							this.spacing,
							this.spacing * 2 + this.smallPictureWidth * 2,
							this.spacing + this.smallPictureHeight
						),
						paint
					);
					break;
			}
		    // Because inputs are recycled here, callers must not reuse the passed bitmaps once
		    // this returns.
		    bitmaps[i].recycle();
		}
		
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		
		// Rotating clockwise sends the bottom-left tile to top-left and the top-left tile to
		// top-right, and swaps the output size, e.g. 640x480 from 480x640.
		return Bitmap.createBitmap(finalBitmap, 0, 0, finalBitmap.getWidth(), finalBitmap.getHeight(), matrix, true);
	}

	public String getName() {
		return this.getClass().getSimpleName();
	}
	
	public String getHumanName() {
		return HUMAN_NAME;
	}
}
