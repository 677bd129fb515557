package com.vellatec;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.beldanix.DataHolderClass;
import com.beldanix.HriConstants;
import com.dorvivik.DatabaseConnector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends CatalogueTestBase {

	static final String IMAGES = "http://api.catalog.example/HRIContent/2/images/";

	@Test
	public void firstRunOnlineSyncsTheCatalogue() throws Exception {
		HriLauncherScreen screen = launchSynced();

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
		List<String> actions = new ArrayList<String>();
		for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
			actions.add(sent.getAction());
		}
		assertTrue(actions.contains("com.bg.services.hri"));

		Dialog updating = ShadowDialog.getLatestDialog();
		assertTrue(updating.isShowing());
		assertEquals(app().getString(R.string.updating),
				((TextView) updating.findViewById(R.id.message)).getText().toString());
		updating.findViewById(R.id.cancel).performClick();
		assertFalse(updating.isShowing());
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
		setOnline(false);
		AppStart.launch();

		Dialog noInternet = ShadowDialog.getLatestDialog();
		assertTrue(noInternet.isShowing());
		assertEquals(app().getString(R.string.no_internet),
				((TextView) noInternet.findViewById(R.id.message)).getText().toString());
		noInternet.findViewById(R.id.cancel).performClick();
		assertFalse(noInternet.isShowing());
		assertFalse(AppStart.synced());
	}

	@Test
	public void tabsAddTheirScreensOnce() throws Exception {
		setOnline(false);
		HriLauncherScreen screen = AppStart.launch();
		ShadowDialog.getLatestDialog().dismiss();

		click(screen.getWindow().getDecorView(), R.id.hri);
		assertTrue(top(screen) instanceof ContentScreenFragment);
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
