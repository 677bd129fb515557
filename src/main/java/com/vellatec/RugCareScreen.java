/*
 * Shows a fixed guide to rug care and cleaning. onCreateView inflates the frag_rugcare layout,
 * finds its TextViewEx and fills it with HTML markup that Html.fromHtml turns into styled text. No
 * state is kept between calls, so each new view gets the same text again.
 */
package com.vellatec;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.customtextview.TextViewEx;

/**
 * Declares no fields or constructor, so it keeps the implicit public no-argument constructor that
 * the fragment framework uses when it recreates the fragment.
 */
public class RugCareScreen extends Fragment {
	/**
	 * Builds the whole screen in one pass: inflate, look up the text view, set the parsed text,
	 * return the root.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		//use the rug care fragment layout
		ViewGroup _view = (ViewGroup) inflater.inflate(R.layout.frag_rugcare, null);
		// The cast requires tv_information in frag_rugcare to be a TextViewEx. If the layout uses
		// another view type, the cast throws ClassCastException. If the id is missing,
		// findViewById returns null and the setText call below fails.
		TextViewEx tvInformation = (TextViewEx) _view.findViewById(R.id.tv_information);
		// The whole guide is one concatenated HTML string parsed by the one-argument Html.fromHtml
		// into a Spanned. The br and p tags become line breaks and paragraph spacing. Any wording
		// change goes inside these literals, and each piece must keep its tags balanced with its
		// neighbours because the pieces only make sense once joined.
		tvInformation.setText(Html.fromHtml("<br></br><br></br><h>The Care and Cleaning of Oriental Rugs</h>" +
		 		"<br><p>The beauty and quality of your oriental rug can be maintained for " +
		 		"decades to come with proper care and cleaning. The maintenance information " +
		 		"reviewed below will assure you " +
		 		"years of luxuriant service from your newly purchased rug.</p></br>"+
		 		"<h>BASIC CARE</h>" +
				"<br><p>Rug wear is inevitable but preventive steps can be taken to greatly reduce the effects of " +
				"wear. Frequently rotating your rug 180 degrees will help equalize the " +
				"effects of wear and the elements on your rug or kilim. It is a good idea to " +
				"occasionally rearrange the layout of the room to alter traffic patterns across " +
				"the rug.</p></br><br><p>Moths and dampness are what really threaten the longevity " +
				"of your oriental rug. A rug in use which is frequently moved and exposed to " +
				"air and light is rarely in danger of moth damage. Dampness can cause mildew " +
				"and deterioration of rug threads and fabric. Avoid displaying or storing the rug anywhere that is not dry and " +
				"well ventilated. Avoid soaking the rug when cleaning spills. Never place a planter on the rug unless an air " +
				"circulation space exists between the container and the rug. For additional preventive care against moths and dampness refer to the section on " +
				"storage.</p></br><br><p>Exposure to sunlight and household fumes should be considered when displaying "+
				"the rug. . Continual exposure to sunlight will eventually cause color fading and increase the rugs brittleness." +
				" Fumes from the stove, chimney and furnace create an acidity which will adversely effect the " +
				"rug. Limit exposure to these elements when deciding on where the rug will be displayed.</p></br>" +
				"<h>Pads</h>" +
				"<br><p>A good quality padding under your rug is essential for rug preservation. " +
				"Pads stabilize the rug, minimize friction between the floor and rug, provide " +
				"breathing space beneath the rug and add to sound absorption.</p></br>" +
				"<br><p>The best pads are made of hair and jute thinly coated with rubber on " +
				"both sides. If the hair /jute pads present a problem due to an allergic condition, a sponge rubber pad can be used (foam or ripple rubber pads should not be used). " +
				"Avoid any pad which is too soft or thick as they cause the foundation " +
				"of the rug to be stretched when weight is placed on the rug.</p></br>" +
				"<h>Hanging</h>" +
				"<br><p>If you wish to hang your rug or kilim, utilize a strong poster holder. Another alternative is to " +
				"sew a loop of fabric along the back of the rug, place a rod through the loop " +
				"and suspend the rug from the rod. Do not use nails or staples to hang the " +
				"rug, and avoid hanging rugs from the warp threads.</p></br>" +
				"<h>Storage</h>" +
				"<br><p>If your rug or kilim has to be stored for any extended period of time, make sure the rug is clean. It is a good idea to treat the rug with a moth repellent prior to storage. " +
				"Roll the rug against the lay of the nap to form the tightest cylinder (the direction of the nap can be determined by running your hand across the pile in the direction of the fringe) Wrap the rug with a cloth or a sheet. Do not use a plastic bag as the rug needs to breath. Store in a dry, cool well, ventilated area to avoid mildew or heat damage.</p></br>" +
				"<h>CLEANING</h><br></br>" +
				"<h>Restoring Pile</h>" +
				"<br><p>Pile crushed by heavy furniture can be restored up-right by spraying " +
				"the area with a little water and brushing with a soft brush (a clothes brush will do)</p></br>" +
				"<h>Vacuuming, Sweeping & Beating</h>" +
				"<br><p>Always vacuum your rug with the nap (the lay of the nap can be checked by running your " +
				"hand across the length of the rug). Vacuuming against the nap will press dirt back into the pile. Avoid using the vacuum on the fringe of the rug or kilim " +
				"as the fringe may break or tear.</p></br>" +
				"<br><p>Sweeping your rug with a broom on a weekly basis is highly recommended. Sweeping removes loose dirt and brings out the sheen of the rug. If practical, beating your rug is an excellent cleaning method.</p></br>" +
				"<h>Washing</h>" +
				"<br><p>Oriental rugs should be washed on a regular basis. Depending on the type of traffic your rug receives it is a good idea to wash your rug every two to four years. " +
				"Surface cleaning is all that is usually needed. It is best to have your rug cleaned by a " +
				"professional cleaner specializing in oriental rugs.</p></br>" +
				"<br><p>Never steam or chemically clean your rug as these cleaning methods " +
				"deplete the natural oils of the pile. Do not put your rugs or kilims in the washing machine.</p></br>" +
				"<h>Spills</h>" +
				"<br><p>Deal with spills immediately. Depending on what has been spilled, it is often a good idea to use a spoon to scoop up the spill. " +
				"Dilute the spill with water and blot, do not rub the area with a paper towel until all moisture is removed. " +
				"Always blot from the outer edges towards the center to prevent the spill from spreading.</p></br>" +
				"<h>Stain Removal</h>" +
				"<br><p>If you know what has caused the stain, a treatment is usually " +
				"available. Common food and beverage stains can be treated with the same mild detergent used to wash delicate clothes. An ink stain from a ball point pen can be removed by spraying the area with hairspray, letting it dry and brushing the area with a water/vinegar solution.</p></br>" +
				"<br><p>Not every stain should be attacked with water. Oil based stains are best treated with dry cleaning solvents. Any questions on stain removal should be directed to a rug cleaning professional experienced with oriental rugs.</p></br>" +
				"<br><p>When treating stains always blot and brush stains from the outside edges towards the center. Absorb all moisture by blotting with a paper towel and use a hand held hair dryer to complete treatment</p></br>"
				));
		// The inflate call passed no parent, so the root keeps no layout params from the XML until
		// the fragment manager adds this view to its container.
		return _view;
	}
}
