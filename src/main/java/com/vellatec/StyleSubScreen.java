/*
 * Lists the sub-styles stored for the style chosen on the previous screen and records the one the
 * user taps. The style name is picked from DataHolderClass's selected index. The matching rows are
 * fetched through DatabaseConnector, sorted and shown with SetDataCommonAdapter. A tap stores the
 * row text through set_collName and asks HriLauncherScreen to load ImagesScreenFrag.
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

public class StyleSubScreen extends Fragment implements AdapterView.OnItemClickListener {


	private ListView sub_style_list;
	Context _ctx = MyContext.getInstance();
	DatabaseConnector _connector = new DatabaseConnector(_ctx);

	ArrayList<String> _data = new ArrayList<String>();
	private String _style;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup _view = (ViewGroup) inflater.inflate(
				R.layout.frag_sub_style, null);
		sub_style_list = (ListView) _view.findViewById(R.id.sub_style_list);
		sub_style_list.setOnItemClickListener(this);
		// A failure in the database call or the sort is printed, and the view is still returned,
		// with no adapter set if the failure came before setAdapter.
		try {
			// get_selectedIndex() values 0, 1 and 2 follow the order of StyleFragment.spinnerValues.
			// Any other value leaves _data as the initial empty list, so an empty list is shown.
			if (DataHolderClass.getInstance().get_selectedIndex() == 0) {
				_style = "Contemporary";
				_data.clear();
				_data = _connector._GetSubStyle(_style);

			} else if (DataHolderClass.getInstance().get_selectedIndex() == 1) {
				_style = "Transitional";
				_data.clear();
				_data = _connector._GetSubStyle(_style);

			} else if (DataHolderClass.getInstance().get_selectedIndex() == 2) {
				_style = "Traditional";
				_data.clear();
				_data = _connector._GetSubStyle(_style);

			}
			
			// Natural String order is case-sensitive, so any upper-case initial sorts before every
			// lower-case one, e.g. "Zen" before "arc".
			Collections.sort(_data);
			SetDataCommonAdapter _sadapter = new SetDataCommonAdapter(getActivity(),
					R.layout.common_data_inflator, _data);
			sub_style_list.setAdapter(_sadapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return _view;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The displayed text of the tapped row is what gets stored as the collection name,
			// before the next fragment is loaded.
			String _colName = parent.getItemAtPosition(position).toString();
			System.out.println("jajaja"+_colName);
			DataHolderClass.getInstance().set_collName(_colName);
			ImagesScreenFrag _img = new ImagesScreenFrag();
			((HriLauncherScreen) getActivity()).
					_LoadFragment(_img, 1, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
