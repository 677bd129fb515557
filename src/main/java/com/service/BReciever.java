/*
 * Starts the image download service when the connectivity check passes and the broadcast action is
 * "com.bg.services.hri", and stops that service whenever the check fails, whatever the action.
 */
package com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BReciever extends BroadcastReceiver {
	
	Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		CheckInternet connection=new CheckInternet(context);
		if(connection.checkInternetConnection()){
	
		if(intent.getAction().equals("com.bg.services.hri")){
		context.startService(new Intent(context,ImagesDownloadService.class));
		
		}
		}else {
			context.stopService(new Intent(context,ImagesDownloadService.class));
		}
		
	}

}
