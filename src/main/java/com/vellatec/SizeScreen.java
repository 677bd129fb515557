/*
 * Presents a full-screen list of the distinct sizes found in the database and saves the one the
 * user taps. onCreate asks DatabaseConnector for every size string, splits each into single sizes,
 * then removes duplicates and sorts them before handing them to ContentAdapter. Tapping a row
 * stores its text through DataHolderClass.set_size and closes the screen; Cancel closes it without
 * storing anything. Both exits use the same exit animation.
 */
package com.vellatec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldanix.DataHolderClass;
import com.dorvivik.DatabaseConnector;

import java.util.ArrayList;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class SizeScreen extends Activity implements AdapterView.OnItemClickListener {
	private ListView size_list;
	private Button cancel;

	ArrayList<String> _getsize = new ArrayList<String>();
	ArrayList<String> _setsize = new ArrayList<String>();

	Context _ctx = this;
	DatabaseConnector _connector = new DatabaseConnector(_ctx);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The window flags and requestWindowFeature come before setContentView, since a window
		// feature can only be requested before content is set.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.size_screen);
		try {

			_getsize.clear();
			// Each returned string holds comma-separated sizes; the pieces from all strings
			// accumulate in _setsize, duplicates included.
			_getsize = _connector._GetAllSizes();
			for (int i = 0; i < _getsize.size(); i++) {
				String _data = _getsize.get(i);
				// An empty or missing value has no sizes; it is skipped.
				if (_data == null || _data.length() == 0) {
					continue;
				}
				// Drops the last character, then splits on commas, e.g. "5x8,8x10," gives "5x8"
				// and "8x10".
				_data = _data.substring(0, _data.length() - 1);
				StringTokenizer st2 = new StringTokenizer(_data, ",");
				while (st2.hasMoreElements()) {
					String _s = (String) st2.nextElement();
					_setsize.add(_s);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SizeScreen.this.finish();
				// After finish, no enter animation (0) is used and exit_bottom_to_toi plays as
				// this screen leaves.
				SizeScreen.this.overridePendingTransition(0,
						R.anim.exit_bottom_to_toi);
			}
		});
		size_list = (ListView) findViewById(R.id.size_list);
		size_list.setOnItemClickListener(this);
		try {
			// TreeSet drops repeats and orders by String comparison, not by number: "5x8", "10x14"
			// and "5x8" become "10x14", "5x8".
			Set<String> _tset = new TreeSet<String>(_setsize);
			ArrayList<String> _list = new ArrayList<String>(_tset);
			size_list.setAdapter(new ContentAdapter(getApplicationContext(),
					_list));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public class ContentAdapter extends BaseAdapter {
		public Context context;
		public LayoutInflater inflater;
		public ArrayList<String> _data;

		public ContentAdapter(Context context, ArrayList<String> data) {
			this.context = context;
			_data = data;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return _data.size();
		}

		public Object getItem(int pos) {
			return _data.get(pos);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.content_inflator, null);
			}
			// Recycled rows must be rebound to the current position
			TextView _btn = (TextView) convertView.findViewById(R.id.text);
			// Every row's text gets the same blue, rgb 0, 153, 255, each time it is bound.
			_btn.setTextColor(Color.rgb(0x00, 0x99, 0xff));
			_btn.setText(_data.get(position));
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition returns the adapter's string for that row, so the stored size is
		// exactly the displayed text.
		String s = parent.getItemAtPosition(position).toString();
		DataHolderClass.getInstance().set_size(s);

		finish();
		overridePendingTransition(0, R.anim.exit_bottom_to_toi);

	}
}
