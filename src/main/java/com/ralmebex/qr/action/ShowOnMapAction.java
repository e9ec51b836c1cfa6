package com.ralmebex.qr.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralmebex.qr.R;

/**
 * An {@link Action} that opens a map application with a certain latitude and 
 * longitude.
 * 
 */
public class ShowOnMapAction extends IntentAction {

	/**
	 * Formatted with two decimals, e.g. 40.41678 becomes "40.42".
	 */
	private double latitude;
	private double longitude;
	
	
	/**
	 * Creates a new {@link ShowOnMapAction}.
	 *
	 * @param latitude The latitude.
	 * @param longitude The longitude.
	 */
	public ShowOnMapAction(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	@Override
	protected Intent createIntent(Context context) {
		
		Uri uri = Uri.parse(String.format("geo:%.2f,%.2f", 
				latitude, longitude));
		return new Intent(android.content.Intent.ACTION_VIEW, uri);
		
	}
	
	@Override
	public int getTitleResourceId() {
		return R.string.show_on_map_action;
	}
	
}
