/*
 * Shows a list of five fixed menu entries through MoreAdapter; a tap's position picks a screen
 * fragment, which the host HriLauncherScreen adds with _LoadFragment. The order of the entries
 * must match the switch cases.
 */
package com.vellatec;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldeto.MoreAdapter;

/*Here is More Screen Fragment*/
public class MoreScreenFragment extends Fragment implements AdapterView.OnItemClickListener{

	private ListView _more;
	
	/**
	 * Entry i opens the screen in case i, so reordering one without the other opens the wrong
	 * screen.
	 */
	String[] spinnerValues = {"About us", "Find a Dealer", "Private Label", "Rug Care", "Custom Made"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View _view = (ViewGroup) inflater.inflate(R.layout.more_screen_fragment, null);
		
		_more = (ListView)_view.findViewById(R.id.more_list);
		
		_more.setAdapter(new MoreAdapter(getActivity(), spinnerValues));
		
		_more.setOnItemClickListener(this);
		
		return _view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		/*here is for Menu Click for More Menu*/
		
		switch (position) {
		// Each case adds a new fragment on the back stack under index 5; the host must be
		// HriLauncherScreen for the cast to work.
		case 0:
		
			AboutUsScreen _about = new AboutUsScreen();
			
			((HriLauncherScreen)getActivity())._LoadFragment(_about, 5, false);
			
			break;
		
		case 1:
		
			FindDealerScreen _find = new FindDealerScreen();
			
			((HriLauncherScreen)getActivity())._LoadFragment(_find, 5, false);
			
			break;

		case 2:
			
			PrivateLabelScreen _private = new PrivateLabelScreen();
			
			((HriLauncherScreen)getActivity())._LoadFragment(_private, 5, false);
			
			break;

		case 3:
			
			RugCareScreen _rugCare = new RugCareScreen();
			
			((HriLauncherScreen)getActivity())._LoadFragment(_rugCare, 5, false);
			
			break;
		case 4:
			
			CustomMadeScreen _custom = new CustomMadeScreen();
			
			((HriLauncherScreen)getActivity())._LoadFragment(_custom, 5, false);
			
			break;
		
		
		default:
			break;
		}
		
	}

	
	
}
