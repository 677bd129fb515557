package com.vellatec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchInquiryTest extends CatalogueTestBase {

	private ActivityController<HriLauncherScreen> controller;
	private HriLauncherScreen screen;

	private void openSearch() throws Exception {
		controller = Robolectric.buildActivity(HriLauncherScreen.class).setup();
		screen = controller.get();
		AppStart.runUntil(AppStart::synced);
		click(screen.getWindow().getDecorView(), R.id.search);
	}

	private View searchView() {
		return screen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
	}

	private String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id._seterrormsg)).getText().toString();
	}

	/** Starts the activity the screen last started, and returns it once it is up. */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Taps the picker's row with the given text; the launcher then comes back to the front. */
	private void pick(Activity picker, String text) {
		ListView rows = (ListView) picker.findViewById(R.id.size_list);
		int position = -1;
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (rows.getAdapter().getItem(i).equals(text)) {
				position = i;
			}
		}
		clickRow(picker.getWindow().getDecorView(), R.id.size_list, position);
		assertTrue(picker.isFinishing());
		controller.pause().resume();
	}

	private GridView results() {
		return (GridView) top(screen).getView().findViewById(R.id.images_grid);
	}

	@Test
	public void searchByDesignFindsRugsAndOpensTheirDetails() throws Exception {
		openSearch();
		((EditText) searchView().findViewById(R.id.search_by_design)).setText("Star");
		click(searchView(), R.id.hit_by_design);

		assertTrue(top(screen) instanceof SetSearchedDataFragment);
		assertEquals(2, results().getAdapter().getCount());
		// No rug image is on the card, so the placeholder shows, in its cell's shape.
		ImageView placeholder = (ImageView) results().getChildAt(0).findViewById(R.id.set_rug_image);
		assertEquals(placeholder.getWidth(), placeholder.getHeight());
		clickRow(top(screen).getView(), R.id.images_grid, 1);
		assertTrue(top(screen) instanceof SearchDatashow);
		assertEquals("501-Teal", ((TextView) top(screen).getView().findViewById(R.id.current_rug_name)).getText().toString());
		ViewPager pager = (ViewPager) top(screen).getView().findViewById(R.id._datapager);
		placeholder = (ImageView) pager.getChildAt(0).findViewById(R.id.set_rug_image);
		// Drawing the page keeps the placeholder at its laid-out height.
		int height = placeholder.getLayoutParams().height;
		placeholder.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
		assertEquals(height, placeholder.getLayoutParams().height);
	}

	@Test
	public void emptyFieldAndNoMatchEachGiveTheirMessage() throws Exception {
		openSearch();
		click(searchView(), R.id.hit_by_design);
		assertEquals("Please Enter Search Keywords!", toast());

		((EditText) searchView().findViewById(R.id.search_by_design)).setText("Paisley");
		click(searchView(), R.id.hit_by_design);
		assertEquals("No Items Found!", toast());
		assertTrue(top(screen) instanceof SearchScreenFragment);
	}

	@Test
	public void sizeAndColourPickersFillTheirFieldsForTheSearch() throws Exception {
		openSearch();
		click(searchView(), R.id.search_by_size);
		pick(follow(screen, SizeScreen.class), "6x9");
		assertEquals("6x9", ((EditText) searchView().findViewById(R.id.search_by_size)).getText().toString());
		click(searchView(), R.id.hit_by_size);
		assertEquals(1, results().getAdapter().getCount());
		screen.onBackPressed();
		idle();

		click(searchView(), R.id.search_by_color);
		ColorsScreen colours = follow(screen, ColorsScreen.class);
		assertEquals(4, ((ListView) colours.findViewById(R.id.size_list)).getAdapter().getCount());
		pick(colours, "Grey");
		assertEquals("Grey", ((EditText) searchView().findViewById(R.id.search_by_color)).getText().toString());
		click(searchView(), R.id.hit_by_color);
		assertEquals("703", ((com.datamodel.SearchModel) results().getAdapter().getItem(0)).getRugno());
	}

	/** Searches the design, opens the first result and adds it to the inquiry in size. */
	private void addToInquiry(String design, String size) {
		((EditText) searchView().findViewById(R.id.search_by_design)).setText(design);
		click(searchView(), R.id.hit_by_design);
		clickRow(top(screen).getView(), R.id.images_grid, 0);
		ViewPager pager = (ViewPager) top(screen).getView().findViewById(R.id._datapager);
		View page = (View) pager.getAdapter().instantiateItem(pager, 0);
		page.findViewById(R.id.send_enquiry).performClick();
		pick(follow(screen, EnquirySizeList.class), size);
	}

	@Test
	public void addingARugInASizeShowsOnTheBadgeAndTheInquiryList() throws Exception {
		openSearch();
		addToInquiry("Vine", "6x9");

		assertEquals("1", ((TextView) screen.findViewById(R.id.textview)).getText().toString());
		click(screen.getWindow().getDecorView(), R.id.inquiry_list);
		ListView lines = list(top(screen), R.id.enquiry_list);
		assertEquals(1, lines.getAdapter().getCount());
		assertEquals("Agra, 602, Gold, 6x9", lines.getAdapter().getItem(0));
	}

	@Test
	public void sendingTheInquiryChecksTheFormAndOpensTheMailChooser() throws Exception {
		openSearch();
		addToInquiry("Star", "8x10");
		click(screen.getWindow().getDecorView(), R.id.inquiry_list);
		click(top(screen).getView(), R.id.send);
		SendInquiryScreen form = follow(screen, SendInquiryScreen.class);

		((EditText) form.findViewById(R.id.email)).setText("buyer@example.com");
		form.findViewById(R.id.submit).performClick();
		assertEquals("Please enter your name!", toast());
		((EditText) form.findViewById(R.id.user_name)).setText("Ada");
		((EditText) form.findViewById(R.id.email)).setText("buyer@");
		form.findViewById(R.id.submit).performClick();
		assertEquals("Please enter valid email!", toast());
		assertNull(shadowOf(form).getNextStartedActivity());

		((EditText) form.findViewById(R.id.email)).setText("buyer@example.com");
		// With nothing to take the e-mail, starting it throws and the user is told.
		shadowOf(app()).checkActivities(true);
		form.findViewById(R.id.submit).performClick();
		assertEquals("The inquiry could not be sent!", toast());
		shadowOf(app()).checkActivities(false);
		form.findViewById(R.id.submit).performClick();
		Intent chooser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Nova, 501, Red, 8x10\n"));
		assertTrue(text, text.contains("Name : Ada") && text.contains("Email : buyer@example.com"));
		ArrayList<Uri> attachments = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(1, attachments.size());
		assertTrue(attachments.get(0).getPath().endsWith("/HriRugs/nova-red.png"));
	}
}
