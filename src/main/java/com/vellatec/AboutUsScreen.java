package com.vellatec;

/**
 * The About us page. Static text, shown as PrivateLabelScreen shows its own.
 */
public class AboutUsScreen extends PrivateLabelScreen {

	public AboutUsScreen() {
		Text = "Example Co. has made hand made area rugs for over 40 years. " +
				"Our weavers work in hand knotted, hand tufted and machine made constructions, in contemporary, transitional and traditional styles." +
				" Every rug in this catalogue is made with the same care, from the choice of wool to the last knot.";
	}
}
