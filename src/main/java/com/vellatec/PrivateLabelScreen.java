/*
 * Inflates the private-label layout and puts a fixed paragraph into its TextViewEx each time the
 * view is created.
 */
package com.vellatec;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.customtextview.TextViewEx;

public class PrivateLabelScreen extends Fragment {

	protected String Text = "Example Co.'s expertise in hand made area rug manufacturing spans over 40 years. " +
			"We offer our proprietary skills, knowledge, and services in the area rug business in order to create a private label area rug program for your stores and dealers." +
			" We have many private label programs in place with some of the biggest retailers in the industry. Please contact us for further information at info@company.example";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View _view = (ViewGroup) inflater.inflate(R.layout.frag_privatelabel, null);
	
		// The layout must declare tv_information as a TextViewEx, or this cast throws.
		TextViewEx tvInformation = (TextViewEx) _view.findViewById(R.id.tv_information);
		tvInformation.setText(Text);
		
		return _view;
	}
}
