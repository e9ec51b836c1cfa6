/*
 * Binds a one-field share form to LinkedInShareData in both directions: onFormAdapted looks up the
 * field in the inflated layout, fetchData turns its text into data, and populateForm writes stored
 * data back. The field is assigned only in onFormAdapted, so that call must come before the other
 * two.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.LinkedInShareData;

public class LinkedInShareFormAdapter extends FormAdapter {
	private EditText	shareField;

	public LinkedInShareFormAdapter() {
		super( R.layout.linkedin_share_form );
	}

	@Override
	public Data fetchData() {
		LinkedInShareData data = null;
		String share = shareField.getText().toString();

		// An empty field yields null after onEmptyField; text is not trimmed, so a lone space
		// passes.
		if ( share.length() == 0 ) {
			onEmptyField();
		} else {
			data = new LinkedInShareData( share );
		}

		return data;
	}

	@Override
	protected void populateForm(final Data data) {
		LinkedInShareData shareData = ( LinkedInShareData ) data;

		shareField.setText( shareData.getSharedUrl() );
	}

	@Override
	protected void onFormAdapted(ViewGroup formView) {
		TextView fieldTitle = ( TextView ) formView.findViewById( R.id.field_title );
		shareField = ( EditText ) formView.findViewById( R.id.share_field );
		shareField.setFocusable( isWritable() );

		setViewsTypeface( fieldTitle, shareField );
	}
}
