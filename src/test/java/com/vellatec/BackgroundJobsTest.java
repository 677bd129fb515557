/*
 * Runs the app's background work under Robolectric against the stub catalogue server: the update
 * check, the first-run image downloads, and MyService's resumable downloads. Each test writes the
 * shared preferences a service reads, starts the service by hand from the intent the launcher
 * queued, then polls with AppStart.runUntil until the expected side effect appears.
 */
package com.vellatec;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.volley.NetworkDispatcher;
import com.beldanix.DataHolderClass;
import com.service.ImagesDownloadService;
import com.service.MyService;
import com.solvefen.CheckForUpdate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stub.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackgroundJobsTest extends CatalogueTestBase {

	/**
	 * The preference file name has to match the one the code under test uses, spelling included.
	 */
	private static SharedPreferences updatePrefs() {
		return app().getSharedPreferences("Hri_Update_Prefrences", 0);
	}

	/** A later run: the launcher starts CheckForUpdate, which is then run. */
	private static void laterRun(String storedUrl) throws Exception {
		// Makes this launch a later run, which is why the next started service is asserted to be
		// CheckForUpdate.
		app().getSharedPreferences("mypref", 0).edit().putString("KEYS", "1").commit();
		updatePrefs().edit().putString("UPDATE_URL", storedUrl).commit();
		AppStart.launch();
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(CheckForUpdate.class.getName(), started.getComponent().getClassName());
		// Robolectric only records started services, so the IntentService is built here and
		// handleIntent runs its work on this thread.
		Robolectric.buildIntentService(CheckForUpdate.class, started).create().handleIntent();
	}

	@Test
	public void checkForUpdateStoresAChangedDataUrlAndBroadcasts() throws Exception {
		// A stored URL ending in version=0 is expected to differ from what the server reports, so
		// the check should replace it and broadcast.
		laterRun("http://api.catalog.example/API/API_rows_hri.php?version=0");
		AppStart.runUntil(() -> !updatePrefs().getString("UPDATE_URL", "").endsWith("=0"));
		String current = updatePrefs().getString("UPDATE_URL", "");
		assertTrue(current, current.startsWith("http://api.catalog.example/API/API_rows_hri.php?version="));
		assertTrue(broadcasts().contains("com.solvefen.hri"));

		// Cleared so the assertFalse below sees only broadcasts from the second run.
		shadowOf(app()).clearBroadcastIntents();
		// Running again with the URL just stored should change nothing.
		laterRun(current);
		// Nothing marks a no-change check as finished, so the test waits a fixed 1.5 seconds
		// before asserting that nothing happened.
		long end = System.currentTimeMillis() + 1500;
		AppStart.runUntil(() -> System.currentTimeMillis() > end);
		assertEquals(current, updatePrefs().getString("UPDATE_URL", ""));
		assertFalse(broadcasts().contains("com.solvefen.hri"));
		// Each check's request queue stops once it has its answer.
		AppStart.runUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof NetworkDispatcher));
	}

	@Test
	public void firstRunBroadcastStartsTheImageDownloadsAndOfflineStopsThem() throws Exception {
		launchSynced();
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(ImagesDownloadService.class.getName(), started.getComponent().getClassName());

		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is set to 28 only around handleIntent and restored in finally, so later tests
		// see the real level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
		try {
			Robolectric.buildIntentService(ImagesDownloadService.class, started).create().handleIntent();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
		List<String> urls = DataHolderClass.getInstance().getiList();
		// One request for each image URL in the holder's list, checked pairwise in the same order.
		assertEquals(3, shadowOf(downloads).getRequestCount());
		for (int i = 0; i < urls.size(); i++) {
			DownloadManager.Request request = shadowOf(downloads).getRequest(i);
			assertEquals(urls.get(i), shadowOf(request).getUri().toString());
			// The name keeps its leading slash: for .../images/nova-red.png it is /nova-red.png,
			// so the path must end in /HriRugs/nova-red.png.
			String name = urls.get(i).substring(urls.get(i).lastIndexOf('/'));
			assertTrue(shadowOf(request).getDestination().getPath().endsWith("/HriRugs" + name));
		}

		// With no active network, the com.bg.services.hri broadcast is expected to stop
		// ImagesDownloadService.
		setOffline();
		app().sendBroadcast(new Intent("com.bg.services.hri"));
		idle();
		assertEquals(ImagesDownloadService.class.getName(),
				shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}

	private String images() {
		return "http://127.0.0.1:" + port + "/HRIContent/2/images/";
	}

	/** MyService, started on these catalogue images saved in the "SSO" preferences. */
	private ServiceController<MyService> startMyService(String... names) {
		// Stored as list_size plus list_0, list_1 and so on, the same layout the service rewrites
		// on destroy.
		SharedPreferences.Editor sso = app().getSharedPreferences("SSO", 0).edit().putInt("list_size", names.length);
		for (int i = 0; i < names.length; i++) {
			sso.putString("list_" + i, images() + names[i]);
		}
		sso.commit();
		return Robolectric.buildService(MyService.class).create().startCommand(0, 1);
	}

	private static boolean downloaded(String... names) {
		// A missing file counts as not downloaded, because File.length returns 0 for it.
		File folder = new File(android.os.Environment.getExternalStorageDirectory(), "HRIimages");
		return Arrays.stream(names).allMatch(name -> new File(folder, name).length() > 0);
	}

	@Test
	public void myServiceDownloadsTheSavedUrlsAndSavesWhatIsLeftOnStop() throws Exception {
		// missing.png has no file in the catalogue folder, so its download fails and it is the
		// only URL left over.
		ServiceController<MyService> service = startMyService("nova-red.png", "missing.png", "agra-gold.png");
		AppStart.runUntil(() -> downloaded("nova-red.png", "agra-gold.png"));
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// A single notification while the downloads run.
		assertEquals(1, shadowOf(nm).size());
		// A second start while the run goes on keeps its progress.
		service.startCommand(0, 2);

		// On destroy the saved list holds only what was not downloaded, so the count drops from 3
		// to 1.
		service.destroy();
		SharedPreferences sso = app().getSharedPreferences("SSO", 0);
		assertEquals(1, sso.getInt("list_size", 0));
		assertEquals(images() + "missing.png", sso.getString("list_0", ""));
	}

	@Test
	public void myServiceStopsItselfWhenEveryUrlIsDone() throws Exception {
		ServiceController<MyService> service = startMyService("nova-red.png", "agra-gold.png");
		// Waits for MyService to call stopSelf, which should follow once both URLs are done.
		AppStart.runUntil(() -> shadowOf(service.get()).isStoppedBySelf());
		assertTrue(downloaded("nova-red.png", "agra-gold.png"));

		service.destroy();
		// The default of -1 shows that list_size was written as 0, not merely left absent.
		assertEquals(0, app().getSharedPreferences("SSO", 0).getInt("list_size", -1));
	}
}
