/*
 * Turns geo: strings into a latitude and longitude pair, using the ZXing geo parser on a result
 * built by the inherited createResult. The coordinates feed a show-on-map action and the display
 * name, and serialize writes them back out as a geo: string. parseString returns null when the
 * parser does not recognize the input.
 */
package com.ralmebex.qr.data;

import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.GeoResultParser;
import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.ShowOnMapAction;

import java.io.Serializable;

public class LocationData extends Data implements Serializable {

	private final static long serialVersionUID = 1;

	public static LocationData parseString(String data) {
		LocationData result = null;
		GeoResultParser parser = new GeoResultParser();
		GeoParsedResult locationResult = parser.parse(createResult(data));
		if (locationResult != null) {
			// Only latitude and longitude are kept, so for input geo:1.5,2.5,100 serialize later
			// gives back geo:1.5,2.5.
			result = new LocationData(locationResult.getLatitude(), locationResult.getLongitude());
		}

		return result;
	}

	private double latitude;
	private double longitude;

	public LocationData() {
		super(false);
	}

	public LocationData(double latitude, double longitude) {
		super(true);
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public Action[] getActions() {
		Action showOnMap = new ShowOnMapAction(latitude, longitude);
		return new Action[] { showOnMap };
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_location;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public String getName() {
		// Doubles use Java's default string conversion, so 48.5 and 9 give "48.5, 9.0".
		return latitude + ", " + longitude;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.location_type;
	}

	@Override
	public String serialize() {
		return "geo:" + latitude + "," + longitude;
	}

}
