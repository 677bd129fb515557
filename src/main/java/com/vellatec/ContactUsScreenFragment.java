package com.vellatec;

/**
 * The contact tab. Static text, shown as PrivateLabelScreen shows its own.
 */
public class ContactUsScreenFragment extends PrivateLabelScreen {

	public ContactUsScreenFragment() {
		Text = "We would like to hear from you. " +
				"For questions about our collections, sizes, colours or a custom made rug, and to send an inquiry, write to us at info@company.example" +
				" and a member of our team will reply as soon as possible.";
	}
}
