/*
 * Walks the catalogue's browse paths through the launcher's fragments: construction type to
 * collection to rug details, Style to a style's collection grid, and the colourway strip and zoom
 * on a details page. Each step taps a row or view, idles the main looper through CatalogueTestBase
 * helpers, then inspects whichever fragment is on top of the container.
 */
package com.vellatec;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends CatalogueTestBase {

	/** hri tab, then the content list's row at position. */
	private static HriLauncherScreen openContent(int position) throws Exception {
		HriLauncherScreen screen = launchSynced();
		// The first-run sync leaves a dialog open; it is dismissed before the hri tab is tapped.
		ShadowDialog.getLatestDialog().dismiss();
		click(screen.getWindow().getDecorView(), R.id.hri);
		// Position indexes ContentScreenFragment's rows: 0 to 2 are construction types and 3 is
		// Style.
		clickRow(top(screen).getView(), R.id.content_list, position);
		return screen;
	}

	/** The details of the collection's rug at position, opened from the grid. */
	private static Fragment openRug(HriLauncherScreen screen, int position) {
		clickRow(top(screen).getView(), R.id.images_grid, position);
		return top(screen);
	}

	@Test
	public void constructionTypeCollectionAndRugOpenTheRugsDetails() throws Exception {
		HriLauncherScreen screen = openContent(0);
		assertTrue(top(screen) instanceof SubConstructionFragment);
		// Agra is row 0, so row 1 tapped next is Nova, the other Hand Knotted collection.
		assertEquals("Agra", list(top(screen), R.id.sub_construction_list).getAdapter().getItem(0));
		clickRow(top(screen).getView(), R.id.sub_construction_list, 1);
		assertEquals("Nova", ((TextView) top(screen).getView().findViewById(R.id.set_catagory_name)).getText().toString());

		// Row 1 of Nova's grid is the Teal rug, id 12 in the test catalogue.
		Fragment details = openRug(screen, 1);

		assertTrue(details instanceof ImageDescriptionFragment);
		assertEquals("501-Teal", ((TextView) details.getView().findViewById(R.id.current_rug_name)).getText().toString());
		ViewPager pager = (ViewPager) details.getView().findViewById(R.id._datapager);
		// The pager holds both Nova colourways and opens on the one tapped, at index 1.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		View page = (View) pager.getAdapter().instantiateItem(pager, 1);
		assertEquals("Nova", ((TextView) page.findViewById(R.id.names)).getText().toString());
		// The size text keeps the catalogue's trailing comma.
		assertEquals("5x8,8x10,", ((TextView) page.findViewById(R.id.name3)).getText().toString());
	}

	@Test
	public void styleLeadsToTheGridOfAStylesCollection() throws Exception {
		// Row 3 of the content list is Style.
		HriLauncherScreen screen = openContent(3);
		assertTrue(top(screen) instanceof StyleFragment);
		clickRow(top(screen).getView(), R.id.style_list, 0);
		assertTrue(top(screen) instanceof StyleSubScreen);
		assertEquals("Loft", list(top(screen), R.id.sub_style_list).getAdapter().getItem(0));

		clickRow(top(screen).getView(), R.id.sub_style_list, 0);

		assertTrue(top(screen) instanceof ImagesScreenFrag);
		GridView grid = (GridView) top(screen).getView().findViewById(R.id.images_grid);
		// Loft is the only rug in that collection, so the grid has one cell.
		assertEquals(1, grid.getAdapter().getCount());
		ImageView placeholder = (ImageView) grid.getChildAt(0).findViewById(R.id.set_rug_image);
		// loft-grey.png is never written to the catalogue folder, so the cell shows a placeholder,
		// which must still be square.
		assertEquals(placeholder.getWidth(), placeholder.getHeight());
		assertEquals("703", ((com.datamodel.RugsDataModel) grid.getAdapter().getItem(0)).getRugno());
	}

	@Test
	public void colourwayStripMovesThePagerAndZoomShowsTheDesign() throws Exception {
		HriLauncherScreen screen = openContent(0);
		clickRow(top(screen).getView(), R.id.sub_construction_list, 1);
		// Row 0 is Nova Red, so the strip offers one other colourway, Teal.
		Fragment details = openRug(screen, 0);
		ViewPager pager = (ViewPager) details.getView().findViewById(R.id._datapager);
		ViewPager strip = (ViewPager) details.getView().findViewById(R.id.view_pager);
		assertEquals(View.VISIBLE, details.getView().findViewById(R.id.similar_colors).getVisibility());
		assertEquals(1, strip.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());

		View thumb = (View) strip.getAdapter().instantiateItem(strip, 0);
		// Tapping the only thumbnail moves the main pager to Teal at index 1.
		thumb.findViewById(R.id.set_image).performClick();
		assertEquals(1, pager.getCurrentItem());

		View page = (View) pager.getAdapter().instantiateItem(pager, 1);
		page.findViewById(R.id.set_rug_image).performClick();
		// Robolectric records the started activity instead of launching it, so ZoomScreen is built
		// from that intent here.
		Intent zoom = shadowOf(screen).getNextStartedActivity();
		assertEquals(ZoomScreen.class.getName(), zoom.getComponent().getClassName());
		ZoomScreen zoomScreen = Robolectric.buildActivity(ZoomScreen.class, zoom).setup().get();
		// The zoom title is the design name, Nova Star, not the collection name.
		assertEquals("Nova Star", ((TextView) zoomScreen.findViewById(R.id.name)).getText().toString());
	}
}
