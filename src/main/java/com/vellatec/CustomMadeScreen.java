package com.vellatec;

/**
 * The Custom Made page. Static text, shown as PrivateLabelScreen shows its own.
 */
public class CustomMadeScreen extends PrivateLabelScreen {

	public CustomMadeScreen() {
		Text = "Any rug in this catalogue can be made to order in the size and colours you need. " +
				"Our designers can also develop a design of your own, from a first sketch to the finished rug." +
				" Please contact us for further information at info@company.example";
	}
}
