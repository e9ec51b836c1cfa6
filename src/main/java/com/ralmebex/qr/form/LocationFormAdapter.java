/*
 * Edits a latitude/longitude pair as LocationData: onFormAdapted binds the two text fields,
 * fetchData parses them into doubles, and populateForm prints stored values back with
 * String.valueOf. Both fields are set only in onFormAdapted, so it must run before the other
 * methods.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.LocationData;

public class LocationFormAdapter extends FormAdapter {
	private EditText	latitudeField;
	private EditText	longitudeField;

	public LocationFormAdapter() {
		super( R.layout.location_form );
	}

	/**
	 * Returns null if either field is empty or not a number. Latitude is checked first, so only
	 * the first empty field is reported, by its title; a field that is not a number gets the
	 * generic message.
	 */
	@Override
	public Data fetchData() {
		LocationData data = null;
		String latitude = latitudeField.getText().toString();
		String longitude = longitudeField.getText().toString();

		if ( latitude.length() == 0 ) {
			onEmptyField( R.string.latitude_field_title );
		} else if ( longitude.length() == 0 ) {
			onEmptyField( R.string.longitude_field_title );
		} else {
			try {
				// Double.valueOf accepts forms such as "1e2" or "NaN" and ignores surrounding
				// whitespace, so " 45.5 " parses to 45.5. No range check is made, so 200 passes as
				// a latitude.
				data = new LocationData( Double.valueOf( latitude ).doubleValue(),
						Double.valueOf( longitude ).doubleValue() );
			} catch ( NumberFormatException e ) {
				onEmptyField();
			}
		}

		return data;
	}

	@Override
	protected void onFormAdapted(ViewGroup formView) {
		TextView latitudeTitle = ( TextView ) formView.findViewById( R.id.latitude_title );
		latitudeField = ( EditText ) formView.findViewById( R.id.latitude_field );
		latitudeField.setFocusable( isWritable() );

		TextView longitudeTitle = ( TextView ) formView.findViewById( R.id.longitude_title );
		longitudeField = ( EditText ) formView.findViewById( R.id.longitude_field );
		longitudeField.setFocusable( isWritable() );

		setViewsTypeface( latitudeTitle, latitudeField, longitudeTitle, longitudeField );
	}

	@Override
	protected void populateForm(final Data data) {
		LocationData locationData = ( LocationData ) data;

		// A stored 45.0 is shown as "45.0", which Double.valueOf reads back unchanged on the next
		// fetch.
		latitudeField.setText( String.valueOf( locationData.getLatitude() ) );
		longitudeField.setText( String.valueOf( locationData.getLongitude() ) );
	}
}
