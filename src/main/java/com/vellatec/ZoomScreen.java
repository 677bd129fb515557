/*
 * Full-screen activity that shows one rug image in a zoomable view under the design name, both
 * read from the DataHolderClass singleton. The image file is looked up in the HriRugs folder of
 * external storage, and the bundled drawable c is shown when that file is absent. The Done button
 * and the back key both close the screen with the same exit animation and drop the bitmap
 * reference.
 */
package com.vellatec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.beldanix.DataHolderClass;
import com.zoomimage.ZoomableImageView;

import java.io.File;

public class ZoomScreen extends Activity {
	ZoomableImageView _img;
	Bitmap bm;
	private TextView name;
	private Button _done;
	String sdPath = Environment.getExternalStorageDirectory().toString();
	String _imgPath = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags and the no-title request come before setContentView, because
		// requestWindowFeature throws if content has already been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoom_screen);
		try {
			name = (TextView) findViewById(R.id.name);
			name.setText(DataHolderClass.getInstance().get__rugdesign());
			_img = (ZoomableImageView) findViewById(R.id.imageView1);
			_imgPath = DataHolderClass.getInstance().get_zoomImage();
			// For example, an image name of "rug1.jpg" gives the external storage path followed by
			// /HriRugs/rug1.jpg.
			String _path = sdPath + "/" + "HriRugs" + "/" + _imgPath;
			File image = new File(_path);
			// A missing file falls back to the bundled drawable, so the screen still shows an
			// image.
			if (image.exists()) {

				try {
					_img.setImageURI(Uri.fromFile(image));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				try {
					bm = ((BitmapDrawable) getApplicationContext()
							.getResources().getDrawable(R.drawable.c))
							.getBitmap();
					_img.setImageBitmap(bm);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					System.gc();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Wired outside the outer try, so the button works even when loading the name or image
		// failed and was only logged.
		_done = (Button) findViewById(R.id._done);
		_done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// 0 means no enter animation for the revealed screen; only the exit animation
				// plays.
				overridePendingTransition(0, R.anim.exit_bottom_to_toi);
				System.gc();

			}
		});
	}
	@Override
	public void onBackPressed() {
		finish();
		_img.setImageBitmap(null);
		System.gc();
		overridePendingTransition(0, R.anim.exit_bottom_to_toi);
		super.onBackPressed();
	}
	/**
	 * Clears the view's bitmap on destruction as well, covering exits that skip onBackPressed and
	 * the Done button.
	 */
	@Override
	protected void onDestroy() {
		finish();
		_img.setImageBitmap(null);
		System.gc();
		overridePendingTransition(0, R.anim.exit_bottom_to_toi);
		super.onDestroy();
	}
}
