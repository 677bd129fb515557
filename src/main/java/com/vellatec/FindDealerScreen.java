package com.vellatec;

/**
 * The Find a Dealer page. Static text, shown as PrivateLabelScreen shows its own.
 */
public class FindDealerScreen extends PrivateLabelScreen {

	public FindDealerScreen() {
		Text = "Example Co. rugs are sold through dealers and retailers across the country. " +
				"To find the dealer nearest to you, write to us with your city and zip code at info@company.example" +
				" and we will put you in touch with a dealer who carries the collections you like.";
	}
}
