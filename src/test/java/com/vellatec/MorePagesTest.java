package com.vellatec;

import android.widget.TextView;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MorePagesTest extends CatalogueTestBase {

	private static String pageText(HriLauncherScreen screen) {
		return ((TextView) top(screen).getView().findViewById(R.id.tv_information)).getText().toString();
	}

	@Test
	public void contactTabAndEveryMoreEntryOpenTheirOwnPage() throws Exception {
		HriLauncherScreen screen = launchOffline();

		click(screen.getWindow().getDecorView(), R.id.contact);
		assertTrue(top(screen) instanceof ContactUsScreenFragment);
		assertTrue(pageText(screen).contains("info@company.example"));
		screen.onBackPressed();
		idle();

		click(screen.getWindow().getDecorView(), R.id.more);
		assertEquals("Find a Dealer", reusedRowText(list(top(screen), R.id.more_list), 1, R.id.text));
		Class<?>[] pages = { AboutUsScreen.class, FindDealerScreen.class, PrivateLabelScreen.class,
				RugCareScreen.class, CustomMadeScreen.class };
		Set<String> texts = new HashSet<String>();
		for (int i = 0; i < pages.length; i++) {
			clickRow(top(screen).getView(), R.id.more_list, i);
			assertEquals(pages[i], top(screen).getClass());
			texts.add(pageText(screen));
			screen.onBackPressed();
			idle();
			assertTrue(top(screen) instanceof MoreScreenFragment);
		}
		assertEquals(pages.length, texts.size());
	}
}
