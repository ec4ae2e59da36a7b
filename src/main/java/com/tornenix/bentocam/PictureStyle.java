package com.tornenix.bentocam;

import android.graphics.Bitmap;

/**
 * A way of composing photos into one framed picture. PictureStyleManager creates each style by
 * reflection through its public (int finalWidth, int finalHeight) constructor.
 */
public abstract class PictureStyle {

	/** How many photos processPictures takes. */
	public abstract int getNumberOfPhotos();

	/** The width that each photo should have before it is handed to processPictures. */
	public abstract int getSmallPictureWidth();

	/** The height that each photo should have before it is handed to processPictures. */
	public abstract int getSmallPictureHeight();

	/** Composes the photos into the final picture. */
	public abstract Bitmap processPictures(Bitmap[] bitmaps);

	/** The key of this style in PictureStyleManager.PICTURE_STYLES. */
	public abstract String getName();

	/** The name shown to the user. */
	public abstract String getHumanName();
}
