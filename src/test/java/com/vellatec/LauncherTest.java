package com.vellatec;

import android.app.Dialog;
import android.widget.TextView;

import com.beldanix.DataHolderClass;
import com.beldanix.HriConstants;
import com.dorvivik.DatabaseConnector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stub.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends CatalogueTestBase {

	static final String IMAGES = "http://api.catalog.example/HRIContent/2/images/";

	@Test
	public void firstRunOnlineSyncsTheCatalogue() throws Exception {
		launchSynced();

		DatabaseConnector db = new DatabaseConnector(app());
		assertEquals(4, db.dataSearch("", "id").size());
		assertEquals("Agra Vine", db.dataSearch("13", "id").get(0).getDesign());
		assertEquals("5x8,8x10,", db.dataSearch("11", "id").get(0).getSize());
		assertEquals(Arrays.asList("Red", "Teal", "Gold", "Grey"), db._GetColorName());
		assertEquals("1", app().getSharedPreferences("mypref", 0).getString("KEYS", ""));
		String updateUrl = app().getSharedPreferences("Hri_Update_Prefrences", 0).getString("UPDATE_URL", "");
		assertTrue(updateUrl, updateUrl.startsWith("http://api.catalog.example/API/API_rows_hri.php?version="));
		assertEquals(Arrays.asList(IMAGES + "agra-gold.png", IMAGES + "nova-red.png", IMAGES + "nova-teal.png"),
				DataHolderClass.getInstance().getiList());
		assertTrue(broadcasts().contains("com.bg.services.hri"));

		assertDialogClosesOnCancel(R.string.updating);
	}

	/** The open dialog shows the message, and its cancel button closes it. */
	private static void assertDialogClosesOnCancel(int message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app().getString(message), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aFailedFirstSyncIsNotMarkedDoneAndTheNextStartSyncsAgain() throws Exception {
		// A rug line without a colour: its row comes through, the colours answer fails.
		Files.write(new File(catalogue, "rugs.tsv").toPath(), List.of(RUGS[0], RUGS[1], "15\t1"));
		AppStart.launch();
		AppStart.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		assertDialogClosesOnCancel(R.string.no_internet);
		assertFalse(AppStart.synced());

		Files.write(new File(catalogue, "rugs.tsv").toPath(), List.of(RUGS));
		launchSynced();
		assertEquals(4, new DatabaseConnector(app()).dataSearch("", "id").size());
	}

	@Test
	public void imagesAlreadyOnTheCardAreNotHandedOn() throws Exception {
		File rugs = new File(HriConstants.SDCARD_PATH, "HriRugs");
		rugs.mkdirs();
		new File(rugs, "nova-red.png").createNewFile();

		launchSynced();

		assertEquals(Arrays.asList(IMAGES + "agra-gold.png", IMAGES + "nova-teal.png"),
				DataHolderClass.getInstance().getiList());
	}

	@Test
	public void firstRunOfflineShowsTheNoInternetDialog() throws Exception {
		setOffline();
		AppStart.launch();

		assertDialogClosesOnCancel(R.string.no_internet);
		assertFalse(AppStart.synced());
	}

	@Test
	public void tabsAddTheirScreensOnce() throws Exception {
		HriLauncherScreen screen = launchOffline();

		click(screen.getWindow().getDecorView(), R.id.hri);
		assertTrue(top(screen) instanceof ContentScreenFragment);
		assertEquals("Hand Tufted", reusedRowText(list(top(screen), R.id.content_list), 1, R.id.my_button));
		click(screen.getWindow().getDecorView(), R.id.hri);
		assertEquals(0, stackSize(screen));

		Class<?>[] screens = { SearchScreenFragment.class, EnquiryScreenFragment.class,
				ContactUsScreenFragment.class, MoreScreenFragment.class };
		int[] tabs = { R.id.search, R.id.inquiry_list, R.id.contact, R.id.more };
		for (int i = 0; i < tabs.length; i++) {
			click(screen.getWindow().getDecorView(), tabs[i]);
			assertEquals(screens[i], top(screen).getClass());
			assertEquals(i + 1, stackSize(screen));
			click(screen.getWindow().getDecorView(), tabs[i]);
			assertEquals(i + 1, stackSize(screen));
		}

		screen.onBackPressed();
		idle();
		assertEquals(ContactUsScreenFragment.class, top(screen).getClass());
	}
}
