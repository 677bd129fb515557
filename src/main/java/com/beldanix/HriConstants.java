package com.beldanix;

import android.os.Environment;

public class HriConstants {

	// The external storage root, the folder that the screens reach through
	// Environment.getExternalStorageDirectory(), so HriRugs/ here is the one they show.
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().toString();

}
