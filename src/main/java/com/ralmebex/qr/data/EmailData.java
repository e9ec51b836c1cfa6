/*
 * Represents an email message with recipient, subject and body, read from mailto-style text and
 * written back as a mailto URI. parseString keeps only results that carry a subject or a body, the
 * complement of EmailAddressData's test. The single action opens a message with all three fields.
 */
package com.ralmebex.qr.data;

import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.EmailAddressResultParser;
import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.EmailAction;

import java.io.Serializable;

public class EmailData extends Data implements Serializable {
	private static final long serialVersionUID = 1L;
	private String to;
	private String subject;
	private String body;

	public static Data parseString(String rawData) {
		EmailData data = null;
		EmailAddressResultParser parser = new EmailAddressResultParser();
		Result r = createResult(rawData);
		EmailAddressParsedResult rawDataResult = parser.parse(r);

		if (rawDataResult != null) {
			// Example: text with a recipient and only a subject gives an EmailData whose body is
			// null. Text with just an address returns null here.
			if (rawDataResult.getBody() != null || rawDataResult.getSubject() != null) {
				data = new EmailData(rawDataResult.getEmailAddress(), rawDataResult.getSubject(), rawDataResult.getBody());
			}
		}

		return data;
	}



	public EmailData() {
		super(false);
	}

	public EmailData(String to, String subject, String body) {
		super(true);
		this.to = to;
		this.subject = subject;
		this.body = body;
	}

	@Override
	public Action[] getActions() {
		return new Action[]{new EmailAction(R.string.send_email_action, this.to, this.subject, this.body)};
	}

	public String getBody() {
		return this.body;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_email;
	}

	@Override
	public String getName() {
		// The subject serves as the display name and may be null.
		return this.subject;
	}

	public String getSubject() {
		return this.subject;
	}

	public String getTo() {
		return this.to;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.email_type;
	}

	@Override
	public String serialize() {
		// Subject and body are URI-encoded, with nulls turned into empty text, so both parameters
		// are present in every result. The recipient is inserted as it is. A space in the subject
		// becomes %20.
		return String.format("mailto:%s?subject=%s&body=%s", this.to,
				Uri.encode(this.subject != null ? this.subject : ""), Uri.encode(this.body != null ? this.body : ""));
	}
}
