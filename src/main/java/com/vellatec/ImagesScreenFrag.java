/*
 * Shows a grid of rug items for the collection name held in DataHolderClass. onCreateView shows
 * that name and loads the matching rows from DatabaseConnector on the main thread. CollectionData
 * then builds the adapter in onPostExecute. A tap leaves the selected item's details in
 * DataHolderClass and asks the host HriLauncherScreen to add ImageDescriptionFragment.
 */
package com.vellatec;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldeto.DataAdapter;
import com.ixsaro.MyContext;
import com.beldanix.DataHolderClass;
import com.datamodel.RugsDataModel;
import com.dorvivik.DatabaseConnector;

import java.util.ArrayList;

public class ImagesScreenFrag extends Fragment  implements AdapterView.OnItemClickListener{
	
		Context ctx;
		GridView _grid;
		SimpleCursorAdapter mAdapter;
		ArrayList<RugsDataModel> _getItems = new ArrayList<RugsDataModel>();
		
		/**
		 * The connector uses the MyContext singleton, not the attached activity.
		 */
		Context _ctx = MyContext.getInstance();
		
		DatabaseConnector _connector = new DatabaseConnector(_ctx);
		
		private String _getcolName;
		
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// onAttach runs before onCreateView, so ctx is set when it is used as the inflate
			// root.
			ctx=activity;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			// Because a root is given, inflate attaches the layout to this new LinearLayout and
			// returns it, and that LinearLayout becomes the fragment's view.
			View _view = (ViewGroup) inflater.inflate(R.layout.grag_images, new LinearLayout(ctx));
			_grid = (GridView)_view.findViewById(R.id.images_grid);
			
			_grid.setOnItemClickListener(this);
			
	try {
			
			_getcolName = DataHolderClass.getInstance().get_collName();
			
			TextView _setCollName = (TextView)_view.findViewById(R.id.set_catagory_name);
			
			_setCollName.setText(_getcolName);
			
			// The database query runs here on the main thread; the task below only defers the
			// adapter setup.
			_getItems = _connector._getCollections(_getcolName);
		
			new CollectionData().execute();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
						
			return _view;
		}
		
		
		
		/**
		 * doInBackground does nothing, so the only effect is that the adapter is set later, in
		 * onPostExecute on the main thread.
		 */
		private class CollectionData extends AsyncTask<String, String, String>{

			@Override
			protected String doInBackground(String... params) {
				
				return null;
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
			try {
				DataAdapter _adapter = new DataAdapter(getActivity(), _getItems);
				
				_grid.setAdapter(_adapter);
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
				
			}
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
				DataHolderClass.getInstance().set_selectedIndex(position);
				
				// The position indexes _getItems directly; this works because the adapter is built
				// from the same list.
				RugsDataModel _model = _getItems.get(position);
				
				// For example, rugno "R12" and color "Blue" give "R12-Blue".
				String s =  _model.getRugno()+"-"+_model.getColor();
				
				DataHolderClass.getInstance().set_rugType(s);
				
				DataHolderClass.getInstance().set_list(_getItems);
				DataHolderClass.getInstance().set_colorways(_model.getDesign());
				
				DataHolderClass.getInstance().set_colorId(_model.getId());
				DataHolderClass.getInstance().set_colorStatus(_model.getStatus());
				
				// The host must be HriLauncherScreen, or the cast in the next statement throws.
				ImageDescriptionFragment _imgdes = new ImageDescriptionFragment();
				
				
				((HriLauncherScreen)getActivity())._LoadFragment(_imgdes, 1, false);
			
		}
		
		@Override
		public void onDestroy() {
			// Drops the grid reference when the fragment is destroyed.
			_grid = null;
			System.gc();
			super.onDestroy();
		}
}
