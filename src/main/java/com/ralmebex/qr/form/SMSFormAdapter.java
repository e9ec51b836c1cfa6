/*
 * Maps a phone number and message body to SMSData and back: onFormAdapted binds both fields,
 * fetchData checks and wraps their text, and populateForm restores them. The fields are set only
 * in onFormAdapted, so it must be called first.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.SMSData;

public class SMSFormAdapter extends FormAdapter {
	private EditText	bodyField;
	private EditText	numberField;

	public SMSFormAdapter() {
		super( R.layout.sms_form );
	}

	@Override
	public Data fetchData() {
		SMSData data = null;
		String number = numberField.getText().toString();
		String body = bodyField.getText().toString();

		// The number is checked before the body, so with both empty only the number's title goes
		// to onEmptyField and null is returned.
		if ( number.length() == 0 ) {
			onEmptyField( R.string.number_field_title );
		} else if ( body.length() == 0 ) {
			onEmptyField( R.string.body_field_title );
		} else {
			data = new SMSData( number, body );
		}

		return data;
	}

	@Override
	protected void populateForm(final Data data) {
		SMSData smsData = ( SMSData ) data;

		numberField.setText( smsData.getNumber() );
		bodyField.setText( smsData.getBody() );
	}

	@Override
	protected void onFormAdapted(ViewGroup formView) {
		// Both fields take their focusability from isWritable, so on a read-only form they show
		// text but cannot be focused.
		TextView bodyTitle = ( TextView ) formView.findViewById( R.id.body_title );
		bodyField = ( EditText ) formView.findViewById( R.id.body_field );
		bodyField.setFocusable( isWritable() );

		TextView numberTitle = ( TextView ) formView.findViewById( R.id.number_title );
		numberField = ( EditText ) formView.findViewById( R.id.number_field );
		numberField.setFocusable( isWritable() );

		setViewsTypeface( bodyTitle, bodyField, numberTitle, numberField );
	}
}
