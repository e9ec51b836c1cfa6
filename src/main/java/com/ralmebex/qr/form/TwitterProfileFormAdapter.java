/*
 * Edits a profile string held by TwitterProfileData through one field: onFormAdapted binds the
 * title and the field, fetchData wraps non-empty text, and populateForm copies getProfile back.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.TwitterProfileData;

public class TwitterProfileFormAdapter extends FormAdapter {
	private EditText	field;

	public TwitterProfileFormAdapter() {
		super( R.layout.twitter_profile_form );
	}

	@Override
	public Data fetchData() {
		TwitterProfileData data = null;
		String profile = field.getText().toString();

		// The text is passed on as typed, with no trimming or format check; empty input returns
		// null after onEmptyField.
		if ( profile.length() > 0 ) {
			data = new TwitterProfileData( profile );
		} else {
			onEmptyField();
		}

		return data;
	}

	@Override
	protected void populateForm(final Data data) {
		TwitterProfileData profileData = ( TwitterProfileData ) data;
		field.setText( profileData.getProfile() );
	}

	@Override
	protected void onFormAdapted(ViewGroup formView) {
		// The title is looked up only so it can receive the typeface.
		TextView title = ( TextView ) formView.findViewById( R.id.title );
		field = ( EditText ) formView.findViewById( R.id.profile );
		field.setFocusable( isWritable() );

		setViewsTypeface( title, field );
	}
}
