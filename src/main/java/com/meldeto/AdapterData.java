/*
 * Plain holder for one title string, left null by the empty constructor.
 */
package com.meldeto;

public class AdapterData {

	public String title;
	
	public AdapterData(){}
	
	public AdapterData(String title) {
		super();
		this.title = title;
	}

}
