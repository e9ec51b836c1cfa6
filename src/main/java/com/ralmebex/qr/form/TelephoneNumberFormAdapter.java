/*
 * Wraps a single telephone-number field as TelephoneNumberData: onFormAdapted binds it, fetchData
 * reads it, and populateForm fills it from stored data.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.TelephoneNumberData;

public class TelephoneNumberFormAdapter extends FormAdapter {
	/**
	 * Package-visible and assigned only in onFormAdapted; it stays null until then.
	 */
	EditText numberField;

	public TelephoneNumberFormAdapter() {
		super( R.layout.telephone_number_form );
	}

	@Override
	public Data fetchData() {
		TelephoneNumberData data = null;
		String number = numberField.getText().toString();

		// No format check is made: any non-empty text, such as "abc", becomes a number, while
		// empty text gives null.
		if ( number.length() > 0 ) {
			data = new TelephoneNumberData( number );
		} else {
			onEmptyField();
		}

		return data;
	}

	@Override
	protected void populateForm(final Data data) {
		TelephoneNumberData numberData = ( TelephoneNumberData ) data;

		numberField.setText( numberData.getNumber() );
	}

	@Override
	protected void onFormAdapted(ViewGroup formView) {
		numberField = ( EditText ) formView.findViewById( R.id.number );
		numberField.setFocusable( isWritable() );

		setViewsTypeface( numberField );
	}
}
