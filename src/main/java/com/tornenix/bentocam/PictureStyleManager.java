/*
 * Chooses which photo layout turns a burst of captured frames into one picture, and applies it.
 * The five layout classes sit in a static map keyed by name. The constructor stores the output
 * size, then reads a saved key from private shared preferences. It builds that class through its
 * (int, int) constructor, and processPhotos hands the frames to whichever instance was built last.
 */
package com.tornenix.bentocam;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class PictureStyleManager {

	/**
	 * Keys equal each class's getSimpleName(), so getName() on a built style returns a key that
	 * setCurrentPictureStyle accepts.
	 */
	public static final HashMap<String, Class<? extends PictureStyle>> PICTURE_STYLES = new HashMap<String, Class<? extends PictureStyle>>(10);
	private static final String DEFAULT_STYLE = "PictureStyle_4shots";
	static final String PREFERENCES = "BentoCamPref";
	static final String PREF_NAME_PICTURE_STYLE = "PREF_NAME_PICTURE_STYLE";
	static {
		PICTURE_STYLES.put("PictureStyle_4shots", PictureStyle_4shots.class);
		PICTURE_STYLES.put("PictureStyle_3shots", PictureStyle_3shots.class);
		PICTURE_STYLES.put("PictureStyle_2longcrop", PictureStyle_2longcrop.class);
		PICTURE_STYLES.put("PictureStyle_2by1", PictureStyle_2by1.class);
		PICTURE_STYLES.put("PictureStyle_1shot", PictureStyle_1shot.class);
	}
	private int pictureWidth;
	private int pictureHeight;
	private PictureStyle currentPictureStyle = null;
	private Context context;

	PictureStyleManager(Context context, int pictureWidth, int pictureHeight) {
		this.context = context;
		// Size must be stored before the style is built, because the reflective constructor call
		// reads pictureWidth and pictureHeight.
		this.setPictureDimension(pictureWidth, pictureHeight);
		this.initiatePictureStyleManager();
	}
	private void initiatePictureStyleManager() {
		SharedPreferences prefs = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String pictureStyle = prefs.getString(PREF_NAME_PICTURE_STYLE, DEFAULT_STYLE);
		this.setCurrentPictureStyle(pictureStyle);
	}

	Bitmap processPhotos(Bitmap[] rawBitmapArray) {
		return this.currentPictureStyle.processPictures(rawBitmapArray);
	}

	boolean pictureStyleIsAvailable(String style) {
		return PICTURE_STYLES.containsKey(style);
	}

	PictureStyle getCurrentPictureStyle() {
		return this.currentPictureStyle;
	}

	/**
	 * Returns false for an unknown key or any reflection failure. The field is assigned only after
	 * newInstance succeeds, so on failure the previous style, or null on first use, is kept.
	 */
	boolean setCurrentPictureStyle(String inputStyle) {
		boolean styleSetSuccess = false;
		if (this.pictureStyleIsAvailable(inputStyle)) {
			Log.d("BentoCam", "The picture style '" + inputStyle + "' is available. Setting as current.");
			Class<? extends PictureStyle> pictureStyle = PICTURE_STYLES.get(inputStyle);
			
			try {
				this.currentPictureStyle = pictureStyle.getConstructor(int.class, int.class).newInstance(this.pictureWidth, this.pictureHeight);
				styleSetSuccess = true;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		return styleSetSuccess;
	}
	
	/**
	 * Only affects styles built afterwards; the current instance keeps the size it was constructed
	 * with.
	 */
	void setPictureDimension(int w, int h) {
		this.pictureWidth = w;
		this.pictureHeight = h;
	}
	
	Class<? extends PictureStyle> getPictureStyleClass(String key) {
		return PICTURE_STYLES.get(key);
	}
	
	/**
	 * Order follows HashMap iteration, not the insertion order of the static block.
	 */
	String[] getAvailablePictureStyleNames() {
		String[] keys = new String[PICTURE_STYLES.size()];
		keys = PICTURE_STYLES.keySet().toArray(keys);
		return keys;
	}
}
