/*
 * Builds YouTubeData from text that is either a full video URL or a bare video ID, chosen with
 * radio buttons. On a writable form, onFormAdapted wires the URL and ID radios to onClick, which
 * retitles the field and shows the mobile/desktop radios only in ID mode. fetchData reads the
 * radios' checked state at call time to pick the constructor.
 */
package com.ralmebex.qr.form;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.YouTubeData;

public class YouTubeFormAdapter extends FormAdapter implements View.OnClickListener {
	private EditText field;
	private RadioButton urlRadio;
	private RadioButton idRadio;
	private RadioButton mobileRadio;
	private RadioButton desktopRadio;
	private TextView    title;

	public YouTubeFormAdapter() {
		super( R.layout.youtube_form );
	}

	@Override
	public Data fetchData() {
		YouTubeData data = null;
		String text = field.getText().toString();

		if ( text.length() > 0 ) {
			if ( urlRadio.isChecked() ) {
				data = new YouTubeData( text );
			} else {
				// In ID mode the flag is the mobile radio's checked state, so if neither mobile
				// nor desktop is checked it is false, the same as when desktop is checked.
				data = new YouTubeData( text, mobileRadio.isChecked() );
			}
		} else {
			onEmptyField();
		}

		return data;
	}

	@Override
	protected void populateForm(final Data data) {
		YouTubeData youtubeData = ( YouTubeData ) data;

		// Only the URL is restored; the radios keep whatever state the layout gave them.
		field.setText( youtubeData.getUrl() );
	}

	@Override
	protected void onFormAdapted(ViewGroup formView) {
		title = ( TextView ) formView.findViewById( R.id.title );
		field = ( EditText ) formView.findViewById( R.id.field );
		field.setFocusable( isWritable() );
        urlRadio = ( RadioButton ) formView.findViewById( R.id.url_radio );
        idRadio = ( RadioButton ) formView.findViewById( R.id.id_radio );
		mobileRadio = ( RadioButton ) formView.findViewById( R.id.mobile_radio );
		desktopRadio = ( RadioButton ) formView.findViewById( R.id.desktop_radio );

		// On a read-only form all four radios are hidden and no click listener is set here.
		if ( !isWritable() ) {
			urlRadio.setVisibility( View.GONE );
			idRadio.setVisibility( View.GONE );
			mobileRadio.setVisibility( View.GONE );
			desktopRadio.setVisibility( View.GONE );
		} else {
			urlRadio.setOnClickListener( this );
			urlRadio.setVisibility( View.VISIBLE );

			idRadio.setOnClickListener( this );
			idRadio.setVisibility( View.VISIBLE );
		}

		setViewsTypeface( field, title );
	}

	@Override
	public void onClick( View v ) {
		if ( urlRadio.isChecked() ) {
			title.setText( R.string.youtube_video_url );

			// URL mode uses INVISIBLE rather than GONE, so the device radios keep their space in
			// the layout.
			desktopRadio.setVisibility( View.INVISIBLE );
			mobileRadio.setVisibility( View.INVISIBLE );
		} else {
			title.setText( R.string.youtube_video_id );

			desktopRadio.setVisibility( View.VISIBLE );
			mobileRadio.setVisibility( View.VISIBLE );
		}
	}
}
