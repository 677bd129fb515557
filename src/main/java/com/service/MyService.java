/*
 * Downloads a list of image URLs saved in the "SSO" preferences, writing each as a JPEG on
 * external storage through four worker threads and a progress notification. onStartCommand loads
 * the list, splits it into four consecutive ranges and starts one thread per range. Each thread
 * issues asynchronous AQuery requests, and their callbacks write the bitmap, add the URL to the
 * shared completed list and advance the notification. onDestroy and onTaskRemoved remove completed
 * URLs from the full list and write the rest back, so the next run resumes with them.
 */
package com.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;
import android.widget.RemoteViews;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.ixsaro.MyContext;
import com.vellatec.HriLauncherScreen;
import com.vellatec.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MyService extends Service {

	/**
	 * Full list for the current run, or null until onStartCommand loads it, which is how a started
	 * run is recognised.
	 */
	ArrayList<String> url_img;

	/**
	 * Consecutive ranges of url_img, one per thread, filled in onStartCommand before any thread
	 * starts.
	 */
	ArrayList<String> fir_url, sec_url, third_url, fourth_url;

	/**
	 * URLs whose files were written, filled by the callbacks of all four threads; its size drives
	 * the progress bar and the remainder saved on stop.
	 */
	ArrayList<String> completed_url_list;

	/**
	 * Total URL count of the run: the progress bar maximum and the count at which the service
	 * stops itself.
	 */
	int prgressSize;
	private NotificationManager nm;
	private Notification noti;
	/**
	 * The same id on every notify call replaces one notification instead of adding new ones.
	 */
	private final int STATUS_BAR_NOTIFICATION = 1;
	String url1;
	/**
	 * Target folder ending in a slash, set in onCreate, so file names are appended to it directly.
	 */
	String path;

	/**
	 * Read positions into the four ranges, each advanced only by its own thread.
	 */
	int count = 0, count2 = 0, count3 = 0, count4 = 0;

	SharedPreferences SharedPref;
	SharedPreferences.Editor editor;

	Context _ctx = MyContext.getInstance();

	/**
	 * Built with the service and started once from onStartCommand; the loop ends as soon as every
	 * request for fir_url is issued, not when the files are written, because AQuery delivers
	 * results later through the callback.
	 */
	private Thread HritaskOne = new Thread(new Runnable() {

		@Override
		public void run() {

			while (count < fir_url.size()) {
				try {
					String val = fir_url.get(count);
					// If the request fails and bm is null, compress throws, so the inner catch
					// deletes the empty file and stops the service.
					AjaxCallback<Bitmap> cb = new AjaxCallback<Bitmap>() {

						@Override
						public void callback(String url, Bitmap bm,
								AjaxStatus status) {

							try {
								String urll = url.substring(url
										.lastIndexOf("/") + 1);
								File wrfile = new File(path + urll);
								wrfile.createNewFile();
								FileOutputStream newstream = null;
								try {
									newstream = new FileOutputStream(wrfile);
									// The image is re-encoded as JPEG at quality 70, whatever
									// format was downloaded.
									bm.compress(Bitmap.CompressFormat.JPEG, 70,
											newstream);
									if (newstream != null) {

										newstream.flush();
										newstream.close();
										Log.e("download", "Complete-Thread1");
										completed_url_list.add(url);
										int downloadsize = completed_url_list
												.size();
										CharSequence contentTitle = "Downloading";
										noti.contentView.setTextViewText(
												R.id.status_text, contentTitle);
										// The bar shows written files out of prgressSize; for
										// example, 3 done of 10 fills it to 30 percent.
										noti.contentView.setProgressBar(
												R.id.status_progress,
												prgressSize, downloadsize,
												false);
										nm.notify(STATUS_BAR_NOTIFICATION, noti);
										// The last completion ends the run; onDestroy then saves the
										// remainder, which is empty.
										if (downloadsize == prgressSize) {
											stopSelf();
										}

									}

								} catch (Exception e) {
									e.printStackTrace();
									wrfile.delete();
									stopSelf();
								} finally {
									// Closing an already closed FileOutputStream again has no
									// effect, and recycle frees the bitmap's pixel memory now that
									// it is written.
									if (newstream != null) {
										newstream.close();
									}
									if (bm != null) {
										bm.recycle();
									}

									System.gc();
								}
							} catch (FileNotFoundException e) {
							} catch (IOException e) {
								// An IOException from createNewFile or from the close in finally
								// stops the service, which then saves the URLs that are not
								// finished.
								stopSelf();
							} catch (Exception e) {

							}

						}

					};

					AQuery aq = new AQuery(getApplicationContext());
					aq.ajax(val, Bitmap.class, 0, cb);
				} catch (Exception e) {
				}
				// The index advances even when building the request throws, so a bad entry is
				// skipped.
				count++;
			}
		}
	});

	/**
	 * Same work as HritaskOne, applied to sec_url and logged as Thread2.
	 */
	private Thread HritaskTwo = new Thread(new Runnable() {

		@Override
		public void run() {

			while (count2 < sec_url.size()) {
				try {
					String val = sec_url.get(count2);
					AjaxCallback<Bitmap> cb = new AjaxCallback<Bitmap>() {
						@Override
						public void callback(String url, Bitmap bm,
								AjaxStatus status) {
							try {
								String urll = url.substring(url
										.lastIndexOf("/") + 1);
								File wrfile = new File(path + urll);
								wrfile.createNewFile();
								FileOutputStream newstream = null;
								try {
									newstream = new FileOutputStream(wrfile);
									bm.compress(Bitmap.CompressFormat.JPEG, 70,
											newstream);
									if (newstream != null) {

										newstream.flush();
										newstream.close();
										Log.e("download", "Complete-Thread2");
										completed_url_list.add(url);
										int downloadsize = completed_url_list
												.size();
										CharSequence contentTitle = "Downloading";
										noti.contentView.setTextViewText(
												R.id.status_text, contentTitle);
										noti.contentView.setProgressBar(
												R.id.status_progress,
												prgressSize, downloadsize,
												false);
										nm.notify(STATUS_BAR_NOTIFICATION, noti);
										if (downloadsize == prgressSize) {
											stopSelf();
										}

									}
								} catch (Exception e) {
									e.printStackTrace();
									wrfile.delete();
									stopSelf();
								} finally {
									if (newstream != null) {
										newstream.close();
									}
									if (bm != null) {
										bm.recycle();
									}

									System.gc();
								}
							} catch (FileNotFoundException e) {
							} catch (IOException e) {
								stopSelf();
							} catch (Exception e) {

							}

						}
					};
					AQuery aq = new AQuery(getApplicationContext());
					aq.ajax(val, Bitmap.class, 0, cb);
				} catch (Exception e) {
				}
				count2++;
			}

		}
	});

	/**
	 * Same work as HritaskOne, applied to third_url and logged as Thread3.
	 */
	private Thread HritaskThree = new Thread(new Runnable() {

		@Override
		public void run() {
			while (count3 < third_url.size()) {
				try {
					String val = third_url.get(count3);
					AjaxCallback<Bitmap> cb = new AjaxCallback<Bitmap>() {
						@Override
						public void callback(String url, Bitmap bm,
								AjaxStatus status) {
							try {
								String urll = url.substring(url
										.lastIndexOf("/") + 1);
								File wrfile = new File(path + urll);
								wrfile.createNewFile();
								FileOutputStream newstream = null;
								try {
									newstream = new FileOutputStream(wrfile);
									bm.compress(Bitmap.CompressFormat.JPEG, 70,
											newstream);
									if (newstream != null) {

										newstream.flush();
										newstream.close();
										Log.e("download", "Complete-Thread3");
										completed_url_list.add(url);
										int downloadsize = completed_url_list
												.size();
										CharSequence contentTitle = "Downloading";
										noti.contentView.setTextViewText(
												R.id.status_text, contentTitle);
										noti.contentView.setProgressBar(
												R.id.status_progress,
												prgressSize, downloadsize,
												false);
										nm.notify(STATUS_BAR_NOTIFICATION, noti);
										if (downloadsize == prgressSize) {
											stopSelf();
										}

									}
								} catch (Exception e) {
									e.printStackTrace();
									wrfile.delete();
									stopSelf();
								} finally {
									if (newstream != null) {
										newstream.close();
									}
									if (bm != null) {
										bm.recycle();
									}

									System.gc();
								}
							} catch (FileNotFoundException e) {
							} catch (IOException e) {
								stopSelf();
							} catch (Exception e) {

							}

						}
					};
					AQuery aq = new AQuery(getApplicationContext());
					aq.ajax(val, Bitmap.class, 0, cb);

				} catch (Exception e) {
				}
				count3++;
			}

		}
	});

	/**
	 * Same work as HritaskOne, applied to fourth_url and logged as Thread4.
	 */
	private Thread HritaskFour = new Thread(new Runnable() {

		@Override
		public void run() {

			while (count4 < fourth_url.size()) {
				try {
					String val = fourth_url.get(count4);
					AjaxCallback<Bitmap> cb = new AjaxCallback<Bitmap>() {
						@Override
						public void callback(String url, Bitmap bm,
								AjaxStatus status) {

							try {
								String urll = url.substring(url
										.lastIndexOf("/") + 1);
								File wrfile = new File(path + urll);
								wrfile.createNewFile();
								FileOutputStream newstream = null;
								try {
									newstream = new FileOutputStream(wrfile);

									bm.compress(Bitmap.CompressFormat.JPEG, 70,
											newstream);
									if (newstream != null) {
										newstream.flush();
										newstream.close();
										Log.e("download", "Complete-Thread4");
										completed_url_list.add(url);
										int downloadsize = completed_url_list
												.size();
										CharSequence contentTitle = "Downloading";
										noti.contentView.setTextViewText(
												R.id.status_text, contentTitle);
										noti.contentView.setProgressBar(
												R.id.status_progress,
												prgressSize, downloadsize,
												false);
										nm.notify(STATUS_BAR_NOTIFICATION, noti);
										if (downloadsize == prgressSize) {
											stopSelf();
										}

									}

								} catch (Exception e) {
									e.printStackTrace();

									wrfile.delete();
									stopSelf();
								} finally {
									if (newstream != null) {
										newstream.close();
									}
									if (bm != null) {
										bm.recycle();
									}

									System.gc();
								}
							} catch (FileNotFoundException e) {
							} catch (IOException e) {
								stopSelf();
							} catch (Exception e) {

							}

						}
					};
					AQuery aq = new AQuery(getApplicationContext());
					aq.ajax(val, Bitmap.class, 0, cb);
				} catch (Exception e) {
				}
				count4++;
			}

		}
	});

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start while a run is going on leaves that run as it is: its threads start only once.
		if (url_img != null) {
			return START_STICKY;
		}
		try {
			// Read fresh when a run starts, so after a restart only the URLs saved by the previous
			// run are loaded.
			url_img = getArrayList();
			prgressSize = url_img.size();
			// For 10 URLs, val1 is 5 and val2 is 2, giving ranges [0,2), [2,5), [5,7) and [7,10);
			// for 3 URLs, val1 is 1 and val2 is 0, so the first and third ranges are empty.
			int val1 = url_img.size() / 2;
			int val2 = val1 / 2;
			System.out.println(val1 + "" + val2 + "" + (val1 + val2));
			fir_url = new ArrayList<String>();
			fir_url.clear();

			sec_url = new ArrayList<String>();
			sec_url.clear();

			third_url = new ArrayList<String>();
			third_url.clear();

			fourth_url = new ArrayList<String>();
			fourth_url.clear();

			// Split the URL list into four parts, one per download thread
			for (int i = 0; i < val2; i++) {
				fir_url.add(url_img.get(i));
			}

			for (int j = val2; j < val1; j++) {
				sec_url.add(url_img.get(j));
			}

			for (int k = val1; k < (val1 + val2); k++) {
				third_url.add(url_img.get(k));
			}

			// The fourth range runs to the end of the list, so it takes whatever the integer
			// halving leaves over.
			for (int l = (val1 + val2); l < url_img.size(); l++) {
				fourth_url.add(url_img.get(l));
			}

			// Completed URLs are counted per run, so progress starts again at zero.
			completed_url_list = new ArrayList<String>();
			completed_url_list.clear();
			try {
				// An empty list shows no notification and ends the service at once, and onDestroy
				// then writes the empty list back.
				if (url_img.size() > 0) {
					nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					CharSequence tickerText = "Hri Downloads";
					long when = System.currentTimeMillis();

					noti = new Notification(R.drawable.download_icon,
							tickerText, when);

					Intent notificationIntent = new Intent(
							MyService.this, HriLauncherScreen.class);

					PendingIntent contentIntent = PendingIntent.getActivity(
							MyService.this, 0, notificationIntent, 0);
					// Auto-cancel removes the notification when tapped, and contentIntent opens
					// HriLauncherScreen.
					noti.flags |= Notification.FLAG_AUTO_CANCEL;
					CharSequence contentTitle = "Downloading initializing...";
					// The custom layout holds the icon, status text and progress bar that the
					// download callbacks update through noti.contentView.
					RemoteViews contentView = new RemoteViews(
							getPackageName(),
							R.layout.noti);
					contentView.setImageViewResource(R.id.status_icon,
							R.drawable.download_icon);
					contentView.setTextViewText(R.id.status_text, contentTitle);
					contentView.setProgressBar(R.id.status_progress,
							prgressSize, 0, false);
					noti.contentView = contentView;
					noti.contentIntent = contentIntent;

					nm.notify(STATUS_BAR_NOTIFICATION, noti);

					System.out.println("task one start");
					System.out.println(HritaskOne.getState());
					HritaskOne.start();

					System.out.println("task two start");
					System.out.println(HritaskTwo.getState());
					HritaskTwo.start();

					System.out.println("task three start");
					System.out.println(HritaskThree.getState());
					HritaskThree.start();

					System.out.println("task four start");
					System.out.println(HritaskFour.getState());
					HritaskFour.start();

				} else {
					stopSelf();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// START_STICKY lets the system recreate the service after a kill. The intent is ignored
		// here, so the list is reread from preferences.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		super.onCreate();
		System.out.println("I am in onCreate");

		try {
			String sdcard = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// Every download is written under this folder, created below if it is absent; mkdir
			// creates only the last level.
			path = sdcard + "/HRIimages/";
			File file = new File(path);
			if (!file.exists()) {

				file.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		System.out.println("Service stop");
		try {
			HritaskOne.interrupt();
			HritaskOne = null;

			HritaskTwo.interrupt();
			HritaskTwo = null;

			HritaskThree.interrupt();
			HritaskThree = null;

			HritaskFour.interrupt();
			HritaskFour = null;

			// Each completed URL removes one matching entry from the full list; for example, 10
			// URLs with 4 done leave 6 saved for the next start.
			int comp_url_list = completed_url_list.size();
			for (int x = 0; x < comp_url_list; x++) {
				url_img.remove(completed_url_list.get(x));
			}

			// If no run was loaded, the lists are null, the catch below takes the exception, and
			// nothing is saved.
			_addArray(url_img);

		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	/**
	 * Reads list_0 up to list_(n-1), where n is list_size; with no saved count the list is empty,
	 * and a missing entry reads as an empty string.
	 */
	public ArrayList<String> getArrayList() {
		ArrayList<String> list_url = new ArrayList<String>();
		list_url.clear();
		SharedPref = _ctx.getSharedPreferences("SSO", Context.MODE_PRIVATE);
		int size = SharedPref.getInt("list_size", 0);
		for (int i = 0; i < size; i++) {
			list_url.add(SharedPref.getString("list_" + i, ""));
		}
		return list_url;
	}

	/**
	 * The whole SSO file is wiped first, removing any other keys it holds, before the count and
	 * each URL under list_i are written; commit writes synchronously.
	 */
	public void _addArray(ArrayList<String> list) {
		SharedPref = _ctx.getSharedPreferences("SSO",
				Context.MODE_PRIVATE);
		clear();
		editor = SharedPref.edit();
		int size = list.size();
		editor.putInt("list_size", size);
		for (int i = 0; i < size; i++) {
			editor.putString("list_" + i, list.get(i));
		}
		editor.commit();
	}

	/**
	 * Requires SharedPref to be set already, as _addArray does before calling this; every key in
	 * the file is removed.
	 */
	public void clear() {
		editor = SharedPref.edit();
		editor.clear();
		editor.commit();
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// Called when the app's task is removed; it saves the unfinished URLs the same way
		// onDestroy does.
		try {
			HritaskOne.interrupt();
			HritaskOne = null;

			HritaskTwo.interrupt();
			HritaskTwo = null;

			HritaskThree.interrupt();
			HritaskThree = null;

			HritaskFour.interrupt();
			HritaskFour = null;

			int comp_url_list = completed_url_list.size();
			for (int x = 0; x < comp_url_list; x++) {
				url_img.remove(completed_url_list.get(x));
			}

			_addArray(url_img);

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("Task removed");
		super.onTaskRemoved(rootIntent);
	}

}
