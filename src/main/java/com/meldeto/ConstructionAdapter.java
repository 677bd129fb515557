/*
 * List adapter that shows each string of the given array as the text of one inflated
 * construction_inflator row.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatec.R;

public class ConstructionAdapter extends BaseAdapter{

	public Activity context;
	public LayoutInflater inflater;
	public String[] title;

	public ConstructionAdapter(Activity context,String[] title) {
		super();
		this.context = context;
		this.title=title;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() {
		return title.length;
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, boxed as an Integer, and not the title string.
		return pos;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their inflated view, so only the text is reset for each position.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.construction_inflator, null);
		}
		TextView _btn=(TextView) convertView.findViewById(R.id.my_button);
		_btn.setText(title[position]);
		return convertView;
	}

}
