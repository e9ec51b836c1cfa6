package com.ralmebex.qr.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralmebex.qr.R;

import java.math.BigDecimal;

/**
 * An {@link Action} that opens a map application with a certain latitude and 
 * longitude.
 * 
 */
public class ShowOnMapAction extends IntentAction {

	/**
	 * Written in full with a decimal point whatever the locale, e.g. 40.41678 stays "40.41678".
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
		
		Uri uri = Uri.parse(String.format("geo:%s,%s", 
				BigDecimal.valueOf(latitude).toPlainString(), BigDecimal.valueOf(longitude).toPlainString()));
		return new Intent(Intent.ACTION_VIEW, uri);
		
	}
	
	@Override
	public int getTitleResourceId() {
		return R.string.show_on_map_action;
	}
	
}
