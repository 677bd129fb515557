package com.vellatec;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldanix.DataHolderClass;

/**
 * Lists the three style names. A tap stores the row index through set_selectedIndex and opens
 * StyleSubScreen.
 */
public class StyleFragment extends Fragment implements AdapterView.OnItemClickListener {

	private ListView style_list;

	/**
	 * The array order defines the index passed to set_selectedIndex. StyleSubScreen maps 0, 1 and 2
	 * back to these same names, so keep both in step.
	 */
	String[] spinnerValues = { "Contemporary", "Transitional", "Traditional" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup _view = (ViewGroup) inflater.inflate(R.layout.frag_style,
				null);
		style_list = (ListView) _view.findViewById(R.id.style_list);
		style_list.setAdapter(new MyAdapter(getActivity(), spinnerValues));
		style_list.setOnItemClickListener(this);
		return _view;
	}

	public class MyAdapter extends BaseAdapter {
		public Activity context;
		public LayoutInflater inflater;
		public String[] title;

		public MyAdapter(Activity context, String[] title) {
			this.context = context;
			this.title = title;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return title.length;
		}

		public Object getItem(int pos) {
			return pos;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A row view is inflated once and then reused; its text is set for every position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.content_inflator, null);
			}
			TextView _btn = (TextView) convertView.findViewById(R.id.text);
			_btn.setText(title[position]);
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The cases differ only in the value passed to set_selectedIndex, and that value always equals
		// the tapped position.
		switch (position) {
		case 0:
			DataHolderClass.getInstance().set_selectedIndex(0);
			StyleSubScreen _csc = new StyleSubScreen();
			((HriLauncherScreen) getActivity()).
					_LoadFragment(_csc, 1, false);
			break;
		case 1:
			DataHolderClass.getInstance().set_selectedIndex(1);
			StyleSubScreen _csc1 = new StyleSubScreen();
			((HriLauncherScreen) getActivity()).
					_LoadFragment(_csc1, 1, false);
			break;
		case 2:
			DataHolderClass.getInstance().set_selectedIndex(2);
			StyleSubScreen _csc2 = new StyleSubScreen();
			((HriLauncherScreen) getActivity()).
					_LoadFragment(_csc2, 1, false);
			break;

		default:
			break;
		}

	}

}
