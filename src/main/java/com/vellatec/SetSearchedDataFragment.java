/*
 * Shows the search results held in SearchScreenFragment._search as a grid of images with rug
 * numbers and opens a detail fragment when one is tapped. onAttach creates the AQuery helper that
 * ImageAdapter.getView uses to load pictures, so it has to run before any row is drawn.
 * onCreateView starts LoadImages, whose onPostExecute sets the adapter on the UI thread. A tap
 * copies fields of the tapped result into the DataHolderClass singleton and asks HriLauncherScreen
 * to load SearchDatashow.
 */
package com.vellatec;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixsaro.MyContext;
import com.beldanix.DataHolderClass;
import com.datamodel.SearchModel;

import java.io.File;
import java.util.ArrayList;

public class SetSearchedDataFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private GridView images_grid;
	AQuery aquery;
	Context _ctx = MyContext.getInstance();

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.aquery = new AQuery(activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing a new LinearLayout as root makes inflate attach the layout to it and return that
		// wrapper, which is why the result can be cast to ViewGroup.
		ViewGroup _view = (ViewGroup) inflater.inflate(
				R.layout.searched_data_frag, new LinearLayout(_ctx));
		images_grid = (GridView) _view.findViewById(R.id.images_grid);
		images_grid.setOnItemClickListener(this);
		try {

			new LoadImages().execute();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return _view;
	}

	static class ViewHolder {
		ImageView imageview;
		TextView _text;
	}

	/**
	 * doInBackground does no work, so the task only defers setting the adapter to onPostExecute on
	 * the UI thread.
	 */
	private class LoadImages extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// The adapter holds the same list object that onItemClick indexes, so grid
				// positions and list positions match.
				ImageAdapter _adapter = new ImageAdapter(getActivity(),
						SearchScreenFragment._search);
				images_grid.setAdapter(_adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public class ImageAdapter extends BaseAdapter {

		String sdPath = Environment.getExternalStorageDirectory().toString();
		LayoutInflater mInflater;
		Context _ctx;
		ArrayList<SearchModel> _itemList;

		public ImageAdapter(Context ctx, ArrayList<SearchModel> itemList) {
			this._ctx = ctx;
			this._itemList = itemList;
			mInflater = (LayoutInflater) _ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return this._itemList.size();
		}

		public Object getItem(int position) {
			return this._itemList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row is inflated and its two child views are cached in its tag; a recycled row
		 * reuses the cached views. Text and image are set again for every position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.image_inflator,
						new LinearLayout(_ctx));
				holder.imageview = (ImageView) convertView
						.findViewById(R.id.set_rug_image);
				holder._text = (TextView) convertView
						.findViewById(R.id.set_rugno_name);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			SearchModel _obj = this._itemList.get(position);
			String s = _obj.getImg().toString();
			holder._text.setText(_obj.getRugno());

			// The image name is looked up under the HriRugs folder on external storage; if the
			// file is there it is loaded, otherwise a bundled drawable is shown.
			String _path = sdPath + "/" + "HriRugs" + "/" + s;

			File image = new File(_path);
			if (image.exists()) {

				try {
					// Tablets get 190 and other devices 130 as the target width passed to AQuery
					// for the loaded file.
					boolean dev = isTablet(_ctx);
					if (dev) {
						aquery.id(holder.imageview).image(image, 190);
					} else {
						aquery.id(holder.imageview).image(image, 130);
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The finally block calls System.gc after every row, whether loading succeeded
					// or threw.
					System.gc();
				}
			} else {
				try {

					Bitmap myBitmap = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.c)).getBitmap();
					aquery.id(holder.imageview).image(myBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					System.gc();
				}

			}

			return convertView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> _adapter, View _view, int position,
			long id) {
		// The position is stored first, then fields of the same result; e.g. rug number "12" and
		// color "Blue" give the rug type "12-Blue".
		DataHolderClass.getInstance().set_selectedIndex(position);

		SearchModel _model = SearchScreenFragment._search.get(position);
		String s = _model.getRugno() + "-" + _model.getColor();
		String _design = _model.getDesign();
		DataHolderClass.getInstance().set_rugType(s);
		DataHolderClass.getInstance().set_colorways(_design);
		DataHolderClass.getInstance().set_colorId(_model.getId());
		DataHolderClass.getInstance().set_colorStatus(_model.getStatus());
		SearchDatashow _searched = new SearchDatashow();
		((HriLauncherScreen) getActivity()).
				_LoadFragment(_searched, 3, false);
	}

	/**
	 * Returns true when the configuration's screen-size bits equal SCREENLAYOUT_SIZE_LARGE or the
	 * value 4; every other size bucket returns false.
	 */
	private boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

}
