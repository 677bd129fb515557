/*
 * Shows the inquiry lines collected so far, one row of collection name, rug number, colour and
 * size each, and opens SendInquiryScreen from the send button. The rows are rebuilt from the
 * shared _setdata list each time the view is created, so lines added through EnquirySizeList show
 * up the next time this tab is drawn.
 */
package com.vellatec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldeto.SetDataCommonAdapter;
import com.beldanix.DataHolderClass;
import com.datamodel.SendEnquiryData;

import java.util.ArrayList;

/**
 * The inquiry list tab: the rugs added so far, and a button that opens SendInquiryScreen.
 */
public class EnquiryScreenFragment extends Fragment implements View.OnClickListener {

	/**
	 * The inquiry lines SendInquiryScreen sends: the holder's live list, which only grows.
	 */
	public static ArrayList<SendEnquiryData> _setdata = DataHolderClass.getInstance().getGetmodel();

	private ListView enquiry_list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View _view = (ViewGroup) inflater.inflate(R.layout.enquiry_screen_fragment, null);
		enquiry_list = (ListView) _view.findViewById(R.id.enquiry_list);
		// Lines are copied into strings here, so the list on screen does not follow later changes
		// until the view is created again.
		ArrayList<String> _lines = new ArrayList<String>();
		for (SendEnquiryData _data : _setdata) {
			// For the test rug Nova 501 in Red chosen at 5x8 the row reads Nova, 501, Red, 5x8; a
			// null field is printed as null.
			_lines.add(_data.getCollection_name() + ", " + _data.getRugno() + ", "
					+ _data.getColor() + ", " + _data.getSize());
		}
		enquiry_list.setAdapter(new SetDataCommonAdapter(getActivity(),
				R.layout.common_data_inflator, _lines));
		_view.findViewById(R.id.send).setOnClickListener(this);
		return _view;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), SendInquiryScreen.class));
		// Only the entering screen animates; 0 for the exit gives the launcher no exit animation.
		getActivity().overridePendingTransition(R.anim.push_out_to_bottom, 0);
	}

}
