/*
 * Full-screen activity without a title bar that shows a saved picture, loaded from the file path
 * passed in the EXTRA_FILE_PATH intent extra.
 */
package com.tornenix.bentocam;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;

public class Preview
extends Activity {
    public static final String EXTRA_FILE_PATH = "EXTRA_FILE_PATH";
    private static final String TAG = "Preview";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView(R.layout.preview);
        ImageView viewPreview = (ImageView) findViewById(R.id.viewPreview);
        // The extra must be present: a null path makes the File constructor throw
        // NullPointerException.
        viewPreview.setImageURI(  Uri.fromFile(new File(getIntent().getStringExtra(EXTRA_FILE_PATH))) );
        
        Log.d(TAG, "acitivity created.");
    }

}
