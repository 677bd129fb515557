/*
 * ArrayAdapter over a list of strings that inflates the layout passed in for each row and sets the
 * string as the text of its rug_type TextView. The text view is cached in a HolderClass tag so
 * recycled rows skip findViewById.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vellatec.R;

import java.util.ArrayList;

public class SetDataCommonAdapter extends ArrayAdapter<String>{

	Context context;
	int layoutResourceId;
	ArrayList<String> data = null;
	
	public SetDataCommonAdapter(Context context, int layoutResourceId,ArrayList<String> _data) {
		super(context, layoutResourceId, _data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = _data;	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		HolderClass holder = null;

		if (row == null) {
			// The context must be an Activity, because this cast fails for any other Context.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Inflating with the parent but without attaching lets the row get the parent's layout
			// params, and the list view adds the row itself.
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new HolderClass();
			// The layout given to the constructor must contain a TextView with id rug_type.
			holder.txtTitle = (TextView) row.findViewById(R.id.rug_type);
			row.setTag(holder);
		} else {
			holder = (HolderClass) row.getTag();
		}

		String _getRugname=data.get(position);
		holder.txtTitle.setText(_getRugname);
		return row;
	}

	static class HolderClass {
	
		TextView txtTitle;
	}

}
