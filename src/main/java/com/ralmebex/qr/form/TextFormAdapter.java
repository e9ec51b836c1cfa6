/*
 * Moves free text between one EditText and TextData: onFormAdapted binds the field, fetchData
 * wraps non-empty text, and populateForm writes stored text back.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.TextData;

public class TextFormAdapter extends FormAdapter {
	private EditText	textField;

	public TextFormAdapter() {
		super( R.layout.text_form );
	}

	@Override
	public Data fetchData() {
		String text = textField.getText().toString();
		TextData data = null;

		// Whitespace counts as content, so " " gives data while "" gives null after onEmptyField.
		if ( text.length() > 0 ) {
			data = new TextData( text );
		} else {
			onEmptyField();
		}

		return data;
	}

	@Override
	protected void populateForm(final Data data) {
		TextData textData = ( TextData ) data;

		textField.setText( textData.getText() );
	}

	@Override
	protected void onFormAdapted(ViewGroup formView) {
		textField = ( EditText ) formView.findViewById( R.id.text );
		textField.setFocusable( isWritable() );

		setViewsTypeface( textField );
	}
}
