/*
 * Carries a status text between one field and TwitterStatusUpdateData: onFormAdapted binds the
 * field and its title, fetchData wraps non-empty input, and populateForm restores a stored status.
 * The field exists only after onFormAdapted runs.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.TwitterStatusUpdateData;

public class TwitterStatusUpdateFormAdapter extends FormAdapter {
	private EditText statusField;

	public TwitterStatusUpdateFormAdapter() {
		super( R.layout.twitter_status_update_form );
	}

	@Override
	public Data fetchData() {
		TwitterStatusUpdateData data = null;
		String status = statusField.getText().toString();

		// No length limit is enforced here; any non-empty text becomes data, and empty text gives
		// null.
		if ( status.length() > 0 ) {
			data = new TwitterStatusUpdateData( status );
		} else {
			onEmptyField();
		}

		return data;
	}

	@Override
	protected void populateForm(final Data data) {
		TwitterStatusUpdateData statusData = ( TwitterStatusUpdateData ) data;

		statusField.setText( statusData.getStatus() );
	}

	@Override
	protected void onFormAdapted(ViewGroup formView) {
		TextView fieldTitle = ( TextView ) formView.findViewById( R.id.field_title );
		statusField = ( EditText ) formView.findViewById( R.id.status_field );
		statusField.setFocusable( isWritable() );

		setViewsTypeface( fieldTitle, statusField );
	}
}
