/*
 * Hands each image URL from the shared data holder to the system DownloadManager, one request per
 * URL, saving each file in a public external HriRugs folder under the last segment of its URL. As
 * an IntentService it runs onHandleIntent on a worker thread, after onCreate has created the
 * folder under the constants' card path.
 */
package com.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.text.Html;

import com.ixsaro.MyContext;
import com.beldanix.DataHolderClass;
import com.beldanix.HriConstants;

import java.io.File;
import java.util.ArrayList;

public class ImagesDownloadService extends IntentService {

	ArrayList<String> url_img;
	DownloadManager downloadManager;

	Context _ctx = MyContext.getInstance();

	public ImagesDownloadService() {
		super("images");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// A URL that fails is skipped; the later URLs in the list are still enqueued.
		try {
			downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			url_img = new ArrayList<String>();
			url_img = DataHolderClass.getInstance().getiList();
			// The size is read once, and an empty list enqueues nothing.
			int size = url_img.size();
			for (int i = 0; i < size; i++) {
				try {
				String val = url_img.get(i).toString();
				// The file name is the text after the last slash, so ".../img/a.jpg" gives
				// "a.jpg".
				String urll = val.substring(val.lastIndexOf("/") + 1);
				// Characters in the allowed set, '%' included, are left as they are, so the URL's
				// structure and any existing escapes survive, while others such as spaces are
				// percent-encoded.
				String urlEncoded = Uri.encode(val, "@#&=*+-_.,:!?()/~'%");
				Uri uri = Uri.parse(urlEncoded);
				DownloadManager.Request request = new DownloadManager.Request(uri);
				request.setDestinationInExternalPublicDir("/HriRugs",
						urll);
				request.setTitle(Html.fromHtml("&nbsp;"));
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
				// enqueue only queues the download; the system performs it and shows its own
				// notification.
				downloadManager.enqueue(request);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate() {

		// permitAll lifts StrictMode thread checks on the thread that runs onCreate.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		super.onCreate();
		try {
			String path = HriConstants.SDCARD_PATH + "/HriRugs/";
			File file = new File(path);
			if (!file.exists()) {
				// mkdir creates only the last folder, so the parent must already exist, and any
				// failure is ignored.
				file.mkdir();
			}

		} catch (Exception e) {
		}
	}

}
