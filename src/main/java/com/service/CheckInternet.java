/*
 * Thin wrapper that forwards the connectivity question to one ConnectionDetector built from the
 * given Context.
 */
package com.service;

import android.content.Context;

import com.internet.ConnectionDetector;

public class CheckInternet {

	private ConnectionDetector detector;

	public CheckInternet(Context context) {
		detector = new ConnectionDetector(context);
	}

	public boolean checkInternetConnection() {
		return detector.isConnectingToInternet();
	}

}
