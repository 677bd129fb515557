/*
 * Lists the construction types and Style. A construction tap records its index in DataHolderClass
 * and then asks the hosting HriLauncherScreen to load SubConstructionFragment, while Style loads
 * StyleFragment. The host must be HriLauncherScreen, or the cast in onItemClick fails.
 */
package com.vellatec;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldeto.ConstructionAdapter;
import com.beldanix.DataHolderClass;

/**
 * The hri tab's screen: the construction types, in SubConstructionFragment's order, and Style.
 */
public class ContentScreenFragment extends Fragment implements AdapterView.OnItemClickListener {

	private ListView content_list;

	/**
	 * Positions 0 to 2 are the values SubConstructionFragment reads back through
	 * get_selectedIndex; the last entry opens StyleFragment.
	 */
	String[] spinnerValues = { "Hand Knotted", "Hand Tufted", "Machine Made", "Style" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout_ attributes on the root of content_screen_fragment
		// are not applied by any container.
		View _view = (ViewGroup) inflater.inflate(R.layout.content_screen_fragment, null);
		content_list = (ListView) _view.findViewById(R.id.content_list);
		content_list.setAdapter(new ConstructionAdapter(getActivity(), spinnerValues));
		content_list.setOnItemClickListener(this);
		return _view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows 0 to 2 are construction types and row 3 is Style, so every other position falls
		// through to StyleFragment.
		if (position < 3) {
			// Stored before the new fragment is even created, so the index is already in place
			// whenever SubConstructionFragment reads it.
			DataHolderClass.getInstance().set_selectedIndex(position);
			((HriLauncherScreen) getActivity())._LoadFragment(new SubConstructionFragment(), 1, false);
		} else {
			((HriLauncherScreen) getActivity())._LoadFragment(new StyleFragment(), 1, false);
		}
	}

}
