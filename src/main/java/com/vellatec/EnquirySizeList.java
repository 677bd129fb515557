package com.vellatec;

import android.view.View;
import android.widget.AdapterView;

import com.beldanix.DataHolderClass;
import com.datamodel.SendEnquiryData;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The sizes of the rug that SearchDatashow's send enquiry button stored. Picking one adds that rug
 * in that size to the inquiry and closes the screen.
 */
public class EnquirySizeList extends ColorsScreen {

	/**
	 * The rug's size value split as SizeScreen splits one: "5x8,8x10," gives 5x8 and 8x10.
	 */
	@Override
	protected ArrayList<String> _GetItems() {
		ArrayList<String> _sizes = new ArrayList<String>();
		String _data = DataHolderClass.getInstance().get_rugSize();
		if (_data.length() > 0) {
			StringTokenizer st2 = new StringTokenizer(_data.substring(0, _data.length() - 1), ",");
			while (st2.hasMoreTokens()) {
				_sizes.add(st2.nextToken());
			}
		}
		return _sizes;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DataHolderClass _holder = DataHolderClass.getInstance();
		SendEnquiryData _line = new SendEnquiryData();
		_line.setCollection_name(_holder.get_ed1());
		_line.setRugno(_holder.get_ed2());
		_line.setColor(_holder.get_ed3());
		_line.setImg(_holder.get_ed4());
		_line.setSize(parent.getItemAtPosition(position).toString());
		_holder.setGetmodel(_line);
		_Close();
	}
}
