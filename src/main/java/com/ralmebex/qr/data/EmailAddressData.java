/*
 * Represents a bare email address and offers four actions on it: writing to it, saving it as a
 * contact, and sending it by email or SMS. parseString accepts a mailto-style result only when it
 * has neither subject nor body. Texts that carry either are left for EmailData, so the two types
 * split the same parser's matches between them. serialize returns just the address.
 */
package com.ralmebex.qr.data;

import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.EmailAddressResultParser;
import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.AddContactAction;
import com.ralmebex.qr.action.EmailAction;
import com.ralmebex.qr.action.SMSAction;

import java.io.Serializable;

public class EmailAddressData extends Data implements Serializable {
	private static final long serialVersionUID = 1L;
	private String address;

	public static Data parseString(String rawData) {
		EmailAddressData data = null;
		EmailAddressResultParser parser = new EmailAddressResultParser();
		Result r = createResult(rawData);
		EmailAddressParsedResult rawDataResult = parser.parse(r);

		if (rawDataResult != null) {
			if (rawDataResult.getBody() == null && rawDataResult.getSubject() == null) {
				data = new EmailAddressData(rawDataResult.getEmailAddress());
			}
		}

		return data;
	}



	public EmailAddressData() {
		super(false);
	}

	public EmailAddressData(String address) {
		super(true);
		this.address = address;
	}

	@Override
	public Action[] getActions() {
		AddContactAction addContact = new AddContactAction();
		// With no other details available, the address doubles as the contact's name.
		addContact.setName(this.address);
		addContact.setEmail(this.address);

		// The first EmailAction addresses a message to this address. The third passes a null
		// recipient and subject with the address as the body, so the address is sent as message
		// content.
		return new Action[]{
				new EmailAction(R.string.send_email_action, this.address), 
				addContact,
				new EmailAction(R.string.send_by_email_action, null, null, this.address),
				new SMSAction(R.string.send_by_sms, null, this.address)};
	}

	public String getAddress() {
		return this.address;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_email_address;
	}

	@Override
	public String getName() {
		return this.address;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.email_address_type;
	}

	@Override
	public String serialize() {
		return this.address;
	}
}
