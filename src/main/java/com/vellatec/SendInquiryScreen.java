/*
 * Collects a customer's contact details for an inquiry about the items in
 * EnquiryScreenFragment._setdata and hands the result to an email app. onCreate walks that list
 * once, appending one summary line per item to _sb and one image path per item to _imgs. On a
 * submit tap, onClick reads the form, requires a name and a pattern-valid email, joins _sb with
 * the form fields into _message and calls share, which attaches _imgs and opens a chooser.
 * Validation messages pass through _msg to _ResponsePopup, so _msg must be set before each popup
 * call.
 */
package com.vellatec;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;

public class SendInquiryScreen extends Activity implements View.OnClickListener {

	private Button submit;
	private EditText user_name, street_add_one, street_add_two, city, state,
			country, zip, phone, email, comment_data;
	private TextView _seterrormsg;
	private String _msg, _getUsername, _getStreetoneAdd, _getStreettwoAdd,
			_getCity, _getState, _getCountry, _getZip, _getPhone, _getEmail,
			_getComment;
	Uri URI = null;
	String[] send_runtime;
	String _set_to_run, _message = "";
	/**
	 * _sb and _imgs are filled in the same loop in onCreate, so line i of _sb and entry i of _imgs
	 * describe the same item.
	 */
	StringBuilder _sb = new StringBuilder();
	ArrayList<String> _imgs = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_inquiry_screen);
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);

		try {
			send_runtime = new String[EnquiryScreenFragment._setdata.size()];
			for (int i = 0; i < EnquiryScreenFragment._setdata.size(); i++) {
				// Each summary line joins four fields with ", ", e.g. collection "C", rug number
				// "12", color "Blue" and size "5x8" give "C, 12, Blue, 5x8".
				_set_to_run = EnquiryScreenFragment._setdata.get(i)
						.getCollection_name()
						+ ", "
						+ EnquiryScreenFragment._setdata.get(i).getRugno()
						+ ", "
						+ EnquiryScreenFragment._setdata.get(i).getColor()
						+ ", "
						+ EnquiryScreenFragment._setdata.get(i).getSize();
				_sb.append(_set_to_run + "\n");
				String sdPath = Environment.getExternalStorageDirectory()
						.toString();

				// The path is the external storage root, a fixed HriRugs folder and the item's
				// image name; whether the file exists is not checked here.
				_imgs.add(sdPath + "/" + "HriRugs" + "/"
						+ EnquiryScreenFragment._setdata.get(i).getImg());
			}

			TextView name = (TextView) findViewById(R.id.name);
			// Html.fromHtml renders a red superscript asterisk before the label; Name and Email
			// are the two fields the submit check requires.
			Spanned s = Html
					.fromHtml("<font color=#ff0000><sup>*</sup></font>Name");
			name.setText(s);

			TextView email_text = (TextView) findViewById(R.id.email_text);
			Spanned _s = Html
					.fromHtml("<font color=#ff0000 ><sup>*</sup></font>Email");
			email_text.setText(_s);

			user_name = (EditText) findViewById(R.id.user_name);
			street_add_one = (EditText) findViewById(R.id.street_add_one);
			street_add_two = (EditText) findViewById(R.id.street_add_two);
			city = (EditText) findViewById(R.id.city);
			state = (EditText) findViewById(R.id.state);
			country = (EditText) findViewById(R.id.country);
			zip = (EditText) findViewById(R.id.zip);
			phone = (EditText) findViewById(R.id.phone);
			email = (EditText) findViewById(R.id.email);
			comment_data = (EditText) findViewById(R.id.comment_data);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.submit:

			try {
				_getUsername = user_name.getText().toString();
				_getStreetoneAdd = street_add_one.getText().toString();
				_getStreettwoAdd = street_add_two.getText().toString();
				_getCity = city.getText().toString();
				_getState = state.getText().toString();
				_getCountry = country.getText().toString();
				_getZip = zip.getText().toString();
				_getPhone = phone.getText().toString();
				_getEmail = email.getText().toString();
				_getComment = comment_data.getText().toString();
				// Both fields must be non-empty before the email pattern is tried; the address
				// lines, city, state, country, zip, phone and comment may all be empty.
				if ((_getUsername.length() > 0) && (_getEmail.length() > 0)) {
					// matches() requires the whole string to fit Patterns.EMAIL_ADDRESS, so
					// leading or trailing spaces make the check fail.
					Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(_getEmail);
					if (matcher.matches()) {

						try {
							// The item lines come first, then four line breaks, then the labelled
							// fields; the two street lines are joined by a bare comma, so "A" and
							// "B" give "Address: A,B".
							_message = _sb.toString() + "\n\n\n\n"
									+ "Name : " + _getUsername + "\n\n"
									+ "Address: " + _getStreetoneAdd + ","
									+ _getStreettwoAdd + "\n\n" + "City : "
									+ _getCity + "\n\n" + "State : "
									+ _getState + "\n\n" + "Country : "
									+ _getCountry + "\n\n" + "ZipCode : "
									+ _getZip + "\n\n" + "Phone : " + _getPhone
									+ "\n\n" + "Email : " + _getEmail + "\n\n"
									+ "Comment : " + _getComment;
							// share reads _message from the field, so it has to be assigned first.
							share(_imgs);
						} catch (Exception e) {
							e.printStackTrace();
							_msg = "The inquiry could not be sent!";
							_ResponsePopup();
						}

					} else {
						_msg = "Please enter valid email!";
						_ResponsePopup();
					}
				} else if (_getUsername.length() == 0) {
					_msg = "Please enter your name!";
					_ResponsePopup();
				} else if (_getEmail.length() == 0) {
					_msg = "Please enter valid email!";
					_ResponsePopup();
				} else {
					_msg = "Please enter form!!";
					_ResponsePopup();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Shows the caller's _msg in a custom view centred on screen; each call inflates a fresh
	 * error_popop view and builds a new Toast.
	 */
	public void _ResponsePopup() {
		View view = View.inflate(SendInquiryScreen.this, R.layout.error_popop, null);
		_seterrormsg = (TextView) view.findViewById(R.id._seterrormsg);
		_seterrormsg.setText(_msg);
		Toast toast = new Toast(SendInquiryScreen.this);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		toast.show();
	}

	/**
	 * Builds a multi-attachment intent whose body is _message and whose stream extra holds one
	 * file URI per path, in list order; two selected items give two attachments.
	 * Intent.createChooser lets the user pick which app handles it.
	 */
	void share(ArrayList<String> path) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		final String to = "info@company.example";
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry");
		emailIntent.putExtra(Intent.EXTRA_TEXT, _message);

		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (String file : path) {
			File fileIn = new File(file);
			Uri u = Uri.fromFile(fileIn);
			uris.add(u);
		}
		emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		startActivity(Intent.createChooser(emailIntent,
				"Send attachment with what app?"));
	}
}
