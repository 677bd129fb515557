/*
 * Lists the construction entries stored for the construction type chosen earlier, then hands the
 * tapped one on. The type name comes from DataHolderClass's selected index, and
 * DatabaseConnector._GetConstructioName fetches the matching names. The names are sorted and bound
 * through SetDataCommonAdapter. A tap writes the row text to DataHolderClass.set_collName and
 * loads ImagesScreenFrag through HriLauncherScreen, the same flow StyleSubScreen uses for styles.
 */
package com.vellatec;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldeto.SetDataCommonAdapter;
import com.ixsaro.MyContext;
import com.beldanix.DataHolderClass;
import com.dorvivik.DatabaseConnector;

import java.util.ArrayList;
import java.util.Collections;

public class SubConstructionFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private ListView sub_construction_list;
	Context _ctx = MyContext.getInstance();
	DatabaseConnector _connector = new DatabaseConnector(_ctx);

	ArrayList<String> _data = new ArrayList<String>();
	private String _construction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup _view = (ViewGroup) inflater.inflate(
				R.layout.frag_sub_construction, null);
		sub_construction_list = (ListView) _view
				.findViewById(R.id.sub_construction_list);
		sub_construction_list.setOnItemClickListener(this);
		// Any exception from the lookup or sort is printed and the inflated view is returned
		// anyway, with no adapter set if the failure came first.
		try {
			// get_selectedIndex() values 0, 1 and 2 select Hand Knotted, Hand Tufted and Machine Made.
			// Any other value leaves _data as the initial empty list, so an empty list is shown.
			if (DataHolderClass.getInstance().get_selectedIndex() == 0) {
				_construction = "Hand Knotted";
				_data.clear();
				_data = _connector._GetConstructioName(_construction);

			} else if (DataHolderClass.getInstance().get_selectedIndex() == 1) {
				_construction = "Hand Tufted";
				_data.clear();
				_data = _connector._GetConstructioName(_construction);

			} else if (DataHolderClass.getInstance().get_selectedIndex() == 2) {
				_construction = "Machine Made";
				_data.clear();
				_data = _connector._GetConstructioName(_construction);

			}

			
			// Collections.sort orders the fetched names in place by case-sensitive String order
			// before they are bound, so the list is alphabetical whatever order the query
			// returned.
			Collections.sort(_data);
			SetDataCommonAdapter _sadapter = new SetDataCommonAdapter(getActivity(),
					R.layout.common_data_inflator, _data);
			sub_construction_list.setAdapter(_sadapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return _view;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The row's item is turned into text with toString and saved as the collection name,
			// the same field StyleSubScreen writes.
			String _colName = parent.getItemAtPosition(position).toString();
			DataHolderClass.getInstance().set_collName(_colName);
			ImagesScreenFrag _img = new ImagesScreenFrag();
			((HriLauncherScreen) getActivity()).
					_LoadFragment(_img, 1, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
