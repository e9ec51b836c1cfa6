package com.ralmebex.qr.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralmebex.qr.R;

/**
 * An {@link Action} that opens the browser on a certain URL.
 * 
 */
public class OpenUrlAction extends IntentAction {

	
	private String url;
	
	
	/**
	 * Creates a new {@link OpenUrlAction} that will open the URL specified as
	 * argument.
	 */
	public OpenUrlAction(String url) {
		this.url = url;
	}
	
	@Override
	protected Intent createIntent(Context context) {
		
		Uri uri = Uri.parse(url);
		return new Intent(Intent.ACTION_VIEW, uri);
		
	}
	
	@Override
	public int getTitleResourceId() {
		return R.string.open_url_action;
	}
	
	
}
