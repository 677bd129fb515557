/*
 * Runs a search form with design, size and color fields. Each hit button reads its field and
 * passes the text to DatabaseConnector.dataSearch with the kind "design", "size" or "color". The
 * result goes into the static _search, which SearchDatashow reads. A non-empty result makes
 * HriLauncherScreen load SetSearchedDataFragment. Empty input or no rows shows a centered toast.
 * Tapping the size or color field opens SizeScreen or ColorsScreen, and onResume copies the chosen
 * values back from DataHolderClass.
 */
package com.vellatec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsaro.MyContext;
import com.beldanix.DataHolderClass;
import com.datamodel.SearchModel;
import com.edittext.MyEditText;
import com.dorvivik.DatabaseConnector;

import java.util.ArrayList;

@SuppressLint("ValidFragment") public class SearchScreenFragment extends Fragment implements View.OnClickListener {
	private MyEditText  search_by_design,search_by_size,search_by_color;
	private String _searchkeywords;
	private TextView _seterrormsg;
	Context myctx;
	/**
	 * Static and shared: each SearchDatashow takes this list object when it is constructed. A new
	 * search replaces the reference, but earlier holders keep the old list.
	 */
	public static ArrayList<SearchModel> _search = new ArrayList<SearchModel>();
	Context _ctx = MyContext.getInstance();
	DatabaseConnector _connector = new DatabaseConnector(_ctx);
	/**
	 * Set just before each _ResponsePopup call, which shows whatever text it holds.
	 */
	private String _msg;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		//our Activity context
		myctx = activity;
	}
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		//use the search screen fragment layout
		ViewGroup _view = (ViewGroup) inflater.inflate(R.layout.search_screen_fragment, new LinearLayout(myctx));
		_view.findViewById(R.id.hit_by_design).setOnClickListener(this);
		_view.findViewById(R.id.hit_by_size).setOnClickListener(this);
		_view.findViewById(R.id.hit_by_color).setOnClickListener(this);
		search_by_color = (MyEditText)_view.findViewById(R.id.search_by_color);
		// Only the color and size fields get a click listener, since tapping them opens a picker
		// screen. The design field is typed into.
		search_by_color.setOnClickListener(this);
		search_by_design = (MyEditText)_view.findViewById(R.id.search_by_design);
		search_by_size = (MyEditText)_view.findViewById(R.id.search_by_size);
		search_by_size.setOnClickListener(this);
		return _view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.hit_by_design:
			try {
				 _searchkeywords =  search_by_design.getText().toString();
				// Only an empty field is rejected. Whitespace, such as three spaces, has length 3
				// and is searched.
				if (_searchkeywords.length() > 0) {
					// Clearing first empties, in place, the list that earlier detail fragments and
					// adapters still hold. The reference then moves to the new list from
					// dataSearch.
					_search.clear();
					_search = _connector.dataSearch(_searchkeywords, "design");
					if (_search.size() > 0) {
						// The cast to HriLauncherScreen throws ClassCastException under any other
						// host activity. The catch below prints it and no results appear.
						SetSearchedDataFragment _results = new SetSearchedDataFragment();
						// load the search results fragment
						((HriLauncherScreen) getActivity())._LoadFragment(_results, 3, false);
					} else {
						_msg = "No Items Found!";
						_ResponsePopup();
					}
				} else {
					_msg = "Please Enter Search Keywords!";
					_ResponsePopup();
				}
				
			} catch (Exception e) {			
				e.printStackTrace();
			}
			break;
		
		case R.id.search_by_size:
			try {
				Intent _size = new Intent(getActivity(), SizeScreen.class);
				startActivity(_size);
				getActivity().overridePendingTransition(R.anim.push_out_to_bottom, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		break;
		
		case R.id.hit_by_size:
		try {
			 _searchkeywords =search_by_size.getText().toString();
			if (_searchkeywords.length() > 0) {
				_search.clear();
				_search = _connector.dataSearch(_searchkeywords, "size");
				if (_search.size() > 0) {
					SetSearchedDataFragment _results = new SetSearchedDataFragment();
					// load the search results fragment
					((HriLauncherScreen) getActivity())._LoadFragment(_results, 3, false);
				} else {
					_msg = "No Items Found!";
					_ResponsePopup();
				}
			} else {
				_msg = "Please Enter Search Keywords!";
				_ResponsePopup();
			}
		} catch (Exception e) {			
			e.printStackTrace();
		}
		break;
		
		case R.id.search_by_color:
			try {				
				Intent _color = new Intent(getActivity(), ColorsScreen.class);
				startActivity(_color);
				getActivity().overridePendingTransition(R.anim.push_out_to_bottom, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		
		case R.id.hit_by_color:
			try {
				_searchkeywords = search_by_color.getText().toString();
				if (_searchkeywords.length() > 0) {
					_search.clear();
					_search = _connector.dataSearch(_searchkeywords, "color");
					if (_search.size() > 0) {
						SetSearchedDataFragment _results = new SetSearchedDataFragment();
						// load the search results fragment
						((HriLauncherScreen) getActivity())._LoadFragment(_results, 3, false);
					} else {
						_msg = "No Items Found!";
						_ResponsePopup();
					}
				} else {
					_msg = "Please Enter Search Keywords!";
					_ResponsePopup();
				}
				
			} catch (Exception e) {			
				e.printStackTrace();
		}
			break;
		}
	}
	@Override
	public void onResume() {
		try {
			// String concatenation turns a null from DataHolderClass into the text null. An empty
			// value leaves the field blank.
			search_by_color.setText(""+DataHolderClass.getInstance().getColor_name());		
			search_by_size.setText(""+ DataHolderClass.getInstance().get_size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
	/**
	 * Inflates error_popop, writes _msg into it and shows it as a custom-view toast in the screen
	 * centre. _msg must be set before the call.
	 */
	public void _ResponsePopup() {
		//use error popup view
		View view = View.inflate(getActivity(),R.layout.error_popop, null);
		_seterrormsg = (TextView) view.findViewById(R.id._seterrormsg);
		_seterrormsg.setText(_msg);
		Toast toast = new Toast(getActivity());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		toast.show();
	}

}
