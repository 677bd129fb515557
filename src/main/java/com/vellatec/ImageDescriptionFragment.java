package com.vellatec;

import com.beldanix.DataHolderClass;

/**
 * Details of a collection's rugs: SearchDatashow over the list that ImagesScreenFrag stored.
 */
public class ImageDescriptionFragment extends SearchDatashow {

	public ImageDescriptionFragment() {
		_rugs = DataHolderClass.getInstance().get_list();
	}

}
