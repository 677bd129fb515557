/*
 * Shows a picker list whose rows come from _GetItems and whose tap writes the choice into the
 * shared DataHolderClass before closing with a slide-out animation. Rows, tap and close are
 * overridable hooks, so EnquirySizeList reuses this layout and flow for sizes instead of colours.
 */
package com.vellatec;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.meldeto.SetDataCommonAdapter;
import com.beldanix.DataHolderClass;
import com.dorvivik.DatabaseConnector;

import java.util.ArrayList;

/**
 * Full-screen list of the catalogue's colours. Picking one stores it in DataHolderClass and closes
 * the screen, as SizeScreen does for sizes.
 */
public class ColorsScreen extends Activity implements AdapterView.OnItemClickListener {
	private ListView size_list;
	private Button cancel;

	/**
	 * Created along with the activity; it is first queried in onCreate through _GetItems.
	 */
	DatabaseConnector _connector = new DatabaseConnector(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both window settings come before setContentView, which requestWindowFeature requires.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		// Reuses the size picker's layout, which is why the list's id is size_list.
		setContentView(R.layout.size_screen);
		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_Close();
			}
		});
		size_list = (ListView) findViewById(R.id.size_list);
		size_list.setOnItemClickListener(this);
		// _GetItems runs only once here, so the rows do not refresh while the screen stays open.
		size_list.setAdapter(new SetDataCommonAdapter(this,
				R.layout.common_data_inflator, _GetItems()));
	}

	/**
	 * The rows of the list.
	 */
	protected ArrayList<String> _GetItems() {
		return _connector._GetColorName();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DataHolderClass.getInstance().setColor_name(parent.getItemAtPosition(position).toString());
		_Close();
	}

	protected void _Close() {
		finish();
		// Runs after finish so this exit animation replaces the default closing transition.
		overridePendingTransition(0, R.anim.exit_bottom_to_toi);
	}
}
