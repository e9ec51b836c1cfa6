package com.ralmebex.qr.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * An {@link Action} that opens the email client, with an email message 
 * addressed to a certain email. 
 * 
 */
public class EmailAction extends IntentAction {

	
	private String address;
	private String body;
	private String subject;
	private int titleResourceId;
	
	
	/**
	 * Creates a new {@link EmailAction} that will open the email client with 
	 * an email message addressed to the address specified as argument.
	 */
	public EmailAction(int titleResourceId, String address) {
		this.titleResourceId = titleResourceId;
		this.address = address;
		this.body = null;
		this.subject = null;
	}

	/**
	 * Creates a new {@link EmailAction} that will open the email client with 
	 * an email message addressed to the address specifed as argument, with 
	 * the specified subject and body.
	 */
	public EmailAction(int titleResourceId, String address, String subject, 
			String body) {
		this.titleResourceId = titleResourceId;
		this.address = address;
		this.body = body;
		this.subject = subject;
	}
	
	@Override
	protected Intent createIntent(Context context) {
		
		// A null address becomes "mailto:" with no recipient.
		Uri uri = Uri.parse(String.format("mailto:%s", 
				address != null ? address : ""));

		Intent intent = new Intent(Intent.ACTION_SEND, uri);
		
		// The recipient is sent as a one-element array because EXTRA_EMAIL takes a list of
		// addresses.
		if (address != null && address.length() > 0)
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });

		if (subject != null && subject.length() > 0)
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		
		if (body != null && body.length() > 0)
			intent.putExtra(Intent.EXTRA_TEXT, body);
		
		// setType clears the data URI set in the constructor, so the recipient reaches the client
		// only through EXTRA_EMAIL.
		intent.setType("text/plain"); 
		
	    return intent;
		
	}
	
	@Override
	public int getTitleResourceId() {
		return titleResourceId;
	}
	
	
}
