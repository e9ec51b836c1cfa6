package com.ralmebex.qr.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralmebex.qr.R;

/**
 * An {@link Action} that opens the dialer, with a certain telephone number 
 * already dialled.
 * 
 */
public class CallAction extends IntentAction {

	private String number;
	
	
	/**
	 * Creates a new {@link CallAction} that will open the dialer with the 
	 * telephone number specified as argument, already dialled.
	 */
	public CallAction(String number) {
		// Stored verbatim and passed whole as the tel: URI's number, so a "#" in it stays part of it.
		this.number = number;
	}
	
	@Override
	protected Intent createIntent(Context context) {
		
		Uri uri = Uri.fromParts("tel", number, null);
		// ACTION_DIAL only pre-fills the dialer; the user still has to place the call.
		return new Intent(Intent.ACTION_DIAL, uri);
		
	}
	
	@Override
	public int getTitleResourceId() {
		return R.string.call_action;
	}
	
	
}
