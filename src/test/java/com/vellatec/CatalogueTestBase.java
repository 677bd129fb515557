/*
 * Base for the app's Robolectric tests. Before each test it writes a four-rug catalogue and three
 * images into a temporary folder, serves them with CatalogueServer on a local port, points
 * AppStart at that port, empties the inquiry list and deletes the HriRugs folder on external
 * storage. Static helpers launch the app online or offline, idle the main looper after taps and
 * read the fragments, lists and broadcasts that the tests assert on.
 */
package com.vellatec;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldanix.DataHolderClass;
import com.beldanix.HriConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stub.AppStart;
import stub.CatalogueServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Writes a small catalogue, serves it with the stub in this process and launches the app against
 * it, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CatalogueTestBase {

	/**
	 * Tab-separated rows under a header. Nova's two rows share rugno 501 and differ in color, img
	 * and default, which makes them colourways of one rug; Loft's image file is never written.
	 */
	static final String[] RUGS = {
			"id\tpid\tsize\trugno\ttype\tcategory\tcollection_name\torigin\tmaterial\tcolor\tdescription\twidth\tlength\tmisc\timg\tdesign\tdefault\turl\tstatus\trank",
			"11\t1\t5x8,8x10,\t501\tHand Knotted\tContemporary\tNova\tIndia\tWool\tRed\t<b>Nova</b> in wool\t5\t8\t\tnova-red.png\tNova Star\t1\t\tActive\t1",
			"12\t1\t5x8,8x10,\t501\tHand Knotted\tContemporary\tNova\tIndia\tWool\tTeal\t<b>Nova</b> in wool\t5\t8\t\tnova-teal.png\tNova Star\t0\t\tActive\t2",
			"13\t2\t6x9,\t602\tHand Knotted\tTraditional\tAgra\tIndia\tSilk\tGold\tAgra in silk\t6\t9\t\tagra-gold.png\tAgra Vine\t1\t\tActive\t3",
			"14\t3\t9x12,\t703\tHand Tufted\tContemporary\tLoft\tChina\tWool\tGrey\tLoft in wool\t9\t12\t\tloft-grey.png\tLoft Grid\t1\t\tActive\t4" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File catalogue;
	CatalogueServer server;
	int port;

	@Before
	public void serveCatalogue() throws Exception {
		catalogue = folder.newFolder("catalogue");
		// The images folder must exist before ImageIO.write, which does not create folders.
		new File(catalogue, "images").mkdir();
		Files.write(new File(catalogue, "rugs.tsv").toPath(), List.of(RUGS));
		for (String name : new String[] { "nova-red.png", "nova-teal.png", "agra-gold.png" }) {
			// Blank 8 by 8 PNGs are enough for a download to produce a file of non-zero length.
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png",
					new File(catalogue, "images/" + name));
		}
		server = new CatalogueServer(catalogue);
		// start returns the bound port, which the tests reuse to build image URLs.
		port = server.start();
		AppStart.useServer(port);
		// The inquiry list is held by the getInstance object, which stays alive from test to test
		// in this process, so it is emptied here.
		DataHolderClass.getInstance().getGetmodel().clear();
		// Removes images an earlier test may have saved, so each test starts without them.
		HriLauncherScreen._DeleteDirectory(new File(HriConstants.SDCARD_PATH, "HriRugs"));
	}

	@After
	public void stopServer() {
		// Stopped after every test so the next setup can start a fresh server.
		server.stop();
	}

	static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void setOffline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector report offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		// Robolectric records every broadcast sent; only the actions are kept for the assertions.
		for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
			actions.add(sent.getAction());
		}
		return actions;
	}

	/** The launcher after its first-run sync of the test's catalogue, the dialog closed. */
	static HriLauncherScreen launchSynced() throws Exception {
		HriLauncherScreen screen = AppStart.launch();
		// Polls until AppStart reports that the first-run sync has finished.
		AppStart.runUntil(AppStart::synced);
		return screen;
	}

	/** The launcher on a first run offline, the no-internet dialog closed. */
	static HriLauncherScreen launchOffline() {
		setOffline();
		HriLauncherScreen screen = AppStart.launch();
		// An offline first run shows a no-internet dialog, which is dismissed here.
		ShadowDialog.getLatestDialog().dismiss();
		return screen;
	}

	static void idle() {
		// Runs queued main-thread work such as fragment transactions and posted clicks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	/** Taps row position of the list with the given id inside view. */
	static void clickRow(View view, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) view.findViewById(listId);
		// The row view is built through the adapter instead of being taken from the list's
		// children, then the click is fired as a tap would fire it.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		idle();
	}

	/** The screen on top of the launcher's container. */
	static Fragment top(HriLauncherScreen screen) {
		// findFragmentById returns the fragment most recently added to that container, which is
		// the one on screen.
		return screen.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	static int stackSize(HriLauncherScreen screen) {
		return screen.getSupportFragmentManager().getBackStackEntryCount();
	}

	static ListView list(Fragment f, int id) {
		return (ListView) f.getView().findViewById(id);
	}

	/** The text of row position when the list hands the adapter row 0's view to reuse. */
	static String reusedRowText(ListView list, int position, int textId) {
		ListAdapter rows = list.getAdapter();
		// Passing row 0's view as the convertView checks that the adapter rewrites a recycled row
		// instead of keeping its old text.
		View reused = rows.getView(position, rows.getView(0, null, list), list);
		return ((TextView) reused.findViewById(textId)).getText().toString();
	}
}
