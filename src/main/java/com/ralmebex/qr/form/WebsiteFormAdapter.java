/*
 * Edits a URL as WebsiteData. fetchData builds its result through createData, which subclasses can
 * override to return a WebsiteData subtype while reusing the empty check and the view binding.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.WebsiteData;

public class WebsiteFormAdapter extends FormAdapter {
	/**
	 * Protected so subclasses can read the bound field; it is assigned in onFormAdapted.
	 */
	protected EditText urlField;

	public WebsiteFormAdapter() {
		super( R.layout.website_form );
	}

	@Override
	public Data fetchData() {
		String url = urlField.getText().toString();
		WebsiteData data = null;

		if ( url.length() > 0 ) {
			// The URL is passed through without validation.
			data = createData( url );
		} else {
			onEmptyField();
		}

		return data;
	}

	protected WebsiteData createData(String url) {
		return new WebsiteData( url );
	}

	@Override
	protected void populateForm(final Data data) {
		WebsiteData websiteData = ( WebsiteData ) data;
		urlField.setText( websiteData.getUrl() );
	}

	@Override
	protected void onFormAdapted(ViewGroup formView) {
		urlField = ( EditText ) formView.findViewById( R.id.url );
		urlField.setFocusable( isWritable() );

		setViewsTypeface( urlField );
	}
}
